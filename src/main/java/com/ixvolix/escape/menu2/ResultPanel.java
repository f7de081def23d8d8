/*
 * Builds and animates a panel showing a score multiplier, three objectives taken from an
 * AchievementManager, a visit button and a back row. The constructor and every show run the same
 * three steps in this order: updateHints reloads achievement data, sets texts, colours and icon
 * states and measures each objective's wrapped height; buildTable rebuilds the content table from
 * those heights; layoutAll sizes and centres the table and sets the background insets. show slides
 * the panel down by 1.5 panel heights while fading in, and hide moves it back up by the same
 * amount, so the two calls must alternate to keep the panel's position consistent. The shown flag
 * set by these two calls is what isAvailable reports.
 */
package com.ixvolix.escape.menu2;

import aurelienribon.tweenengine.TweenManager;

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
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TiledDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.ixvolix.escape.achievement.AchievementManager;
import com.ixvolix.escape.actors.HideActorTask;
import com.ixvolix.escape.actors.ShapeRectActor;
import com.ixvolix.escape.actors.listeners.LabelStyle;
import com.ixvolix.escape.actors.listeners.StyledLabel;
import com.ixvolix.escape.data.Availability;
import com.ixvolix.escape.data.EnableTouchTask;
import com.ixvolix.escape.data.Log2;
import com.ixvolix.escape.widgets.ButtonStyle;
import com.ixvolix.escape.widgets.FontSet;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.utils.Align;
import com.ixvolix.escape.widgets.TextButton;
import com.ixvolix.escape.ui.menu.MenuHost;

/** Panel showing the score multiplier, the three current objectives, a visit button and a back button */
public final class ResultPanel extends Group implements Availability {

	private MenuHost gameHost;

	/**
	 * Package-private so PanelRenderer can read it through its panel reference.
	 */
	ShapeRenderer shapeRenderer; 

	private AchievementManager achievements;

	private ShapeRectActor background;
	
	private StyledLabel scoreMultLabel;
	
	//objectives label
	private StyledLabel objectivesLabel;
	
	/**
	 * Read only in the constructor, before buildTable clears it, so the back icon cell always gets
	 * 0.7 of the icon's own width and height.
	 */
	private boolean firstLayout = true;
	
	//line 1 objective
	private StyledLabel line1Label;
	private StyledLabel line2Label;
	private StyledLabel line3Label;	
	
	/**
	 * Wrapped text heights from updateHints, used by buildTable as fixed row heights; they stay 0
	 * until the first updateHints.
	 */
	private float line1Height = 0F;
	private float line2Height = 0F;
	private float line3Height = 0F;
	
	/**
	 * Sum over the three objectives of measured height minus one line's height, i.e. how much
	 * wrapping grew the rows; if one line measures 20 and only objective 2 wraps to 45, this is 0
	 * + 25 + 0 = 25.
	 */
	private float extraHeight = 0F;

	//tick / bullet icons
	private ImageButton check1;
	/**
	 * The up image is the tick and the checked image the bullet, so a checked button marks an
	 * objective that is still open.
	 */
	private ImageButton check2;
	private ImageButton check3;
	
	//lines drawn over completed objectives
	private Image bar1Upper;
	/**
	 * Two strike lines per objective, 2 high and 0 wide until updateHints tweens their width; the
	 * upper one covers the first wrapped line, the lower one a single line or the wrapped
	 * remainder.
	 */
	private Image bar1Lower;
	private Image bar2Upper;
	private Image bar2Lower;
	private Image bar3Upper;
	private Image bar3Lower;
	
	//confused?
	private StyledLabel confusedLabel;

	private TextButton visitButton;
	
	//back icon and label at the bottom
	public Table buttons;
	
	private Table content;
	
	private boolean shown = false;

	/**
	 * Every style gets its own Color instance; the label texts come from the achievement manager's
	 * bundle and are replaced by updateHints before each show.
	 */
	public ResultPanel(MenuHost gameHost,ShapeRenderer shapeRenderer, TextureAtlas atlas,FontSet title,FontSet body, AchievementManager achievements){
		super();
		
		this.gameHost = gameHost;
		this.shapeRenderer = shapeRenderer;
		this.achievements = achievements;
		
		//create background for results panel
		background =  new PanelRenderer(this,187);
		
		//title style for the score multiplier and objectives labels
		LabelStyle titleStyle = new LabelStyle();
		titleStyle.font = title;
		titleStyle.color = new Color(Color.WHITE);
		
		scoreMultLabel = new StyledLabel(achievements.getText().getBundle().get("score_mult"), titleStyle);
		scoreMultLabel.setTweenEnabled(true);
		
		//the current objectives / complete!
		objectivesLabel = new StyledLabel(achievements.getText().getBundle().get("current_objectives"), titleStyle);
		objectivesLabel.setTweenEnabled(true);
		
		//one wrapped label per objective
		LabelStyle line1Style = new LabelStyle();
		line1Style.font = body;
		line1Style.color = new Color(Color.WHITE);

		LabelStyle line2Style = new LabelStyle();
		line2Style.font = body;
		line2Style.color = new Color(Color.WHITE);
		
		LabelStyle line3Style = new LabelStyle();
		line3Style.font = body;
		line3Style.color = new Color(Color.WHITE);

		line1Label = new StyledLabel("",line1Style);
		line2Label = new StyledLabel("",line2Style);
		line3Label = new StyledLabel("",line3Style);

		line1Label.setWrap(true);
		line2Label.setWrap(true);
		line3Label.setWrap(true);
		
		//tick when done, bullet when not
		ImageButtonStyle imageButtonStyleT = new ImageButtonStyle();
		imageButtonStyleT.up = new TextureRegionDrawable(atlas.findRegion("ic_tick_green"));
		imageButtonStyleT.checked = new TextureRegionDrawable(atlas.findRegion("ic_bullet"));
		ImageButton commonButtonT = new ImageButton(imageButtonStyleT);
		check1 = commonButtonT;

		check2 = new ImageButton(imageButtonStyleT);
		check3 = new ImageButton(imageButtonStyleT);
		
		// The icons only display state, so they take no touches.
		check1.setTouchable(Touchable.disabled);
		check2.setTouchable(Touchable.disabled);
		check3.setTouchable(Touchable.disabled);
		
		//lines over completed objectives
		bar1Upper = new Image(new TiledDrawable(atlas.findRegion("green_line")));
		bar1Lower = new Image(new TiledDrawable(atlas.findRegion("green_line")));

		bar2Upper = new Image(new TiledDrawable(atlas.findRegion("green_line")));
		bar2Lower = new Image(new TiledDrawable(atlas.findRegion("green_line")));

		bar3Upper = new Image(new TiledDrawable(atlas.findRegion("green_line")));
		bar3Lower = new Image(new TiledDrawable(atlas.findRegion("green_line")));
		
		// Zero width keeps the strike lines invisible until their width tween runs.
		bar1Upper.setSize(0F, 2F);
		bar1Lower.setSize(0F, 2F);
		
		bar2Upper.setSize(0F, 2F);
		bar2Lower.setSize(0F, 2F);
		
		bar3Upper.setSize(0F, 2F);
		bar3Lower.setSize(0F, 2F);
		
		//confused label
		LabelStyle confusedStyle = new LabelStyle();
		confusedStyle.font = body;
		confusedStyle.color = new Color(Color.WHITE);
		
		confusedLabel = new StyledLabel(achievements.getText().getBundle().get("confused_ques"), confusedStyle);
		confusedLabel.setTweenEnabled(true);
		
		ButtonStyle visitStyle = new ButtonStyle();
		visitStyle.font = title;
		visitStyle.fontColor = new Color(Color.WHITE);
		visitStyle.up = new NinePatchDrawable(atlas.createPatch("bg_green_button_transparent"));
		
		visitButton = new TextButton(achievements.getText().getBundle().get("visit_reference"), visitStyle);
		visitButton.getLabel().setTweenEnabled(true);
		
		//back icon and label at the bottom
		ImageButtonStyle bottomIconStyle = new ImageButtonStyle();
		bottomIconStyle.up = new TextureRegionDrawable(atlas.findRegion("ic_back"));
		ImageButton bottomButton = new ImageButton(bottomIconStyle);
		// Scaling.none draws the icon at the region's own size inside the cell.
		bottomButton.getImage().setScaling(Scaling.none);
		ButtonStyle bottomStyle = new ButtonStyle();
		bottomStyle.font = title;
		bottomStyle.fontColor = new Color(Color.WHITE);
		TextButton bottomLabelText = new TextButton(achievements.getText().getBundle().get("back"),bottomStyle);
		bottomLabelText.getLabel().setTweenEnabled(true);
		
		buttons = new Table();
		// Tables normally pass touches only to their children; enabling the table lets a click
		// anywhere in its padded area reach the back listener.
		buttons.setTouchable(Touchable.enabled);
		buttons.padTop(35F).padRight(30F).padBottom(20F).padLeft(30F);
		buttons.add(bottomButton).size(Value.percentWidth(firstLayout?0.7F:1F), Value.percentHeight(firstLayout?0.7F:1F)).padRight(15F);
		buttons.add(bottomLabelText);
	
		content = new Table();
		content.align(Align.bottom);
		content.pad(0F,225F,0F,225F);
		
		addActor(background);
		addActor(content);
		
		// updateHints must come before buildTable, which sizes the objective rows from the heights
		// it measures.
		updateHints();
		
		buildTable();

		layoutAll();
	}
	
	/**
	 * Clears and re-adds every row so it can run on each show; an objective row is a check cell
	 * plus a plain Group holding the fill-parent label and its two strike lines, and because a
	 * plain Group reports no preferred size the row height is set explicitly from the measured
	 * height.
	 */
	private void buildTable(){

		content.clear();
		
		//add everything to content

		content.add(scoreMultLabel).expandX().colspan(2);
		content.row();
		content.add(objectivesLabel).padTop(30F).expandX().colspan(2);
		content.row();
		// The check cell is fixed at the icon's current width.
		content.add(check1).width(check1.getWidth()).padTop(15F);
		
		Group labelGroup = new Group();
		line1Label.setFillParent(true);
		labelGroup.addActor(line1Label);
		
		// The bar offsets are fixed values, not derived from the measured text height.
		bar1Upper.setPosition(0F, 56.5F);
		labelGroup.addActor(bar1Upper);
		bar1Lower.setPosition(0F, 12.5F);
		labelGroup.addActor(bar1Lower);
		
		content.add(labelGroup).expandX().fillX().height(line1Height).padLeft(15F).padTop(15F);
		
		content.row();
		content.add(check2).width(check2.getWidth()).padTop(30F);
		
		Group labelGroup2 = new Group();
		line2Label.setFillParent(true);
		labelGroup2.addActor(line2Label);
		
		bar2Upper.setPosition(0F, 56.5F);
		labelGroup2.addActor(bar2Upper);
		bar2Lower.setPosition(0F, 12.5F);
		labelGroup2.addActor(bar2Lower);
		
		content.add(labelGroup2).expandX().fillX().height(line2Height).padLeft(15F).padTop(30F);
		
		content.row();
		content.add(check3).width(check3.getWidth()).padTop(30F);
		
		Group labelGroup3 = new Group();
		line3Label.setFillParent(true);
		labelGroup3.addActor(line3Label);
		
		bar3Upper.setPosition(0F, 56.5F);
		labelGroup3.addActor(bar3Upper);
		bar3Lower.setPosition(0F, 12.5F);
		labelGroup3.addActor(bar3Lower);
		
		content.add(labelGroup3).expandX().fillX().height(line3Height).padLeft(15F).padTop(30F);

		content.row();
		// The remaining rows span both columns so they centre across the check and text columns.
		content.add(confusedLabel).expandX().colspan(2).padTop(30F);

		content.row();
		content.add(visitButton).expandX().colspan(2).padTop(10F);

		content.row();
		content.add(buttons).colspan(2);		
		
		firstLayout = false;
		
	}

	/**
	 * Reloads achievement data, pushes it into labels, icons and strike lines, measures each
	 * objective wrapped to getWidth()-520, and for each unlocked objective queues width tweens
	 * that draw strike lines across its text.
	 */
	private void updateHints(){
		
		//refresh the objective data
		achievements.load();
		
		if(achievements.isComplete()){
			objectivesLabel.setText(achievements.getText().getBundle().get("a_obj_c"));
		} else {
			objectivesLabel.setText(achievements.getText().getBundle().get("current_objectives"));
		}
		
		scoreMultLabel.setText(achievements.getText().getBundle().get("score_mult")+" : "+achievements.getDisplayLevel()+" X");
		
		//set up the active objectives
		
		line1Label.setText(achievements.getDescription(0));
		line2Label.setText(achievements.getDescription(1));
		line3Label.setText(achievements.getDescription(2));
		
		// Open objectives stay white; unlocked ones get the other colour.
		line1Label.getStyle().color = !achievements.isUnlocked(0)?new Color(Color.WHITE):new Color(0x78e36dff);
		line2Label.getStyle().color = !achievements.isUnlocked(1)?new Color(Color.WHITE):new Color(0x78e36dff);
		line3Label.getStyle().color = !achievements.isUnlocked(2)?new Color(Color.WHITE):new Color(0x78e36dff);
		
		// Checked means not unlocked, which shows the bullet instead of the tick.
		check1.setChecked(!achievements.isUnlocked(0));
		check2.setChecked(!achievements.isUnlocked(1));
		check3.setChecked(!achievements.isUnlocked(2));
		
		bar1Upper.setVisible(achievements.isUnlocked(0));
		bar1Lower.setVisible(achievements.isUnlocked(0));
		
		bar2Upper.setVisible(achievements.isUnlocked(1));
		bar2Lower.setVisible(achievements.isUnlocked(1));
		
		bar3Upper.setVisible(achievements.isUnlocked(2));
		bar3Lower.setVisible(achievements.isUnlocked(2));
		
		// Widths go back to 0 so the strike lines grow from empty again on every show.
		bar1Upper.setSize(0F, 2F);
		bar1Lower.setSize(0F, 2F);
		
		bar2Upper.setSize(0F, 2F);
		bar2Lower.setSize(0F, 2F);
		
		bar3Upper.setSize(0F, 2F);
		bar3Lower.setSize(0F, 2F);
		
		//the objective text may wrap, so measure each line against a single line of text
		
		GlyphLayout baseLayout = line1Label.getStyle().font.measureWrapped("test",getWidth()-520F);
		
		GlyphLayout layout = null;
		
		extraHeight = 0F;
		
		layout = line1Label.getStyle().font.measureWrapped(line1Label.getText(),getWidth()-520F);
		line1Height = layout.height;
		float finalWidth = layout.width;
		
		extraHeight += line1Height - baseLayout.height;
		
		//if unlocked tween the lines over the text
		if(achievements.isUnlocked(0)){
		// A height of at most 30 counts as one line: after a 0.5 s delay only the lower bar grows
		// to the text width, over getTextWidth() seconds.
		if(line1Height <= 30F){//single line: only the lower line is tweened
			bar1Lower.addAction(Actions.sequence(Actions.delay(0.5F),Actions.sizeTo(finalWidth, bar1Lower.getHeight(), line1Label.getTextWidth())));
		} else {
			
			//find where the first wrapped line ends
			int pov = -1;
			int wordStart = -1;
			
			float totalHeight = 0F;
			
			GlyphLayout partLayout = new GlyphLayout();

			while(totalHeight < 25F && pov < line1Label.getText().length()){
				int npov = pov +1;
				wordStart = npov;
				while(npov < line1Label.getText().length()-1 && line1Label.getText().charAt(npov) != ' '){npov++;}
				//measure the text up to the end of this word
				line1Label.getStyle().font.measureWrapped(line1Label.getText().subSequence(0, npov+1), getWidth()-520F, partLayout);
				totalHeight = partLayout.height;
				pov = npov;
			}	
			
			String partOne = line1Label.getText().toString().substring(0, wordStart);
			
			GlyphLayout partOneLayout = line1Label.getStyle().font.measureWrapped(partOne, getWidth()-520F);
			
			// The upper bar grows to the first line's width after 0.5 s, over measureText(partOne)
			// seconds.
			bar1Upper.addAction(Actions.sequence(Actions.delay(0.5F), Actions.sizeTo(partOneLayout.width, bar1Upper.getHeight(), line1Label.measureText(partOne))));

			String partTwo = line1Label.getText().toString().substring(wordStart);
			
			GlyphLayout partTwoLayout = line1Label.getStyle().font.measureWrapped(partTwo, getWidth()-520F);
			
			// The lower bar waits for the upper one to finish (its duration plus the same 0.5 s)
			// before covering the remainder.
			bar1Lower.addAction(Actions.sequence(Actions.delay(line1Label.measureText(partOne)+0.5F), Actions.sizeTo(partTwoLayout.width, bar1Lower.getHeight(), line1Label.measureText(partTwo))));

		}
		}
		
		// Same measuring and strike-line logic for the second objective.
		layout = line2Label.getStyle().font.measureWrapped(line2Label.getText(),getWidth()-520F);
		line2Height = layout.height;
		finalWidth = layout.width;
		
		extraHeight += line2Height - baseLayout.height;
		
		//if unlocked tween the lines over the text
		if(achievements.isUnlocked(1)){
		if(line2Height <= 30F){//single line: only the lower line is tweened
			bar2Lower.addAction(Actions.sequence(Actions.delay(0.5F),Actions.sizeTo(finalWidth, bar2Lower.getHeight(), line2Label.getTextWidth())));
		} else {
			
			//find where the first wrapped line ends
			int pov = -1;
			int wordStart = -1;
			
			float totalHeight = 0F;
			
			GlyphLayout partLayout = new GlyphLayout();

			while(totalHeight < 25F && pov < line2Label.getText().length()){
				int npov = pov +1;
				wordStart = npov;
				while(npov < line2Label.getText().length()-1 && line2Label.getText().charAt(npov) != ' '){npov++;}
				//measure the text up to the end of this word
				line2Label.getStyle().font.measureWrapped(line2Label.getText().subSequence(0, npov+1), getWidth()-520F, partLayout);
				totalHeight = partLayout.height;
				pov = npov;
			}	
			
			String partOne = line2Label.getText().toString().substring(0, wordStart);
			
			GlyphLayout partOneLayout = line2Label.getStyle().font.measureWrapped(partOne, getWidth()-520F);
			// Logs the two halves the split produced.
			Log2.log(partOne);
			bar2Upper.addAction(Actions.sequence(Actions.delay(0.5F), Actions.sizeTo(partOneLayout.width, bar2Upper.getHeight(), line2Label.measureText(partOne))));

			String partTwo = line2Label.getText().toString().substring(wordStart);
			
			GlyphLayout partTwoLayout = line2Label.getStyle().font.measureWrapped(partTwo, getWidth()-520F);
			Log2.log(partTwo);
			bar2Lower.addAction(Actions.sequence(Actions.delay(line2Label.measureText(partOne)+0.5F), Actions.sizeTo(partTwoLayout.width, bar2Lower.getHeight(), line2Label.measureText(partTwo))));

		}
		}

		// Same measuring and strike-line logic for the third objective.
		layout = line3Label.getStyle().font.measureWrapped(line3Label.getText(),getWidth()-520F);
		line3Height = layout.height;
		finalWidth = layout.width;
		
		extraHeight += line3Height - baseLayout.height;
		
		//if unlocked tween the lines over the text
		if(achievements.isUnlocked(2)){
		if(line3Height <= 30F){//single line: only the lower line is tweened
			bar3Lower.addAction(Actions.sequence(Actions.delay(0.5F),Actions.sizeTo(finalWidth, bar3Lower.getHeight(), line3Label.getTextWidth())));
		} else {
			
			//find where the first wrapped line ends
			int pov = -1;
			int wordStart = -1;
			
			float totalHeight = 0F;
			
			GlyphLayout partLayout = new GlyphLayout();

			while(totalHeight < 25F && pov < line3Label.getText().length()){
				int npov = pov +1;
				wordStart = npov;
				while(npov < line3Label.getText().length()-1 && line3Label.getText().charAt(npov) != ' '){npov++;}
				//measure the text up to the end of this word
				line3Label.getStyle().font.measureWrapped(line3Label.getText().subSequence(0, npov+1), getWidth()-520F, partLayout);
				totalHeight = partLayout.height;
				pov = npov;
			}	
			
			String partOne = line3Label.getText().toString().substring(0, wordStart);
			
			GlyphLayout partOneLayout = line3Label.getStyle().font.measureWrapped(partOne, getWidth()-520F);
			
			bar3Upper.addAction(Actions.sequence(Actions.delay(0.5F), Actions.sizeTo(partOneLayout.width, bar3Upper.getHeight(), line3Label.measureText(partOne))));

			String partTwo = line3Label.getText().toString().substring(wordStart);
			
			GlyphLayout partTwoLayout = line3Label.getStyle().font.measureWrapped(partTwo, getWidth()-520F);
			
			bar3Lower.addAction(Actions.sequence(Actions.delay(line3Label.measureText(partOne)+0.5F), Actions.sizeTo(partTwoLayout.width, bar3Lower.getHeight(), line3Label.measureText(partTwo))));

		}
		}
		
	}
	
	/**
	 * Lays the content out at the panel's width, then sets y = (height - prefHeight + extraHeight)
	 * / 2; with height 1080, pref 700 and extra 40 that gives y = 210.
	 */
	private void layoutAll(){
		
		content.setWidth(getWidth());
		content.layout();

		content.setPosition(content.getX(), (getHeight()-content.getPrefHeight()+extraHeight)*0.5F);
		// The background covers the panel's whole bounds; its insets, not its size, frame the
		// content.
		background.setBounds(getX(), getY(), getWidth(), getHeight());

		Log2.log("table pref height = "+content.getPrefHeight()+", Extra Height = "+extraHeight);
		// The last two insets are the space left around the content and its wrap growth, less 25:
		// (1080 - 740) / 2 - 25 = 145 with the numbers above.
		background.setInsets(200F, 200F,((getHeight() - (content.getPrefHeight()+extraHeight))*0.5F)-25F,((getHeight() - (content.getPrefHeight()+extraHeight))*0.5F)-25F);

	}
	
	/**
	 * Clears the table's existing listeners first, so it holds at most the listener given here.
	 */
	public final void setBackListener(ClickListener l){
		buttons.clearListeners();
		buttons.addListener(l);
	}
	
	public final void setVisitListener(ClickListener l){
		visitButton.clearListeners();
		visitButton.addListener(l);
	}
	
	/**
	 * Clears shown and blocks touches before anything moves, so the panel stops reporting as
	 * available and takes no input from the start of the hide.
	 */
	public final void hide(boolean instant){
		shown = false;
		
		//stop the score label flashing
		scoreMultLabel.clear();
		setTouchable(Touchable.disabled);
		
		// Instant hides jump up 1.5 heights at once; otherwise the move takes 0.3 s while the fade
		// takes 0.5 s, and HideActorTask runs when both finish.
		if(instant){		
			setVisible(false);
			moveBy(0F, getHeight()*1.5F);
			background.moveBy(0F, getHeight()*1.5F);
			
		} else {			
			addAction(Actions.sequence(Actions.parallel(Actions.moveBy(0F,getHeight()*1.5F,0.3F,Interpolation.circleIn),Actions.fadeOut(0.5F)),Actions.run(new HideActorTask(this,gameHost))));
			background.addAction(Actions.parallel(Actions.moveBy(0F,getHeight()*1.5F,0.3F,Interpolation.circleIn),Actions.fadeOut(0.5F)));
		}
	}
	
	/**
	 * Rebuilds all content from fresh achievement data before becoming visible, so each show
	 * reflects the current objectives and window width.
	 */
	public final void show(boolean tween, TweenManager manager){
		shown = true;
		updateHints();
		buildTable();
		layoutAll();
		setVisible(true);
		setTouchable(Touchable.enabled);

		//flash top text label
		scoreMultLabel.clear();
		// Pulses the multiplier's alpha between 0.3 and 1 for as long as the panel is shown; hide
		// removes it.
		scoreMultLabel.addAction(Actions.forever(Actions.sequence(Actions.alpha(0.3F, 0.5F, Interpolation.pow2In), Actions.alpha(1F, 0.5F,Interpolation.pow2Out),Actions.delay(0.3F))));
		
		//tween other stuff
		
		line1Label.startTween(manager,0.4F);
		line2Label.startTween(manager,0.4F);
		line3Label.startTween(manager,0.4F);
		
		// Old fade actions are dropped so that repeated shows restart the icon fade cleanly.
		check1.clearActions();
		check2.clearActions();
		check3.clearActions();

		// Icons stay hidden for 0.4 s, matching the label tween length, then fade in.
		check1.addAction(Actions.sequence(Actions.alpha(0F), Actions.delay(0.4F),Actions.fadeIn(0.35F)));
		check2.addAction(Actions.sequence(Actions.alpha(0F), Actions.delay(0.4F),Actions.fadeIn(0.35F)));
		check3.addAction(Actions.sequence(Actions.alpha(0F), Actions.delay(0.4F),Actions.fadeIn(0.35F)));

		// The back row takes no touches until the slide-in finishes and another 0.03 s have
		// passed, when EnableTouchTask turns it back on.
		buttons.setTouchable(Touchable.disabled);

		addAction(Actions.sequence(Actions.parallel(Actions.moveBy(0F,-getHeight()*1.5F,0.3F,Interpolation.circleOut),Actions.fadeIn(0.5F)),Actions.delay(0.03F),Actions.run(new EnableTouchTask(buttons))));
		
		background.addAction(Actions.parallel(Actions.moveBy(0F,-getHeight()*1.5F,0.3F,Interpolation.circleOut),Actions.fadeIn(0.5F)));
		
	}

	@Override
	public final boolean isAvailable() {
		// True from show until hide, including while the hide animation runs.
		return shown;
	}
	
	/**
	 * Only calls the superclass; a new size reaches the layout at the next show.
	 */
	@Override protected final void sizeChanged () {
		super.sizeChanged();
	}

}
