/*
 * Implements the apostrophe rules of MessageFormatCoding with two near-identical single-pass scans
 * that copy characters into a buffer. Both treat an apostrophe followed by an opening curly
 * bracket as the start of a span that is copied as is, up to and including the next apostrophe.
 */
package org.renlevan.core.service;

import org.springframework.stereotype.Component;

@Component
public class MessageFormatCodingImpl implements MessageFormatCoding {

	private static final Character APOSTROPHE = '\'';

	private static final Character LEFT_CURLY_BRACKET = '{';

	@Override
	public String encodeToMessageFormat(String value) {
		int length = value.length();
		StringBuffer encoded = new StringBuffer();
		for (int index = 0; index < length; index++) {
			char actualCharacter = value.charAt(index);
			if (APOSTROPHE.equals(actualCharacter)) {
				if (++index < length) {
					actualCharacter = value.charAt(index);
					if (LEFT_CURLY_BRACKET.equals(actualCharacter)) {
						encoded.append(APOSTROPHE);
						encoded.append(LEFT_CURLY_BRACKET);
						int indexOfNextApostroph = value.indexOf(APOSTROPHE, index);
						if (indexOfNextApostroph < 0) {
							encoded.append(value.substring(index + 1, length));
							index = length;
						} else {
							encoded.append(value.substring(index + 1, indexOfNextApostroph + 1));
							// Placing the index on the closing apostrophe makes the loop increment
							// resume just after it, so for '{0}' the whole span is copied and the
							// output equals the input.
							index = indexOfNextApostroph;
						}
					} else {
						encoded.append(APOSTROPHE);
						encoded.append(APOSTROPHE);
						// Stepping back one lets the loop increment land on the character after
						// the apostrophe, so that character is processed on its own; for example
						// it's encodes to it''s.
						index--;
					}
				} else {
					encoded.append(APOSTROPHE);
					encoded.append(APOSTROPHE);
				}
			} else {
				encoded.append(actualCharacter);
			}
		}

		return encoded.toString();
	}

	@Override
	public String decodeFromMessageFormat(String value) {
		int length = value.length();
		StringBuffer decoded = new StringBuffer();
		for (int index = 0; index < value.length(); index++) {
			char actualCharacter = value.charAt(index);
			if (APOSTROPHE.equals(actualCharacter)) {
				if (++index < length) {
					actualCharacter = value.charAt(index);
					if (LEFT_CURLY_BRACKET.equals(actualCharacter)) {
						decoded.append(APOSTROPHE);
						decoded.append(LEFT_CURLY_BRACKET);
						int indexOfNextApostroph = value.indexOf(APOSTROPHE, index);
						if (indexOfNextApostroph < 0) {
							decoded.append(value.substring(index + 1, length));
							index = length;
						} else {
							decoded.append(value.substring(index + 1, indexOfNextApostroph + 1));
							index = indexOfNextApostroph;
						}
					} else {
						// Only the character after the apostrophe is kept, so it''s decodes to
						// it's, while a lone trailing apostrophe is dropped.
						decoded.append(actualCharacter);
					}
				}
			} else {
				decoded.append(actualCharacter);
			}
		}
		return decoded.toString();
	}	
	
}
