/*
 * Builds a menu overlay with a backdrop actor and a centred table holding two text labels, a row
 * of three icon buttons and a back button, and fades that overlay in and out. Callers attach
 * behaviour through the four listener setters; each clears its button's listeners and then adds
 * the one given, so only the latest listener stays attached. show cancels running actions on both
 * the backdrop and the table before starting new ones. The slow hide ends by running a
 * HideActorTask built with the menu host. Moving or resizing the group re-applies its bounds to
 * the backdrop.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.Align;
import com.ixvolix.escape.actors.HideActorTask;
import com.ixvolix.escape.actors.ShapeRectActor;
import com.ixvolix.escape.actors.listeners.LabelStyle;
import com.ixvolix.escape.actors.listeners.StyledLabel;
import com.ixvolix.escape.widgets.ButtonStyle;
import com.ixvolix.escape.widgets.FontSet;
import com.ixvolix.escape.widgets.TextButton;

public final class AboutPanel extends Group {
	
	/**
	 * Menu host handed to the HideActorTask that runs when a slow hide finishes.
	 */
	private MenuHost screen;
	private ShapeRectActor background;
	private StyledLabel aboutLabel;
	private StyledLabel nameLabel;
	private Table contentTable;
	TextButton backButton;
	private Table facebookButton;
	private Table googlePlusButton;
	private Table playButton;
	ShapeRenderer shapeRenderer;
	
	public AboutPanel(MenuHost screen, ShapeRenderer shapeRenderer, TextureAtlas atlas, FontSet font, I18NBundle bundle) {
		this.screen = screen;
		this.shapeRenderer = shapeRenderer;
		// translucent backdrop behind the panel contents
		this.background = new ShapeRendererActor(this, 187);
		// Both labels are built with this one style instance.
		LabelStyle style = new LabelStyle();
		style.font = font;
		style.color = new Color(Color.WHITE);
		this.aboutLabel = new StyledLabel(bundle.get("about_dis"), style);
		this.aboutLabel.setTweenEnabled(true);
		this.nameLabel = new StyledLabel(bundle.get("my_name"), style);
		this.nameLabel.setTweenEnabled(true);
		this.contentTable = new Table();
		this.contentTable.setFillParent(true);
		ButtonStyle buttonStyle = new ButtonStyle();
		buttonStyle.font = font;
		buttonStyle.fontColor = Color.WHITE;
		this.backButton = new TextButton(bundle.get("back"), buttonStyle);
		this.backButton.getLabel().setTweenEnabled(true);
		this.facebookButton = new Table();
		// A Table by default passes touches only to its children, so enabling touch lets the whole
		// padded cell, a 100x100 icon plus 10 on each side (120x120), receive the click listener.
		this.facebookButton.setTouchable(Touchable.enabled);
		Image facebookIcon = new Image(new TextureRegionDrawable(atlas.findRegion("flike")));
		this.facebookButton.pad(10.0f);
		this.facebookButton.add(facebookIcon).size(100.0f, 100.0f);
		this.googlePlusButton = new Table();
		this.googlePlusButton.setTouchable(Touchable.enabled);
		Image googlePlusIcon = new Image(new TextureRegionDrawable(atlas.findRegion("gplus")));
		this.googlePlusButton.pad(10.0f);
		this.googlePlusButton.add(googlePlusIcon).size(100.0f, 100.0f);
		this.playButton = new Table();
		this.playButton.setTouchable(Touchable.enabled);
		Image playIcon = new Image(new TextureRegionDrawable(atlas.findRegion("play")));
		this.playButton.pad(10.0f);
		this.playButton.add(playIcon).size(100.0f, 100.0f);
		// The backdrop is added before the table so it draws underneath the content.
		this.addActor(this.background);
		this.contentTable.align(Align.center);
		// Layout: the about text spans all three columns, the name sits 20 below it, then the
		// three icons share one row with a column each, and the back button sits 40 below,
		// spanning all three.
		this.contentTable.add(this.aboutLabel).colspan(3).expandX();
		this.contentTable.row();
		this.contentTable.add(this.nameLabel).colspan(3).expandX().padTop(20.0f);
		this.contentTable.row();
		this.contentTable.add(this.googlePlusButton).padTop(20.0f).expandX();
		this.contentTable.add(this.playButton).padTop(20.0f).expandX();
		this.contentTable.add(this.facebookButton).padTop(20.0f).expandX();
		this.contentTable.row();
		this.contentTable.add(this.backButton).colspan(3).expandX().padTop(40.0f);
		this.addActor(this.contentTable);
	}
	
	public final void setBackListener(ClickListener listener) {
		this.backButton.clearListeners();
		this.backButton.addListener(listener);
	}
	
	public final void show(boolean instantly) {
		// Clearing pending actions first stops an unfinished hide sequence from later running its
		// HideActorTask and hiding the panel again.
		this.background.clearActions();
		this.contentTable.clearActions();
		this.setVisible(true);
		this.setTouchable(Touchable.enabled);
		
		// The instant path sets alpha to 1 at once; otherwise both parts fade in together over
		// 0.35 seconds.
		if (instantly) {
			this.background.addAction(Actions.alpha(1.0f));
			this.contentTable.addAction(Actions.alpha(1.0f));
		} else {
			this.background.addAction(Actions.fadeIn(0.35f));
			this.contentTable.addAction(Actions.fadeIn(0.35f));
		}
	}
	
	public final void setGooglePlusListener(ClickListener listener) {
		this.googlePlusButton.clearListeners();
		this.googlePlusButton.addListener(listener);
	}
	
	public final void hide(boolean instantly) {
		// Touch is turned off at once so the panel ignores clicks while it fades out.
		this.setTouchable(Touchable.disabled);
		
		if (instantly) {
			// Alpha is reset to 0 here as well, so that a later show(false) fades up from
			// transparent, since a fade-in moves from the current alpha up to 1.
			this.setVisible(false);
			this.background.addAction(Actions.alpha(0.0f));
			this.contentTable.addAction(Actions.alpha(0.0f));
		} else {
			this.background.addAction(Actions.fadeOut(0.5f));
			// Only the table's fade carries the HideActorTask, which runs after its 0.5 second
			// fade ends; the backdrop fade has the same length, so both reach transparent
			// together.
			this.contentTable.addAction(Actions.sequence(Actions.fadeOut(0.5f), Actions.run(new HideActorTask(this, this.screen))));
		}
	}
	
	public final void setFacebookListener(ClickListener listener) {
		this.facebookButton.clearListeners();
		this.facebookButton.addListener(listener);
	}
	
	public final void setPlayListener(ClickListener listener) {
		this.playButton.clearListeners();
		this.playButton.addListener(listener);
	}
	
	@Override
	public final void setPosition(float x, float y, int alignment) {
		// A move alone does not call sizeChanged, so it is called here to keep the backdrop in
		// step with the new position.
		super.setPosition(x, y, alignment);
		this.sizeChanged();
	}
	
	@Override
	protected final void sizeChanged() {
		super.sizeChanged();
		// The backdrop takes the group's width and height, and its origin is set from the group's
		// position values.
		this.background.setBounds(this.getX(), this.getY(), this.getWidth(), this.getHeight());
	}
}
