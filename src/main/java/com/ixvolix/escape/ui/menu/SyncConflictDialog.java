/*
 * Modal group that lets the player choose between local progress and a cloud save. show() builds
 * localStats from NetworkUtil, writes both Stats sets into the value labels, preselects cloud via
 * select(1) and slides the group and its backdrop in. Taps on either option panel reach select()
 * through ChoiceClickListener subclasses, which also ask the MenuHost to refresh the menu.
 * select() restyles panels, checkboxes, ticks and value colours, and getSelected() reads the
 * result back from the local checkbox. dismiss() applies the reverse of show's relative slide, so
 * show and dismiss calls must alternate or the position drifts.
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
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.Align;
import com.ixvolix.escape.image.ImageLoader2;
import com.ixvolix.escape.entity.hazard.MagicalKind;
import com.ixvolix.escape.achievement.AchievementManager;
import com.ixvolix.escape.entity.Stats;
import com.ixvolix.escape.actors.HideActorTask;
import com.ixvolix.escape.actors.RendererActor;
import com.ixvolix.escape.actors.ShapeRectActor;
import com.ixvolix.escape.actors.listeners.LabelStyle;
import com.ixvolix.escape.actors.listeners.StyledLabel;
import com.ixvolix.escape.widgets.AvatarWidget;
import com.ixvolix.escape.widgets.ButtonStyle;
import com.ixvolix.escape.widgets.FontSet;
import com.ixvolix.escape.widgets.TextButton;
import com.esotericsoftware.spine.SkeletonRenderer;
import util.NetworkUtil;

/**
 * Group that sets the saved cloud Stats beside local values read from NetworkUtil and lets the
 * player pick one. The caller attaches the proceed handler and reads getSelected().
 */
public final class SyncConflictDialog extends Group
{
	/**
	 * Returns 0 for local and 1 for cloud. Only localCheckBox is read; select() always sets the
	 * two boxes to opposite states, so an unchecked local box means cloud.
	 */
	public final int getSelected()
	{
		if (this.localCheckBox.isChecked())
		{
			return 0;
		}
		return 1;
	}

	/**
	 * Restyles the dialog for a choice: 0 means local, and any other value takes the cloud branch.
	 * Choosing local ticks and greens every local value outright, while choosing cloud compares
	 * each metric pair and ticks the larger side, with ties going to cloud. Each value label owns
	 * its LabelStyle, so assigning its color recolours only that label.
	 */
	public final void select(int selected)
	{
		// selected = local
		if (selected == 0)
		{
			localOption.setBackground(activeBackground);
			cloudOption.setBackground(inactiveBackground);
			localCheckBox.setChecked(true);
			cloudCheckBox.setChecked(false);
			cloudScoreTick.setVisible(false);
			cloudLevelTick.setVisible(false);
			cloudCubesTick.setVisible(false);
			cloudSpheresTick.setVisible(false);
			cloudScoreValue.getStyle().color = new Color(Color.WHITE);
			cloudLevelValue.getStyle().color = new Color(Color.WHITE);
			cloudCubesValue.getStyle().color = new Color(Color.WHITE);
			cloudSpheresValue.getStyle().color = new Color(Color.WHITE);
			localScoreTick.setVisible(true);
			localLevelTick.setVisible(true);
			localCubesTick.setVisible(true);
			localSpheresTick.setVisible(true);
			localScoreValue.getStyle().color = new Color(0x78E36DFF);
			localLevelValue.getStyle().color = new Color(0x78E36DFF);
			localCubesValue.getStyle().color = new Color(0x78E36DFF);
			localSpheresValue.getStyle().color = new Color(0x78E36DFF);
		}
		else // selected = cloud
		{
			localOption.setBackground(inactiveBackground);
			cloudOption.setBackground(activeBackground);
			localCheckBox.setChecked(false);
			cloudCheckBox.setChecked(true);
			// Score row: cloud 2290 against local 1280 ticks the cloud value, and equal scores
			// also tick cloud because of >=.
			if (this.cloudStats.score >= this.localStats.score)
			{
				this.cloudScoreValue.getStyle().color = new Color(0x78E36DFF);
				this.localScoreValue.getStyle().color = new Color(Color.WHITE);
				
				this.cloudScoreTick.setVisible(true);
				this.localScoreTick.setVisible(false);
			}
			else
			{
				this.cloudScoreValue.getStyle().color = new Color(Color.WHITE);
				this.localScoreValue.getStyle().color = new Color(0x78E36DFF);
				
				this.cloudScoreTick.setVisible(false);
				this.localScoreTick.setVisible(true);
			}
			// bestScore feeds the cubes row, matching how show() fills cloudCubesValue and
			// localCubesValue.
			if (this.cloudStats.bestScore >= this.localStats.bestScore)
			{
				this.cloudCubesValue.getStyle().color = new Color(0x78E36DFF);
				this.localCubesValue.getStyle().color = new Color(Color.WHITE);

				this.cloudCubesTick.setVisible(true);
				this.localCubesTick.setVisible(false);
			}
			else
			{
				this.cloudCubesValue.getStyle().color = new Color(Color.WHITE);
				this.localCubesValue.getStyle().color = new Color(0x78E36DFF);
				
				this.cloudCubesTick.setVisible(false);
				this.localCubesTick.setVisible(true);
			}
			// time feeds the spheres row, mirroring show().
			if (this.cloudStats.time >= this.localStats.time)
			{
				this.cloudSpheresValue.getStyle().color = new Color(0x78E36DFF);
				this.localSpheresValue.getStyle().color = new Color(Color.WHITE);

				this.cloudSpheresTick.setVisible(true);
				this.localSpheresTick.setVisible(false);
			}
			else
			{
				this.cloudSpheresValue.getStyle().color = new Color(Color.WHITE);
				this.localSpheresValue.getStyle().color = new Color(0x78E36DFF);
				
				this.cloudSpheresTick.setVisible(false);
				this.localSpheresTick.setVisible(true);
			}
			// Compares the displayed multiplier values, lives + 1, as show() writes them: cloud
			// lives 2 shows 3 and local lives 1 shows 2, so the cloud level gets the tick.
			if (cloudStats.lives + 1 >= localStats.lives + 1)
			{
				cloudLevelValue.getStyle().color = new Color(0x78E36DFF);
				localLevelValue.getStyle().color = new Color(Color.WHITE);
				
				cloudLevelTick.setVisible(true);
				localLevelTick.setVisible(false);
			}
			else
			{
				cloudLevelValue.getStyle().color = new Color(Color.WHITE);
				localLevelValue.getStyle().color = new Color(0x78E36DFF);
				
				cloudLevelTick.setVisible(false);
				localLevelTick.setVisible(true);
			}
		}
	}

	/**
	 * Removes every listener already on the proceed button before adding this one, so repeated
	 * calls do not stack handlers and only the latest listener receives clicks.
	 */
	public final void setProceedListener(ClickListener listener)
	{
		proceedButton.clearListeners();
		proceedButton.addListener(listener);
	}

	/**
	 * Touch is disabled first so the option panels and proceed button ignore taps while the dialog
	 * leaves, and clearActions() stops this group's running slide before a new one starts. The
	 * instant path hides at once and applies the same upward shift of 1.5 heights that the
	 * animation would, keeping later show() moves consistent.
	 */
	public final void dismiss(boolean instant)
	{
		setTouchable(Touchable.disabled);
		clearActions();
		if (instant)
		{
			setVisible(false);
			moveBy(0, getHeight() * 1.5f);
			backdrop.moveBy(0, getHeight() * 1.5f);
		}
		else
		{
			// The parallel step lasts until its longest part ends, the 0.5 s fade, after which
			// HideActorTask runs with the callback; the backdrop gets the same move and fade
			// without the hide task.
			addAction(Actions.sequence(
					Actions.parallel(Actions.moveBy(0, getHeight() * 1.5f, 0.3f, Interpolation.circleIn), Actions.fadeOut(0.5f)),
					Actions.run(new HideActorTask(this, callback))));
			backdrop.addAction(Actions.parallel(Actions.moveBy(0, getHeight() * 1.5f, 0.3f, Interpolation.circleIn), Actions.fadeOut(0.5f)));
		}
	}

	/**
	 * Local values are re-read from NetworkUtil, the device's preferences, on every call, so each
	 * show reflects the current state.
	 */
	public final void show(boolean instant, Stats cloudSave, final String playerNamex, final String avatarUrlx)
	{
		// Name and avatar are kept for the welcome text and avatar image set further down.
		this.avatarUrl = avatarUrlx;
		this.playerName = playerNamex;
		this.cloudStats = cloudSave;
		// A fresh Stats on every call, so nothing carries over from an earlier show. The mapping
		// matches select(): score is the best score, time the sphere total, bestScore the cube
		// total and lives the group index.
		localStats = new Stats();
		localStats.score = NetworkUtil.getBestScore();
		localStats.time = NetworkUtil.getSphereTotal();
		localStats.bestScore = NetworkUtil.getCubeTotal();
		// Total distance is cast to long to fit bestTime.
		localStats.bestTime = (long)NetworkUtil.getTotalDistance();
		localStats.lives = NetworkUtil.loadGroupIndex();
		// The three unlock flags become one string of t and f, so {true, false, true} gives "tft".
		boolean[] achievementFlags = new boolean[3];
		NetworkUtil.loadUnlocked(achievementFlags);
		String flags = "";
		for (int i = 0; i < 3; ++i)
		{
			flags += (achievementFlags[i] ? "t" : "f");
		}
		localStats.label = flags;
		this.localScoreValue.setText("" + localStats.score);
		// The level label shows lives + 1, so a stored index of 0 displays as 1.
		this.localLevelValue.setText("" + (localStats.lives + 1));
		this.localCubesValue.setText("" + localStats.bestScore);
		this.localSpheresValue.setText("" + localStats.time);
		this.cloudScoreValue.setText("" + cloudStats.score);
		this.cloudLevelValue.setText("" + (cloudStats.lives + 1));
		this.cloudCubesValue.setText("" + cloudStats.bestScore);
		this.cloudSpheresValue.setText("" + cloudStats.time);
		// Must come after cloudStats and localStats are set, since select(1) compares them. Cloud
		// is the preselected option.
		this.select(1);
		// Replaces the constructor's placeholder name with the real player name.
		this.welcomeLabel.setText(this.bundle.format("welcome_back", this.playerName));
		this.saveManager.resetTextures();
		// Points the avatar image at the stored avatar URL and starts loading it.
		this.saveSlotView.getImage().setFacebookId(this.avatarUrl);
		this.saveSlotView.getImage().loadImage(true, true, 80);
		// Made visible and touchable again before the slide starts, undoing dismiss().
		this.setVisible(true);
		this.setTouchable(Touchable.enabled);
		// Clearing actions drops a pending dismiss sequence, including its HideActorTask, so it
		// cannot hide the dialog after this show.
		clearActions();
		// Slides down by 1.5 heights, the exact inverse of dismiss(), with a 0.3 s move and a 0.5
		// s fade-in; the backdrop gets a matching action.
		this.addAction(Actions.parallel(Actions.moveBy(0, -getHeight() * 1.5f, 0.3f, Interpolation.circleOut), Actions.fadeIn(0.5f)));
		this.backdrop.addAction(Actions.parallel(Actions.moveBy(0, -getHeight() * 1.5f, 0.3f, Interpolation.circleOut),
				Actions.fadeIn(0.5f)));
	}

	/**
	 * Scene2d reports position changes through positionChanged(), not sizeChanged(), so this
	 * override calls sizeChanged() itself to re-place the backdrop and proceed button after an
	 * aligned move.
	 */
	@Override
	public final void setPosition(float x, float y, int alignment)
	{
		super.setPosition(x, y, alignment);
		this.sizeChanged();
	}

	/**
	 * Copies the group's x, y, width and height onto the backdrop and pins the 160-wide proceed
	 * button near the bottom-right: with width 600 it sits at x 430, ending at 590 for a 10 px
	 * right margin, 30 px up from the bottom.
	 */
	@Override
	protected final void sizeChanged()
	{
		super.sizeChanged();
		backdrop.setX(getX());
		backdrop.setY(getY());
		backdrop.setSize(getWidth(), getHeight());
		proceedButton.setPosition(getWidth() - 170, 30);
	}

	/**
	 * Builds every widget once and lays them out; afterwards show() and select() only change text,
	 * styles, ticks, visibility and position.
	 */
	public SyncConflictDialog(final MenuHost callback, final ImageLoader2 saveManager, final ShapeRenderer shapeRenderer,
		final SkeletonRenderer assetSource, final I18NBundle bundle, final AchievementManager settings, final TextureAtlas backgroundAtlas, FontSet welcomeFont, FontSet welcomeHintFont, FontSet optionFont, FontSet smallFont)
	{
		// Non-null empty Stats until show() supplies real ones.
		this.cloudStats = new Stats();
		this.localStats = new Stats();
		// Built now, but attached to the option panels only at the end, once those tables exist.
		this.localClickListener = new LocalChoiceListener(this);
		this.cloudClickListener = new CloudChoiceListener(this);
		this.callback = callback;
		this.settings = settings;
		this.saveManager = saveManager;
		this.shapeRenderer = shapeRenderer;
		this.bundle = bundle;
		backdrop = new BackdropActor(this);
		LabelStyle lb = new LabelStyle(welcomeFont, new Color(Color.WHITE));
		// Placeholder name until show() formats the welcome text with the real player name.
		welcomeLabel = new StyledLabel(bundle.format("welcome_back", "unknown"), lb);
		welcomeLabel.setTweenEnabled(true);
		lb = new LabelStyle(welcomeHintFont, new Color(Color.WHITE));
		welcomeHint = new StyledLabel(bundle.get("welcome_back_dis"), lb);
		welcomeHint.setWrap(true);
		welcomeHint.setAlignment(Align.center);
		welcomeHint.setTweenEnabled(true);
		LabelStyle lb2 = new LabelStyle(optionFont, new Color(Color.WHITE));
		keepLocalLabel = new StyledLabel(bundle.get("keep_local"), lb2);
		keepLocalLabel.setTweenEnabled(true);
		syncFromCloudLabel = new StyledLabel(bundle.get("sync_from_cloud"), lb2);
		syncFromCloudLabel.setTweenEnabled(true);
		lb2 = new LabelStyle(smallFont, new Color(Color.WHITE));
		highScoreLabel = new StyledLabel(bundle.get("high_score"), lb2);
		highScoreLabel.setTweenEnabled(true);
		multiplierLabel = new StyledLabel(bundle.get("multiplier"), lb2);
		multiplierLabel.setTweenEnabled(true);
		cubesLabel = new StyledLabel(bundle.get("cubes"), lb2);
		cubesLabel.setTweenEnabled(true);
		spheresLabel = new StyledLabel(bundle.get("spheres"), lb2);
		spheresLabel.setTweenEnabled(true);
		// Each value label gets its own LabelStyle because select() assigns the style's color
		// directly; a shared style would recolour every value together.
		LabelStyle lb3 = new LabelStyle(smallFont, new Color(Color.WHITE));
		// Sample text here is overwritten by show() before the dialog is revealed.
		localScoreValue = new StyledLabel("1280", lb3);
		localScoreValue.setTweenEnabled(true);
		lb3 = new LabelStyle(smallFont, new Color(Color.WHITE));
		localLevelValue = new StyledLabel("2x", lb3);
		localLevelValue.setTweenEnabled(true);
		lb3 = new LabelStyle(smallFont, new Color(Color.WHITE));
		localCubesValue = new StyledLabel("39", lb3);
		localCubesValue.setTweenEnabled(true);
		lb3 = new LabelStyle(smallFont, new Color(Color.WHITE));
		localSpheresValue = new StyledLabel("12", lb3);
		localSpheresValue.setTweenEnabled(true);
		lb3 = new LabelStyle(smallFont, new Color(Color.WHITE));
		cloudScoreValue = new StyledLabel("2290", lb3);
		cloudScoreValue.setTweenEnabled(true);
		lb3 = new LabelStyle(smallFont, new Color(Color.WHITE));
		cloudLevelValue = new StyledLabel("3x", lb3);
		cloudLevelValue.setTweenEnabled(true);
		lb3 = new LabelStyle(smallFont, new Color(Color.WHITE));
		cloudCubesValue = new StyledLabel("20", lb3);
		cloudCubesValue.setTweenEnabled(true);
		lb3 = new LabelStyle(smallFont, new Color(Color.WHITE));
		cloudSpheresValue = new StyledLabel("2", lb3);
		cloudSpheresValue.setTweenEnabled(true);
		// Column headings reuse lb, the welcome hint's style, so they use welcomeHintFont.
		localLabel = new StyledLabel(bundle.get("local"), lb);
		localLabel.setTweenEnabled(true);
		cloudLabel = new StyledLabel(bundle.get("on_cloud"), lb);
		cloudLabel.setTweenEnabled(true);
		final ImageButtonStyle saveButtonStyle = new ImageButtonStyle();
		// The avatar frame is a nine-patch, so it stretches to the 80 by 80 cell set in the header
		// row.
		saveButtonStyle.up = new NinePatchDrawable(backgroundAtlas.createPatch("bg_dp_small"));
		saveSlotView = new AvatarWidget(saveButtonStyle, saveManager, callback.getHost().getGame());
		saveSlotView.getImage().setScaling(Scaling.fill);
		saveSlotView.getImageCell().expand().fill();
		divider = new Image(new TextureRegionDrawable(backgroundAtlas.findRegion("line")));
		// One style serves both checkboxes: the checked drawable appears when select() checks a
		// box, the up drawable otherwise.
		final ImageButtonStyle ibstyle = new ImageButtonStyle();
		ibstyle.checked = new TextureRegionDrawable(backgroundAtlas.findRegion("ic_check_checked_thin_small"));
		ibstyle.up = new TextureRegionDrawable(backgroundAtlas.findRegion("ic_check_unchecked_thin_small"));
		localCheckBox = new ImageButton(ibstyle);
		localCheckBox.setTouchable(Touchable.childrenOnly);
		cloudCheckBox = new ImageButton(ibstyle);
		cloudCheckBox.setTouchable(Touchable.childrenOnly);
		highScoreIcon = new Image(new TextureRegionDrawable(backgroundAtlas.findRegion("ic_top_score")));
		multiplierIcon = new Image(new TextureRegionDrawable(backgroundAtlas.findRegion("ic_multiplier")));
		// Cube and sphere icons are RendererActors drawn with assetSource and forced to 45 by 45
		// just below.
		cubeIcon = new RendererActor(backgroundAtlas, 20.0f, assetSource, MagicalKind.magical_cube);
		sphereIcon = new RendererActor(backgroundAtlas, 30.0f, assetSource, MagicalKind.magical_sphere);
		cubeIcon.setSize(45.0f, 45.0f);
		sphereIcon.setSize(45.0f, 45.0f);
		// Eight separate tick images, one per metric on each side, because a scene2d actor can sit
		// in only one parent; select() toggles their visibility.
		cloudScoreTick = new Image(new TextureRegionDrawable(backgroundAtlas.findRegion("ic_tick_green")));
		cloudLevelTick = new Image(new TextureRegionDrawable(backgroundAtlas.findRegion("ic_tick_green")));
		cloudCubesTick = new Image(new TextureRegionDrawable(backgroundAtlas.findRegion("ic_tick_green")));
		cloudSpheresTick = new Image(new TextureRegionDrawable(backgroundAtlas.findRegion("ic_tick_green")));
		localScoreTick = new Image(new TextureRegionDrawable(backgroundAtlas.findRegion("ic_tick_green")));
		localLevelTick = new Image(new TextureRegionDrawable(backgroundAtlas.findRegion("ic_tick_green")));
		localCubesTick = new Image(new TextureRegionDrawable(backgroundAtlas.findRegion("ic_tick_green")));
		localSpheresTick = new Image(new TextureRegionDrawable(backgroundAtlas.findRegion("ic_tick_green")));
		ButtonStyle buttonStyle = new ButtonStyle();
		buttonStyle.up = new NinePatchDrawable(backgroundAtlas.createPatch("bg_grey_button_transparent"));
		buttonStyle.font = smallFont;
		buttonStyle.fontColor = new Color(Color.WHITE);
		// The proceed button is not placed in contentTable; it is added straight to the group and
		// positioned by sizeChanged().
		proceedButton = new TextButton(bundle.get("proceed"), buttonStyle);
		proceedButton.getLabel().setTweenEnabled(true);
		proceedButton.setSize(160.0f, 60.0f);
		// Both panels start inactive; select() swaps which one shows the green background.
		inactiveBackground = new NinePatchDrawable(backgroundAtlas.createPatch("bg_grey_button_transparent"));
		activeBackground = new NinePatchDrawable(backgroundAtlas.createPatch("bg_green_button_transparent"));
		localOption = new Table();
		localOption.setBackground(inactiveBackground);
		// Panels are touchable so a tap anywhere on them reaches the choice listeners added at the
		// end.
		localOption.setTouchable(Touchable.enabled);
		cloudOption = new Table();
		cloudOption.setBackground(inactiveBackground);
		cloudOption.setTouchable(Touchable.enabled);
		// Fills the whole group, with content anchored to the top and 30 px side padding.
		contentTable = new Table();
		contentTable.top();
		contentTable.setFillParent(true);
		contentTable.padLeft(30.0f);
		contentTable.padRight(30.0f);
		// Header row: welcome text beside the 80 by 80 avatar.
		final Table table = new Table();
		table.add(welcomeLabel).padLeft(80.0f);
		table.add(saveSlotView).size(80.0f, 80.0f).padLeft(50.0f);
		contentTable.add(table).padTop(25.0f);
		contentTable.row();
		contentTable.add(divider).size(350.0f, 2.0f).padTop(20.0f);
		contentTable.row();
		contentTable.add(welcomeHint).expandX().fillX().padTop(20.0f);
		localOption.add(localCheckBox).size(24.0f, 24.0f).padLeft(25.0f).padRight(7.0f);
		localOption.add(keepLocalLabel).padRight(25.0f).padLeft(7.0f);
		cloudOption.add(cloudCheckBox).size(24.0f, 24.0f).padLeft(25.0f).padRight(7.0f);
		cloudOption.add(syncFromCloudLabel).padRight(25.0f).padLeft(7.0f);
		// table2 to table5 pair each metric icon with its name; table6 to table13 pair a tick with
		// a value, local first, then cloud.
		final Table table2 = new Table();
		table2.add(highScoreIcon);
		table2.add(highScoreLabel).padLeft(28.0f);
		final Table table3 = new Table();
		table3.add(multiplierIcon);
		table3.add(multiplierLabel).padLeft(28.0f);
		final Table table4 = new Table();
		table4.add(cubeIcon);
		table4.add(cubesLabel).padLeft(28.0f);
		final Table table5 = new Table();
		table5.add(sphereIcon);
		table5.add(spheresLabel).padLeft(28.0f);
		final Table table6 = new Table();
		table6.add(localScoreTick).padRight(20.0f);
		table6.add(localScoreValue);
		final Table table7 = new Table();
		table7.add(localLevelTick).padRight(20.0f);
		table7.add(localLevelValue);
		final Table table8 = new Table();
		table8.add(localCubesTick).padRight(20.0f);
		table8.add(localCubesValue);
		final Table table9 = new Table();
		table9.add(localSpheresTick).padRight(20.0f);
		table9.add(localSpheresValue);
		final Table table10 = new Table();
		table10.add(cloudScoreTick).padRight(20.0f);
		table10.add(cloudScoreValue);
		final Table table11 = new Table();
		table11.add(cloudLevelTick).padRight(20.0f);
		table11.add(cloudLevelValue);
		final Table table12 = new Table();
		table12.add(cloudCubesTick).padRight(20.0f);
		table12.add(cloudCubesValue);
		final Table table13 = new Table();
		table13.add(cloudSpheresTick).padRight(20.0f);
		table13.add(cloudSpheresValue);
		// Three-column grid: metric names on the left, local values in the middle, cloud values on
		// the right. The first two rows leave the left cell empty so the option panels and their
		// headings sit above the value columns; the rows below hold score, multiplier, cubes and
		// spheres in that order.
		final Table table14 = new Table();
		table14.defaults().padTop(15.0f);
		table14.add().expandX();
		table14.add(localOption).expandX();
		table14.add(cloudOption).expandX();
		table14.row();
		table14.add().expandX();
		table14.add(localLabel).expandX();
		table14.add(cloudLabel).expandX();
		table14.row();
		table14.add(table2).expandX().left().padTop(25.0f);
		table14.add(table6).expandX().padTop(25.0f);
		table14.add(table10).expandX().padTop(25.0f);
		table14.row();
		table14.add(table3).expandX().left();
		table14.add(table7).expandX();
		table14.add(table11).expandX();
		table14.row();
		table14.add(table4).expandX().left();
		table14.add(table8).expandX();
		table14.add(table12).expandX();
		table14.row();
		table14.add(table5).expandX().left();
		table14.add(table9).expandX();
		table14.add(table13).expandX();
		contentTable.row();
		contentTable.add(table14).expandX().fillX().padTop(10.0f).padLeft(20.0f);
		// Children draw in add order, so the backdrop sits behind the content and the proceed
		// button on top.
		this.addActor(backdrop);
		this.addActor(contentTable);
		this.addActor(proceedButton);
		localOption.addListener(localClickListener);
		cloudOption.addListener(cloudClickListener);
	}

	/**
	 * Package-private so ChoiceClickListener can call refreshMenu(); also handed to HideActorTask
	 * when dismissing.
	 */
	MenuHost callback;
	private AchievementManager settings;
	private ImageLoader2 saveManager;
	/**
	 * Package-private for BackdropActor, which draws with this renderer.
	 */
	ShapeRenderer shapeRenderer;
	private I18NBundle bundle;
	private ShapeRectActor backdrop;
	private StyledLabel welcomeLabel;
	private StyledLabel welcomeHint;
	private StyledLabel keepLocalLabel;
	private StyledLabel syncFromCloudLabel;
	private StyledLabel highScoreLabel;
	private StyledLabel multiplierLabel;
	private StyledLabel cubesLabel;
	private StyledLabel spheresLabel;
	private StyledLabel localScoreValue;
	private StyledLabel localLevelValue;
	private StyledLabel localCubesValue;
	private StyledLabel localSpheresValue;
	private StyledLabel cloudScoreValue;
	private StyledLabel cloudLevelValue;
	private StyledLabel cloudCubesValue;
	private StyledLabel cloudSpheresValue;
	private AvatarWidget saveSlotView;
	private Image divider;
	private ImageButton localCheckBox;
	private ImageButton cloudCheckBox;
	private Image highScoreIcon;
	private Image multiplierIcon;
	private RendererActor cubeIcon;
	private RendererActor sphereIcon;
	private Image cloudScoreTick;
	private Image cloudLevelTick;
	private Image cloudCubesTick;
	private Image cloudSpheresTick;
	private Image localScoreTick;
	private Image localLevelTick;
	private Image localCubesTick;
	private Image localSpheresTick;
	private TextButton proceedButton;
	private Drawable inactiveBackground;
	private Drawable activeBackground;
	private Table localOption;
	private Table cloudOption;
	private StyledLabel localLabel;
	private StyledLabel cloudLabel;
	/**
	 * Compared metric by metric in select(); replaced on each show().
	 */
	private Stats cloudStats;
	private Stats localStats;
	private String playerName;
	private String avatarUrl;
	private Table contentTable;
	private ChoiceClickListener localClickListener;
	private ChoiceClickListener cloudClickListener;
}
