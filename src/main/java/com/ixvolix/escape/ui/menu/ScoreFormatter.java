/*
 * Builds a stats panel with a separate shape background. It shows the best score, the cube and
 * sphere totals and the total distance, all read from NetworkUtil, plus reset and back controls.
 * show refreshes every label from the stored values and slides the panel and its background down
 * by 1.5 times the panel height; the back controls take touch only after the slide. hide slides
 * both back up and marks the panel unavailable. The background is a child whose bounds are reset
 * to the panel's position and size in sizeChanged. Click handling is attached through
 * setBackListener and setResetListener.
 */
package com.ixvolix.escape.ui.menu;

import util.NetworkUtil;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.Align;
import com.ixvolix.escape.actors.HideActorTask;
import com.ixvolix.escape.actors.RendererActor;
import com.ixvolix.escape.actors.ShapeRectActor;
import com.ixvolix.escape.actors.listeners.LabelStyle;
import com.ixvolix.escape.actors.listeners.StyledLabel;
import com.ixvolix.escape.data.Availability;
import com.ixvolix.escape.data.EnableTouchTask;
import com.ixvolix.escape.widgets.ButtonStyle;
import com.ixvolix.escape.widgets.FontSet;
import com.ixvolix.escape.widgets.TextButton;
import com.ixvolix.escape.entity.hazard.MagicalKind;

public final class ScoreFormatter
extends Group implements Availability
{
    /**
     * Renderer returned by ScoreShapeActor to draw the background; it is package-visible for that
     * reason.
     */
    ShapeRenderer shapeRenderer;
    /**
     * Reported by isAvailable. It is true from show until hide, and each sets it first, before any
     * animation runs.
     */
    private boolean available = false;
    private MenuHost screen;
    private ShapeRectActor background;
    private Table root;
    private Table resetTable;
    private StyledLabel bestScoreLabel;
    private StyledLabel tccLabel;
    private StyledLabel tscLabel;
    private StyledLabel tdtLabel;
    private TextButton backButton;
    private RendererActor cubeActor;
    private RendererActor sphereActor;
    private Image runIcon;
    private Image topScoreIcon;
    public Image backIcon;
    private Image resetIcon;
    
    public ScoreFormatter(final MenuHost screen, final TextureAtlas textureAtlas, final SkeletonRenderer assetSource, final FontSet set, final I18NBundle i18NBundle, final ShapeRenderer shapeRenderer) {
        this.screen = screen;
        this.shapeRenderer = shapeRenderer;
        (this.background = new ScoreShapeActor(this, 187)).setPosition(0.0f, 0.0f);
        final ButtonStyle buttonStyle = new ButtonStyle();
        buttonStyle.font = set;
        buttonStyle.fontColor = new Color(Color.WHITE);
        final LabelStyle labelStyle = new LabelStyle();
        labelStyle.font = set;
        labelStyle.color = new Color(Color.WHITE);
        (this.resetTable = new Table()).setTouchable(Touchable.enabled);
        final StyledLabel styledLabel = new StyledLabel(i18NBundle.get("reset"), labelStyle);
        styledLabel.setTweenEnabled(true);
        this.resetTable.padLeft(0.0f).padRight(30.0f).padTop(10.0f).padBottom(10.0f);
        this.resetTable.add(styledLabel);
        (this.bestScoreLabel = new StyledLabel(i18NBundle.get("best_score") + " : " + NetworkUtil.getBestScore(), labelStyle)).setAlignment(Align.center | Align.left);
        this.bestScoreLabel.setWrap(true);
        this.bestScoreLabel.setTweenEnabled(true);
        (this.tccLabel = new StyledLabel(i18NBundle.get("tcc") + " : " + NetworkUtil.getCubeTotal(), labelStyle)).setAlignment(Align.center | Align.left);
        this.tccLabel.setWrap(true);
        this.tccLabel.setTweenEnabled(true);
        (this.tscLabel = new StyledLabel(i18NBundle.get("tsc") + " : " + NetworkUtil.getSphereTotal(), labelStyle)).setAlignment(Align.center | Align.left);
        this.tscLabel.setWrap(true);
        this.tscLabel.setTweenEnabled(true);
        (this.tdtLabel = new StyledLabel(i18NBundle.get("tdt") + " : " + formatDistance(NetworkUtil.getTotalDistance()), labelStyle)).setAlignment(Align.center | Align.left);
        this.tdtLabel.setWrap(true);
        this.tdtLabel.setTweenEnabled(true);
        (this.backButton = new TextButton("       " + i18NBundle.get("back"), buttonStyle)).getLabel().setTweenEnabled(true);
        this.cubeActor = new RendererActor(textureAtlas, 20.0f, assetSource, MagicalKind.magical_cube);
        this.cubeActor.setSize(50.0f, 50.0f);
        this.sphereActor = new RendererActor(textureAtlas, 30.0f, assetSource, MagicalKind.magical_sphere);
        this.sphereActor.setSize(50.0f, 45.0f);
        this.runIcon = new Image(textureAtlas.findRegion("ic_man_run"));
        this.topScoreIcon = new Image(textureAtlas.findRegion("ic_top_score"));
        (this.backIcon = new Image(textureAtlas.findRegion("ic_back_small"))).setScaling(Scaling.none);
        (this.resetIcon = new Image(textureAtlas.findRegion("ic_reset_small"))).setScaling(Scaling.none);
        (this.root = new Table()).setFillParent(true);
        this.root.padLeft(50.0f);
        this.root.padRight(50.0f);
        this.root.add(this.topScoreIcon).padBottom(40.0f).padRight(46.0f);
        this.root.add(this.bestScoreLabel).expandX().padBottom(40.0f).fillX();
        this.root.row();
        this.root.add(this.cubeActor).padBottom(46.0f).padRight(50.0f);
        this.root.add(this.tccLabel).expandX().padBottom(40.0f).fillX();
        this.root.row();
        this.root.add(this.sphereActor).padBottom(46.0f).padRight(50.0f);
        this.root.add(this.tscLabel).expandX().padBottom(40.0f).fillX();
        this.root.row();
        this.root.add(this.runIcon).padBottom(20.0f).padRight(65.0f).padLeft(-15.0f);
        this.root.add(this.tdtLabel).expandX().padBottom(25.0f).fillX();
        this.root.row();
        // Sizes are multiples of the icon's own size; for example, 1.28 turns a 20-unit icon into
        // 25.6.
        this.root.add(this.resetIcon).size(Value.percentWidth(1.28f), Value.percentHeight(1.28f)).padRight(50.0f).padBottom(20.0f);
        this.root.add(this.resetTable).left().padBottom(20.0f);
        this.root.row();
        this.root.add(this.backIcon).size(Value.percentWidth(1.35f), Value.percentHeight(1.35f)).padRight(50.0f);
        this.root.add(this.backButton).expandX().padLeft(-50.0f).size(Value.percentWidth(1.0f), Value.percentHeight(1.35f)).left();
        this.addActor(this.background);
        this.addActor(this.root);
    }
    
    /**
     * Thresholds are strict and values are truncated. 2,500,000 gives "2 K km", 1234.5 gives "1.23
     * km" and 999.9 gives "999 m"; exactly 1000 gives "1000 m". The two-decimal form uses the
     * default locale, so the decimal separator can vary.
     */
    public static String formatDistance(final float n) {
        if (n > 1000000.0f) {
            return String.format("%d K km", (int)(n / 1000000.0f));
        }
        if (n > 1000.0f) {
            return String.format("%.2f km", n / 1000.0f);
        }
        return String.format("%d m", (int)n);
    }
    
    /**
     * Clears every listener on the icon and the button first, so each call replaces the previous
     * handler rather than adding another. The same listener object serves both.
     */
    public final void setBackListener(final ClickListener clickListener) {
        this.backIcon.clearListeners();
        this.backButton.clearListeners();
        this.backIcon.addListener(clickListener);
        this.backButton.addListener(clickListener);
    }
    
    /**
     * true hides the panel and moves it and the background up at once. false slides them up over
     * 0.3 s with a 0.5 s fade, and HideActorTask runs once the longer 0.5 s step ends.
     */
    public final void hide(final boolean b) {
        this.available = false;
        // Touch is cut first, so nothing in the panel reacts during the slide-out.
        this.setTouchable(Touchable.disabled);
        if (b) {
            this.setVisible(false);
            this.moveBy(0.0f, 1.5f * this.getHeight());
            this.background.moveBy(0.0f, 1.5f * this.getHeight());
        }
        else {
            this.addAction(Actions.sequence(Actions.parallel(Actions.moveBy(0.0f, 1.5f * this.getHeight(), 0.3f, Interpolation.circleIn), Actions.fadeOut(0.5f)), Actions.run(new HideActorTask(this, this.screen))));
            this.background.addAction(Actions.parallel(Actions.moveBy(0.0f, 1.5f * this.getHeight(), 0.3f, Interpolation.circleIn), Actions.fadeOut(0.5f)));
        }
    }
    
    public final void show(final boolean b, final I18NBundle i18NBundle) {
        this.available = true;
        this.setVisible(true);
        this.tccLabel.setText(i18NBundle.get("tcc") + " : " + NetworkUtil.getCubeTotal());
        this.tscLabel.setText(i18NBundle.get("tsc") + " : " + NetworkUtil.getSphereTotal());
        this.tdtLabel.setText(i18NBundle.get("tdt") + " : " + formatDistance(NetworkUtil.getTotalDistance()));
        this.bestScoreLabel.setText(i18NBundle.get("best_score") + " : " + NetworkUtil.getBestScore());
        this.setTouchable(Touchable.enabled);
        // The back controls stay untouchable until the 0.5 s parallel step and a 0.03 s delay
        // finish, about 0.53 s after show, when EnableTouchTask runs for each.
        this.backIcon.setTouchable(Touchable.disabled);
        this.backButton.setTouchable(Touchable.disabled);
        this.addAction(Actions.sequence(Actions.parallel(Actions.moveBy(0.0f, -1.5f * this.getHeight(), 0.3f, Interpolation.circleOut), Actions.fadeIn(0.5f)), Actions.delay(0.03f), Actions.run(new EnableTouchTask(this.backIcon)), Actions.run(new EnableTouchTask(this.backButton))));
        // The background gets the same move and fade but no touch tasks.
        this.background.addAction(Actions.parallel(Actions.moveBy(0.0f, -1.5f * this.getHeight(), 0.3f, Interpolation.circleOut), Actions.fadeIn(0.5f)));
    }
    
    @Override
    public final boolean isAvailable() {
        return this.available;
    }
    
    public final void setResetListener(final ClickListener clickListener) {
        this.resetTable.clearListeners();
        this.resetTable.addListener(clickListener);
        this.resetIcon.clearListeners();
        this.resetIcon.addListener(clickListener);
    }
    
    /**
     * Calls sizeChanged so the background bounds follow a repositioning through this overload even
     * when the size does not change.
     */
    @Override
    public final void setPosition(final float n, final float n2, final int n3) {
        super.setPosition(n, n2, n3);
        this.sizeChanged();
    }
    
    @Override
    protected final void sizeChanged() {
        super.sizeChanged();
        this.background.setBounds(this.getX(), this.getY(), this.getWidth(), this.getHeight());
    }
}
