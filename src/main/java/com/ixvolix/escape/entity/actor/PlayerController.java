/*
 * Builds the player's Box2D body and drives its movement and state on each frame. The constructor
 * attaches a solid box, a large round sensor and a thin foot sensor. update() reads the body's
 * velocity and the jump input to push the body forward and to move PlayerState between standing,
 * running, rising and falling. rebuildBodyFixture() adds a low, wide box in place of the tall one.
 */
package com.ixvolix.escape.entity.actor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;
import net.dermetfan.gdx.physics.box2d.Box2DUtils;

public final class PlayerController {
    public Body body;
    public PlayerState state;

    /**
     * Auto-run adds force only while horizontal velocity is below this value.
     */
    public float maxSpeed = 18f;
    private boolean jumpEnabled = false;

    public boolean autoRun = true;
    /**
     * Pointer index passed to Gdx.input.isTouched, not a key code.
     */
    public int jumpButton = 15;
    private boolean pressed;

    private Fixture
            bodyFixture, sensorFixture,
            footFixture;

    private boolean grounded = false;

    public PlayerController(Vector2 initial, World world) {
        {
            BodyDef def = new BodyDef();
            def.position.set(initial);
            def.type = BodyDef.BodyType.DynamicBody;
            def.fixedRotation = true;

            this.body = world.createBody(def);
        }

        {
            Shape shape;

            {
                FixtureDef def = new FixtureDef();
                def.density = 0.2f;
                def.restitution = 0;
                def.friction = 0.05f;

                {
                    PolygonShape pshape = new PolygonShape();
                    // Half extents of 0.75 by 2.25, centered at (0.75, 2.25), give a 1.5 by 4.5
                    // box whose lower-left corner is the body origin.
                    pshape.setAsBox(0.75f, 2.25f, new Vector2(0.75f, 2.25f), 0);

                    shape = pshape;
                }

                def.shape = shape;

                this.bodyFixture = this.body.createFixture(def);
                shape.dispose();
                this.bodyFixture.setUserData("escape.lead.body.1");
            }

            {
                CircleShape sshape = new CircleShape();
                sshape.setPosition(new Vector2(0.75f, 2.25f));
                // A circle of radius 6 around the box center; as a sensor it reports overlaps
                // without colliding.
                sshape.setRadius(6f);

                FixtureDef sdef = new FixtureDef();
                sdef.isSensor = true;
                sdef.shape = sshape;

                this.sensorFixture = this.body.createFixture(sdef);
                sshape.dispose();
                this.sensorFixture.setUserData("escape.lead.body.sensor.2");
                Filter sensorFilter = this.sensorFixture.getFilterData();
                sensorFilter.categoryBits = 2000;
                this.sensorFixture.setFilterData(sensorFilter);

            }

            {
                PolygonShape foot = new PolygonShape();
                // Spans x 0.015 to 1.485 and y -0.2 to 0, a strip just under the box and slightly
                // narrower than it.
                foot.setAsBox(0.735f, 0.1f, new Vector2(0.75f, -0.1f), 0);

                FixtureDef fdef = new FixtureDef();
                fdef.isSensor = true;
                fdef.shape = foot;

                footFixture = this.body.createFixture(fdef);
                foot.dispose();
                footFixture.setUserData("escape.lead.body.foot.sensor.3");
            }

            // Stores this controller as the body's user data, so code holding the Body can reach
            // the controller.
            this.body.setUserData(this);

            state = new PlayerState(0, -1f);
        }
    }

    private boolean isKeyHeld() {
        return pressed || Gdx.input.isKeyPressed(Input.Keys.SPACE);
    }

    /** Set by the input processor while a jump touch or key is held. */
    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    public void rebuildBodyFixture() {
        {
            Box2DUtils.destroyFixtures(this.body, this.footFixture, sensorFixture);
        }

        {
            Shape shape;

            {
                FixtureDef def = new FixtureDef();
                def.density = 0.2f;
                def.restitution = 0;
                def.friction = 3;

                {
                    PolygonShape pshape = new PolygonShape();
                    // Half extents of 1.9125 by 0.525, centered at (0, 0.525), give a 3.825 by
                    // 1.05 box resting on the body origin and centered on it horizontally. Its
                    // friction is 3 instead of 0.05.
                    pshape.setAsBox(1.9125f, 0.525f, new Vector2(0, 0.525f), 0);

                    shape = pshape;
                }

                def.shape = shape;

                this.bodyFixture = this.body.createFixture(def);
                shape.dispose();
                this.bodyFixture.setUserData("escape.lead.body.1");
            }
        }
    }

    // States: 0 standing, 1 running, 2 rising after a jump, 3 falling; 5 to 9 are not driven here
    public void update(float delta) {
        // The timer advances even in states 5 to 9, so timed durations in those states still
        // finish and notify the listener.
        this.state.advance(delta);

        if(state.state != 5 && state.state != 6 && state.state != 7 && state.state != 8 && state.state != 9) {
            // Only an exact zero velocity counts as stopped. From standing, running starts once x
            // velocity exceeds 0.3.
            if (body.getLinearVelocity().x == 0f && body.getLinearVelocity().y == 0f) {
                if (state.state != 0) {
                    setState(0);
                }
            } else {
                if (body.getLinearVelocity().x > 0.3f && state.state == 0) {
                    setState(1);
                }
            }

            if (autoRun && body.getLinearVelocity().x < maxSpeed) {
                // A force of 25 is applied on every call, regardless of delta.
                body.applyForceToCenter(25f, 0, true);
            }

            if ((state.state == 1 || state.state == 0) && (Gdx.input.isTouched(this.jumpButton) || isKeyHeld()) && jumpEnabled) {
                // The jump sets vertical velocity to 20 outright rather than adding an impulse, so
                // jump height does not depend on the vertical speed before the jump.
                body.setLinearVelocity(body.getLinearVelocity().x, 20f);
                state.setState(2);
            }else if(state.state == 2 && !Gdx.input.isTouched(this.jumpButton) && !isKeyHeld() && body.getLinearVelocity().y > 5.714286f){
                // Releasing the button early caps upward speed at 5.714286, which gives a shorter
                // jump; holding it keeps the full 20.
                body.setLinearVelocity(body.getLinearVelocity().x, 5.714286f);
            }

            if (body.getLinearVelocity().y < 0 && state.state == 2) {
                state.setState(3);
            }

            if (state.state == 3) {
                // Landing is detected by a vertical velocity of exactly 0. The same 0.1 threshold
                // that setState uses decides between running and standing.
                if (body.getLinearVelocity().y == 0f) {
                    if (Math.abs(body.getLinearVelocity().x) > 0.1f) {
                        state.setState(1);
                    } else {
                        state.setState(0);
                    }
                }
            }
        }
    }

    public void setState(int state) {
        boolean run = state == 1;
        // A run request below 0.1 horizontal speed becomes standing. Every state set through this
        // method is untimed, with duration -1.
        if(run && Math.abs(this.body.getLinearVelocity().x) < 0.1f){
            state = 0;
        }

        this.state.setStateTimed(state, -1);
    }

    public void setStateTimed(int state, float duration){
        this.state.setStateTimed(state, duration);
    }

    public void setListener(PlayerListener listener){
        state.listener = listener;
    }

    public void setJumpEnabled(boolean jumpEnabled) {
        this.jumpEnabled = jumpEnabled;
    }

    public boolean isJumpEnabled() {
        return jumpEnabled;
    }
}
