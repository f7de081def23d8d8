/*
 * Builds a sliding account panel of avatar, name label, sign-out button and two back controls in a
 * two-column table over a colored backdrop. show rebuilds the table and slides the panel down by
 * 1.5 of its heights while fading in. hide moves it back up by the same amount, so the two calls
 * must alternate to keep the panel's resting place. The backdrop's bounds follow the panel's size
 * and aligned position.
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
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.I18NBundle;
import com.ixvolix.escape.actors.HideActorTask;
import com.ixvolix.escape.actors.ShapeRectActor;
import com.ixvolix.escape.actors.listeners.LabelStyle;
import com.ixvolix.escape.actors.listeners.StyledLabel;
import com.ixvolix.escape.data.AvatarLoader;
import com.ixvolix.escape.widgets.ButtonStyle;
import com.ixvolix.escape.widgets.FontSet;
import com.ixvolix.escape.widgets.TextButton;

public final class AccountPanel2 extends Group {
	private ShapeRectActor backdrop;

	private AvatarLoader avatar;
	private Image avatarImage;

	private StyledLabel unavailableLabel;
	private Table layoutTable;
	private TextButton signOutButton;
	TextButton backButton;
	private ImageButton backImageButton;
	private MenuHost game;

	/**
	 * True only until the first show: that first layout sizes the buttons at 150% of their own
	 * width and 120% of their height, and every later layout uses 100%.
	 */
	private boolean layoutWide = true;
	/**
	 * Package-visible so BackdropGroup can return it from getShapeRenderer.
	 */
	ShapeRenderer shapeRenderer;

	public AccountPanel2(MenuHost gameScreen, TextureAtlas atlas, FontSet fonts, I18NBundle bundle,
			ShapeRenderer renderer) {
		game = gameScreen;
		shapeRenderer = renderer;
		backdrop = new BackdropGroup(this, 187);
		backdrop.setPosition(0, 0);
		avatar = new AvatarLoader(atlas.findRegion("ic_avatar"), atlas.findRegion("ic_avatar"));
		avatarImage = new Image();

		unavailableLabel = new StyledLabel("Unavailable", new LabelStyle(fonts, new Color(Color.WHITE)));
		unavailableLabel.setTweenEnabled(true);

		ButtonStyle small = new ButtonStyle();
		small.font = fonts;
		small.fontColor = new Color(Color.WHITE);
		backButton = new TextButton(bundle.get("back"), small);
		backButton.getLabel().setTweenEnabled(true);
		backImageButton = new ImageButton(new TextureRegionDrawable(atlas.findRegion("ic_back_small")));
		signOutButton = new TextButton(bundle.get("sign_out"), small);
		signOutButton.getLabel().setTweenEnabled(true);

		bundle.get("signing_out");
		bundle.get("sign_out");

		layoutTable = new Table();
		layoutTable.setFillParent(true);

		addActor(backdrop);
		addActor(layoutTable);
	}

	public final void setBackListener(ClickListener listener) {
		// Existing listeners are cleared first, so repeated calls replace the listener rather than
		// stack it, and the text and image back buttons share the same one.
		backButton.clearListeners();
		backButton.addListener(listener);
		backImageButton.clearListeners();
		backImageButton.addListener(listener);
	}

	public final void setProfile(String imageUrl, String name) {
		avatar.loadAvatar(imageUrl, avatarImage);
		unavailableLabel.setText((CharSequence) name);
	}

	public final void show(boolean animate) {
		// Cells are cleared before they are re-added, so each show builds the layout fresh instead
		// of appending duplicate rows.
		layoutTable.clear();
		layoutTable.add(avatarImage).colspan(2).expandY().padBottom(10).bottom();
		layoutTable.row();
		layoutTable.add(unavailableLabel).colspan(2).padBottom(20).expandY().top();
		layoutTable.row();
		layoutTable.add(signOutButton).colspan(2)
				.size(Value.percentWidth(layoutWide ? 1.5f : 1f),
						Value.percentHeight(layoutWide ? 1.2f : 1f))
				.padBottom(10);
		layoutTable.row();
		// The image back button is right-aligned in the left column and the text button
		// left-aligned in the right one, 10 px apart, so the pair sits together.
		layoutTable.add(backImageButton)
				.size(Value.percentWidth(layoutWide ? 1.5f : 1f),
						Value.percentHeight(layoutWide ? 1.2f : 1f))
				.right().padBottom(10);
		layoutTable.add(backButton)
				.size(Value.percentWidth(layoutWide ? 1.5f : 1f), Value.percentHeight(layoutWide ? 1.2f : 1f)).padLeft(10)
				.left().padBottom(10);

		// Example: a 100 px wide button is 150 px wide on the first show and 100 px wide on every
		// later one.
		layoutWide = false;

		setVisible(true);
		setTouchable(Touchable.enabled);
		// Slides down by 1.5 × height in 0.3 s while fading in over 0.5 s, so the panel must start
		// 1.5 heights above its resting place, where hide leaves it.
		addAction(Actions
				.parallel(Actions.moveBy(0f, -getHeight() * 1.5f, .3f, Interpolation.circleOut), Actions.fadeIn(.5f)));
		backdrop.addAction(Actions
				.parallel(Actions.moveBy(0f, -getHeight() * 1.5f, .3f, Interpolation.circleOut), Actions.fadeIn(.5f)));
	}

	public final void setSignOutListener(ClickListener listener) {
		signOutButton.clearListeners();
		signOutButton.addListener(listener);
	}

	public final void hide(boolean immediately) {
		// Input is disabled before either branch, so no click lands during the slide-out.
		setTouchable(Touchable.disabled);
		if (immediately) {
			setVisible(false);
			// The instant branch still moves the panel and backdrop up by 1.5 heights, so the next
			// show slides them back to the same place.
			moveBy(0f, getHeight() * 1.5f);
			backdrop.moveBy(0f, getHeight() * 1.5f);
		} else {
			addAction(Actions.sequence(
					Actions.parallel(Actions.moveBy(0f, getHeight() * 1.5f, .3f, Interpolation.circleIn),
							Actions.fadeOut(.5f)),
					Actions.run(new HideActorTask(this, game))));
			backdrop.addAction(
					Actions.parallel(Actions.moveBy(0f, getHeight() * 1.5f, .3f, Interpolation.circleIn),
							Actions.fadeOut(.5f)));
		}
	}

	@Override
	public final void setPosition(float x, float y, int align) {
		super.setPosition(x, y, align);
		// scene2d calls sizeChanged only when the size changes, so this re-runs it to keep the
		// backdrop's bounds in step with an aligned move.
		sizeChanged();
	}

	@Override
	protected final void sizeChanged() {
		super.sizeChanged();
		backdrop.setBounds(getX(), getY(), getWidth(), getHeight());
	}
}
