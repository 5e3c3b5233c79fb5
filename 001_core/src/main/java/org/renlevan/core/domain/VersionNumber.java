package org.renlevan.core.domain;

/**
 * Small Class for comparing version numbers. Version numbers may have up to three parts separated by a dot, e.g. x.y.z.foo. The more parts a
 * version number has, the more distinct value it has, e.g. 1.1.2 is greater than 1.1, but smaller than 1.1.4.bar.
 * 
 */
public class VersionNumber implements Comparable<VersionNumber> {
	/**
	 * Minor, build and appendix stay null when absent; the major release is always set.
	 */
	private Integer majorRelease;
	private Integer minorRelease;
	private Integer buildNumber;
	private String appendix;
	private static final Character DOT_DELIMITER = '.';

	/**
	 * Constructor.
	 * 
	 * @param versionName
	 *            the name of the version
	 */
	public VersionNumber(final String versionName) {
		initVersionNumbers(versionName);

	}

	private void initVersionNumbers(final String versionName) {
		// Order matters: each later part finds its offset from the printed lengths of the parts
		// already resolved.
		resolveMajorRelease(versionName);
		resolveMinorRelease(versionName);
		resolveBuildNumber(versionName);
		resolveAppendix(versionName);
	}

	private void resolveMajorRelease(final String versionName) {
		Integer majorRelease = getIntegerPart(versionName, 0);
		setMajorRelease(majorRelease);
	}

	private void resolveMinorRelease(final String versionName) {
		// The minor release starts right after the major digits and only after a dot.
		Integer characterIndex = getMajorRelease().toString().length();
		if (characterIndex == versionName.length()) {
			return;
		}
		// Without a dot the rest becomes the appendix, e.g. "2rc" gives major 2 and appendix "rc".
		if (!DOT_DELIMITER.equals(versionName.charAt(characterIndex))) {
			return;
		}
		characterIndex++;
		Integer minorRelease = getIntegerPart(versionName, characterIndex);
		setMinorRelease(minorRelease);
	}

	private void resolveBuildNumber(final String versionName) {
		// we need the minor version first
		if (getMinorRelease() == null) {
			return;
		}
		// Offset is major length, dot, minor length, e.g. "1.12.3" gives 1 + 1 + 2 = 4, the second
		// dot.
		Integer characterIndex = getMajorRelease().toString().length() + 1 + getMinorRelease().toString().length();
		if (characterIndex == versionName.length()) {
			return;
		}
		if (!DOT_DELIMITER.equals(versionName.charAt(characterIndex))) {
			return;
		}
		characterIndex++;
		Integer buildNumber = getIntegerPart(versionName, characterIndex);
		setBuildNumber(buildNumber);
	}

	/**
	 * Reads consecutive digits from the start index. At index 0 no digits means
	 * Integer.parseInt("") throws NumberFormatException; later a missing number returns null. More
	 * digits than an int holds also throws.
	 */
	private Integer getIntegerPart(final String versionName, final Integer startIndex) {
		StringBuffer versionPart = new StringBuffer();
		Integer index = startIndex;
		Integer length = versionName.length();
		while (index < length) {
			if (Character.isDigit(versionName.charAt(index))) {
				versionPart.append(versionName.charAt(index));
				index++;
			} else {
				break;
			}
		}
		// a dot without digits after the major release starts the appendix
		return versionPart.length() == 0 && startIndex > 0 ? null : Integer.parseInt(versionPart.toString());
	}

	private void resolveAppendix(final String versionName) {
		// skip the numeric parts already resolved
		Integer beginIndex = getMajorRelease().toString().length();
		if (getMinorRelease() != null) {
			beginIndex += getMinorRelease().toString().length() + 1;
		}
		if (getBuildNumber() != null) {
			beginIndex += getBuildNumber().toString().length() + 1;
		}
		if (beginIndex < versionName.length()) {
			setAppendix(versionName.substring(beginIndex));
		}
	}

	/**
	 * @return the majorRelease
	 */
	public Integer getMajorRelease() {
		return this.majorRelease;
	}

	/**
	 * @param majorRelease
	 *            the majorRelease to set
	 */
	public void setMajorRelease(final Integer majorRelease) {
		this.majorRelease = majorRelease;
	}

	/**
	 * @return the minorRelease
	 */
	public Integer getMinorRelease() {
		return this.minorRelease;
	}

	/**
	 * @param minorRelease
	 *            the minorRelease to set
	 */
	public void setMinorRelease(final Integer minorRelease) {
		this.minorRelease = minorRelease;
	}

	/**
	 * @return the buildNumber
	 */
	public Integer getBuildNumber() {
		return this.buildNumber;
	}

	/**
	 * @param buildNumber
	 *            the buildNumber to set
	 */
	public void setBuildNumber(final Integer buildNumber) {
		this.buildNumber = buildNumber;
	}

	/**
	 * @return the appendix
	 */
	public String getAppendix() {
		return this.appendix;
	}

	/**
	 * @param appendix
	 *            the appendix to set
	 */
	public void setAppendix(final String appendix) {
		this.appendix = appendix;
	}

	/**
	 * Compares two version numbers.
	 * 
	 * @param otherVersionNumber
	 *            the other version number to compare with
	 * @return the compare result -1: less, 0: equal, 1: greater
	 */
	@Override
	public int compareTo(final VersionNumber otherVersionNumber) {
		// Parts are compared in order major, minor, build, appendix; the first difference decides.
		int compare = getMajorRelease().compareTo(otherVersionNumber.getMajorRelease());

		if (compare == 0) {
			compare = compareMinorRelease(otherVersionNumber);
		}
		if (compare == 0) {
			compare = compareBuildNumber(otherVersionNumber);
		}
		if (compare == 0) {
			compare = compareAppendix(otherVersionNumber);
		}
		return compare;
	}

	private int compareMinorRelease(final VersionNumber otherVersionNumber) {
		if (getMinorRelease() == null && otherVersionNumber.getMinorRelease() == null) {
			return 0;
		}
		// A missing part sorts before a present one, e.g. "1.1" is less than "1.1.0".
		if (getMinorRelease() == null) {
			return -1;
		}
		if (otherVersionNumber.getMinorRelease() == null) {
			return 1;
		}
		return getMinorRelease().compareTo(otherVersionNumber.getMinorRelease());
	}

	private int compareBuildNumber(final VersionNumber otherVersionNumber) {
		if (getBuildNumber() == null && otherVersionNumber.getBuildNumber() == null) {
			return 0;
		}
		if (getBuildNumber() == null) {
			return -1;
		}
		if (otherVersionNumber.getBuildNumber() == null) {
			return 1;
		}
		return getBuildNumber().compareTo(otherVersionNumber.getBuildNumber());
	}

	/**
	 * Appendixes compare as plain strings, so ".10" sorts before ".9"; no appendix sorts before
	 * any appendix.
	 */
	private int compareAppendix(final VersionNumber otherVersionNumber) {
		if (getAppendix() == null && otherVersionNumber.getAppendix() == null) {
			return 0;
		}
		if (getAppendix() == null) {
			return -1;
		}
		if (otherVersionNumber.getAppendix() == null) {
			return 1;
		}
		return getAppendix().compareTo(otherVersionNumber.getAppendix());
	}

}
