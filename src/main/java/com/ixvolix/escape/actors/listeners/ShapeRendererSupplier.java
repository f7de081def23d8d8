package com.ixvolix.escape.actors.listeners;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.ixvolix.escape.menu2.PageStack;

final class ShapeRendererSupplier
extends PageStack {
    private RunHud owner;

    // The size argument is ignored; the page stack always uses 102.
    ShapeRendererSupplier(RunHud gameScreen, int n) {
        super(102);
        this.owner = gameScreen;
    }

    @Override
    public final ShapeRenderer createRenderer() {
        return this.owner.game.shapeRenderer;
    }
}
