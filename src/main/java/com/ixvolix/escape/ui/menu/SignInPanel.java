/*
 * Builds a full-size overlay with a shape-drawn backdrop and a table holding a title, a divider, a
 * connect button, three bullet rows, a disclaimer and a footer with sign-in and back areas.
 * Callers attach click handling through setConnectListener, setSignInListener and setBackListener,
 * each replacing whatever listeners that area had. show and hide slide the panel vertically by one
 * and a half heights with a fade, and the backdrop gets the same moves. sizeChanged and the
 * setPosition override keep the backdrop's bounds in step with the panel.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.I18NBundle;
import com.ixvolix.escape.actors.HideActorTask;
import com.ixvolix.escape.actors.ShapeRectActor;
import com.ixvolix.escape.actors.listeners.LabelStyle;
import com.ixvolix.escape.actors.listeners.StyledLabel;
import com.ixvolix.escape.widgets.ButtonStyle;
import com.ixvolix.escape.widgets.FontSet;
import com.ixvolix.escape.widgets.TextButton;

public final class SignInPanel extends Group {

	/**
	 * True only while the constructor runs, so the icon-size ternaries below always take their
	 * first branch.
	 */
	private boolean constructing=true;
	private MenuHost context;
	ShapeRenderer renderer;

	private ShapeRectActor background;

	private StyledLabel titleLabel;
	private Image divider;
	private ImageButton fbButton;

	private Image bullet1, bullet2, bullet3;
	private StyledLabel bulletLabel1, bulletLabel2, bulletLabel3;

	private StyledLabel discLabel;

	private TextButton gpgButton;
	private TextButton backButton;
	
	private Image signInIcon;
	private Image backIcon;

	private Table rootTable;
	private Table signInTable;
	public Table backTable;

	public SignInPanel(MenuHost context, TextureAtlas atlas, I18NBundle bundle,
			ShapeRenderer renderer, FontSet fontSet,
			FontSet messageFont, FontSet buttonsFont) {
		this.context = context;
		this.renderer = renderer;
		// The backdrop is sized later in sizeChanged; 187 goes through BackgroundShape's
		// backgroundAlpha parameter to ShapeRectActor.
		background = new BackgroundShape(this, 187);
		background.setPosition(0, 0);

		LabelStyle labelStyle = new LabelStyle(fontSet, new Color(Color.WHITE));
		titleLabel = new StyledLabel(bundle.get("fb_connect_title"), labelStyle);
		titleLabel.setTweenEnabled(true);

		divider = new Image(atlas.findRegion("line"));
		divider.setHeight(2);

		fbButton = new ImageButton(new TextureRegionDrawable(atlas.findRegion("fb_connect")));

		bullet1 = new Image(atlas.findRegion("ic_bullet"));
		bullet2 = new Image(atlas.findRegion("ic_bullet"));
		bullet3 = new Image(atlas.findRegion("ic_bullet"));

		LabelStyle labelStyle2 = new LabelStyle(messageFont, new Color(Color.WHITE));
		bulletLabel1 = new StyledLabel(bundle.get("f_c_p_a"), labelStyle2);
		bulletLabel2 = new StyledLabel(bundle.get("f_c_p_b"), labelStyle2);
		bulletLabel3 = new StyledLabel(bundle.get("f_c_p_c"), labelStyle2);
		bulletLabel1.setTweenEnabled(true);
		bulletLabel2.setTweenEnabled(true);
		bulletLabel3.setTweenEnabled(true);

		LabelStyle labelStyle3 = new LabelStyle(buttonsFont, new Color(Color.WHITE));
		discLabel = new StyledLabel(bundle.get("f_disc"), labelStyle3);
		discLabel.setTweenEnabled(true);

		ButtonStyle buttonStyle = new ButtonStyle();

		buttonStyle.up = new NinePatchDrawable(atlas.createPatch("bg_grey_rounded"));
		buttonStyle.font = buttonsFont;
		buttonStyle.fontColor = new Color(Color.WHITE);

		gpgButton = new TextButton(bundle.get("u_gpg_serv"), buttonStyle);
		gpgButton.getLabel().setTweenEnabled(true);
		
		backButton = new TextButton(bundle.get("back"), buttonStyle);
		backButton.getLabel().setTweenEnabled(true);
		
		signInIcon = new Image(atlas.findRegion("sign_in"));
		backIcon = new Image(atlas.findRegion("ic_back_small"));

		rootTable = new Table();
		rootTable.setFillParent(true);
		rootTable.padTop(35);
		rootTable.padBottom(20);
		rootTable.padLeft(20);
		rootTable.padRight(20);

		rootTable.add(titleLabel);
		rootTable.row();
		rootTable.add(divider).width(450).height(2).padTop(14).padBottom(16);
		rootTable.row();
		rootTable.add(fbButton).padBottom(12);

		Table bulletTable = new Table();
		bulletTable.defaults().padTop(20).padLeft(10).padRight(10);

		bulletTable.add(bullet1);
		bulletTable.add(bulletLabel1).left();
		bulletTable.row();
		bulletTable.add(bullet2);
		bulletTable.add(bulletLabel2).left();
		bulletTable.row();
		bulletTable.add(bullet3);
		bulletTable.add(bulletLabel3).left();

		rootTable.row();
		rootTable.add(bulletTable);

		rootTable.row();
		rootTable.add(discLabel).padTop(50);

		Table footerTable = new Table();

		signInTable = new Table();
		signInTable.padTop(25);
		signInTable.padRight(25);
		signInTable.add(gpgButton).padRight(12);
		// Value.percentWidth and percentHeight without an actor are measured against the cell's
		// own actor, so the icon is drawn at half its size: 64 by 64 becomes 32 by 32. The back
		// icon below gets 0.85, about 54 by 54.
		signInTable.add(signInIcon).size(Value.percentWidth(constructing ? 0.5f : 1f), Value.percentHeight(constructing ? 0.5f : 1f));

		backTable = new Table();
		backTable.padTop(25);
		backTable.padLeft(25);
		backTable.add(backIcon).size(Value.percentWidth(constructing ? 0.85f : 1f), Value.percentHeight(constructing ? 0.85f : 1f));
		backTable.add(backButton).padLeft(12);

		footerTable.add(signInTable).expandX().left();
		footerTable.add(backTable).expandX().right();

		rootTable.row();
		// expandY with bottom pushes the footer to the bottom of the space left under the
		// disclaimer.
		rootTable.add(footerTable).expandY().expandX().fillX().bottom();

		addActor(background);
		addActor(rootTable);
		constructing = false;
	}

	/**
	 * The whole back table, icon and button together, takes the listener; clearListeners drops any
	 * earlier one.
	 */
	public void setBackListener(ClickListener backListener) {
		backTable.clearListeners();
		backTable.addListener(backListener);
	}

	public void show(boolean immediate) {
		// The guard stops a second show from shifting the panel down again. The 1.5-height drop
		// undoes hide's rise: with height 400, hide moves up 600 and show moves down 600 over 0.3
		// s, while the fade takes 0.5 s.
		if (!isVisible()) {
			setVisible(true);
			setTouchable(Touchable.enabled);

			addAction(Actions.parallel(
					Actions.moveBy(0, -getHeight() * 1.5f, 0.3f, Interpolation.circleOut),
					Actions.fadeIn(0.5f)));
			background.addAction(Actions.parallel(
					Actions.moveBy(0, -getHeight() * 1.5f, 0.3f, Interpolation.circleOut),
					Actions.fadeIn(0.5f)));
		}
	}

	public void setConnectListener(ClickListener connectListener) {
		fbButton.clearListeners();
		fbButton.addListener(connectListener);
	}

	/**
	 * Unlike show, there is no visibility check here, so each call shifts the panel up by another
	 * 1.5 heights.
	 */
	public void hide(boolean immediate) {
		setTouchable(Touchable.disabled);
		if (immediate) {
			setVisible(false);
			moveBy(0, getHeight() * 1.5f);
			background.moveBy(0, getHeight() * 1.5f);
		} else {
			// The parallel step lasts as long as its 0.5 s fade, so HideActorTask runs only after
			// both the motion and the fade end. The backdrop's moves have no follow-up.
			addAction(Actions.sequence(
					Actions.parallel(
							Actions.moveBy(0, getHeight() * 1.5f, 0.3f, Interpolation.circleIn),
							Actions.fadeOut(0.5f)), Actions.run(
							new HideActorTask(this, context))));

			background.addAction(Actions.parallel(
					Actions.moveBy(0, getHeight() * 1.5f, 0.3f, Interpolation.circleIn),
					Actions.fadeOut(0.5f)));
		}
	}

	/**
	 * The whole sign-in table, button and icon together, reacts to clicks; earlier listeners are
	 * dropped.
	 */
	public void setSignInListener(ClickListener onSignInTableClick) {
		signInTable.clearListeners();
		signInTable.addListener(onSignInTableClick);

	}

	/**
	 * Only the three-argument form is overridden; it re-runs sizeChanged so the backdrop follows
	 * the move.
	 */
	@Override
	public void setPosition(float x, float y, int align) {
		super.setPosition(x, y, align);
		sizeChanged();
	}

	@Override
	protected void sizeChanged() {
		super.sizeChanged();
		// Copies the panel's own position and size onto the backdrop.
		background.setBounds(getX(), getY(), getWidth(), getHeight());
	}
}
