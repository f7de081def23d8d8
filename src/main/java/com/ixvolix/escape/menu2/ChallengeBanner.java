/*
 * Full-area challenge banner with a black background, a table holding title, target and lives
 * texts plus a character image, and a black overlay on top used for fading. show fills the texts
 * from the run record. If the banner is hidden, show also fades the overlay out, waits, then
 * queues an animated hide through BannerHideTask. hide fades the overlay back in, runs the
 * onHidden callback (or a no-op) and then a HideActorTask.
 */
package com.ixvolix.escape.menu2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.I18NBundle;
import com.ixvolix.escape.records.RunRecord;
import com.ixvolix.escape.actors.HideActorTask;
import com.ixvolix.escape.actors.listeners.RunHud;
import com.ixvolix.escape.actors.listeners.LabelStyle;
import com.ixvolix.escape.actors.listeners.StyledLabel;

public final class ChallengeBanner extends Group {
    private StyledLabel livesLabel;
    private Image leadImage;
    private TextureAtlas atlas;
    private Table root;
    private Runnable emptyTask;

    private Runnable hideTask;
    private Runnable onHidden;
    private RunHud game;
    private I18NBundle bundle;
    private RunRecord challenge;
    private Image overlay;
    private Image background;
    private StyledLabel targetLabel;
    private StyledLabel titleLabel;

    public ChallengeBanner(RunHud game) {
        this.hideTask = new BannerHideTask(this);
        // Both tasks are built once and reused by every show and hide.
        this.emptyTask = new EmptyTask(this);

        this.game = game;
        this.bundle = game.getStrings();
        atlas = game.game.uiAtlas;

        background = new Image(new NinePatchDrawable(atlas
                .createPatch("bg_black")));

        LabelStyle style = new LabelStyle(game.fontMario,
                new Color(Color.WHITE));

        // These are placeholder texts; show replaces all three.
        titleLabel = new StyledLabel("TOP SCORE\nCHALLENGE", style);
        titleLabel.setTweenEnabled(true);
        titleLabel.setWrap(true);
        titleLabel.setAlignment(Align.left);

        targetLabel = new StyledLabel("TARGET   2900", style);
        targetLabel.setTweenEnabled(true);
        targetLabel.setWrap(true);
        targetLabel.setAlignment(Align.center);

        livesLabel = new StyledLabel("X  3", style);
        livesLabel.setTweenEnabled(true);
        livesLabel.setWrap(true);

        leadImage = new Image(new TextureRegionDrawable(atlas
                .findRegion("lead_stand")));

        overlay = new Image(new NinePatchDrawable(atlas
                .createPatch("bg_black")));

        root = new Table();
        root.setFillParent(true);

        addActor(background);

        Table challengeTable = new Table();

        challengeTable.add(targetLabel).colspan(2);
        challengeTable.row();
        // The image has a fixed 50 by 123 size, and the -115 left padding shifts it left within
        // its cell.
        challengeTable.add(leadImage).size(50, 123).padTop(30).padRight(60)
                .padLeft(-115).padBottom(20);
        challengeTable.add(livesLabel).padRight(-30);

        root.add(titleLabel).expandX().fillX().padLeft(20).padTop(20);

        root.row();
        root.add(challengeTable).expand();

        addActor(root);
        // The overlay is added last so it draws over the background and the table, which it covers
        // or reveals as it fades.
        addActor(overlay);
    }

    public final void setOnHidden(Runnable onHidden) {
        this.onHidden = onHidden;
    }

    /**
     * Does nothing when the banner is already invisible. Immediate hiding skips onHidden and
     * HideActorTask. The animated path takes 0.6 s to cover the banner with the overlay, then
     * holds 0.6 s more before those run.
     */
    public final void hide(boolean immediate) {
        if (this.isVisible()) {
            overlay.clearActions();
            if (immediate) {
                setVisible(false);
            } else {
                overlay.clearActions();
                overlay.addAction(Actions.sequence(Actions.alpha(0f),
                        Actions.fadeIn(.6f), Actions.delay(.6f), Actions
                                .run(onHidden == null ? emptyTask : onHidden),
                        Actions.run(new HideActorTask(this, game.menuScreen))));
            }
        }
    }

    /**
     * The record must be non-null. Texts are always refreshed, but the timed sequence starts only
     * when the banner was hidden. The banner then shows for 0.5 s of overlay fade plus a 0.8 s
     * hold, about 1.3 s, before the hide begins.
     */
    public final void show(boolean immediate, RunRecord challenge2) {
        this.challenge = challenge2;

        titleLabel
                .setText((CharSequence) this.bundle
                        .format("challenge_title_for_m",
                                this.challenge.scoreType.ordinal()));
        targetLabel
                .setText((CharSequence) this.bundle.format("target_for_m",
                        Long.toString(this.challenge.score)));
        livesLabel.setText((CharSequence) this.bundle.format("lives",
                Integer.toString(challenge2.lives)));

        if (!this.isVisible()) {
            this.setVisible(true);
            overlay.clearActions();
            // Alpha is set to 1 first so the overlay starts opaque and the content is revealed as
            // it fades.
            overlay.addAction(Actions.sequence(Actions.alpha(1f), Actions.fadeOut(.5f), Actions.delay(.8f),
                    Actions.run(hideTask)));
        }
    }

    @Override
    protected final void sizeChanged() {
        super.sizeChanged();

        // The background and overlay are sized by hand; root follows the parent through setFillParent.
        background.setSize(getWidth(), getHeight());
        overlay.setSize(getWidth(), getHeight());
    }
}
