package com.facebook;

import android.os.Bundle;

import com.facebook.model.GraphObject;
import com.facebook.model.JsonGraphObject;

import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK's Graph Response: the answer's JSON, or an error.
 */
public class Response {
	public enum PagingDirection {
		NEXT, PREVIOUS
	}

	private final Request request;
	private final JSONObject json;
	private final FacebookRequestError error;

	Response(Request request, JSONObject json, FacebookRequestError error) {
		this.request = request;
		this.json = json;
		this.error = error;
	}

	public Request getRequest() {
		return request;
	}

	public FacebookRequestError getError() {
		return error;
	}

	/** Null when the request failed. */
	public <T extends GraphObject> T getGraphObjectAs(Class<T> graphObjectClass) {
		return json == null ? null : graphObjectClass.cast(new JsonGraphObject(json));
	}

	/** The request for the page the answer's paging link names, or null where there is none. */
	public Request getRequestForPagedResults(PagingDirection direction) {
		JSONObject paging = json == null ? null : json.optJSONObject("paging");
		String key = direction == PagingDirection.NEXT ? "next" : "previous";
		if (paging == null || !paging.has(key))
			return null;
		Bundle parameters = new Bundle(request.parameters);
		parameters.putString("offset", paging.optString(key));
		return new Request(request.session, request.graphPath, parameters, request.method, request.callback);
	}
}
