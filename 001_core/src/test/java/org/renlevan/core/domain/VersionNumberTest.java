/*
 * Checks how VersionNumber splits a name into major, minor, build and appendix and how it orders
 * names: numeric parts compare as numbers from major down, a missing part sorts before any value,
 * and the appendix compares as text.
 */
package org.renlevan.core.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

public class VersionNumberTest {

	/**
	 * Both directions are asserted, so the order must be consistent and not just right one way.
	 */
	private static void assertBefore(final String lower, final String higher) {
		VersionNumber low = new VersionNumber(lower);
		VersionNumber high = new VersionNumber(higher);
		assertTrue(lower + " < " + higher, low.compareTo(high) < 0);
		assertTrue(higher + " > " + lower, high.compareTo(low) > 0);
	}

	@Test
	public void parsesMajorMinorBuildAndAppendix() {
		VersionNumber number = new VersionNumber("1.22.333-rc");
		assertEquals(Integer.valueOf(1), number.getMajorRelease());
		assertEquals(Integer.valueOf(22), number.getMinorRelease());
		assertEquals(Integer.valueOf(333), number.getBuildNumber());
		// The appendix keeps its leading dash.
		assertEquals("-rc", number.getAppendix());
	}

	@Test
	public void majorDecidesBeforeAllOtherParts() {
		assertBefore("1.9.9.z", "2");
		assertBefore("9", "10");
	}

	@Test
	public void minorAndBuildCompareAsNumbers() {
		assertBefore("1.9", "1.10");
		assertBefore("1.1.9", "1.1.10");
	}

	@Test
	public void missingPartSortsBeforeAnyValue() {
		// "1" has no minor part and so sorts before "1.0", although both read as version one.
		assertBefore("1", "1.0");
		assertBefore("1.1", "1.1.0");
		assertBefore("1.1.2", "1.1.2.bar");
		assertBefore("1.1", "1.1.bar");
	}

	@Test
	public void appendixComparesAsTextAndEqualNamesAreEqual() {
		assertBefore("1.1.2.a", "1.1.2.b");
		assertEquals(0, new VersionNumber("1.1.2.a").compareTo(new VersionNumber("1.1.2.a")));
	}

	@Test
	public void projectListsItsVersionsInVersionNumberOrder() {
		// The versions sit in a HashSet, so only the sort in getVersionList puts 1.9 before 1.10
		// before 1.10.1 before 2.0.
		Project project = new Project("p", Locale.ENGLISH, "1.10");
		for (String name : Arrays.asList("2.0", "1.9", "1.10.1")) {
			project.getVersions().add(new Version(name, project));
		}
		List<String> names = new ArrayList<String>();
		for (Version version : project.getVersionList()) {
			names.add(version.getName());
		}
		assertEquals(Arrays.asList("1.9", "1.10", "1.10.1", "2.0"), names);
	}
}
