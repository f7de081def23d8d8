/*
 * Presents one challenge: two avatars with name and level on either side of a swords image, target
 * and chances text, a reward row, a start button and an exit icon. showChallenge fills these
 * widgets from a RunRecord and keeps that record in challenge, which ShowResultRunnable later
 * reads. A click on the start button goes to ContinueListener2, which pulses the button, finishes
 * the host and, after a delay, hands the challenge to endRun. The exit icon goes through
 * ExitListener to hidePanel(false). showPanel and hidePanel fade the whole group.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.I18NBundle;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.ixvolix.escape.actors.HideActorTask;
import com.ixvolix.escape.actors.RendererActor;
import com.ixvolix.escape.actors.listeners.LabelStyle;
import com.ixvolix.escape.actors.listeners.StyledLabel;
import com.ixvolix.escape.data.HostWrapper;
import com.ixvolix.escape.widgets.AvatarWidget;
import com.ixvolix.escape.widgets.FontSet;
import com.ixvolix.escape.entity.hazard.MagicalKind;
import com.ixvolix.escape.image.ImageLoader2;
import com.ixvolix.escape.records.RunRecord;
import com.ixvolix.escape.records.ScoreType;

public final class ResultPanel extends
		Group {
	private TextureAtlas atlas;
	/**
	 * Last RunRecord passed to showChallenge; it is null until then and is read by
	 * ShowResultRunnable when the start delay ends.
	 */
	protected RunRecord challenge;
	private SkeletonRenderer skin;
	private FontSet scoreSource;
	private I18NBundle bundle;
	private AvatarWidget rightAvatar;
	private AvatarWidget leftAvatar;
	private StyledLabel rightNameLabel;
	private StyledLabel leftNameLabel;
	private StyledLabel targetLabel;
	private StyledLabel startLabel;
	private StyledLabel resultLabel;
	private StyledLabel chancesLabel;
	/**
	 * Besides its own exit click, this image carries the delayed action that ContinueListener2
	 * schedules.
	 */
	Image exitImage;
	private FadeGroup footer;
	private Image swordsImage;
	private Image kickImage;
	private Table rootTable;
	MenuHost navigator;
	private Table rewardTable;
	private BackListener exitListener = new ExitListener(this);
	private ClickListener continueListener = new ContinueListener2(this);
	Runnable showResultRunnable = new ShowResultRunnable(this);
	/**
	 * ContinueListener2 strips this table's listeners, so the start button reacts only to its
	 * first click.
	 */
	Table buttonTable;

	public ResultPanel(MenuHost navigator,
			TextureAtlas atlas, HostWrapper service,
			ImageLoader2 imageLoader,
			I18NBundle bundle, SkeletonRenderer skin,
			FontSet searchFont,
			FontSet offerPriceColor) {
		this.atlas = atlas;
		this.navigator = navigator;
		this.bundle = bundle;
		this.scoreSource = offerPriceColor;
		this.skin = skin;

		exitImage = new Image(
				new TextureRegionDrawable(
						atlas.findRegion("ic_exit")));

		ImageButtonStyle imageButtonStyle = new ImageButtonStyle();
		imageButtonStyle.up = new NinePatchDrawable(
				atlas
						.createPatch("bg_dp_med_invert"));

		// Both avatars share a single ImageButtonStyle instance.
		this.leftAvatar = new AvatarWidget(
				imageButtonStyle,
				imageLoader, service.getGame());
		this.rightAvatar = new AvatarWidget(
				imageButtonStyle,
				imageLoader, service.getGame());

		swordsImage = new Image(new TextureRegionDrawable(atlas.findRegion("swords")));

		LabelStyle b1 = new LabelStyle(
				searchFont,
				new Color(Color.WHITE));
		// showChallenge replaces these initial names with each player's name and level.
		leftNameLabel = new StyledLabel(
				"Alex Sample", b1);
		leftNameLabel.setTweenEnabled(true);

		rightNameLabel = new StyledLabel(
				"Jamie Example", b1);
		rightNameLabel.setTweenEnabled(true);

		resultLabel = new StyledLabel("", b1);
		resultLabel.setTweenEnabled(true);

		LabelStyle b2 = new LabelStyle(scoreSource,
				new Color(Color.WHITE));
		targetLabel = new StyledLabel("", b2);
		targetLabel.setTweenEnabled(true);
		targetLabel.setWrap(true);
		targetLabel.setAlignment(Align.center);

		chancesLabel = new StyledLabel("", b2);
		chancesLabel.setTweenEnabled(true);
		chancesLabel.setWrap(true);
		chancesLabel.setAlignment(Align.center);

		startLabel = new StyledLabel(bundle.get("start"),
				b1);
		startLabel.setTweenEnabled(true);

		kickImage = new Image(
				new TextureRegionDrawable(
						atlas.findRegion("kick")));

		rootTable = new Table();
		rootTable.setBackground(new NinePatchDrawable(
				atlas.createPatch("bg_very_dark")));

		Table avatarGroup = new Table();
		avatarGroup.add(leftAvatar).size(200, 200);
		avatarGroup.row();
		avatarGroup.add(leftNameLabel).padTop(15);

		Table avatarGroup2 = new Table();
		avatarGroup2.add(rightAvatar).size(200, 200);
		avatarGroup2.row();
		avatarGroup2.add(rightNameLabel).padTop(15);

		Table buttonGroup = new Table();
		buttonGroup.add(avatarGroup);
		// The 150 pad on each side of the swords image sets the gap between the two 200×200
		// avatars.
		buttonGroup.add(swordsImage).padLeft(150).padRight(150);
		buttonGroup.add(avatarGroup2);

		rootTable.add(buttonGroup).expandX().fillX().padTop(55);

		Table table2 = new Table();
		// Bottom-aligned column holding the reward row, the target and chances text wrapped at 500
		// wide, and then the start button.
		table2.bottom();

		rewardTable = new Table();
		rewardTable.background(new NinePatchDrawable(atlas.createPatch("bg_green_button_transparent")));
		table2.add(rewardTable);
		table2.row();
		table2.add(targetLabel).width(500).padTop(40);
		table2.row();
		table2.add(chancesLabel).width(500).padTop(40);

		buttonTable = new Table();
		buttonTable.background(new NinePatchDrawable(atlas.createPatch("bg_green_button_transparent")));
		buttonTable.add(kickImage);
		buttonTable.add(startLabel).padLeft(15);
		buttonTable.setTouchable(Touchable.enabled);

		table2.row();
		table2.add(buttonTable).padTop(40);

		rootTable.row();
		rootTable.add(table2).expandY().fillY()
				.padBottom(35);
		footer = new FadeGroup(atlas, skin);
		footer.hide(true);

		rootTable.setFillParent(true);
		addActor(rootTable);
		addActor(exitImage);
		// Added last, the footer draws over both the root table and the exit icon.
		addActor(footer);

		exitImage.addListener(exitListener);
		buttonTable.addListener(continueListener);
	}

	/**
	 * Four rounds of a 0.25 s fade-out and a 0.25 s fade-in, 2 s in all; clearing first restarts
	 * the pulse instead of stacking it.
	 */
	public final void pulseButton() {
		RepeatAction action = Actions.repeat(4,
				Actions.sequence(Actions.fadeOut(.25f),
						Actions.fadeIn(.25f)));
		buttonTable.clearActions();
		buttonTable.addAction(action);
	}

	/**
	 * The right side shows friendStats and the left side stats, each using id for the avatar image
	 * and "name level" for the label. The target line joins the target string with target_value,
	 * formatted from the score and the scoreType ordinal.
	 */
	public final void showChallenge(RunRecord challenge) {
		this.challenge = challenge;
		this.rightAvatar.getImage().setFacebookId(
				challenge.friendStats.id);
		rightAvatar.getImage().loadImage(false, true,
				90);
		this.leftAvatar.getImage().setFacebookId(
				challenge.stats.id);
		leftAvatar.getImage().loadImage(false, true,
				90);
		rightNameLabel.setText(challenge.friendStats.name
				+ " "
				+ challenge.friendStats.level);
		leftNameLabel.setText(challenge.stats.name + " "
				+ challenge.stats.level);
		targetLabel.setText(bundle.get("target")
				+ " - "
				+ bundle.format(
						"target_value",
						Long.toString(challenge.score),
						challenge.scoreType
								.ordinal()));
		chancesLabel.setText(bundle.format("chances",
				challenge.lives));

		// Clearing first keeps repeated calls from stacking icons. high_score and run_score get
		// the top-score image at 50×50, run_cubes a cube renderer at 50×50 and run_sphere a sphere
		// renderer at 50×45. Any other type gets no icon, and resultLabel is always appended last
		// with a 15 left pad.
		rewardTable.clearChildren();
		if (challenge.scoreType.equals(ScoreType.high_score) || challenge.scoreType.equals(ScoreType.run_score))
		{
			Image image = new Image(
					new TextureRegionDrawable(
							atlas.findRegion("ic_top_score")));
			float width = 50;
			float height = 50;
			image.setSize(width, height);
			rewardTable.add(image).size(width, height);
		}
		else if (challenge.scoreType.equals(ScoreType.run_cubes))
		{
			RendererActor cube = new RendererActor(atlas,
					20, skin, MagicalKind.magical_cube);
			float width = 50;
			float height = 50;
			cube.setSize(width, height);
			rewardTable.add(cube).size(width, height);
		}
		else if (challenge.scoreType.equals(ScoreType.run_sphere))
		{
			RendererActor cube = new RendererActor(atlas,
					30, skin, MagicalKind.magical_sphere);
			float width = 50;
			float height = 45;
			cube.setSize(width, height);
			rewardTable.add(cube).size(width, height);
		}
		resultLabel.setText(bundle.format("i_c_d_t_b",
				challenge.scoreType.ordinal()));
		rewardTable.add(resultLabel).padLeft(15);
	}

	/**
	 * Acts only when the panel is hidden; clearing actions first stops a running fade-out and its
	 * HideActorTask from undoing the show.
	 */
	public final void showPanel(final boolean b) {
		if (!this.isVisible()) {
			this.clearActions();
			this.setVisible(true);
			this.addAction(Actions.fadeIn(.25f));
		}
	}

	/**
	 * Acts only when the panel is visible. Passing true hides it at once and queues alpha 0, so a
	 * later showPanel fades in from transparent. Passing false fades out over 0.25 s and then runs
	 * HideActorTask with navigator.
	 */
	public final void hidePanel(final boolean b) {
		if (this.isVisible()) {
			this.clearActions();
			if (b) {
				this.addAction(Actions.alpha(0));
				this.setVisible(false);
			}
			else {
				this.addAction(Actions.sequence(
						Actions.fadeOut(.25f),
						Actions.run(new HideActorTask(this,
								navigator))));
			}
		}
	}

	@Override
	protected
			final void
			sizeChanged() {
		super.sizeChanged();

		// The exit icon sits 16 from the left and 82 below the top; rootTable fills its parent
		// without help, so only the footer is sized here.
		exitImage.setPosition(16, getHeight() - 82);
		footer.setSize(getWidth(), getHeight());
	}

}
