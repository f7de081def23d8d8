/*
 * Builds the main menu screen as one scene2d group: a triangle flash backdrop, a scaled logo, a
 * column of four localized text buttons and a top row holding back and share icons. Callers attach
 * click handling through the set...Listener methods, and each of them replaces whatever listeners
 * its target already had. show and hide either set the flash, logo and button alpha at once or
 * fade them over 0.2 s, and the animated hide ends by running HideActorTask with this panel and
 * its host. Positions are computed in sizeChanged, so the panel must be given a size (for example
 * with setBounds) before its children are placed.
 */
package com.ixvolix.escape.ui.menu;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.I18NBundle;
import com.ixvolix.escape.actors.HideActorTask;
import com.ixvolix.escape.menu.TriangleFlash;
import com.ixvolix.escape.widgets.FontSet;
import com.ixvolix.escape.widgets.TextButton;
import com.ixvolix.escape.widgets.ButtonStyle;

public final class MainMenuPanel extends Group {
	private TriangleFlash flash;
	private TextButton creditsButton;
	private Image logo;
	private Table buttonTable;
	/**
	 * Host handed to HideActorTask when the animated hide finishes.
	 */
	private MenuHost callback;
	private Table backTable;
	private Image backIcon;
	private Image shareIcon;
	private Table shareTable;
	private TextButton newGameButton;
	private TextButton gameplayButton;
	private TextButton friendsButton;

	public MainMenuPanel(MenuHost callback, ShapeRenderer shapes,
			TextureAtlas atlas, FontSet font, I18NBundle bundle) {
		this.callback = callback;
		flash = new TriangleFlash(shapes);
		// One style instance is shared by all four buttons, so they all get the same font and the
		// same -3 pressed offset on both axes.
		ButtonStyle style = new ButtonStyle();
		style.font = font;
		style.pressedOffsetX = -3.0f;
		style.pressedOffsetY = -3.0f;
		newGameButton = new TextButton(bundle.get("new_game"), style);
		newGameButton.getLabel().setTweenEnabled(true);
		gameplayButton = new TextButton(bundle.get("gameplay"), style);
		gameplayButton.getLabel().setTweenEnabled(true);
		friendsButton = new TextButton(bundle.get("friends"), style);
		friendsButton.getLabel().setTweenEnabled(true);
		creditsButton = new TextButton(bundle.get("credits"), style);
		creditsButton.getLabel().setTweenEnabled(true);
		TextureAtlas.AtlasRegion region = atlas.findRegion("normal_b");
		logo = new Image(region);
		// Scales the logo to 75% of its region's natural size, e.g. a 400x200 region becomes
		// 300x150.
		logo.setSize(logo.getPrefWidth() * 0.75f, logo.getPrefHeight() * 0.75f);
		backIcon = new Image(new TextureRegionDrawable(atlas
				.findRegion("navigation_back")));
		shareIcon = new Image(new TextureRegionDrawable(atlas
				.findRegion("app_share")));
		// Added first because scene2d draws children in insertion order, which keeps the flash
		// beneath the logo and buttons.
		addActor(flash);
		addActor(logo);
		buttonTable = new Table();
		buttonTable.padTop(20);
		// percentWidth and percentHeight without an actor argument measure the cell's own actor,
		// so each cell is 130% as wide and 140% as tall as its button, e.g. a 200x50 button gets a
		// 260x70 cell.
		buttonTable.add(newGameButton).size(Value.percentWidth(1.3f),
				Value.percentHeight(1.4f));
		buttonTable.row();
		buttonTable.add(gameplayButton).size(Value.percentWidth(1.3f),
				Value.percentHeight(1.4f));
		buttonTable.row();
		buttonTable.add(friendsButton).size(Value.percentWidth(1.3f),
				Value.percentHeight(1.4f));
		buttonTable.row();
		buttonTable.add(creditsButton).size(Value.percentWidth(1.3f),
				Value.percentHeight(1.4f));
		addActor(buttonTable);
		backTable = new Table();
		// The icon cell is 92% of the icon's own size, and the 23/26 padding enlarges the area
		// that takes taps.
		backTable.padTop(23).padRight(26).padBottom(26).padLeft(26);
		backTable.add(backIcon).size(Value.percentWidth(0.92f),
				Value.percentHeight(0.92f));
		// Tables only pass touches to their children by default; enabling touch on the table
		// itself lets its padding receive clicks as well.
		backTable.setTouchable(Touchable.enabled);
		shareTable = new Table();
		shareTable.pad(26);
		shareTable.add(shareIcon).size(Value.percentWidth(0.97f),
				Value.percentHeight(0.97f));
		shareTable.setTouchable(Touchable.enabled);
		Table root = new Table();
		root.left().top();
		root.setFillParent(true);
		root.add(backTable);
		// The root fills the panel and aligns top-left; expandX().right() pushes the share icon to
		// the far right while the back icon stays at the left.
		root.add(shareTable).expandX().right();
		addActor(root);
	}

	/**
	 * Four repetitions of a 0.25 s fade out and 0.25 s fade in make the pulse last 2 s;
	 * clearActions first makes a second call restart the pulse instead of stacking another one.
	 */
	public final void pulseNewGame() {
		SequenceAction action = Actions.sequence(Actions.fadeOut(0.25f),
				Actions.fadeIn(0.25f));
		RepeatAction repeat = Actions.repeat(4, action);
		newGameButton.clearActions();
		newGameButton.addAction(repeat);
	}

	/**
	 * Clearing first means only the latest listener fires, however often this is called.
	 */
	public final void setBackListener(ClickListener listener) {
		backTable.clearListeners();
		backTable.addListener(listener);
	}

	public final void hide(boolean instant) {
		// Touch is disabled before any fade starts, so taps during the fade are ignored.
		setTouchable(Touchable.disabled);
		if (instant) {
			// In the instant case visibility is switched off directly and the alpha actions take
			// effect on the next act.
			setVisible(false);
			flash.addAction(Actions.alpha(0));
			buttonTable.addAction(Actions.alpha(0));
			logo.addAction(Actions.alpha(0));
		} else {
			flash.addAction(Actions.fadeOut(0.2f));
			buttonTable.addAction(Actions.fadeOut(0.2f));
			// Nothing here hides the group in the animated case; that is left to HideActorTask,
			// which runs once the logo's 0.2 s fade ends.
			logo.addAction(Actions.sequence(Actions.fadeOut(0.2f),
					Actions.run(new HideActorTask(this, callback))));
		}
	}

	public final void show(boolean instant, TweenManager manager, float extra) {
		setVisible(true);
		setTouchable(Touchable.enabled);
		if (instant) {
			// Example of the animate points: on a 1280x720 flash they are (1382.4, 576) and (640,
			// 576).
			flash.addAction(Actions.alpha(1));
			flash.animate(0, 2, manager,
					flash.getWidth() * 1.08f, flash.getHeight() * 0.8f,
					flash.getWidth() * 0.5f, flash.getHeight() * 0.8f);
			buttonTable.addAction(Actions.alpha(1));
			logo.addAction(Actions.alpha(1));
		} else {
			// extra is the delay before the logo and buttons fade in; only when it is positive
			// does the flash animate (with first argument 1 rather than the 0 used by an instant
			// show).
			if (extra > 0) {
				flash.addAction(Actions.alpha(1));
				flash.animate(1, 2, manager,
						flash.getWidth() * 1.08f, flash.getHeight() * 0.8f,
						flash.getWidth() * 0.5f, flash.getHeight() * 0.8f);
			} else {
				// With extra at 0 or below the flash only fades in, and the zero or negative
				// delays below start the other fades at once.
				flash.addAction(Actions.fadeIn(0.2f));
			}
			buttonTable
					.addAction(Actions.sequence(Actions.delay(extra),
							Actions.fadeIn(0.2f)));
			logo.addAction(Actions.sequence(Actions.delay(extra),
					Actions.fadeIn(0.2f)));
		}
	}

	public final void setShareListener(ClickListener listener) {
		shareTable.clearListeners();
		shareTable.addListener(listener);
	}

	public final void setGameplayListener(ClickListener listener) {
		gameplayButton.clearListeners();
		gameplayButton.addListener(listener);
	}

	public final void setNewGameListener(ClickListener listener) {
		newGameButton.clearListeners();
		newGameButton.addListener(listener);
	}

	public final void setCreditsListener(ClickListener listener) {
		creditsButton.clearListeners();
		creditsButton.addListener(listener);
	}

	public final void setFriendsListener(ClickListener listener) {
		friendsButton.clearListeners();
		friendsButton.addListener(listener);
	}

	@Override
	protected final void sizeChanged() {
		super.sizeChanged();
		// Laying out first keeps the preferred sizes current; the button table's center then goes
		// to half its preferred height, e.g. a preferred height of 400 puts the center at y 200.
		buttonTable.layout();
		buttonTable.setPosition(getWidth() * 0.5f,
				buttonTable.getPrefHeight() * 0.5f, Align.center);
		logo.layout();
		// The logo's center sits at 80% of the panel height, e.g. y 576 on a 720-high panel.
		logo.setPosition(getWidth() * 0.5f, getHeight() * 0.8f, Align.center);
		flash.setBounds(getX(), getY(), getWidth(), getHeight());
	}
}
