package org.renlevan.core.service;

/**
 * For example, "it's" encodes to "it''s" and decodes back. "'{0}'" is left unchanged both ways.
 * "'x" decodes to "x", because decoding keeps only the char after each apostrophe outside an
 * argument.
 */
public interface MessageFormatCoding {

	/**
	 * Encodes an input based on java's message format rules, in general it means apostroph ('), when it doesn't mark a 
	 * message format argument, tends to be duplicated. Any time an (') is found in input, the next char of that value 
	 * determines how it is encoded.
	 * <ul>
	 * <li><code>{</code>: the input is copied unchanged up to and including the next ('). If there is no further ('), 
	 * the rest of the string is copied unchanged.</li>
	 * <li>Any other: The (') is duplicated, and the <code>current position</code> is moved back one char, so that the 
	 * next char is encoded on its own.</li>
	 * </ul>
	 * Note that any (') which hasn't a next char is duplicated as well.
	 * @param value input definition value
	 * @return the encoded value
	 */
	String encodeToMessageFormat(String value);

	/**
	 * Decodes an input, meaning that it does what {@link #encodeToMessageFormat} does, but the other way round: all 
	 * duplicated (') that aren't used to lead a message format argument are reduced to a single one.
	 * <p>
	 * For each (') in <code>value</code>, next char is checked, and if it is <code>{</code>, the value is copied 
	 * directly till a new (') is found, in that case the reading position is set after it, also if no (') is found, 
	 * the rest of the string is directly copied. For any other case the next char is copied.
	 * </p>
	 * <p>
	 * Note that last (') in a string won't be copied.
	 * </p>
	 * @param value the encoded value
	 * @return the decoded version
	 */
	String decodeFromMessageFormat(String value);

}
