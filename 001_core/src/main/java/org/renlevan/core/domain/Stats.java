package org.renlevan.core.domain;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MapKeyColumn;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.NaturalId;
import org.renlevan.hibernate.orm.PersistableEntity;

/**
 * The statistics domain object for a {@link Version} with token statistics and last update information.
 * 
 */
@Entity
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class Stats extends PersistableEntity {
	private static final long serialVersionUID = 1L;
	/** Contains the statistics. */
	@ElementCollection(fetch = FetchType.EAGER)
	@MapKeyColumn(name = "tokenkey")
	@Column(name = "count")
	@CollectionTable(name = "tokenCounter", joinColumns = @JoinColumn(name = "stats_id"))
	private Map<String, Long> tokenCounter = new HashMap<String, Long>();
	/**
	 * The version is the natural id, so there is at most one Stats per version and it is loaded by
	 * that version.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(nullable = false)
	@NaturalId
	private Version version;

	/**
	 * Defaults to the time the object is created.
	 */
	private Date lastUpdate = new Date();

	/**
	 * Hibernate constructor.
	 */
	protected Stats() {
	}

	/**
	 * Constructor for Jlot internal usage.
	 * 
	 * @param version
	 *            to which the statistics belong to
	 */
	public Stats(final Version version) {
		this.version = version;
	}

	public Date getLastUpdate() {
		return this.lastUpdate;
	}

	public void setLastUpdate(final Date lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	public Map<String, Long> getTokenCounter() {
		return this.tokenCounter;
	}

	/**
	 * Returns the counter for the given token.
	 * 
	 * @param token
	 *            for which the count is returned
	 * @return the number of occurrences for this token
	 */
	public Long getCount(final Token token) {
		// Counts are keyed by token key alone, so tokens with the same key share one count.
		Long count = this.tokenCounter.get(token.getKey());
		if (count == null) {
			// A missing key reads as zero without adding an entry.
			count = 0L;
		}
		return count;
	}

	/**
	 * Add the next stats
	 * 
	 * @param tokenStats
	 *            to add
	 */
	public void addStats(final Map<String, Long> tokenStats) {
		for (String key : tokenStats.keySet()) {
			Long newValue = tokenStats.get(key);
			if (this.tokenCounter.containsKey(key)) {
				// Values are summed per key, e.g. existing {a=2} plus {a=3, b=1} gives {a=5, b=1}.
				newValue = newValue + this.tokenCounter.get(key);
			}
			this.tokenCounter.put(key, newValue);
		}
	}

	/**
	 * Resets statistics.
	 */
	public void reset() {
		// Clears the counts only; the last update time is kept.
		this.tokenCounter.clear();
	}

	/**
	 * Updates the last updated timestamp of the stats.
	 */
	public void setLastUpdate() {
		this.lastUpdate = new Date();
	}

}
