/*
 * Background rectangle for ScoreFormatter. It reads the formatter's shapeRenderer field on every
 * getShapeRenderer call rather than keeping its own copy.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.ixvolix.escape.actors.ShapeRectActor;

final class ScoreShapeActor extends ShapeRectActor
{
    private ScoreFormatter formatter;
    
    ScoreShapeActor(final ScoreFormatter formatter, final int n) {
        super(187);
        this.formatter = formatter;
    }
    
    @Override
    public final ShapeRenderer getShapeRenderer() {
        return this.formatter.shapeRenderer;
    }
}
