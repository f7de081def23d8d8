package com.ixvolix.escape.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * A text field that tells its SearchListener of every change of its text, typed or set by code.
 */
public class SearchField extends TextField {
	private SearchListener listener;

	public SearchField(String text, SearchFieldStyle style) {
		super(text, style);
		setProgrammaticChangeEvents(true);
		addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				if (listener != null)
					listener.onTextChanged(SearchField.this);
			}
		});
	}

	public void setListener(SearchListener listener) {
		this.listener = listener;
	}
}
