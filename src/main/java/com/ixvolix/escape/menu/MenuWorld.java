/*
 * Builds three track nodes side by side for the menu scene and advances them each frame.
 * populate() gives each segment a random layout and places each node after the previous one's
 * segment position plus a 7.95 gap. It also adds a pooled water-drain effect beside the last node
 * through the menu stage. update() advances every node, and the bobbing tween when one has been
 * set.
 */
package com.ixvolix.escape.menu;

import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.ixvolix.escape.EscapeGame;
import com.ixvolix.escape.effects.BuildingRenderer;
import com.ixvolix.escape.effects.WaterEffect;
import com.ixvolix.escape.entity.building.TrackNode;
import com.ixvolix.escape.entity.building.TrackSegment;
import com.ixvolix.escape.screens.MenuScreen;

import java.util.Iterator;

/**
 * Builds and updates some extended terrain for the menu.
 */
public final class MenuWorld {
    public Array<TrackNode> actors;
    public Iterator<TrackNode> actorIterator;
    public MenuScreen game;
    /**
     * Set by populate() to the middle node's horizontal midpoint, at the value its segment reports
     * as its end.
     */
    Vector2 tmpPosition = new Vector2();
    public BobbingTween bobbingTween;

    public MenuWorld(MenuScreen menu) {
        game = menu;
        actors = new Array<>();
    }

    // Layout set 3 is used whatever the type
    private static int randomRowIndex(int type) {
        // MathUtils.random(int) includes its bound, so the result spans every index from 0 to
        // length − 1.
        return MathUtils.random(BuildingRenderer.frontLayouts[3].names.length - 1);
    }

    private static int[] randomColumnIndexes(int type, int length) {
        int[] indexes = new int[length];
        for (int i = 0; i < indexes.length; i++) {
            indexes[i] = MathUtils.random(BuildingRenderer.backLayouts[3].names.length - 1);
        }
        return indexes;
    }

    private static int randomIndex() {
        return MathUtils.random(BuildingRenderer.partNames.length - 1);
    }

    public final void populate() {
        float rand;

        // The first segment argument here is hudScale × 3.65; with hudScale 1 the three segments
        // get 3.65, 3.5 and 3.8.
        rand = EscapeGame.hudScale * 3.0f + 0.65f * EscapeGame.hudScale;
        TrackSegment s2 = new TrackSegment(rand, 4);
        s2.setLayout(randomRowIndex(4),
                randomColumnIndexes(4, s2.getStage()),
                randomIndex());
        TrackNode n2 = new TrackNode(new Vector2(0.0f, 0.0f), s2);
        actors.add(n2);

        rand = EscapeGame.hudScale * 3.0f + EscapeGame.hudScale * 0.5f;
        // Next node x = this node's x + its segment position + 7.95.
        float nx = n2.position.x + n2.segment.getPosition() + 7.95f;
        TrackSegment top = new TrackSegment(rand, 4);
        int[] topSlots = randomColumnIndexes(4, top.getStage());
        // The middle segment's last column slot is fixed to index 1 instead of a random one.
        topSlots[topSlots.length - 1] = 1;

        top.setLayout(randomRowIndex(4), topSlots, randomIndex());
        TrackNode n3 = new TrackNode(new Vector2(nx, 0.0f), top);
        actors.add(n3);

        tmpPosition.set(nx + (n3.segment.getPosition() * 0.5f), n3.segment.getEnd() + 0.0f);

        rand = EscapeGame.hudScale * 3.0f + 0.8f * EscapeGame.hudScale;
        float nxx = n3.position.x + n3.segment.getPosition() + 7.95f;
        TrackSegment s1 = new TrackSegment(rand, 4);
        s1.setLayout(randomRowIndex(4),
                randomColumnIndexes(4, s1.getStage()),
                randomIndex());
        TrackNode n4 = new TrackNode(new Vector2(nxx, 0.0f), s1);

        // The drain sits slightly left of the third node, 1.5 pipe heights below 92% of that
        // node's segment end.
        float drainX = n4.position.x - (WaterEffect.pipeWidth * 0.1f);
        float drainY = n4.position.y + (n4.segment.getEnd() * 0.92f) - (game.menuStage.water.pipeHeight * 1.5f);
        ParticleEffectPool.PooledEffect drain = game.menuStage.water.pool.obtain();
        drain.setPosition(drainX, drainY);
        // Registered with the water effect before the node itself joins actors.
        game.menuStage.water.activeEffects.add(drain);

        actors.add(n4);
    }

    public final void update(float delta) {
        // A fresh iterator each frame, so nodes added between frames are advanced too.
        actorIterator = actors.iterator();
        while (actorIterator.hasNext()) {
            TrackNode actor = actorIterator.next();
            actor.advance(delta);
        }

        if (bobbingTween != null) {
            bobbingTween.advance(delta);
        }
    }
}
