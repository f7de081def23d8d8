package com.ixvolix.escape.android.request;

/**
 * Contains the width and height parameters of a requested field.
 * 
 * @see RequestParams#create
 * @see FieldsBuilder#addParamsField
 */
public final class ImageParams extends RequestParams {
    /** Construct a new, empty ImageParams. */
    ImageParams() {}

    /**
     * Stores the height as decimal text and replaces any earlier height; no range check is made.
     */
    public final void setHeight(int height) {
        this.params.put("height", String.valueOf(height));
    }

    public final void setWidth(int width) {
        this.params.put("width", String.valueOf(width));
    }
}
