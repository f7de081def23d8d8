package com.parse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Parse's ParseObject: a row of a class kept by ParseStore. Fields live here until
 * save(); increment and add are applied to the stored row at save time, as the server does.
 */
public class ParseObject {
	final String className;
	String objectId;
	long createdAt, updatedAt;
	/** False for a pointer whose fields have not been fetched yet. */
	boolean available = true;
	final Map<String, Object> fields = new LinkedHashMap<String, Object>();
	final Map<String, Long> increments = new LinkedHashMap<String, Long>();
	final Map<String, List<Object>> adds = new LinkedHashMap<String, List<Object>>();

	public ParseObject(String className) {
		this.className = className;
	}

	static ParseObject create(String className) {
		if ("_User".equals(className))
			return new ParseUser();
		if ("_Installation".equals(className))
			return new ParseInstallation();
		return new ParseObject(className);
	}

	public String getObjectId() {
		return objectId;
	}

	/**
	 * Unlike Parse, which throws IllegalStateException when data of an unfetched object is read,
	 * this stub gives null for a pointer until fetchIfNeeded has run.
	 */
	public Object get(String key) {
		return fields.get(key);
	}

	public boolean has(String key) {
		return fields.get(key) != null;
	}

	public String getString(String key) {
		Object value = fields.get(key);
		return value instanceof String ? (String) value : null;
	}

	public int getInt(String key) {
		Object value = fields.get(key);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public long getLong(String key) {
		Object value = fields.get(key);
		return value instanceof Number ? ((Number) value).longValue() : 0L;
	}

	public boolean getBoolean(String key) {
		Object value = fields.get(key);
		return value instanceof Boolean && (Boolean) value;
	}

	public ParseObject getParseObject(String key) {
		Object value = fields.get(key);
		return value instanceof ParseObject ? (ParseObject) value : null;
	}

	/**
	 * A null value is stored here, while Parse's put throws IllegalArgumentException for it.
	 */
	public void put(String key, Object value) {
		fields.put(key, value);
		increments.remove(key);
		adds.remove(key);
	}

	public void increment(String key) {
		fields.put(key, getLong(key) + 1);
		Long pending = increments.get(key);
		increments.put(key, pending == null ? 1L : pending + 1);
	}

	@SuppressWarnings("unchecked")
	public void add(String key, Object value) {
		Object current = fields.get(key);
		List<Object> list = current instanceof List ? new ArrayList<Object>((List<Object>) current) : new ArrayList<Object>();
		list.add(value);
		fields.put(key, list);
		List<Object> pending = adds.get(key);
		if (pending == null)
			adds.put(key, pending = new ArrayList<Object>());
		pending.add(value);
	}

	public void save() throws ParseException {
		ParseStore.save(this);
	}

	public void delete() throws ParseException {
		ParseStore.delete(this);
	}

	public ParseObject fetchIfNeeded() throws ParseException {
		if (!available)
			ParseStore.fetch(this);
		return this;
	}

	public static void deleteAll(List<? extends ParseObject> objects) throws ParseException {
		for (ParseObject object : objects)
			object.delete();
	}
}
