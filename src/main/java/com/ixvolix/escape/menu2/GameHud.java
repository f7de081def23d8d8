/*
 * Heads-up display for a run. It places a pause button and a warp meter in the top corners and a
 * score table beside the meter. When a challenge record is supplied, it also adds an
 * avatar-and-label table, a countdown background and a star particle actor. update copies the
 * tracker's score text each call and, with a challenge, shows how much is left to beat it,
 * switching once to a win message. show and hide slide each part on or off screen with relative
 * moves, and sizeChanged sets their absolute resting positions.
 */
package com.ixvolix.escape.menu2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ixvolix.escape.RunSession;
import com.ixvolix.escape.widgets.AvatarWidget;
import com.ixvolix.escape.widgets.FontSet;
import com.ixvolix.escape.records.RunRecord;
import com.ixvolix.escape.actors.HideActorTask;
import com.ixvolix.escape.actors.StarParticleActor;
import com.ixvolix.escape.actors.listeners.RunHud;
import com.ixvolix.escape.actors.listeners.LabelStyle;
import com.ixvolix.escape.actors.listeners.StyledLabel;

public final class GameHud extends Group {
    /**
     * Latched by showWinMessage and never reset, so the win message is built once and later
     * updates leave the label alone.
     */
    private boolean challengeWon = false;
    /**
     * May be null; every challenge widget is created and used only behind a null check on it.
     */
    private RunRecord challenge;
    private RunHud game;
    private TextureAtlas atlas;
    private String scoreTitle;
    private String cubesTitle;
    private String sphereTitle;
    private DualRegionGroup pauseButton;
    public DualRegionGroup warpMeter;
    private ScoreTable scoreTable;
    private Table challengeTable;
    private AvatarWidget challengeButton;
    private StyledLabel challengeLabel;
    private Image countdownBg;
    private StarParticleActor countdown;

    public GameHud(RunHud game, RunRecord challenge) {
        this.challenge = challenge;
        this.game = game;
        this.atlas = game.game.uiAtlas;

        // Three titles are formatted once with different arguments, one per kind of challenge
        // target used in update.
        scoreTitle = game.getStrings().format("challenge_title_for_c", 0);
        cubesTitle = game.getStrings().format("challenge_title_for_c", 2);
        sphereTitle = game.getStrings().format("challenge_title_for_c", 3);

        TextureAtlas atlas2 = this.atlas;
        AtlasRegion findRegion = atlas2.findRegion("pause_bg");
        atlas2.findRegion("pause_bg_flipped");
        AtlasRegion findRegion2 = atlas2.findRegion("pause");
        atlas2.findRegion("ic_objectives");
        this.pauseButton = new DualRegionGroup(findRegion, findRegion2);
        this.pauseButton.freezeLayout(false);
        this.pauseButton.setInsets(30.0f, 74.0f, 21.0f, 56.0f);
        TextureAtlas atlas3 = this.atlas;
        AtlasRegion findRegion3 = atlas3.findRegion("warp_meter_bg");
        AtlasRegion findRegion4 = atlas3.findRegion("coin");
        this.warpMeter = new DualRegionGroup(findRegion3, findRegion4);
        this.warpMeter.freezeLayout(false);
        this.warpMeter.setInsets(15.0f, 12.0f, 15.0f, 38.0f);
        FontSet fontSet = game.fontLarge;
        this.scoreTable = new ScoreTable(this.atlas, fontSet);
        // With no challenge, challengeTable, challengeButton, challengeLabel, countdownBg and
        // countdown all stay null.
        if (challenge != null) {
            TextureAtlas atlas4 = this.atlas;
            this.challengeTable = new Table();
            ImageButtonStyle imageButtonStyle = new ImageButtonStyle();
            imageButtonStyle.up = new NinePatchDrawable(atlas4.createPatch("bg_dp_small"));
            this.challengeButton = new AvatarWidget(imageButtonStyle, this.game.getGameConfig(), this.game.getSettings().getGame());
            this.challengeButton.getImage().setFacebookId(this.challenge.stats.id);
            this.challengeButton.getImage().loadImage(true, true, 90);
            LabelStyle labelStyle = new LabelStyle();
            labelStyle.font = this.game.fontLarge;
            labelStyle.color = new Color(Color.WHITE);
            // Placeholder text. The first update() replaces it with the remaining amount, or with
            // the win message if the target is already met.
            this.challengeLabel = new StyledLabel("Score Challenge\n2314", labelStyle);
            this.challengeLabel.setTweenEnabled(true);
            this.challengeLabel.setAlignment(Align.center);
            this.challengeLabel.setFontScale(0.9f);
            this.challengeTable.pad(10.0f);
            this.challengeTable.add(this.challengeButton).size(70.0f, 70.0f).padRight(10.0f);
            this.challengeTable.add(this.challengeLabel).padLeft(10.0f);
            this.countdownBg = new Image(new TextureRegionDrawable(atlas4.findRegion("challenge_countdown_bg")));
            this.countdown = new StarParticleActor(atlas4, 50.0f);
            // Hidden until the challenge is won.
            this.countdown.setVisible(false);
        }
        addActor(this.pauseButton);
        addActor(this.warpMeter);
        addActor(this.scoreTable);
        if (challenge != null) {
            // Add order is draw order, so the challenge table draws over its countdown background.
            addActor(this.countdownBg);
            addActor(this.countdown);
            addActor(this.challengeTable);
        }
    }

    public static void preload() {
    }

    private void showWinMessage() {
        this.challengeWon = true;
        this.countdown.setVisible(true);
        // Rebuilds the table with only the label, dropping the avatar cell.
        this.challengeTable.clear();
        this.challengeLabel.setText(this.game.getStrings().get("you_won_the_challenge"));
        this.challengeTable.add(this.challengeLabel).pad(10.0f);
    }

    public final void setPauseListener(ClickListener clickListener) {
        // Replaces rather than adds, so the pause button has at most one listener set through this
        // method.
        this.pauseButton.clearListeners();
        this.pauseButton.addListener(clickListener);
    }

    public final void update(RunSession soundManager) {
        this.scoreTable.setScoreText(soundManager.uiState.tracker);
        if (this.challenge != null) {
            switch (this.challenge.scoreType) {
                case high_score:
                    // remaining = target − current. For example, a target of 5000 with a score of
                    // 3200 shows title plus 1800. Once the score reaches 5000 the result is ≤ 0
                    // and the win message replaces it.
                    if (this.challenge.score - soundManager.uiState.tracker.getScore() <= 0L) {
                        if (!this.challengeWon) {
                            showWinMessage();
                            return;
                        }
                        return;
                    }
                    this.challengeLabel.setText(new StringBuilder(String.valueOf(this.scoreTitle)).append("\n").append(Long.toString(this.challenge.score - soundManager.uiState.tracker.getScore())).toString());
                    return;
                // Same as high_score: both compare against the running score under scoreTitle.
                case run_score:
                    if (this.challenge.score - soundManager.uiState.tracker.getScore() <= 0L) {
                        if (!this.challengeWon) {
                            showWinMessage();
                            return;
                        }
                        return;
                    }
                    this.challengeLabel.setText(new StringBuilder(String.valueOf(this.scoreTitle)).append("\n").append(Long.toString(this.challenge.score - soundManager.uiState.tracker.getScore())).toString());
                    return;
                // Compares against the cube count and labels it with cubesTitle.
                case run_cubes:
                    if (this.challenge.score - soundManager.uiState.tracker.getCubeCount() <= 0L) {
                        if (!this.challengeWon) {
                            showWinMessage();
                            return;
                        }
                        return;
                    }
                    this.challengeLabel.setText(new StringBuilder(String.valueOf(this.cubesTitle)).append("\n").append(Long.toString(this.challenge.score - soundManager.uiState.tracker.getCubeCount())).toString());
                    return;
                // Compares against the sphere count and labels it with sphereTitle.
                case run_sphere:
                    if (this.challenge.score - soundManager.uiState.tracker.getSphereCount() <= 0L) {
                        if (!this.challengeWon) {
                            showWinMessage();
                            return;
                        }
                        return;
                    }
                    this.challengeLabel.setText(new StringBuilder(String.valueOf(this.sphereTitle)).append("\n").append(Long.toString(this.challenge.score - soundManager.uiState.tracker.getSphereCount())).toString());
                    return;
                // Any other score type is treated like a score challenge.
                default:
                    if (this.challenge.score - soundManager.uiState.tracker.getScore() <= 0L) {
                        if (!this.challengeWon) {
                            showWinMessage();
                            return;
                        }
                        return;
                    }
                    this.challengeLabel.setText(new StringBuilder(String.valueOf(this.scoreTitle)).append("\n").append(Long.toString(this.challenge.score - soundManager.uiState.tracker.getScore())).toString());
                    return;
            }
        }
    }

    public final void hide(boolean z) {
        setTouchable(Touchable.disabled);
        if (this.challenge != null) {
            // The particle actor is hidden rather than slid out. show makes it visible again only
            // once the challenge is won.
            this.countdown.setVisible(false);
        }
        // true makes the group invisible at once and still queues the same moves with no duration.
        // The parts then sit off screen, so a later show slides them back from the same place.
        if (z) {
            setVisible(false);
            // Offsets: the pause button goes up-left by its own size and the warp meter up-right
            // by its size. The score table moves right by its width plus the warp meter width and
            // up by its height. The challenge table and its background move up 100, which is the
            // height sizeChanged gives the background.
            this.pauseButton.addAction(Actions.moveBy(-this.pauseButton.getWidth(), this.pauseButton.getHeight()));
            if (this.challenge != null) {
                this.challengeTable.addAction(Actions.moveBy(0.0f, 100.0f));
                this.countdownBg.addAction(Actions.moveBy(0.0f, this.countdownBg.getHeight()));
            }
            this.warpMeter.addAction(Actions.moveBy(this.warpMeter.getWidth(), this.warpMeter.getHeight()));
            this.scoreTable.addAction(Actions.moveBy(this.scoreTable.getWidth() + this.warpMeter.getWidth(), this.scoreTable.getHeight()));
            return;
        }
        // HideActorTask runs when the pause button's 0.41 s slide ends.
        this.pauseButton.addAction(Actions.sequence(Actions.moveBy(-this.pauseButton.getWidth(), this.pauseButton.getHeight(), 0.41f), Actions.run(new HideActorTask(this, this.game.menuScreen))));
        if (this.challenge != null) {
            this.challengeTable.addAction(Actions.moveBy(0.0f, 100.0f, 0.41f));
            this.countdownBg.addAction(Actions.moveBy(0.0f, this.countdownBg.getHeight(), 0.41f));
        }
        this.warpMeter.addAction(Actions.moveBy(this.warpMeter.getWidth(), this.warpMeter.getHeight(), 0.4f));
        this.scoreTable.addAction(Actions.moveBy(this.scoreTable.getWidth() + this.warpMeter.getWidth(), this.scoreTable.getHeight(), 0.4f));
    }

    /**
     * Every move here is the exact negative of one in hide. Because moves are relative, show and
     * hide must alternate or the parts drift from their resting places.
     */
    public final void show(boolean z) {
        if (this.challenge != null && this.challengeWon) {
            this.countdown.setVisible(true);
        }
        setTouchable(Touchable.enabled);
        setVisible(true);
        this.pauseButton.addAction(Actions.moveBy(this.pauseButton.getWidth(), -this.pauseButton.getHeight(), 0.4f));
        if (this.challenge != null) {
            this.challengeTable.addAction(Actions.moveBy(0.0f, -100.0f, 0.41f));
            this.countdownBg.addAction(Actions.moveBy(0.0f, -this.countdownBg.getHeight(), 0.41f));
        }
        this.warpMeter.addAction(Actions.moveBy(-this.warpMeter.getWidth(), -this.warpMeter.getHeight(), 0.4f));
        this.scoreTable.addAction(Actions.moveBy(-(this.scoreTable.getWidth() + this.warpMeter.getWidth()), -this.scoreTable.getHeight(), 0.4f));
    }

    @Override // com.badlogic.gdx.scenes.scene2d.Actor
    protected final void sizeChanged() {
        super.sizeChanged();
        // Pause button sits flush top-left and the warp meter flush top-right, each at its own
        // size.
        this.pauseButton.setBounds(0.0f, getHeight() - this.pauseButton.getHeight(), this.pauseButton.getWidth(), this.pauseButton.getHeight());
        this.warpMeter.setBounds(getWidth() - this.warpMeter.getWidth(), getHeight() - this.warpMeter.getHeight(), this.warpMeter.getWidth(), this.warpMeter.getHeight());
        // 250 × 73 box directly left of the warp meter. For example, a 1280 px width and a 200 px
        // meter give x = 830.2.
        this.scoreTable.setBounds((getWidth() - 250.0f) - this.warpMeter.getWidth() + 0.2f, getHeight() - 73.0f, 250.0f, 73.0f);
        if (this.challenge != null) {
            // Align 1 is center. Only the horizontal centering at 47 % of the width survives,
            // because the next line replaces y with a bottom edge 44 px below the top.
            this.challengeTable.setPosition(getWidth() * 0.47f, getHeight() - (this.challengeTable.getHeight() * 0.5f), 1);
            this.challengeTable.setY(getHeight() - 44.0f);
            this.countdownBg.setPosition(getWidth() * 0.47f, getHeight(), 1);
            this.countdownBg.setY(getHeight() - 100.0f);
            this.countdownBg.setSize(470.0f, 100.0f);
            // The particle actor is placed 35 px left of the horizontal middle, 45 px below the
            // top.
            this.countdown.setPosition((getWidth() * 0.5f) - 35.0f, getHeight() - 45.0f);
        }
    }
}
