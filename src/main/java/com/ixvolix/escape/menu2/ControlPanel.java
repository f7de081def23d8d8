/*
 * A full-size group where the player drags a slider whose value, in pixels from the left edge, is
 * stored as the camera width and splits the screen between two labelled control regions. Pulsing
 * arrows flank the knob, and a swap area flips which side each text and knob colour belongs to.
 * The panel, its listeners and the shared CameraSettings form one loop. SliderChangeListener saves
 * each drag and places the arrows and labels, ControlClickListener toggles widescreen, and
 * updateLayout redraws both sides. show loads the settings and fades in, hide fades out, and
 * sizeChanged sets all geometry from the panel size.
 */
package com.ixvolix.escape.menu2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Slider.SliderStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TiledDrawable;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.Align;
import com.ixvolix.escape.data.Availability;
import com.ixvolix.escape.data.CameraSettings;
import com.ixvolix.escape.data.EnableTouchTask;
import com.ixvolix.escape.widgets.FontSet;
import com.ixvolix.escape.ui.menu.MenuHost;
import com.ixvolix.escape.actors.HideActorTask;
import com.ixvolix.escape.actors.listeners.LabelStyle;
import com.ixvolix.escape.actors.listeners.StyledLabel;

public final class ControlPanel extends Group implements Availability {
    /**
     * Set by show and cleared by hide, so isAvailable is false as soon as a hide starts, even
     * while the panel is still fading out.
     */
    private boolean active = false;
    /**
     * Writes each slider change to the settings and repositions arrows and labels.
     */
    private ChangeListener sliderListener = new SliderChangeListener(this);
    /**
     * Attached to swapTable in the constructor.
     */
    private CloseClickListener clickListener = new ControlClickListener(this);
    private I18NBundle bundle;
    /**
     * Package-private, like settings and the widgets below, so the listener classes can read and
     * drive them directly.
     */
    MenuHost controller;
    CameraSettings settings;
    private TextureAtlas atlas;
    Slider slider;
    Image leftArrow1;
    Image leftArrow2;
    Image rightArrow1;
    Image rightArrow2;
    private Table overlay;
    StyledLabel jumpLabel;
    StyledLabel slomoLabel;
    Table swapTable;
    public ImageButton cancelButton;
    public ImageButton confirmButton;
    private Actor leftHitArea;
    private Actor rightHitArea;
    /**
     * Camera width captured from the settings at construction.
     */
    float initialValue;
    boolean swapped;

    public ControlPanel(MenuHost menuScreen, TextureAtlas textureAtlas, FontSet fontSet, I18NBundle i18NBundle, CameraSettings cameraSettings) {
        this.bundle = i18NBundle;
        this.controller = menuScreen;
        this.settings = cameraSettings;
        this.atlas = textureAtlas;
        SliderStyle sliderStyle = new SliderStyle();
        sliderStyle.knobBefore = new TiledDrawable(textureAtlas.findRegion("black_30_percent"));
        sliderStyle.knobAfter = new TiledDrawable(textureAtlas.findRegion("white_30_percent"));
        sliderStyle.background = new TiledDrawable(textureAtlas.findRegion("transparent"));
        sliderStyle.knob = new TiledDrawable(textureAtlas.findRegion("dash"));
        // This range is temporary; sizeChanged replaces it with 0 to the panel width.
        this.slider = new Slider(0.0f, 10.0f, 1.0f, false, sliderStyle);
        this.slider.addListener(this.sliderListener);
        this.slider.addListener(new FadeInputListener(this));
        this.leftArrow1 = new Image(textureAtlas.findRegion("arrow_left"));
        this.leftArrow2 = new Image(textureAtlas.findRegion("arrow_left"));
        this.rightArrow1 = new Image(textureAtlas.findRegion("arrow_right"));
        this.rightArrow2 = new Image(textureAtlas.findRegion("arrow_right"));
        // The arrows sit above the slider in draw order, so they ignore touch to let drags reach
        // the slider underneath.
        this.leftArrow1.setTouchable(Touchable.disabled);
        this.leftArrow2.setTouchable(Touchable.disabled);
        this.rightArrow1.setTouchable(Touchable.disabled);
        this.rightArrow2.setTouchable(Touchable.disabled);
        LabelStyle labelStyle = new LabelStyle(fontSet, new Color(Color.BLACK));
        LabelStyle labelStyle2 = new LabelStyle(fontSet, new Color(Color.BLACK));
        LabelStyle labelStyle3 = new LabelStyle(fontSet, new Color(Color.BLACK));
        this.overlay = new Table();
        // Added last in the constructor, so it draws above and is hit first; it holds only
        // swapTable, placed by updateLayout.
        this.overlay.setFillParent(true);
        this.jumpLabel = new StyledLabel(i18NBundle.format("jump_control_text", 0), labelStyle);
        this.jumpLabel.setTweenEnabled(true);
        this.jumpLabel.setAlignment(Align.center);
        this.jumpLabel.setWrap(true);
        this.slomoLabel = new StyledLabel(i18NBundle.format("slomo_control_text", 0), labelStyle2);
        this.slomoLabel.setWrap(true);
        this.slomoLabel.setAlignment(Align.center);
        this.slomoLabel.setTweenEnabled(true);
        // Matches the 90 px margin SliderChangeListener keeps. Each label is narrowed by 180, that
        // is 90 on each side, and slomoLabel starts at value + 90.
        this.jumpLabel.setX(90.0f);
        StyledLabel styledLabel = new StyledLabel(i18NBundle.get("swap_regions"), labelStyle3);
        styledLabel.setTweenEnabled(true);
        styledLabel.setWrap(true);
        styledLabel.setAlignment(Align.center | Align.top);
        this.swapTable = new Table();
        this.swapTable.pad(25.0f);
        this.swapTable.add(styledLabel).expand().fill();
        // Made touchable so clicks on the whole padded area reach ControlClickListener.
        this.swapTable.setTouchable(Touchable.enabled);
        this.swapTable.addListener(this.clickListener);
        ImageButtonStyle imageButtonStyle = new ImageButtonStyle();
        imageButtonStyle.up = new TextureRegionDrawable(textureAtlas.findRegion("ic_cross"));
        this.cancelButton = new ImageButton(imageButtonStyle);
        this.cancelButton.layout();
        this.cancelButton.getImageCell().size(100.0f, 100.0f);
        ImageButton imageButton = this.cancelButton;
        // Enlarges the button to 1.3 times its size after the layout pass, giving a larger touch
        // target around the 100 px icon.
        imageButton.setSize(imageButton.getWidth() * 1.3f, this.cancelButton.getHeight() * 1.3f);
        // setCancelListener adds further listeners beside this one.
        this.cancelButton.addListener(new MenuActionListener(this));
        ImageButtonStyle imageButtonStyle2 = new ImageButtonStyle();
        imageButtonStyle2.up = new TextureRegionDrawable(textureAtlas.findRegion("ic_tick"));
        this.confirmButton = new ImageButton(imageButtonStyle2);
        this.confirmButton.layout();
        this.confirmButton.getImageCell().size(100.0f, 100.0f);
        ImageButton imageButton2 = this.confirmButton;
        imageButton2.setSize(imageButton2.getWidth() * 1.3f, this.confirmButton.getHeight() * 1.3f);
        // Bare actors that only catch input; their bounds are set in sizeChanged.
        this.leftHitArea = new Actor();
        this.leftHitArea.addListener(new PlaceholderClickListener(this));
        this.rightHitArea = new Actor();
        this.rightHitArea.addListener(new EmptyClickListener(this));
        addActor(this.slider);
        addActor(this.leftArrow1);
        addActor(this.leftArrow2);
        addActor(this.rightArrow1);
        addActor(this.rightArrow2);
        addActor(this.jumpLabel);
        addActor(this.slomoLabel);
        addActor(this.cancelButton);
        addActor(this.confirmButton);
        addActor(this.leftHitArea);
        addActor(this.rightHitArea);
        addActor(this.overlay);
        this.initialValue = cameraSettings.getCameraWidth();
        this.swapped = cameraSettings.isWidescreen();
    }

    final void hideArrows() {
        // Zero-duration alpha actions, so the arrows turn transparent on the next act() rather
        // than during this call.
        this.leftArrow1.addAction(Actions.alpha(0.0f));
        this.leftArrow2.addAction(Actions.alpha(0.0f));
        this.rightArrow1.addAction(Actions.alpha(0.0f));
        this.rightArrow2.addAction(Actions.alpha(0.0f));
    }

    // The inner arrows pulse right away, the outer ones follow after a short delay.
    static void animateArrows(ControlPanel panel) {
        // Each cycle lasts 1 s: 0.5 s fade in, 0.5 s fade out. Because these loop forever, every
        // call stacks another endless pulse on the arrows unless they were cleared first.
        panel.leftArrow2.addAction(Actions.forever(Actions.sequence(Actions.fadeIn(0.5f, Interpolation.pow4In),
                Actions.fadeOut(0.5f, Interpolation.pow4Out))));
        panel.rightArrow1.addAction(Actions.forever(Actions.sequence(Actions.fadeIn(0.5f, Interpolation.pow4In),
                Actions.fadeOut(0.5f, Interpolation.pow4Out))));
        panel.leftArrow1.addAction(Actions.delay(0.15f,
                Actions.forever(Actions.sequence(Actions.fadeIn(0.5f, Interpolation.pow4In),
                Actions.fadeOut(0.5f, Interpolation.pow4Out)))));
        panel.rightArrow2.addAction(Actions.delay(0.15f,
                Actions.forever(Actions.sequence(Actions.fadeIn(0.5f, Interpolation.pow4In),
                Actions.fadeOut(0.5f, Interpolation.pow4Out)))));
    }

    /**
     * Lays the texts out for the current side and restarts the arrow pulse, which callers clear
     * and hide first.
     */
    final void updateText() {
        updateLayout();
        animateArrows(this);
    }

    public final void setCancelListener(ClickListener clickListener) {
        this.cancelButton.addListener(clickListener);
    }

    public final void show(boolean z) {
        // Loading before setValue makes the slider show the saved width. The resulting change
        // event lays out arrows and labels.
        this.active = true;
        this.settings.load();
        this.slider.setValue(this.settings.getCameraWidth());
        setVisible(true);
        setTouchable(Touchable.enabled);
        // Clears old forever-pulses before hiding, so a previous showing's animation cannot keep
        // running.
        clearArrows();
        hideArrows();
        // Both buttons stay untouchable until the fade has finished. They are enabled after
        // ReloadRunnable and a 0.03 s delay.
        this.cancelButton.setTouchable(Touchable.disabled);
        this.confirmButton.setTouchable(Touchable.disabled);
        // fadeIn starts from the group's current alpha, which a previous hide(false) leaves at
        // zero.
        addAction(Actions.sequence(Actions.fadeIn(0.5f), Actions.run(new ReloadRunnable(this)), Actions.delay(0.03f), Actions.run(new EnableTouchTask(this.confirmButton)), Actions.run(new EnableTouchTask(this.cancelButton))));
    }

    @Override // com.ixvolix.escape.data.Availability
    public final boolean isAvailable() {
        return this.active;
    }

    protected final void clearArrows() {
        // Actor.clear() removes listeners as well as actions. The arrow images carry none, so this
        // only stops their pulse.
        this.leftArrow1.clear();
        this.leftArrow2.clear();
        this.rightArrow1.clear();
        this.rightArrow2.clear();
    }

    public final void setConfirmListener(ClickListener clickListener) {
        this.confirmButton.addListener(clickListener);
    }

    public final void hide(boolean z) {
        this.active = false;
        // Input is cut off first so nothing can be pressed during the fade-out.
        setTouchable(Touchable.disabled);
        this.leftArrow1.clear();
        this.leftArrow2.clear();
        this.rightArrow1.clear();
        this.rightArrow2.clear();
        // true hides at once; false fades for 0.5 s and then runs HideActorTask.
        if (z) {
            setVisible(false);
        } else {
            addAction(Actions.sequence(Actions.fadeOut(0.5f), Actions.run(new HideActorTask(this, this.controller))));
        }
    }

    final void updateLayout() {
        // The swap area is pushed down by the panel height times the host state's progress. For
        // example, 720 × 0.25 gives 180 px.
        float topPadding = getHeight() * this.controller.getHost().getState().getProgress();
        if (this.settings.isWidescreen()) {
            // Cleared before adding, so the overlay always holds exactly one swapTable cell.
            this.overlay.clear();
            this.overlay.add(this.swapTable).expand().width(230.0f).height(150.0f).right().top().padTop(topPadding);
            this.jumpLabel.getStyle().color = new Color(Color.BLACK);
            this.slomoLabel.getStyle().color = new Color(Color.BLACK);
            this.slider.getStyle().knobBefore = new TiledDrawable(this.atlas.findRegion("black_30_percent"));
            this.slider.getStyle().knobAfter = new TiledDrawable(this.atlas.findRegion("white_30_percent"));
            this.jumpLabel.setText(this.bundle.format("jump_control_text", 0));
            this.slomoLabel.setText(this.bundle.format("slomo_control_text", 0));
        } else {
            this.overlay.clear();
            this.overlay.add(this.swapTable).expand().width(230.0f).height(150.0f).left().top().padTop(topPadding);
            this.jumpLabel.getStyle().color = new Color(Color.BLACK);
            this.slomoLabel.getStyle().color = new Color(Color.BLACK);
            // In the non-widescreen branch the knob colours are reversed and the two texts are
            // exchanged, so each instruction appears on the other side of the knob.
            this.slider.getStyle().knobBefore = new TiledDrawable(this.atlas.findRegion("white_30_percent"));
            this.slider.getStyle().knobAfter = new TiledDrawable(this.atlas.findRegion("black_30_percent"));
            this.slomoLabel.setText(this.bundle.format("jump_control_text", 0));
            this.jumpLabel.setText(this.bundle.format("slomo_control_text", 0));
        }
        // Runs after the branches because both replace the knob drawables with new TiledDrawables,
        // which would lose any earlier min height. This makes every slider part as tall as the
        // panel.
        this.slider.getStyle().knobAfter.setMinHeight(getHeight());
        this.slider.getStyle().background.setMinHeight(getHeight());
        this.slider.getStyle().knobBefore.setMinHeight(getHeight());
        this.slider.getStyle().knob.setMinHeight(getHeight());
    }

    @Override // com.badlogic.gdx.scenes.scene2d.Actor
    protected final void sizeChanged() {
        super.sizeChanged();
        // A range of 0 to width with step 1 makes the slider value a pixel x position, which
        // SliderChangeListener uses directly to place arrows and labels.
        this.slider.setBounds(0.0f, 0.0f, getWidth(), getHeight());
        this.slider.setStepSize(1.0f);
        this.slider.setRange(0.0f, getWidth());
        this.leftArrow1.setY(getHeight() * 0.1f);
        this.leftArrow2.setY(getHeight() * 0.1f);
        this.rightArrow1.setY(getHeight() * 0.1f);
        this.rightArrow2.setY(getHeight() * 0.1f);
        // Buttons sit 30 px in from the bottom corners.
        this.cancelButton.setPosition(30.0f, 30.0f);
        this.confirmButton.setPosition((getWidth() - this.confirmButton.getWidth()) - 30.0f, 30.0f);
        // 320 px strips along each side edge, starting above the button and its margin. For
        // example, with a 130 px button on a 720 px panel, a strip starts at y = 160 and is 560
        // tall.
        this.leftHitArea.setBounds(0.0f, this.cancelButton.getHeight() + 30.0f, 320.0f, getHeight() - (this.cancelButton.getHeight() + 30.0f));
        this.rightHitArea.setBounds(getWidth() - 320.0f, this.confirmButton.getHeight() + 30.0f, 320.0f, getHeight() - (this.confirmButton.getHeight() + 30.0f));
        // A new height needs new drawable min heights, which updateLayout sets.
        updateLayout();
    }
}
