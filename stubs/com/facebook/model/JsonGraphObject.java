package com.facebook.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK's proxied graph objects: one JSON object seen as any of the graph
 * interfaces.
 */
public final class JsonGraphObject implements GraphUser, GraphMultiResult {
	private final JSONObject json;

	public JsonGraphObject(JSONObject json) {
		this.json = json;
	}

	@Override
	public Object getProperty(String propertyName) {
		return json.opt(propertyName);
	}

	@Override
	public String getId() {
		return json.optString("id", null);
	}

	@Override
	public String getFirstName() {
		return json.optString("first_name", null);
	}

	@Override
	public String getLastName() {
		return json.optString("last_name", null);
	}

	@Override
	public GraphObjectList<GraphObject> getData() {
		JSONArray data = json.optJSONArray("data");
		if (data == null)
			return null;
		Items<GraphObject> list = new Items<GraphObject>();
		for (int i = 0; i < data.length(); i++)
			list.add(new JsonGraphObject(data.optJSONObject(i)));
		return list;
	}

	private static final class Items<T> extends ArrayList<T> implements GraphObjectList<T> {
		@Override
		@SuppressWarnings("unchecked")
		public <U extends GraphObject> GraphObjectList<U> castToListOf(Class<U> graphObjectClass) {
			// Each item is cast as it is, so asking for a graph interface that JsonGraphObject
			// does not implement throws ClassCastException; the SDK instead wraps each item as the
			// requested interface.
			Items<U> cast = new Items<U>();
			for (T item : this)
				cast.add(graphObjectClass.cast(item));
			return cast;
		}
	}
}
