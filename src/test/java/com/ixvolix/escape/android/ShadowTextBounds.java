package com.ixvolix.escape.android;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPaint;

import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Stand-in for the device's text measuring: Robolectric's legacy graphics gives every text bounds
 * of zero. Here a text is as wide as Robolectric's own measureText says and as tall as the text size.
 */
@Implements(Paint.class)
public class ShadowTextBounds extends ShadowPaint {
	@Implementation
	protected void getTextBounds(String text, int start, int end, Rect bounds) {
		bounds.set(0, (int) -getTextSize(), (int) Math.ceil(measureText(text, start, end)), 0);
	}
}
