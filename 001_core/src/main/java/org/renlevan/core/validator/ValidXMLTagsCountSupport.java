/*
 * Checks that a translation keeps the markup of its source text. isValid loads the stored source
 * for the form's source id and passes both strings to isEqualXMLStructure. That method escapes
 * stray "&" and "<", wraps each string in a root element and parses both with DOM. It then counts
 * elements per tag name with getTagHashMap. The texts match only when each tag name occurs equally
 * often in both and the first element of each name carries the same attribute names and values; a
 * parse error in either string counts as a mismatch.
 */
package org.renlevan.core.validator;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.inject.Inject;
import javax.validation.ConstraintValidatorContext;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.renlevan.core.domain.Source;
import org.renlevan.core.domain.api.SourceRepository;
import org.renlevan.core.form.TranslationForm;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

@Component
public class ValidXMLTagsCountSupport {

    @Inject
    private SourceRepository sourceRepository;

    /**
     * Runs in a transaction so the repository load happens inside it; the validator context is not
     * used, so no custom violation message is built.
     */
    @Transactional
    public boolean isValid(TranslationForm form, ConstraintValidatorContext context) {
        int sourceId = form.getSourceId();
        String translation = form.getTranslation();
        Source source = sourceRepository.load(sourceId);
        String text = source.getText();
        return isEqualXMLStructure(text, translation);
    }

    public boolean isEqualXMLStructure(String source, String translation) {

        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        DocumentBuilder builder = null;
        try {
            builder = factory.newDocumentBuilder();
        } catch (ParserConfigurationException e1) {
            e1.printStackTrace();
        }

        // wrap both texts in a common root element so fragments can be parsed as documents
        source = "<root> " + escapeBareMarkup(source) + " </root>";
        translation = "<root> " + escapeBareMarkup(translation) + " </root>";

        InputSource inputSource = new InputSource(new StringReader(source));
        InputSource inputTranslation = new InputSource(new StringReader(translation));
        try {
            Document docSource = builder.parse(inputSource);
            Document docTranslation = builder.parse(inputTranslation);
            // "*" matches every element in document order, including the added root, which counts
            // 1 on both sides and so never causes a mismatch on its own.
            NodeList nodeListSource = docSource.getElementsByTagName("*");
            NodeList nodeListTranslation = docTranslation.getElementsByTagName("*");

            Map<String, Integer> hashTagSource = getTagHashMap(nodeListSource);
            Map<String, Integer> hashTagTranslation = getTagHashMap(nodeListTranslation);

            // First pass: each tag of the translation must occur in the source the same number of
            // times, e.g. a source "<b>a</b><b>c</b>" gives b=2, so a translation with a single
            // <b> fails here.
            Iterator<String> iterator = hashTagTranslation.keySet().iterator();
            while (iterator.hasNext()) {
                String tag = iterator.next();
                if (hashTagSource.get(tag) == null)
                    return false;
                if (!hashTagSource.get(tag).equals(hashTagTranslation.get(tag)))
                    return false;

                // Only the first element of each tag name is compared for attributes; later
                // elements with the same name may differ without failing the check.
                NamedNodeMap namedNodeMapSource = docSource.getElementsByTagName(tag).item(0).getAttributes();
                NamedNodeMap namedNodeMapTranslation = docTranslation.getElementsByTagName(tag).item(0).getAttributes();
                if ((namedNodeMapSource == null && namedNodeMapTranslation != null) || (namedNodeMapSource != null && namedNodeMapTranslation == null))
                    return false;

                if (namedNodeMapSource != null && namedNodeMapTranslation != null) {
                    if (namedNodeMapSource.getLength() != namedNodeMapTranslation.getLength())
                        return false; // check not same number of attributes in the 2 strings

                    // Each translation attribute must exist on the source element with an
                    // identical value; together with the equal-length check above, this makes the
                    // two attribute sets the same.
                    for (int i = 0; i < namedNodeMapTranslation.getLength(); i++) {  // check attributes

                        if (namedNodeMapSource.getNamedItem(namedNodeMapTranslation.item(i).getNodeName()) == null)
                            return false;
                        if (!namedNodeMapSource.getNamedItem(namedNodeMapTranslation.item(i).getNodeName()).getNodeValue()
                                .contentEquals(namedNodeMapTranslation.item(i).getNodeValue()))
                            return false;

                        if (!namedNodeMapSource.getNamedItem(namedNodeMapTranslation.item(i).getNodeName()).getNodeName().
                                contentEquals(namedNodeMapTranslation.item(i).getNodeName()))
                            return false;

                    }
                }
            }

            // Second pass catches tags found only in the source, e.g. source "<b>x</b><i>y</i>"
            // and translation "<b>x</b>" pass the first loop but fail here on i.
            Iterator<String> iteratorSourceTag = hashTagSource.keySet().iterator();
            while (iteratorSourceTag.hasNext()) {
                String tag = iteratorSourceTag.next();
                if (hashTagTranslation.get(tag) == null)
                    return false;
                if (!hashTagTranslation.get(tag).equals(hashTagSource.get(tag)))
                    return false;
            }
        } catch (SAXException | IOException e) {
            // Malformed markup in either string, such as an unclosed tag, yields false instead of
            // propagating the exception.
            return false;
        }

        return true;
    }

    // a "&" that starts no XML reference and a "<" that starts no tag are plain text, e.g. "Tom & Jerry", "1 < 2"
    private String escapeBareMarkup(String text) {
        // The lookahead keeps the five predefined entities and decimal or hex character
        // references, so "&amp;" stays as it is, while any other named entity such as "&nbsp;"
        // becomes "&amp;nbsp;" and is read as text.
        return text.replaceAll("&(?!(amp|lt|gt|quot|apos|#[0-9]+|#x[0-9a-fA-F]+);)", "&amp;")
                .replaceAll("<(?![A-Za-z_:/!?])", "&lt;");
    }

    private Map<String, Integer> getTagHashMap(NodeList nodeListSource) {
        Map<String, Integer> hashTag = new HashMap<String, Integer>();
        for (int i = 0; i < nodeListSource.getLength(); i++) {
            Node node = nodeListSource.item(i);
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                if (hashTag.get(node.getNodeName()) != null) {
                    hashTag.put(node.getNodeName(), hashTag.get(node.getNodeName()) + 1);
                } else {
                    hashTag.put(node.getNodeName(), 1);
                }
            }
        }
        return hashTag;
    }
}
