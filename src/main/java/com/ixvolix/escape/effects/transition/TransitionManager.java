/*
 * Owns the current transition and a SpriteBatch projected onto a 1280 by worldScale view for
 * transitions to draw with. setTransition disposes the previous transition, and start() marks the
 * state active and starts the current one. update() forwards deltas only while the state is
 * neither undefined nor inactive.
 */
package com.ixvolix.escape.effects.transition;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Disposable;
import com.ixvolix.escape.EscapeGame;

public final class TransitionManager implements Disposable {

    public  EscapeGame     game;
    private Transition transition;

    SpriteBatch batch;

    public  TransitionState state;
    private boolean         busy;
    private Color           fadeColor;


    public TransitionManager(final EscapeGame game) {
        this.game = game;
        this.state = TransitionState.undefined;
        this.busy = false;
        this.fadeColor = Color.BLACK;
        setupProjection();
    }


    private void setupProjection() {
        OrthographicCamera camera = new OrthographicCamera();
        camera.setToOrtho(false, 1280.0f, EscapeGame.worldScale);
        // The batch is created only once and afterwards only its projection is rebuilt, so
        // resetProjection can be called repeatedly and still reuses the same batch.
        if (batch == null) batch = new SpriteBatch();
        batch.setProjectionMatrix(camera.combined);
    }


    public final void resetProjection() {
        setupProjection();
    }


    public final void update(final float delta) {
        // Transitions do their drawing from update, so nothing is drawn while the state is
        // undefined or inactive.
        if (state.equals(TransitionState.undefined) || state.equals(TransitionState.inactive)) return;
        transition.update(delta);
    }


    public final void setTransition(final Transition transition) {
        // Replacing a transition disposes the old one; for a FadeTransition that frees its texture
        // only when it owns it.
        if (this.transition != null) this.transition.dispose();
        this.transition = transition;
    }


    public final void start() {
        // With no transition set, start does nothing and the state stays as it was.
        if (transition != null) {
            this.state = TransitionState.active;
            transition.start();
        }
    }


    @Override
    public final void dispose() {
        batch.dispose();
    }

}
