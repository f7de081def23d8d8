/*
 * Slide-in panel of sound settings: a master sound toggle and, for effects and for music, a
 * toggle, a slider of steps 1 to 8, minus and plus buttons and a label, plus a back button. The
 * listener classes of this package read its package-private fields, write each choice to
 * AudioSettings, save it and call refresh. refresh reloads the settings, sets every control's
 * checked, disabled and touch state from them and rebuilds the table. show runs refresh and slides
 * the panel down by 1.5 of its heights, and hide slides it back up by the same amount, so the
 * panel must start 1.5 heights above where it is shown.
 */
package com.ixvolix.escape.menu2;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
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
import com.ixvolix.escape.actors.HideActorTask;
import com.ixvolix.escape.actors.ShapeRectActor;
import com.ixvolix.escape.data.Availability;
import com.ixvolix.escape.data.AudioSettings;
import com.ixvolix.escape.data.EnableTouchTask;
import com.ixvolix.escape.widgets.ButtonStyle;
import com.ixvolix.escape.widgets.FontSet;
import com.ixvolix.escape.widgets.TextButton;
import com.ixvolix.escape.audio.AudioManager2;
import com.ixvolix.escape.ui.menu.MenuHost;

public final class SoundSettingsPanel extends Group implements Availability {

    private MenuHost parentScreen;
    /**
     * True only until the first refresh finishes; while it is true the table cells get the
     * enlarged sizes used on the first layout.
     */
    private boolean compactLayout = true;
    /**
     * refresh() clears these while it sets slider values, so the slider listeners neither save
     * nor play for programmatic changes.
     */
    boolean musicEventsEnabled = true;
    boolean sfxEventsEnabled = true;
    /**
     * Fixed at construction. Listeners start menu_music when it is set and game_music otherwise,
     * and the pausing branches act only when it is clear.
     */
    boolean inGame = false;
    /**
     * Set by show and cleared by hide; isAvailable reports it.
     */
    private boolean shown = false;

    /**
     * Listener objects are built in field initializers, before the constructor body creates any
     * widget; they read panel fields only when an event fires, after construction is done.
     */
    private ChangeListener sfxSliderListener = new SfxSliderListener(this);
    private ChangeListener musicSliderListener = new MusicSliderListener(this);
    private ClickListener soundToggleListener = new SoundToggleListener2(this);
    private ClickListener soundLabelListener = new SoundLabelListener(this);
    private ClickListener sfxToggleListener = new SfxToggleListener(this);
    private ClickListener sfxLabelListener = new SfxLabelListener(this);
    private ClickListener musicToggleListener = new MusicToggleListener(this);
    private ClickListener musicLabelListener = new MusicLabelListener(this);
    private ClickListener sfxDecreaseListener = new SfxDecreaseListener(this);
    private ClickListener sfxIncreaseListener = new SfxIncreaseListener(this);
    private ClickListener musicDecreaseListener = new MusicDecreaseListener(this);
    private ClickListener musicIncreaseListener = new MusicIncreaseListener(this);
    /**
     * One instance serves both the back button and the back label.
     */
    private ClickListener backListener = new BackListener(this);

    // Volume sliders
    Slider sfxSlider;
    /**
     * Both sliders run from 1 to 8 in steps of 1; listeners read them directly, so they stay
     * package-private.
     */
    Slider musicSlider;

    private ShapeRectActor backdrop;
    /**
     * Lent to the backdrop through its getShapeRenderer.
     */
    ShapeRenderer shapeRenderer;
    /**
     * Read and written by every listener; refresh loads it again before setting any control.
     */
    AudioSettings soundPrefs;
    AudioManager2 soundManager;


    // Display labels
    private TextButton loudLabel;
    private TextButton musicVolumeLabel;
    private TextButton sfxVolumeLabel;
    private TextButton backLabel;

    /**
     * A checked toggle means its channel is off: refresh sets each one to the negation of its
     * stored enabled flag, and the checked image is the off icon.
     */
    public ImageButton soundToggle;
    public ImageButton sfxToggle;
    public ImageButton musicToggle;

    public ImageButton backButton;
    private ImageButton sfxDecreaseButton;
    private ImageButton musicDecreaseButton;
    private ImageButton sfxIncreaseButton;
    private ImageButton musicIncreaseButton;

    /**
     * loudLabel shows loudText while ambient sound is enabled and silentText otherwise.
     */
    private String silentText;
    private String loudText;

    private Table layoutTable;


    /**
     * Builds the widgets and attaches listeners but adds no children; the backdrop and the table
     * join the group only in refresh, so nothing is drawn before the first show or refresh.
     */
    public SoundSettingsPanel(final MenuHost parentScreen,
                                   final TextureAtlas atlas,
                                   final FontSet vlgSetting,
                                   final FontSet lgSetting,
                                   final I18NBundle bundle,
                                   final ShapeRenderer shapeRenderer,
                                   final AudioSettings soundPrefs,
                                   final AudioManager2 soundManager,
                                   final boolean inGame) {

        this.parentScreen = parentScreen;
        this.inGame = inGame;
        this.shapeRenderer = shapeRenderer;
        this.soundPrefs = soundPrefs;
        this.soundManager = soundManager;

        backdrop = new SettingsBackdrop2(this, 0xbb);
        backdrop.setPosition(0, 0);

        // Text labels
        final ButtonStyle loudStyle = new ButtonStyle();
        loudStyle.font = vlgSetting;
        // Color(int) reads RGBA8888, so adding 0xff gives full alpha to the grey used for disabled
        // text.
        loudStyle.disabledFontColor = new Color(0x55555500 + 0xff);
        loudStyle.fontColor = new Color(0xffffffff);
        loudLabel = new TextButton(bundle.get("loud"), loudStyle);
        loudLabel.getLabel().setWrap(true);
        final ButtonStyle labelStyle = new ButtonStyle();
        labelStyle.font = lgSetting;
        labelStyle.disabledFontColor = new Color(0x55555500 + 0xff);
        labelStyle.fontColor = new Color(0xffffffff);
        musicVolumeLabel = new TextButton(bundle.get("music_volume"), labelStyle);
        musicVolumeLabel.getLabel().setWrap(true);
        sfxVolumeLabel = new TextButton(bundle.get("sfx_volume"), labelStyle);
        sfxVolumeLabel.getLabel().setWrap(true);
        backLabel = new TextButton(bundle.get("back"), labelStyle);
        backLabel.getLabel().setWrap(true);

        // Toggles
        ImageButtonStyle soundToggleStyle = new ImageButtonStyle();
        // imageChecked is the off icon, matching the rule that checked means off.
        soundToggleStyle.imageUp = new TextureRegionDrawable(atlas.findRegion("ic_sound_on"));
        soundToggleStyle.imageChecked = new TextureRegionDrawable(atlas.findRegion("ic_sound_off"));
        soundToggleStyle.imageDisabled = new TextureRegionDrawable(atlas.findRegion("ic_sound_off_disabled"));
        soundToggle = new ImageButton(soundToggleStyle);
        ImageButtonStyle sfxToggleStyle = new ImageButtonStyle();
        sfxToggleStyle.imageUp = new TextureRegionDrawable(atlas.findRegion("ic_sound_on"));
        sfxToggleStyle.imageChecked = new TextureRegionDrawable(atlas.findRegion("ic_sound_off"));
        sfxToggleStyle.imageDisabled = new TextureRegionDrawable(atlas.findRegion("ic_sound_off_disabled"));
        sfxToggle = new ImageButton(sfxToggleStyle);
        ImageButtonStyle musicToggleStyle = new ImageButtonStyle();
        musicToggleStyle.imageUp = new TextureRegionDrawable(atlas.findRegion("ic_music_on"));
        musicToggleStyle.imageChecked = new TextureRegionDrawable(atlas.findRegion("ic_music_off"));
        musicToggleStyle.imageDisabled = new TextureRegionDrawable(atlas.findRegion("ic_music_off_disabled"));
        musicToggle = new ImageButton(musicToggleStyle);

        // Back button
        ImageButtonStyle backStyle = new ImageButtonStyle();
        backStyle.imageUp = new TextureRegionDrawable(atlas.findRegion("ic_back"));
        backButton = new ImageButton(backStyle);

        // Sliders
        SliderStyle sliderStyle = new SliderStyle();
        sliderStyle.background = new TiledDrawable(atlas.findRegion("slider_tile_hollow"));
        sliderStyle.knobBefore = new TiledDrawable(atlas.findRegion("slider_tile"));
        sliderStyle.disabledBackground = new TiledDrawable(atlas.findRegion("slider_tile_hollow_disabled"));
        sliderStyle.disabledKnobBefore = new TiledDrawable(atlas.findRegion("slider_tile_disabled"));
        // The listeners are added only at the end of the constructor, so this setValue saves
        // nothing; refresh later overwrites it with the stored step.
        sfxSlider = new Slider(1, 8, 1, false, sliderStyle);
        sfxSlider.setValue(5);
        // Left at its minimum of 1 until refresh.
        musicSlider = new Slider(1, 8, 1, false, sliderStyle);

        // Decrease buttons
        ImageButtonStyle minusStyle = new ImageButtonStyle();
        minusStyle.imageUp = new TextureRegionDrawable(atlas.findRegion("ic_minus"));
        minusStyle.imageDisabled = new TextureRegionDrawable(atlas.findRegion("ic_minus_disabled"));
        sfxDecreaseButton = new ImageButton(minusStyle);
        // Both minus buttons share one style object, as do both plus buttons below.
        musicDecreaseButton = new ImageButton(minusStyle);

        // Increase buttons
        ImageButtonStyle plusStyle = new ImageButtonStyle();
        plusStyle.imageUp = new TextureRegionDrawable(atlas.findRegion("ic_plus"));
        plusStyle.imageDisabled = new TextureRegionDrawable(atlas.findRegion("ic_plus_disabled"));
        sfxIncreaseButton = new ImageButton(plusStyle);
        musicIncreaseButton = new ImageButton(plusStyle);

        silentText = bundle.get("silent");
        loudText = bundle.get("loud");

        layoutTable = new Table();

        // Each toggle and the label beside it get separate listeners: the toggle flips its own
        // checked state before its listener runs and the label does not, so the two read the
        // checked value with opposite signs.
        soundToggle.addListener(soundToggleListener);
        loudLabel.addListener(soundLabelListener);

        sfxToggle.addListener(sfxToggleListener);
        sfxVolumeLabel.addListener(sfxLabelListener);

        musicToggle.addListener(musicToggleListener);
        musicVolumeLabel.addListener(musicLabelListener);

        musicDecreaseButton.addListener(musicDecreaseListener);
        musicIncreaseButton.addListener(musicIncreaseListener);
        sfxDecreaseButton.addListener(sfxDecreaseListener);
        sfxIncreaseButton.addListener(sfxIncreaseListener);

        // ChangeListeners fire on every setValue as well as on drags; the event flags let refresh
        // silence them.
        sfxSlider.addListener(sfxSliderListener);
        musicSlider.addListener(musicSliderListener);

        backButton.addListener(backListener);
        backLabel.addListener(backListener);
    }

    /**
     * Caller listeners go on both back controls after the panel's own BackListener, and scene2d
     * notifies listeners in the order they were added.
     */
    public final void addBackListener(final ClickListener listener) {
        backButton.addListener(listener);
        backLabel.addListener(listener);
    }

    public final void show(final boolean instant) {
        shown = true;
        setVisible(true);
        setTouchable(Touchable.enabled);
        // refresh runs before the actions are added because its clear() on this group also drops
        // running actions, which would cancel the slide.
        refresh();

        // The back controls stay untouchable until the EnableTouchTask steps at the end of the
        // sequence run.
        backButton.setTouchable(Touchable.disabled);
        backLabel.setTouchable(Touchable.disabled);

        // The sequence waits for the longer 0.5 s fade, then 0.03 s more, before the back tasks
        // run; with a height of 400 the panel moves 600 down over 0.3 s.
        addAction(sequence(
                parallel(
                        Actions.moveBy(0, -getHeight() * 1.5f, 0.3f, Interpolation.circleOut), fadeIn(0.5f)),
                delay(0.03f),
                run(new EnableTouchTask(backButton)), run(new EnableTouchTask(backLabel))));

        // The backdrop gets the same slide and fade as actions of its own.
        backdrop.addAction(parallel(Actions.moveBy(0, -getHeight() * 1.5f, 0.3f, Interpolation.circleOut), fadeIn(0.5f)));
    }

    @Override
    public final boolean isAvailable() {
        return shown;
    }

    public final void refresh() {
        // Slider.setValue fires change events. While these flags are clear the slider listeners
        // neither save nor play, so the knob an off channel shows at the minimum keeps its volume.
        musicEventsEnabled = false;
        sfxEventsEnabled = false;

        // Reload first, so the controls show what the listeners just saved.
        soundPrefs.load();

        final boolean soundsDesired = soundPrefs.isAmbientEnabled();

        soundToggle.setChecked(!soundsDesired);
        // The label text follows the same master flag as the toggle.
        loudLabel.setText(soundsDesired ? loudText : silentText);


        // With the master switch off, every effects and music control is disabled, toggles and
        // labels included.
        sfxToggle.setDisabled(!soundsDesired);
        sfxVolumeLabel.setDisabled(!soundsDesired);
        sfxSlider.setDisabled(!soundsDesired);
        sfxDecreaseButton.setDisabled(!soundsDesired);
        sfxIncreaseButton.setDisabled(!soundsDesired);

        musicToggle.setDisabled(!soundsDesired);
        musicVolumeLabel.setDisabled(!soundsDesired);
        musicSlider.setDisabled(!soundsDesired);
        musicDecreaseButton.setDisabled(!soundsDesired);
        musicIncreaseButton.setDisabled(!soundsDesired);

        final boolean sfxOn = soundPrefs.isSfxEnabled();

        sfxToggle.setChecked(!sfxOn);
        // A channel switched off disables its slider and buttons but leaves its toggle and label
        // enabled, so it can be switched back on while the master switch is on.
        if (!sfxOn) {
            sfxSlider.setDisabled(true);
            sfxDecreaseButton.setDisabled(true);
            sfxIncreaseButton.setDisabled(true);
        }

        final boolean musicOn = soundPrefs.isMusicEnabled();

        musicToggle.setChecked(!musicOn);
        if (!musicOn) {
            musicSlider.setDisabled(true);
            musicDecreaseButton.setDisabled(true);
            musicIncreaseButton.setDisabled(true);
        }

        // The flags are clear here, so these change events neither save nor start sounds.
        sfxSlider.setValue(soundPrefs.getSfxLimit());
        musicSlider.setValue(soundPrefs.getMusicLimit());

        if (!sfxOn) {
            // 0 is below the 1 to 8 range and the slider clamps it, so the knob sits at 1 while
            // the stored step is kept.
            sfxSlider.setValue(0);
            // Touch is cut as well as disabled, because a disabled Button still passes clicks to
            // added listeners, while an untouchable one gets no input.
            sfxDecreaseButton.setTouchable(Touchable.disabled);
            sfxIncreaseButton.setTouchable(Touchable.disabled);
        } else {
            // Plus and minus are touchable only when both the channel and the master switch are
            // on.
            sfxDecreaseButton.setTouchable(soundsDesired ? Touchable.enabled : Touchable.disabled);
            sfxIncreaseButton.setTouchable(soundsDesired ? Touchable.enabled : Touchable.disabled);
        }

        if (!musicOn) {
            musicSlider.setValue(0);
            musicDecreaseButton.setTouchable(Touchable.disabled);
            musicIncreaseButton.setTouchable(Touchable.disabled);
        } else {
            musicDecreaseButton.setTouchable(soundsDesired ? Touchable.enabled : Touchable.disabled);
            musicIncreaseButton.setTouchable(soundsDesired ? Touchable.enabled : Touchable.disabled);
        }

        // Every refresh rebuilds the layout from nothing; clear() removes all children of this
        // group.
        clear();

        // Added first so it draws beneath the table.
        addActor(backdrop);

        layoutTable.clear();
        // The table takes this group's size.
        layoutTable.setFillParent(true);

        // First row: master toggle, an empty cell, then loudLabel.
        layoutTable.add(soundToggle).expandY();

        layoutTable.add();

        // Sizes scale the cell's own actor size as it is now, not at each layout (a wrapped label
        // lays the table out twice). The factor is 2 or 1.5 on the first pass, and 1 (keep the
        // current size) afterwards.
        layoutTable.add(loudLabel).expandY().size(loudLabel.getWidth() * (compactLayout ? 2 : 1), loudLabel.getHeight() * (compactLayout ? 1.5f : 1));
        layoutTable.row();
        // Empty spacer row
        layoutTable.add().expandY();
        layoutTable.row();
        // Effects row: toggle, minus, slider and plus; the slider cell is 240 wide and the slider
        // fills it across.
        layoutTable.add(sfxToggle).expand().bottom();
        // On the first pass a minus button 20 by 10 gets a cell 80 by 93.
        layoutTable.add(sfxDecreaseButton).width(sfxDecreaseButton.getWidth() * (compactLayout ? 4 : 1)).height(sfxDecreaseButton.getHeight() * (compactLayout ? 9.3f : 1)).fillY().expand().right().bottom();
        // Slider
        layoutTable.add(sfxSlider).expandY().width(240).height(sfxSlider.getHeight() * (compactLayout ? 1.5f : 1)).fillX().bottom();

        layoutTable.add(sfxIncreaseButton).width(sfxIncreaseButton.getWidth() * (compactLayout ? 4 : 1)).height(sfxIncreaseButton.getHeight() * (compactLayout ? 2.7f : 1)).fillY().expand().left().bottom();
        layoutTable.row();
        // The label sits in the first column of its own row, under the toggle.
        layoutTable.add(sfxVolumeLabel).top().expand().fillX();
        layoutTable.row();
        // Music row, built the same way as the effects row.
        layoutTable.add(musicToggle).expand().bottom();
        layoutTable.add(musicDecreaseButton).width(musicDecreaseButton.getWidth() * (compactLayout ? 4 : 1)).height(musicDecreaseButton.getHeight() * (compactLayout ? 9.3f : 1)).fillY().expand().right().bottom();
        layoutTable.add(musicSlider).expandY().width(240).height(musicSlider.getHeight() * (!compactLayout ? 1 : 1.5f)).fillX().bottom();
        layoutTable.add(musicIncreaseButton).width(musicIncreaseButton.getWidth() * (!compactLayout ? 1 : 4)).height(musicIncreaseButton.getHeight() * (compactLayout ? 2.7f : 1)).fillY().expand().left().bottom();

        layoutTable.row();
        layoutTable.add(musicVolumeLabel).top().expand().fillX();
        layoutTable.row();
        // Back button and its label, each on a row of its own.
        layoutTable.add(backButton).expand().bottom();
        layoutTable.row();
        layoutTable.add(backLabel).expand().top();

        addActor(layoutTable);

        // Cleared after the table is built, so only the first layout gets the enlarged sizes.
        compactLayout = false;

        // Turned back on only after every setValue above.
        musicEventsEnabled = true;
        sfxEventsEnabled = true;
    }

        /**
         * Clears shown and touch at once, even when animated, so the panel takes no input while
         * sliding out; either branch moves it up by 1.5 heights, undoing the move in show.
         */
        public final void hide(final boolean instant) {
        shown = false;
        setTouchable(Touchable.disabled);
        // instant skips the animation: the panel is hidden and jumps straight back.
        if (instant) {
            setVisible(false);
            moveBy(0, getHeight() * 1.5f);
            backdrop.moveBy(0, getHeight() * 1.5f);
        } else {
            // HideActorTask runs after the 0.5 s fade ends.
            addAction(sequence(parallel(Actions.moveBy(0, getHeight() * 1.5f, 0.3f, Interpolation.circleIn),
                    fadeOut(0.5f)),
                    run(new HideActorTask(this, parentScreen))));

            backdrop.addAction(parallel(Actions.moveBy(0, getHeight() * 1.5f, 0.3f, Interpolation.circleIn),
                            fadeOut(0.5f)));
        }
    }

    @Override
    protected final void sizeChanged() {
        super.sizeChanged();
        // The backdrop overhangs the panel by 5 % of its height on each side: at y 100 with height
        // 400 it spans y 80 to 520.
        backdrop.setBounds(getX(), getY() - getHeight() * 0.05f, getWidth(), getHeight() * 1.1f);
    }

}
