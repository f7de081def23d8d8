/*
 * Rectangle actor behind the settings panel that reads the panel's renderer field each time it is
 * asked, so it draws with whatever renderer the panel currently holds.
 */
package com.ixvolix.escape.menu2;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.ixvolix.escape.actors.ShapeRectActor;

final class SettingsBackdrop extends ShapeRectActor {
    private SettingsPanel owner;
    SettingsBackdrop(SettingsPanel owner, int overlayColour) {
        super(187);
        this.owner = owner;
    }
    @Override
    public final ShapeRenderer getShapeRenderer() {
        return owner.renderer;
    }
}
