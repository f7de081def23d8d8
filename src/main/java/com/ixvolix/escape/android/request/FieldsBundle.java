package com.ixvolix.escape.android.request;

import android.os.Bundle;

import util.NetworkUtil;

/**
 * A container for the "fields" parameter of a request.
 * 
 * @see FieldsBuilder
 */
public final class FieldsBundle {

	/** The Bundle containing the fields and their parameters. */
	private final Bundle bundle = new Bundle();

	/** Creates a new FieldsBundle containing the given fields. */
	FieldsBundle(FieldsBuilder withFields) {
		// We can construct the final query string from the given fields.
		this.bundle.putString("fields", NetworkUtil.join(withFields.fields.iterator(), ","));
	}

	/** Returns the Bundle containing the fields. */
	public final Bundle getBundle() {
		// Returns the field itself, so changes made through it show up in every later use of this
		// bundle.
		return this.bundle;
	}
}
