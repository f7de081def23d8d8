/*
 * Table that draws a score background image with one centred, tweened label, refreshed from a
 * ScoreTracker's text whenever setScoreText is called.
 */
package com.ixvolix.escape.menu2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ixvolix.escape.entity.hazard.ScoreTracker;
import com.ixvolix.escape.widgets.FontSet;
import com.ixvolix.escape.actors.listeners.LabelStyle;
import com.ixvolix.escape.actors.listeners.StyledLabel;

public final class ScoreTable extends Table {
    /**
     * Reused on every draw so saving the batch colour allocates nothing per frame.
     */
    private Color tint = new Color();
    private TextureRegionDrawable background;
    private StyledLabel scoreLabel;

    public ScoreTable(TextureAtlas textureAtlas, FontSet fontSet) {
        this.background = new TextureRegionDrawable(textureAtlas.findRegion("score_bg"));
        setBackground(this.background);
        LabelStyle labelStyle = new LabelStyle();
        labelStyle.font = fontSet;
        Color color = Color.WHITE;
        labelStyle.color = new Color(color);
        this.scoreLabel = new StyledLabel("", labelStyle);
        this.scoreLabel.setAlignment(Align.center);
        this.scoreLabel.setTweenEnabled(true);
        // Bottom padding raises the label 20 px inside the background.
        add(this.scoreLabel).expand().align(Align.center).padBottom(20.0f);
    }

    public final void setScoreText(ScoreTracker scoreTracker) {
        this.scoreLabel.setText(scoreTracker.getScoreText());
    }

    @Override
    public final void draw(Batch batch, float f) {
        // Table drawing sets the batch colour for its background. Saving it before and restoring
        // it after keeps that tint from leaking into actors drawn later.
        this.tint.set(batch.getColor());
        super.draw(batch, f);
        batch.setColor(this.tint);
    }
}
