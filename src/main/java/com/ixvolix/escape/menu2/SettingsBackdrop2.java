/*
 * Rectangle actor drawn behind the settings panel, which hands it the panel's ShapeRenderer
 * instead of keeping one of its own.
 */
package com.ixvolix.escape.menu2;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.ixvolix.escape.actors.ShapeRectActor;

final class SettingsBackdrop2 extends ShapeRectActor {

    private SoundSettingsPanel panel;

    SettingsBackdrop2(SoundSettingsPanel panel, int color) {
        super(0xbb);
        this.panel = panel;
    }

        public final @Override ShapeRenderer getShapeRenderer() {
            return panel.shapeRenderer;
        }
    }
