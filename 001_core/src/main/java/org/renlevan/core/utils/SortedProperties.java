/*
 * keys() and keySet() return a sorted snapshot of the keys in their natural order, so all keys
 * must be mutually comparable, while entrySet() orders entries by the keys' toString. Each call
 * builds a new unmodifiable copy.
 */
package org.renlevan.core.utils;

import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Properties whose keys come out sorted, also when they are stored.
 */
public class SortedProperties extends Properties {

	private static final long serialVersionUID = 1L;

	@Override
	public synchronized Enumeration<Object> keys() {
		return Collections.enumeration(keySet());
	}

	@Override
	public Set<Object> keySet() {
		return Collections.unmodifiableSet(new TreeSet<Object>(super.keySet()));
	}

	@Override
	public Set<Map.Entry<Object, Object>> entrySet() {
		// Keys with equal toString fall together here, and the last one visited keeps its value.
		Map<Object, Object> sorted = new TreeMap<Object, Object>(Comparator.comparing(Object::toString));
		super.entrySet().forEach(entry -> sorted.put(entry.getKey(), entry.getValue()));
		return Collections.unmodifiableSet(new LinkedHashSet<Map.Entry<Object, Object>>(sorted.entrySet()));
	}
}
