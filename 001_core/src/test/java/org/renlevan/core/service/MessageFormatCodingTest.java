/*
 * Checks how MessageFormatCoding escapes apostrophes for MessageFormat and back: single
 * apostrophes double, an apostrophe before an opening brace starts a run copied unchanged up to
 * the next apostrophe or the end, and decoding undoes both.
 */
package org.renlevan.core.service;

import static org.junit.Assert.assertEquals;

import java.text.MessageFormat;

import org.junit.Test;

public class MessageFormatCodingTest {

	private final MessageFormatCoding coding = new MessageFormatCodingImpl();

	@Test
	public void encodeDoublesEachApostropheOnItsOwn() {
		assertEquals("It''s", this.coding.encodeToMessageFormat("It's"));
		assertEquals("a''''b", this.coding.encodeToMessageFormat("a''b"));
		assertEquals("It's x", MessageFormat.format(this.coding.encodeToMessageFormat("It's {0}"), "x"));
	}

	@Test
	public void encodeCopiesQuotedBraceRunUpToNextApostrophe() {
		// "'{a'" is copied as one run, then the apostrophe in "'s" is doubled on its own.
		assertEquals("'{a'b''s", this.coding.encodeToMessageFormat("'{a'b's"));
		assertEquals("x '{rest", this.coding.encodeToMessageFormat("x '{rest"));
	}

	@Test
	public void encodeDoublesLastApostrophe() {
		assertEquals("end''", this.coding.encodeToMessageFormat("end'"));
	}

	@Test
	public void decodeKeepsTheCharAfterAnApostrophe() {
		assertEquals("It's", this.coding.decodeFromMessageFormat("It''s"));
		// A lone apostrophe is dropped and the character after it kept.
		assertEquals("x", this.coding.decodeFromMessageFormat("'x"));
	}

	@Test
	public void decodeCopiesQuotedBraceRunUpToNextApostrophe() {
		assertEquals("'{a'b's", this.coding.decodeFromMessageFormat("'{a'b''s"));
		assertEquals("x '{rest", this.coding.decodeFromMessageFormat("x '{rest"));
	}

	@Test
	public void decodeDropsLastApostropheAndUndoesEncode() {
		assertEquals("end", this.coding.decodeFromMessageFormat("end'"));
		String text = "It's '{0}' and end'";
		// The quoted "'{0}'" survives the round trip unchanged while the other two apostrophes
		// double and halve again.
		assertEquals(text, this.coding.decodeFromMessageFormat(this.coding.encodeToMessageFormat(text)));
	}
}
