package com.google.android.gms.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Stand-in for Play services' +1 button (a service not rebuilt): a plain button reading "+1"
 * that does nothing beyond showing.
 */
public class PlusOneButton extends Button {
	public PlusOneButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("+1");
	}

	/** The stand-in has no +1 service to bind the URL to. */
	public void initialize(String url, int activityRequestCode) {
	}
}
