package com.parse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Stand-in for Parse's ParseQuery: conditions on one class, answered by ParseStore against the
 * stored rows. A row matches when it meets every condition and, for a query built by or(), at
 * least one of the combined queries.
 */
public class ParseQuery<T extends ParseObject> {
	/** One condition on one key; kind is one of eq, ne, in, nin, regex. */
	static final class Condition {
		final String kind, key;
		final Object value;

		Condition(String kind, String key, Object value) {
			this.kind = kind;
			this.key = key;
			this.value = value;
		}
	}

	final String className;
	final List<Condition> conditions = new ArrayList<Condition>();
	final List<ParseQuery<T>> alternatives = new ArrayList<ParseQuery<T>>();
	final List<String> includes = new ArrayList<String>();
	String orderKey;
	boolean descending;
	/**
	 * A limit of -1 returns every match, unlike the Parse server, which answers at most 100 rows
	 * when no limit is set.
	 */
	int limit = -1, skip;

	ParseQuery(String className) {
		this.className = className;
	}

	public static <T extends ParseObject> ParseQuery<T> getQuery(String className) {
		return new ParseQuery<T>(className);
	}

	public static <T extends ParseObject> ParseQuery<T> or(List<ParseQuery<T>> queries) {
		// An empty list throws IndexOutOfBoundsException here, where Parse throws
		// IllegalArgumentException.
		ParseQuery<T> query = new ParseQuery<T>(queries.get(0).className);
		query.alternatives.addAll(queries);
		return query;
	}

	public ParseQuery<T> whereEqualTo(String key, Object value) {
		conditions.add(new Condition("eq", key, ParseStore.encode(value)));
		return this;
	}

	public ParseQuery<T> whereNotEqualTo(String key, Object value) {
		conditions.add(new Condition("ne", key, ParseStore.encode(value)));
		return this;
	}

	public ParseQuery<T> whereContainedIn(String key, Collection<? extends Object> values) {
		conditions.add(new Condition("in", key, encodeAll(values)));
		return this;
	}

	public ParseQuery<T> whereNotContainedIn(String key, Collection<? extends Object> values) {
		conditions.add(new Condition("nin", key, encodeAll(values)));
		return this;
	}

	public ParseQuery<T> whereMatches(String key, String regex) {
		conditions.add(new Condition("regex", key, Pattern.compile(regex)));
		return this;
	}

	public ParseQuery<T> orderByDescending(String key) {
		orderKey = key;
		descending = true;
		return this;
	}

	public ParseQuery<T> setLimit(int limit) {
		this.limit = limit;
		return this;
	}

	public ParseQuery<T> setSkip(int skip) {
		this.skip = skip;
		return this;
	}

	public ParseQuery<T> include(String key) {
		includes.add(key);
		return this;
	}

	@SuppressWarnings("unchecked")
	public List<T> find() throws ParseException {
		return (List<T>) ParseStore.find(this);
	}

	/** Throws OBJECT_NOT_FOUND when no row matches. */
	public T getFirst() throws ParseException {
		int oldLimit = limit;
		limit = 1;
		try {
			List<T> found = find();
			if (found.isEmpty())
				throw new ParseException(ParseException.OBJECT_NOT_FOUND, "no results found for query");
			return found.get(0);
		} finally {
			limit = oldLimit;
		}
	}

	private static List<Object> encodeAll(Collection<? extends Object> values) {
		List<Object> encoded = new ArrayList<Object>();
		for (Object value : values)
			encoded.add(ParseStore.encode(value));
		return encoded;
	}

	boolean matches(JSONObject row) {
		for (Condition c : conditions) {
			Object stored = row.opt(c.key);
			boolean ok;
			switch (c.kind) {
			case "eq": ok = ParseStore.sameValue(stored, c.value); break;
			case "ne": ok = !ParseStore.sameValue(stored, c.value); break;
			case "in": ok = containsValue((List<?>) c.value, stored); break;
			case "nin": ok = !containsValue((List<?>) c.value, stored); break;
			default: ok = stored instanceof String && ((Pattern) c.value).matcher((String) stored).find();
			}
			if (!ok)
				return false;
		}
		if (alternatives.isEmpty())
			return true;
		for (ParseQuery<T> alternative : alternatives)
			if (alternative.matches(row))
				return true;
		return false;
	}

	private static boolean containsValue(List<?> values, Object stored) {
		for (Object value : values)
			if (ParseStore.sameValue(stored, value))
				return true;
		return false;
	}
}
