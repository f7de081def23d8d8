package com.ixvolix.escape.android.request;

import java.util.HashMap;
import java.util.Map;

/**
 * Contains the parameters of a requested field.
 * 
 * @see FieldsBuilder
 */
public abstract class RequestParams {

    /**
     * Keys map to string values, so setting the same key again replaces its earlier value.
     */
    protected Map<String, String> params = new HashMap<String, String>();

    /** Returns a new, empty ImageParams instance. */
    public static ImageParams create() {
        return new ImageParams();
    }

    public final Map<String, String> getParams() {
        return params;
    }
}
