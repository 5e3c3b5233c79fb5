/*
 * Checks two translation validators directly, without a container: one compares the MessageFormat
 * arguments of a source text and its translation, the other compares the tags and attributes of
 * their XML markup. Each call passes the source first and the translation second, which matters
 * because the parameter check treats the two sides differently.
 */
package org.renlevan.core.validator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.renlevan.core.Fields;
import org.renlevan.core.service.MessageFormatCodingImpl;

public class ValidatorSupportTest {

	/**
	 * The parameter support is given a MessageFormatCodingImpl through Fields.set under the name
	 * messageFormatCoding, since nothing else builds it here.
	 */
	private final ValidParameterSupport parameters = Fields.set(new ValidParameterSupport(), "messageFormatCoding",
			new MessageFormatCodingImpl());
	private final ValidXMLTagsCountSupport xml = new ValidXMLTagsCountSupport();

	@Test
	public void parameterCountMustMatch() {
		assertTrue(this.parameters.isSameParameterCount("{0} has {1} mails", "{0} hat {1} Mails"));
		assertFalse(this.parameters.isSameParameterCount("{0} and {1}", "{0}"));
	}

	@Test
	public void parameterCountByArgumentIndexMustMatch() {
		// Both texts have two placeholders, yet they differ: the check compares which argument
		// indexes occur, so {0} twice is not {0} and {1}.
		assertFalse(this.parameters.isSameParameterCount("{0} {0}", "{0} {1}"));
	}

	@Test
	public void apostropheDoesNotHideParameters() {
		// In MessageFormat a single apostrophe starts quoted text, yet the {0} after "It's" must
		// still be counted.
		assertTrue(this.parameters.isSameParameterCount("It's {0}", "Es ist {0}"));
	}

	@Test
	public void brokenTranslationFailsButBrokenSourcePasses() {
		assertFalse(this.parameters.isSameParameterCount("{0}", "{0"));
		assertTrue(this.parameters.isSameParameterCount("{0", "x"));
	}

	@Test
	public void sameTagsInOtherOrderAndTextPass() {
		assertTrue(this.xml.isEqualXMLStructure("<b>bold</b> and <i>it</i>", "<i>es</i> und <b>fett</b>"));
	}

	@Test
	public void otherTagOrTagCountFails() {
		assertFalse(this.xml.isEqualXMLStructure("<b>x</b>", "<i>x</i>"));
		// Two b tags against one fail, so the count of each tag matters, not just which tags
		// appear.
		assertFalse(this.xml.isEqualXMLStructure("<b>a</b> <b>b</b>", "<b>ab</b>"));
		assertFalse(this.xml.isEqualXMLStructure("<b>a</b><i>b</i>", "<b>ab</b>"));
	}

	@Test
	public void attributesMustMatchInNameCountAndValue() {
		assertTrue(this.xml.isEqualXMLStructure("<a href=\"x\">l</a>", "<a href=\"x\">k</a>"));
		assertFalse(this.xml.isEqualXMLStructure("<a href=\"x\">l</a>", "<a href=\"y\">l</a>"));
		assertFalse(this.xml.isEqualXMLStructure("<a href=\"x\">l</a>", "<a title=\"x\">l</a>"));
		assertFalse(this.xml.isEqualXMLStructure("<a href=\"x\">l</a>", "<a href=\"x\" title=\"t\">l</a>"));
	}

	@Test
	public void bareAmpersandAndLessThanAreText() {
		assertTrue(this.xml.isEqualXMLStructure("Tom & Jerry <b>1 < 2</b>", "Tom & Jerry <b>1 < 2</b>"));
	}

	@Test
	public void brokenXmlFails() {
		assertFalse(this.xml.isEqualXMLStructure("<b>x</b>", "<b>x"));
	}
}
