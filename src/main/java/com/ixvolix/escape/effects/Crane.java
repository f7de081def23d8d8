/*
 * Draws a wrecking-ball rig from a WreckBall's physics bodies. It shows a rotated crane arm
 * hanging from the anchor, a chain swung toward the ball while the rope joint exists, and the ball
 * centred on its body. Sizes are fixed world widths, with the other dimension derived from each
 * region. bodyPos and ballPos only cache positions during draw.
 */
package com.ixvolix.escape.effects;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.c.a.parallax.Axis;
import com.c.a.parallax.RegionSizer;
import com.ixvolix.escape.entity.hazard.WreckBall;

public final class Crane {

    private TextureRegion craneRegion;
    private float craneWidth = 10.5f;
    private float craneHeight;
    private TextureRegion chainRegion;
    private float chainLength = 20f;
    private float chainWidth;
    private TextureRegion ballRegion;
    private float ballSize = 3f;
    /**
     * The crane is drawn with its origin at the anchor, so it hangs below the anchor and is turned
     * 30 degrees clockwise about it.
     */
    private float craneRotation = -30f;

    private float chainAngle = 0;


    public Crane(TextureAtlas atlas) {

        craneRegion = atlas.findRegion("crane");
        craneHeight = RegionSizer.computeSize(Axis.width, craneWidth, craneRegion);

        chainRegion = atlas.findRegion("chain");
        chainWidth = RegionSizer.computeSize(Axis.height, chainLength, chainRegion);

        ballRegion = atlas.findRegion("wrech_ball");

    }

    public final void draw(WreckBall wreckBall, Batch batch, OrthographicCamera camera) {

        // Culling is horizontal only, with margins of 1.2 chain lengths on the left and one on the
        // right; camera x 100, width 40 and zoom 1 skip anchors left of 56.
        if (wreckBall.anchorBody.getPosition().x + (chainLength * 1.2f) < camera.position.x - (camera.zoom * camera.viewportWidth * 0.5f))
            return;
        if (wreckBall.anchorBody.getPosition().x - (chainLength) > camera.position.x + (camera.zoom * camera.viewportWidth * 0.5f))
            return;


        // crane
        batch.draw(craneRegion, wreckBall.anchorBody.getPosition().x - (craneWidth * 0.5f),
                wreckBall.anchorBody.getPosition().y - craneHeight, craneWidth * 0.5f, craneHeight,
                craneWidth, craneHeight, 1, 1, craneRotation);

        // chain
        if (wreckBall.ropeJoint != null) {
            bodyPos = wreckBall.anchorBody.getPosition();
            ballPos = wreckBall.ballBody.getPosition();
            // This is the ball's angle measured from straight below the anchor. A ball 3 right and
            // 3 below gives atan2(3, 3) = 45 degrees, and the chain, rotated about its top end,
            // swings toward it. Its drawn length stays 20 whatever the distance between the
            // bodies.
            chainAngle = MathUtils.atan2(ballPos.x - bodyPos.x, bodyPos.y - ballPos.y);
            chainAngle = chainAngle * MathUtils.radiansToDegrees;
            batch.draw(chainRegion, wreckBall.anchorBody.getPosition().x - (chainWidth * 0.5f),
                    wreckBall.anchorBody.getPosition().y - chainLength,
                    chainWidth * 0.5f, chainLength,
                    chainWidth, chainLength, 1, 1, chainAngle);
        }

        // ball
        batch.draw(ballRegion, wreckBall.ballBody.getPosition().x - (ballSize * 0.5f), wreckBall.ballBody.getPosition().y - (ballSize * 0.5f),
                ballSize, ballSize);

    }

    private Vector2 bodyPos;
    private Vector2 ballPos;
}
