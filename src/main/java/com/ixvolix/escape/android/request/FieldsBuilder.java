package com.ixvolix.escape.android.request;

import java.util.HashSet;
import java.util.Set;

import util.NetworkUtil;

/**
 * A helper class to build the "fields" parameter of a request.
 * 
 */
public final class FieldsBuilder {

	/** The set of fields provided so far. */
	Set<String> fields = new HashSet<String>();

	/** Constructs a FieldsBundle containing this FieldsBuilder's fields. */
	public final FieldsBundle build() {
		return new FieldsBundle(this);
	}

	/** Adds a field request that requires no params to execute. */
	public final FieldsBuilder addField(String fieldName) {
		// A set, so adding the same field twice sends it once; HashSet iteration, not insertion
		// order, decides the joined order.
		this.fields.add(fieldName);
		return this;
	}

	/** Adds a field request that requires params to execute. */
	public final FieldsBuilder addParamsField(String fieldName, RequestParams params) {
		String paramString = NetworkUtil.join(params.getParams(), '.', '(', ')');
		this.fields.add(fieldName + "." + paramString);
		return this;
	}
}
