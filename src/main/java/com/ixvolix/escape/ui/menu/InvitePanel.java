/*
 * Builds a panel with a nine-patch background, a wrapping, centred title, and a confirm and a
 * cancel button below it, all laid out in one table that fills the group. Callers set the buttons'
 * behaviour with the two listener setters. Each setter clears that button's listeners before
 * adding the new one, so only the latest stays attached. The title label is public, so other code
 * can reach it after construction.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.ixvolix.escape.actors.listeners.LabelStyle;
import com.ixvolix.escape.actors.listeners.StyledLabel;
import com.ixvolix.escape.widgets.ButtonStyle;
import com.ixvolix.escape.widgets.FontSet;
import com.ixvolix.escape.widgets.TextButton;

public final class InvitePanel extends Group {
	
	private Table table = new Table();
	public StyledLabel titleLabel;
	private TextButton confirmButton;
	private TextButton cancelButton;
	
	public InvitePanel(TextureAtlas atlas, String title, String confirm, String cancel, FontSet font) {
		this.table.setFillParent(true);
		this.table.background(new NinePatchDrawable(atlas.createPatch("bg_pannel_right")));
		this.table.pad(20.0f);
		// The title style gets its own Color copy, and the button style below also takes a fresh
		// white Color rather than the shared constant.
		LabelStyle style = new LabelStyle(font, new Color(Color.WHITE));
		this.titleLabel = new StyledLabel(title, style);
		this.titleLabel.setTweenEnabled(true);
		// Wrapping relies on the fillX below to give the label a width across both columns.
		this.titleLabel.setWrap(true);
		this.titleLabel.setAlignment(Align.center);
		ButtonStyle buttonStyle = new ButtonStyle();
		buttonStyle.font = font;
		buttonStyle.fontColor = new Color(Color.WHITE);
		this.confirmButton = new TextButton(confirm, buttonStyle);
		this.confirmButton.getLabel().setTweenEnabled(true);
		this.cancelButton = new TextButton(cancel, buttonStyle);
		this.cancelButton.getLabel().setTweenEnabled(true);
		this.table.add(this.titleLabel).colspan(2).expandX().fillX();
		this.table.row();
		// Values from percentWidth and percentHeight with no actor are measured against the button
		// itself, scaling its width by 1.13 and its height by 1.32.
		this.table.add(this.confirmButton).padTop(20.0f).expandX().size(Value.percentWidth(1.13f), Value.percentHeight(1.32f));
		this.table.add(this.cancelButton).padTop(20.0f).expandX().size(Value.percentWidth(1.13f), Value.percentHeight(1.32f));
		this.addActor(this.table);
	}
	
	public final void setConfirmListener(ClickListener listener) {
		this.confirmButton.clearListeners();
		this.confirmButton.addListener(listener);
	}
	
	public final void setCancelListener(ClickListener listener) {
		this.cancelButton.clearListeners();
		this.cancelButton.addListener(listener);
	}
	
	@Override
	protected final void sizeChanged() {
		super.sizeChanged();
	}
}
