package com.ixvolix.escape.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.utils.Align;
import com.ixvolix.escape.actors.listeners.LabelStyle;
import com.ixvolix.escape.actors.listeners.StyledLabel;

/**
 * A button holding a centred StyledLabel, drawn in the style's disabled colour while disabled. Its label
 * shows its words at once; a panel that types them out turns that off before it starts the label's tween.
 */
public class TextButton extends Button {
	private final StyledLabel label;
	private final com.ixvolix.escape.widgets.ButtonStyle style;

	// Qualified: Button.ButtonStyle, inherited, would hide this package's ButtonStyle.
	public TextButton(String text, com.ixvolix.escape.widgets.ButtonStyle style) {
		super(style);
		this.style = style;
		label = new StyledLabel(text, new LabelStyle(style.font, style.fontColor));
		label.setAlignment(Align.center);
		label.setTweenEnabled(true);
		add(label).expand().fill();
		setSize(getPrefWidth(), getPrefHeight());
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color fontColor = isDisabled() && style.disabledFontColor != null ? style.disabledFontColor : style.fontColor;
		label.getStyle().color = fontColor;
		super.draw(batch, parentAlpha);
	}

	public StyledLabel getLabel() {
		return label;
	}

	public Cell<StyledLabel> getLabelCell() {
		return getCell(label);
	}

	public void setText(String text) {
		label.setText(text);
	}
}
