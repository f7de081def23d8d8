/*
 * Slide-in menu with four icon-and-label pairs (settings, objectives, stats, back) in a two-column
 * table over a background rectangle. Each set…Listener method replaces the listeners on both the
 * icon and its label, so clicking either one triggers the same action. show and hide move the
 * group and its background together by 1.5 times the group height. The shown flag they set is what
 * isAvailable reports. sizeChanged and the aligned setPosition copy the group's position and size
 * onto the background.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.I18NBundle;
import com.ixvolix.escape.actors.HideActorTask;
import com.ixvolix.escape.actors.ShapeRectActor;
import com.ixvolix.escape.data.Availability;
import com.ixvolix.escape.data.EnableTouchTask;
import com.ixvolix.escape.widgets.ButtonStyle;
import com.ixvolix.escape.widgets.FontSet;
import com.ixvolix.escape.widgets.TextButton;

public final class MainMenuGroup extends Group implements Availability
{
	// class level fields
	private MenuHost screen;
	/**
	 * Public, unlike the other buttons, so code outside the group can reach the back icon
	 * directly.
	 */
	public ImageButton backButton;
	private ImageButton objectivesIcon, settingsIcon, statsIcon;
	private TextButton objectivesLabel, settingsLabel, statsLabel, backLabel;
	private ShapeRectActor background;
	private Table table;
	/**
	 * Package-private so that MenuShapeRendererHolder can draw the background with this shared
	 * renderer.
	 */
	ShapeRenderer shapeRenderer;
	/**
	 * Set by show and cleared by hide, and returned from isAvailable.
	 */
	private boolean shown = false;

	// constructor(s)
	public MainMenuGroup(MenuHost screen, TextureAtlas atlas, FontSet font, I18NBundle bundle, ShapeRenderer shapeRenderer)
	{
		this.screen = screen;
		this.shapeRenderer = shapeRenderer;
		// The background is a holder actor that draws with this group's shapeRenderer rather than
		// owning a renderer of its own.
		background = new MenuShapeRendererHolder(this, 187);
		background.setPosition(0, 0);

		// button style
		ButtonStyle style = new ButtonStyle();
		style.font = font;
		style.fontColor = new Color(Color.WHITE);

		// labels
		settingsLabel = new TextButton(bundle.get("settings"), style);
		settingsLabel.getLabel().setTweenEnabled(true);
		objectivesLabel = new TextButton(bundle.get("objectives"), style);
		objectivesLabel.getLabel().setTweenEnabled(true);
		statsLabel = new TextButton(bundle.get("stats"), style);
		statsLabel.getLabel().setTweenEnabled(true);
		backLabel = new TextButton(bundle.get("back"), style);
		backLabel.getLabel().setTweenEnabled(true);

		// images buttons
		ImageButtonStyle style2 = new ImageButtonStyle();
		style2.up = new TextureRegionDrawable(atlas.findRegion("ic_setting"));
		settingsIcon = new ImageButton(style2);
		ImageButtonStyle style3 = new ImageButtonStyle();
		style3.up = new TextureRegionDrawable(atlas.findRegion("ic_objectives"));
		objectivesIcon = new ImageButton(style3);
		ImageButtonStyle style4 = new ImageButtonStyle();
		style4.up = new TextureRegionDrawable(atlas.findRegion("ic_stats"));
		statsIcon = new ImageButton(style4);
		ImageButtonStyle style5 = new ImageButtonStyle();
		style5.up = new TextureRegionDrawable(atlas.findRegion("ic_back"));
		backButton = new ImageButton(style5);

		// main buttons table
		table = new Table();
		table.setFillParent(true);
		// Icons sit at the bottom of their cells and labels at the top of theirs, so each label
		// lines up directly under its icon.
		table.add(settingsIcon).expandX().bottom();
		table.add(objectivesIcon).expandX().bottom();
		table.row();
		// The bottom padding separates the settings/objectives pair from the stats/back pair below
		// it.
		table.add(settingsLabel).expandX().top().padBottom(50);
		table.add(objectivesLabel).expandX().top().padBottom(50);
		table.row();
		table.add(statsIcon).expandX().bottom();
		table.add(backButton).expandX().bottom();
		table.row();
		table.add(statsLabel).expandX().top();
		table.add(backLabel).expandX().top();

		// add widgets to group
		addActor(background);
		addActor(table);
	}

	// overridden methods
	@Override
	public final boolean isAvailable() 
	{
		return shown;
	}

	// public methods
	public final void setBackListener(ClickListener listener)
	{
		backButton.clearListeners();
		backLabel.clearListeners();
		backButton.addListener(listener);
		backLabel.addListener(listener);
	}
	public final void show(boolean immediate)
	{
		shown = true;
		setVisible(true);
		setTouchable(Touchable.enabled);
		// The back button stays untouchable during the entrance, so it can't be clicked while the
		// menu is still moving.
		backButton.setTouchable(Touchable.disabled);
		// The parallel step lasts max(0.3, 0.5) = 0.5s. With the 0.03s delay, EnableTouchTask runs
		// on the back button at about 0.53s. For a height of 800, the group slides down 1200
		// units.
		addAction(Actions.sequence(Actions.parallel(Actions.moveBy(0, -getHeight() * 1.5f, 0.3f, Interpolation.circleOut), Actions.fadeIn(0.5f)), Actions.delay(0.03f), Actions.run(new EnableTouchTask(backButton))));
		// The background gets the same slide and fade so it stays in step with the buttons.
		background.addAction(Actions.parallel(Actions.moveBy(0, -getHeight() * 1.5f, 0.3f, Interpolation.circleOut), Actions.fadeIn(0.5f)));
	}
	public final void setSettingsListener(ClickListener listener)
	{
		settingsIcon.clearListeners();
		settingsLabel.clearListeners();
		settingsIcon.addListener(listener);
		settingsLabel.addListener(listener);
	}
	public final void hide(boolean immediate)
	{
		shown = false;
		// Touch is disabled first, so clicks made during the exit animation are ignored.
		setTouchable(Touchable.disabled);
		if (immediate) {
			setVisible(false);
			// The immediate path snaps back up by the same 1.5 times the height that show moved
			// down, so a later show lands in the same place.
			moveBy(0, getHeight() * 1.5f);
			background.moveBy(0, getHeight() * 1.5f);
		}
		else {
			// After the 0.5s slide and fade, HideActorTask runs with the menu host.
			addAction(Actions.sequence(Actions.parallel(Actions.moveBy(0, getHeight() * 1.5f, 0.3f, Interpolation.circleIn), Actions.fadeOut(0.5f)), Actions.run(new HideActorTask(this, screen))));
			background.addAction(Actions.parallel(Actions.moveBy(0, getHeight() * 1.5f, 0.3f, Interpolation.circleIn), Actions.fadeOut(0.5f)));
		}
	}
	public final void setObjectivesListener(ClickListener listener)
	{
		objectivesIcon.clearListeners();
		objectivesLabel.clearListeners();
		objectivesIcon.addListener(listener);
		objectivesLabel.addListener(listener);
	}
	public final void setStatsListener(ClickListener listener)
	{
		statsIcon.clearListeners();
		statsLabel.clearListeners();
		statsIcon.addListener(listener);
		statsLabel.addListener(listener);
	}

	// overridden methods
	@Override
	public final void setPosition(float x, float y, int alignment)
	{
		super.setPosition(x, y, alignment);
		// Setting the position does not call sizeChanged, so it is called here to move the
		// background along with the group.
		sizeChanged();
	}
	@Override
	protected final void sizeChanged()
	{
		super.sizeChanged();
		// Copies the group's current x, y, width and height onto the background rectangle.
		background.setBounds(getX(), getY(), getWidth(), getHeight());
	}
}
