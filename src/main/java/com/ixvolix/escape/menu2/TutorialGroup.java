/*
 * Builds and owns the actors of the control tutorial and exposes them as package fields that the
 * step listeners rewire as the player advances. show hides the step actors, the hand choice on
 * choicePanel lays out the jump step, HintTrigger reveals Next, and each Next listener binds the
 * following one until JumpChoiceListener runs the callback. show also stores the tween manager and
 * loads the settings that the listeners read. sizeChanged places the actors that depend only on
 * the group size, while the hand listeners place those that depend on the camera-width split.
 */
package com.ixvolix.escape.menu2;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TiledDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.I18NBundle;
import com.ixvolix.escape.actors.HideActorTask;
import com.ixvolix.escape.actors.listeners.LabelStyle;
import com.ixvolix.escape.actors.listeners.StyledLabel;
import com.ixvolix.escape.data.CameraSettings;
import com.ixvolix.escape.data.Callback;
import com.ixvolix.escape.widgets.ButtonStyle;
import com.ixvolix.escape.widgets.FontSet;
import com.ixvolix.escape.widgets.TextButton;
import com.ixvolix.escape.ui.menu.MenuHost;

public final class TutorialGroup extends Group
{
	/**
	 * Set by show; the listeners pass it to StyledLabel.startTween.
	 */
	TweenManager tweenManager;
	Callback callback;
	/**
	 * Set to jump by the hand listeners, to both by SlomoChoiceListener and to none by
	 * ResetListener.
	 */
	public TutorialState state = TutorialState.none;
	/**
	 * Field initialisers run before the constructor body, so these listeners only capture this;
	 * they read game, settings and the actors when clicked, after construction.
	 */
	BaseClickListener jumpListener = new SlomoChoiceListener(this);
	BaseClickListener slomoListener = new ResetListener(this);
	/**
	 * Next is bound in turn to jumpListener, slomoListener, nextListener and warpListener, each
	 * listener binding its successor.
	 */
	BaseClickListener nextListener = new ShowHintsListener(this);
	/**
	 * Scratch colour reused by draw so no Color is allocated each frame.
	 */
	private Color savedColor = new Color();
	BaseClickListener warpListener = new JumpChoiceListener(this);
	Runnable finishRunnable = new FinishRunnable(this);
	private BaseClickListener leftHandListener = new LeftHandListener(this);

	private BaseClickListener rightHandListener = new RightHandListener(this);
	MenuHost game;
	CameraSettings settings;
	Image dashImage;
	Image leftShade;
	Image rightShade;
	Image fullShade;
	Image leftArrow;
	Image rightArrow;
	private StyledLabel questionLabel;
	Table leftHandTable;
	Table rightHandTable;
	Table choicePanel;
	StyledLabel jumpLabel;
	StyledLabel slomoLabel;
	StyledLabel warpLabel;
	StyledLabel solLabel;
	StyledLabel objLabel;
	TextButton nextButton;
	DualRegionGroup warpMeter;
	ScoreTable coinHud;
	public HintTrigger hintHandler;
	public TutorialGroup(MenuHost game, TextureAtlas atlas, FontSet fontSet, I18NBundle bundle, CameraSettings settings)
	{
		this.game = game;
		this.settings = settings;
		this.dashImage = new Image(new TiledDrawable(atlas.findRegion("dash")));
		leftShade = new Image(new TiledDrawable(atlas.findRegion("black_30_percent")));
		rightShade = new Image(new TiledDrawable(atlas.findRegion("black_30_percent")));
		fullShade = new Image(new TiledDrawable(atlas.findRegion("black_30_percent")));
		// Both arrows use the same region turned 45 degrees; sizeChanged offsets them diagonally
		// from the warp meter.
		leftArrow = new Image(atlas.findRegion("arrow_right"));
		rightArrow = new Image(atlas.findRegion("arrow_right"));
		leftArrow.setRotation(45f);
		rightArrow.setRotation(45f);
		
		final LabelStyle labelStyle = new LabelStyle(fontSet, new Color(Color.WHITE));
		questionLabel = new StyledLabel (bundle.get ("left_right_ques"), labelStyle);
		questionLabel.setAlignment (Align.center);
		questionLabel.setTweenEnabled (true);
		questionLabel.setWrap (true);
		
		final StyledLabel leftHandLabel = new StyledLabel (bundle.get ("left_hand"), labelStyle);
		leftHandLabel.setTweenEnabled (true);
		
		final StyledLabel rightHandLabel = new StyledLabel (bundle.get ("right_hand"), labelStyle);
		rightHandLabel.setTweenEnabled (true);
		
		// Making the padded table touchable lets taps on its 25 px padding count, not only taps on
		// the label.
		leftHandTable = new Table();
		leftHandTable.pad(25);
		leftHandTable.setTouchable (Touchable.enabled);
		leftHandTable.add (leftHandLabel);
		leftHandTable.addListener (leftHandListener);
		
		rightHandTable = new Table();
		rightHandTable.pad(25);
		rightHandTable.setTouchable (Touchable.enabled);
		rightHandTable.add (rightHandLabel);
		rightHandTable.addListener (rightHandListener);
		
		choicePanel = new Table();
		choicePanel.background (new TiledDrawable (new TextureRegionDrawable (atlas.findRegion("black_30_percent"))));
		choicePanel.setTouchable(Touchable.enabled);
		choicePanel.pad (30);
		// The question spans both columns of the first row, with the two hand choices side by side
		// 90 px below.
		choicePanel.add (questionLabel).expandX().fillX().colspan (2);
		choicePanel.row();
		choicePanel.add (leftHandTable).expandX().padTop (90);
		choicePanel.add (rightHandTable).expandX().padTop (90);
		// Filling the parent makes the panel cover the whole group, and being touchable it takes
		// taps meant for the actors beneath.
		choicePanel.setFillParent (true);
		
		jumpLabel = new StyledLabel(bundle.format("jump_control_text",1) + "\n("+ bundle.get ("ttt") + ")", labelStyle);
		jumpLabel.setAlignment (Align.center);
		jumpLabel.setWrap (true);
		slomoLabel = new StyledLabel(bundle.format ("slomo_control_text", 1) + "\n(" + bundle.get("ttt") + ")",  labelStyle);
		slomoLabel.setWrap (true);
		slomoLabel.setAlignment (Align.center);
		warpLabel= new StyledLabel(bundle.get("warp_meter_dis"),  labelStyle);
		warpLabel.setWrap (true);
		warpLabel.setAlignment (Align.center);
		solLabel = new StyledLabel (bundle.get ("so_l_e"), labelStyle);
		solLabel.setWrap (true);
		solLabel.setAlignment (Align.center);
		objLabel = new StyledLabel (bundle.get ("obj_dis"), labelStyle);
		objLabel.setWrap (true);
		objLabel.setAlignment (Align.center);
		
		final ButtonStyle buttonStyle = new ButtonStyle();
		buttonStyle.font = fontSet;
		buttonStyle.fontColor = new Color(Color.WHITE);
		nextButton = new TextButton (bundle.get("next"), buttonStyle);
		nextButton.getLabelCell ().left ().bottom ();
		nextButton.getLabel().setTweenEnabled(true);
		AtlasRegion bgRegion = atlas.findRegion("warp_meter_bg");
		AtlasRegion coinRegion = atlas.findRegion("coin");
		warpMeter = new DualRegionGroup (bgRegion, coinRegion);
		warpMeter.freezeLayout(false);
		warpMeter.setInsets(15, 12, 15, 38);
		
		coinHud = new ScoreTable (atlas, fontSet);
		hintHandler = new HintTrigger(this);
		// Add order sets drawing order with later actors on top: shades under the labels and HUD,
		// Next above them and choicePanel over all; hit testing runs in reverse, so the panel gets
		// taps first.
		addActor(leftShade);
		addActor(rightShade);
		addActor(fullShade);
		addActor(dashImage);
		addActor (slomoLabel);
		addActor (jumpLabel);
		addActor(objLabel);
		addActor(solLabel);
		addActor(warpLabel);
		addActor (coinHud);
		addActor (warpMeter);
		addActor (leftArrow);
		addActor (rightArrow);
		addActor (nextButton);
		addActor (choicePanel);
	}
	
	public final void setListener (Callback callback)
	{
		this.callback = callback;
	}
	
	public final void dismiss(boolean instant)
	{
		// Touch is turned off first so no tap lands while the group fades out.
		setTouchable(Touchable.disabled);
		
		if (instant)
		{
			setVisible(false);
		}
		
		else
		{
			addAction(sequence(fadeOut(0.5f), run(new HideActorTask(this, game))));
		}
	}
	
	public final void show(boolean animate, TweenManager tweenManager)
	{

		this.tweenManager = tweenManager;
		settings.load();
		// Hint none keeps checkTrigger inactive until a hand is picked.
		hintHandler.setHint(HintType.none);
		solLabel.setVisible (false);
		objLabel.setVisible(false);
		warpLabel.setVisible(false);
		rightShade.setVisible(false);
		fullShade.setVisible (false);
		nextButton.setVisible (false);
		coinHud.setVisible (false);
		warpMeter.setVisible (false);
		leftArrow.setVisible(false);
		rightArrow.setVisible(false);
		dashImage.setVisible(false);
		jumpLabel.setVisible(false);
		leftShade.setVisible(false);
		setVisible(true);
		setTouchable(Touchable.enabled);
		// fadeIn goes from the current alpha to 1, so after a faded dismiss the group reappears
		// over 0.5 seconds, and at full alpha nothing visibly changes.
		addAction(sequence(fadeIn(0.5f)));
	}
	
	@Override
	public final void draw (Batch batch, float parentAlpha)
	{
		// Saving and restoring the batch colour keeps the tint and alpha set while the children
		// draw from carrying over to whatever the batch draws next.
		savedColor.set (batch.getColor());
		super.draw (batch, parentAlpha);
		batch.setColor(savedColor);
	}
	
	@Override
	protected final void sizeChanged()
	{
		super.sizeChanged();
		// A height of 720 puts jumpLabel at y 158, slomoLabel at 173, and solLabel and objLabel at
		// 144.
		dashImage.setPosition (0, 0);
		dashImage.setHeight(getHeight());
		jumpLabel.setY(getHeight() * 0.15f + 50);
		slomoLabel.setY(getHeight() * 0.15f + 65);
		solLabel.setPosition(0, getHeight() * 0.2f);
		solLabel.setWidth(getWidth());
		objLabel.setPosition(100, getHeight() * 0.2f);
		objLabel.setWidth(getWidth() - 200);
		leftShade.setHeight(getHeight());
		rightShade.setHeight(getHeight());
		fullShade.setBounds(0, 0, getWidth(), getHeight());
		// The warp meter keeps its own size and is pinned to the top-right corner.
		warpMeter.setBounds (getWidth() - warpMeter.getWidth(), getHeight() - warpMeter.getHeight(), warpMeter.getWidth(), warpMeter.getHeight());
		// The coin HUD is 250 by 73 and sits just left of the meter at the top, e.g. width 1280
		// with a 200 wide meter gives x 830.2.
		coinHud.setBounds (getWidth() - 250 - warpMeter.getWidth() + 0.2f,  getHeight() - 73, 250, 73);
		// The arrows step 20 and 45 px down and left from the meter's corner; the hand listeners
		// place warpLabel from rightArrow's y.
		leftArrow.setPosition (warpMeter.getX() - 20, warpMeter.getY() - 20);
		rightArrow.setPosition (warpMeter.getX() - 45, warpMeter.getY() - 45);
		nextButton.setWidth(nextButton.getPrefWidth() * 1.75f);
		nextButton.setHeight(nextButton.getPrefHeight() * 1.5f);
		
	}
}
