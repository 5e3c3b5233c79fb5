package org.renlevan.core.domain;

import java.util.Date;
import java.util.Locale;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.renlevan.hibernate.orm.PersistableEntity;

/**
 * Domain object for a translation containing the translated content for the forwarded {@link Source}.
 * 
 */
@Entity
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class Translation extends PersistableEntity {
	private static final long serialVersionUID = 1L;
	// keys
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(nullable = false)
	private Source source;
	// additional data
	private Locale locale;
	/**
	 * Set when the object is created and used as the sort key.
	 */
	private Date timestamp = new Date();
	/**
	 * Text up to 10000 characters fits the column.
	 */
	@Column(length = 10000)
	private String text;
	/**
	 * New translations start as not reviewed.
	 */
	private boolean reviewed = false;

	/**
	 * Hibernate constructor.
	 */
	Translation() {
	}

	/**
	 * Translation constructor for internal jlot usage only.
	 * 
	 * @param source
	 *            to which the translation refers to
	 * @param locale
	 *            the locale of this translation
	 * @param text
	 *            the translation content
	 */
	public Translation(final Source source, final Locale locale, final String text) {
		this.source = source;
		this.locale = locale;
		this.text = text;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int compareTo(final PersistableEntity otherPersistableEntity) {
		Translation otherTranslation = (Translation) otherPersistableEntity;
		if (otherTranslation == null) {
			// A null other translation sorts after this one.
			return -1;
		}
		// Newest first: a later timestamp sorts earlier, e.g. 11:00 before 10:00; equal timestamps
		// compare as 0.
		if (getTimestamp().before(otherTranslation.getTimestamp())) {
			return 1;
		} else if (getTimestamp().after(otherTranslation.getTimestamp())) {
			return -1;
		} else {
			return 0;
		}
	}

	/**
	 * Returns the {@link Source} to which the translation refers to.
	 * 
	 * @return the source of this translation
	 */
	public Source getSource() {
		return this.source;
	}

	/**
	 * Returns the timestamp of this translation, used to sort the newest translation first.
	 * 
	 * @return the timestamp of this translation
	 */
	public Date getTimestamp() {
		return this.timestamp;
	}

	/**
	 * Returns the translated content.
	 * 
	 * @return the text of this translation
	 */
	public String getText() {
		return this.text;
	}

	/**
	 * Protected method. For Jlot internal purpose only.
	 * 
	 * @return the locale of this translation
	 */
	protected Locale getLocale() {
		// Package code uses this to filter translations by locale.
		return this.locale;
	}

	/**
	 * Sets reviewed flag wether a translation is finally reviewed and accepted or not.
	 * 
	 * @param reviewed
	 *            <code>true</code> means the translation is reviewed and accepted
	 */
	public void setReviewed(final boolean reviewed) {
		this.reviewed = reviewed;
	}

	/**
	 * Returns <code>true</code> a translation is reviewed and marked accepted.
	 * 
	 * @return the reviewed
	 */
	public boolean isReviewed() {
		return this.reviewed;
	}
}
