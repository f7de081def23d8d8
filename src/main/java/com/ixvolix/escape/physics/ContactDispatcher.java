/*
 * Turns Box2D fixture touches into gameplay callbacks. On each begin or end event it stores the
 * two fixtures on the owning ContactManager, reads each fixture's String user data as a tag, and
 * tests the pair against fixed tag combinations in both orders. A match casts the bodies' user
 * data to entity types and calls the matching method on the manager's GameEventListener, passing
 * true on begin and false on end. Only the building, platform and building-sensor checks also run
 * on end, so every other handler hears only when a contact starts.
 */
package com.ixvolix.escape.physics;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.ixvolix.escape.entity.WarpSensor;
import com.ixvolix.escape.entity.building.TrackNode;
import com.ixvolix.escape.entity.actor.PlayerController;
import com.ixvolix.escape.entity.EvilCube;
import com.ixvolix.escape.entity.hazard.BearTrap;
import com.ixvolix.escape.entity.hazard.Bird;
import com.ixvolix.escape.entity.hazard.Chain;
import com.ixvolix.escape.entity.hazard.MagicalItem;
import com.ixvolix.escape.entity.hazard.WreckBall;
import com.ixvolix.escape.entity.hazard.WreckTrigger;

/* Dispatches contacts by fixture tag; the user data of the other body is still read
 * in several handlers even where the listener does not take it.
 */
final class ContactDispatcher implements ContactListener
{
    /**
     * Manager whose fixtureA, fixtureB and listener fields this dispatcher writes and reads; each
     * event overwrites the fixture fields, so they describe only the contact being handled.
     */
    private ContactManager owner;

    /**
     * ContactManager.attach builds the dispatcher with itself as the owner.
     */
    ContactDispatcher(ContactManager manager)
    {
        this.owner = manager;
    }

    /**
     * Tags of the current pair, reloaded from the fixtures by every helper and block; their values
     * hold only within one event.
     */
    private String userDataA;
    private String userDataB;

    /**
     * Matches a building body fixture against the lead's foot sensor in either order and forwards
     * the building node and the player, with contact being true on begin and false on end. Returns
     * true when either order matched. The casts assume the building body holds a TrackNode and the
     * foot sensor's body a PlayerController; any other object throws ClassCastException.
     */
    private boolean checkBuildingContact(boolean contact)
    {

        boolean success = false;

        // Callers have already checked both user data for null; a tag that is not a String throws
        // ClassCastException here.
        userDataA = (String) owner.fixtureA.getUserData();
        userDataB = (String) owner.fixtureB.getUserData();

        // Box2D sets no order for fixtures A and B, so both arrangements are tested: A = building
        // with B = foot sensor takes this branch, and the mirrored pair takes the else branch.
        if ((userDataA.equals("escape.building.body.1")) && (userDataB.equals("escape.lead.body.foot.sensor.3")))
        {

            owner.listener.handleBuildingHit((TrackNode) owner.fixtureA.getBody().getUserData(),
                                             (PlayerController) owner.fixtureB.getBody().getUserData(), contact);
            success = true;

        } else if ((userDataB.equals("escape.building.body.1")) && (userDataA.equals("escape.lead.body.foot.sensor.3")))
        {

            owner.listener.handleBuildingHit((TrackNode) owner.fixtureB.getBody().getUserData(),
                                             (PlayerController) owner.fixtureA.getBody().getUserData(), contact);
            success = true;
        }

        return success;
    }

    /**
     * Same pattern as the building check, but pairs the building body with the lead's general
     * sensor instead of its foot sensor, and forwards only the building node.
     */
    private boolean checkSensorContact(boolean contact)
    {

        boolean success = false;

        userDataA = (String) owner.fixtureA.getUserData();
        userDataB = (String) owner.fixtureB.getUserData();

        if (userDataA.equals("escape.building.body.1") && (userDataB.equals("escape.lead.body.sensor.2")))
        {

            owner.fixtureB.getBody().getUserData();
            owner.listener.handleBuildingSensor((TrackNode) owner.fixtureA.getBody().getUserData(), contact);
            success = true;

        } else if (userDataB.equals("escape.building.body.1") && (userDataA.equals("escape.lead.body.sensor.2")))
        {

            owner.fixtureA.getBody().getUserData();
            owner.listener.handleBuildingSensor((TrackNode) owner.fixtureB.getBody().getUserData(), contact);
            success = true;
        }

        return success;
    }

    /**
     * Pairs a platform body with the lead's foot sensor and forwards only the player, cast from
     * the foot sensor's body.
     */
    private boolean checkPlatformContact(boolean contact)
    {

        boolean success = false;

        userDataA = (String) owner.fixtureA.getUserData();
        userDataB = (String) owner.fixtureB.getUserData();

        if ((userDataA.equals("escape.platform.body.1")) && userDataB.equals("escape.lead.body.foot.sensor.3"))
        {

            owner.listener.handlePlatformContact((PlayerController) owner.fixtureB.getBody().getUserData(), contact);
            success = true;

        } else if ((userDataB.equals("escape.platform.body.1")) && (userDataA.equals("escape.lead.body.foot.sensor.3")))
        {

            owner.listener.handlePlatformContact((PlayerController) owner.fixtureA.getBody().getUserData(), contact);
            success = true;
        }

        return success;
    }

    /**
     * Box2D calls this while the world steps, whenever two fixtures start touching.
     */
    @Override
    public void beginContact(Contact contact)
    {

        // The helpers read owner.fixtureA and owner.fixtureB, not the contact, so these must be
        // stored first. owner.listener must already be set, or the first matched pair throws
        // NullPointerException.
        owner.fixtureA = contact.getFixtureA();
        owner.fixtureB = contact.getFixtureB();

        // A contact with an untagged fixture is dropped here, which also keeps the equals calls
        // below from running on a null tag.
        if ((owner.fixtureA != null) && (owner.fixtureB != null))
        {
            if ((owner.fixtureA.getUserData() != null) && (owner.fixtureB.getUserData() != null))
            {

                // No check returns early, so every block below runs for each contact; a pair whose
                // tags fit several rules reaches each matching handler.
                checkBuildingContact(true);
                checkPlatformContact(true);
                checkSensorContact(true);

                // The fixtures do not change during the call, so each reload yields the same two
                // tags.
                userDataA = (String) owner.fixtureA.getUserData();
                userDataB = (String) owner.fixtureB.getUserData();

                // A bear trap sensor touching the lead body forwards both the player and the trap.
                if (userDataA.equals("escape.beartrap.sensor.1") && userDataB.equals("escape.lead.body.1"))
                {

                    owner.listener.handleBearTrap((PlayerController) owner.fixtureB.getBody().getUserData(),
                                                  (BearTrap) owner.fixtureA.getBody().getUserData(), true);

                } else if (userDataB.equals("escape.beartrap.sensor.1") && (userDataA.equals("escape.lead.body.1")))
                {

                    owner.listener.handleBearTrap((PlayerController) owner.fixtureA.getBody().getUserData(),
                                                  (BearTrap) owner.fixtureB.getBody().getUserData(), true);
                }

                userDataA = (String) owner.fixtureA.getUserData();
                userDataB = (String) owner.fixtureB.getUserData();

                // The trap's long sensor touching the lead body reports ground contact with no
                // entity argument.
                if (userDataA.equals(BearTrap.LONG_SENSOR_TAG) && userDataB.equals("escape.lead.body.1"))
                {

                    owner.fixtureB.getBody().getUserData();
                    owner.fixtureA.getBody().getUserData();
                    owner.listener.handleGroundContact(true);

                } else if (userDataB.equals(BearTrap.LONG_SENSOR_TAG) && (userDataA.equals("escape.lead.body.1")))
                {

                    owner.fixtureA.getBody().getUserData();
                    owner.fixtureB.getBody().getUserData();
                    owner.listener.handleGroundContact(true);
                }

                userDataA = (String) owner.fixtureA.getUserData();
                userDataB = (String) owner.fixtureB.getUserData();

                // The trigger sensor touching the lead body forwards the WreckTrigger cast from
                // the sensor's body.
                if (userDataA.equals("escape.wrech.trigger.sensro.1") && userDataB.equals("escape.lead.body.1"))
                {

                    owner.fixtureB.getBody().getUserData();
                    owner.listener.handleWrenchTrigger((WreckTrigger) owner.fixtureA.getBody().getUserData(), true);
                } else if (userDataB.equals("escape.wrech.trigger.sensro.1") && userDataA.equals("escape.lead.body.1"))
                {

                    owner.fixtureA.getBody().getUserData();
                    owner.listener.handleWrenchTrigger((WreckTrigger) owner.fixtureB.getBody().getUserData(), true);
                }

                userDataA = (String) owner.fixtureA.getUserData();
                userDataB = (String) owner.fixtureB.getUserData();

                // The ball touching the lead body forwards only the player.
                if (userDataA.equals("escape.wrech.ball.2") && userDataB.equals("escape.lead.body.1"))
                {

                    PlayerController player = (PlayerController) owner.fixtureB.getBody().getUserData();
                    owner.fixtureA.getBody().getUserData();
                    owner.listener.handleWrenchBallHit(player, true);
                } else if (userDataB.equals("escape.wrech.ball.2") && userDataA.equals("escape.lead.body.1"))
                {

                    PlayerController player = (PlayerController) owner.fixtureA.getBody().getUserData();
                    owner.fixtureB.getBody().getUserData();
                    owner.listener.handleWrenchBallHit(player, true);
                }

                userDataA = (String) owner.fixtureA.getUserData();
                userDataB = (String) owner.fixtureB.getUserData();

                // The sphere sensor forwards the MagicalItem cast from its own body.
                if (userDataA.equals("escape.cube.sphere.fixture.sensor.1") && userDataB.equals("escape.lead.body.1"))
                {

                    owner.fixtureB.getBody().getUserData();
                    owner.listener.handleCubeSphere((MagicalItem) owner.fixtureA.getBody().getUserData(), true);
                } else if (userDataB.equals("escape.cube.sphere.fixture.sensor.1") && userDataA.equals("escape.lead.body.1"))
                {

                    owner.fixtureA.getBody().getUserData();
                    owner.listener.handleCubeSphere((MagicalItem) owner.fixtureB.getBody().getUserData(), true);
                }

                userDataA = (String) owner.fixtureA.getUserData();
                userDataB = (String) owner.fixtureB.getUserData();

                // The evil cube sensor forwards the EvilCube cast from its own body.
                if (userDataA.equals("escape.evilcube.fixture.sensor.1") && userDataB.equals("escape.lead.body.1"))
                {

                    owner.fixtureB.getBody().getUserData();
                    owner.listener.handleEvilCubeSensor((EvilCube) owner.fixtureA.getBody().getUserData(), true);
                } else if (userDataB.equals("escape.evilcube.fixture.sensor.1") && userDataA.equals("escape.lead.body.1"))
                {

                    owner.fixtureA.getBody().getUserData();
                    owner.listener.handleEvilCubeSensor((EvilCube) owner.fixtureB.getBody().getUserData(), true);
                }

                userDataA = (String) owner.fixtureA.getUserData();
                userDataB = (String) owner.fixtureB.getUserData();
                
                // Unlike most blocks, the bird tag is paired with the lead's general sensor rather
                // than its body, and the callback takes no contact flag.
                if (userDataA.equals(Bird.BIRD_TAG) && userDataB.equals("escape.lead.body.sensor.2"))
                {
                	
                    Bird bird = (Bird) owner.fixtureA.getBody().getUserData();
                    owner.fixtureB.getBody().getUserData();
                    owner.listener.handleLeadSensor(bird);
                    
                } else if (userDataB.equals(Bird.BIRD_TAG) && userDataA.equals("escape.lead.body.sensor.2"))
                {

                    Bird bird = (Bird) owner.fixtureB.getBody().getUserData();
                    owner.fixtureA.getBody().getUserData();
                    owner.listener.handleLeadSensor(bird);
                }

                userDataA = (String) owner.fixtureA.getUserData();
                userDataB = (String) owner.fixtureB.getUserData();

                // Warp, like the bird and chain-awake callbacks, carries no contact flag.
                if (userDataA.equals("escape.warp.sensor.1") && userDataB.equals("escape.lead.body.1"))
                {

                    WarpSensor warpSensor = (WarpSensor) owner.fixtureA.getBody().getUserData();
                    owner.fixtureB.getBody().getUserData();
                    owner.listener.handleWarp(warpSensor);
                }
                else if (userDataB.equals("escape.warp.sensor.1") && userDataA.equals("escape.lead.body.1"))
                {

                    WarpSensor warpSensor = (WarpSensor) owner.fixtureB.getBody().getUserData();
                    owner.fixtureA.getBody().getUserData();
                    owner.listener.handleWarp(warpSensor);
                }

                userDataA = (String) owner.fixtureA.getUserData();
                userDataB = (String) owner.fixtureB.getUserData();

                // Three chain sensors (awake, attack, kill) each forward the Chain from the
                // sensor's body; only the kill callback also receives the player.
                if (userDataA.equals("escape.sensor.evilechain.awake.1") && userDataB.equals("escape.lead.body.1"))
                {

                    Chain chain = (Chain) owner.fixtureA.getBody().getUserData();
                    owner.fixtureB.getBody().getUserData();
                    owner.listener.handleEvilChainAwake(chain);
                } else if (userDataB.equals("escape.sensor.evilechain.awake.1") && userDataA.equals("escape.lead.body.1"))
                {

                    Chain chain = (Chain) owner.fixtureB.getBody().getUserData();
                    owner.fixtureA.getBody().getUserData();
                    owner.listener.handleEvilChainAwake(chain);
                }

                userDataA = (String) owner.fixtureA.getUserData();
                userDataB = (String) owner.fixtureB.getUserData();

                if (userDataA.equals("escape.sensor.evilechain.attack.2") && userDataB.equals("escape.lead.body.1"))
                {

                    Chain chain = (Chain) owner.fixtureA.getBody().getUserData();
                    owner.fixtureB.getBody().getUserData();
                    owner.listener.handleEvilChainAttack(chain, true);
                } else if (userDataB.equals("escape.sensor.evilechain.attack.2") && userDataA.equals("escape.lead.body.1"))
                {

                    Chain chain = (Chain) owner.fixtureB.getBody().getUserData();
                    owner.fixtureA.getBody().getUserData();
                    owner.listener.handleEvilChainAttack(chain, true);
                }

                userDataA = (String) owner.fixtureA.getUserData();
                userDataB = (String) owner.fixtureB.getUserData();

                if (userDataA.equals("escape.sensor.evilchain.kill.3") && userDataB.equals("escape.lead.body.1"))
                {

                    owner.listener.handleEvilChainKill((Chain) owner.fixtureA.getBody().getUserData(),
                                                       (PlayerController) owner.fixtureB.getBody().getUserData(), true);
                } else if (userDataB.equals("escape.sensor.evilchain.kill.3") && userDataA.equals("escape.lead.body.1"))
                {

                    owner.listener.handleEvilChainKill((Chain) owner.fixtureB.getBody().getUserData(),
                                                       (PlayerController) owner.fixtureA.getBody().getUserData(), true);
                }

                userDataA = (String) owner.fixtureA.getUserData();
                userDataB = (String) owner.fixtureB.getUserData();

                // The WreckBall is cast from the sound sensor's body, not from the fixture tagged
                // as the ball, so WreckBall.soundSensorA must tag a fixture on the WreckBall's own
                // body.
                if (userDataA.equals("escape.wrech.ball.2") && userDataB.equals(WreckBall.soundSensorA))
                {

                    owner.listener.handleWreckBall((WreckBall) owner.fixtureB.getBody().getUserData(), true);
                } else if (userDataB.equals("escape.wrech.ball.2") && userDataA.equals(WreckBall.soundSensorA))
                {

                    owner.listener.handleWreckBall((WreckBall) owner.fixtureA.getBody().getUserData(), true);
                }

                userDataA = (String) owner.fixtureA.getUserData();
                userDataB = (String) owner.fixtureB.getUserData();

                // Sound sensor B leads to the same callback as sensor A, so either sensor reports
                // the ball.
                if (userDataA.equals("escape.wrech.ball.2") && userDataB.equals(WreckBall.soundSensorB))
                {

                    owner.listener.handleWreckBall((WreckBall) owner.fixtureB.getBody().getUserData(), true);
                } else if (userDataB.equals("escape.wrech.ball.2") && userDataA.equals(WreckBall.soundSensorB))
                {

                    owner.listener.handleWreckBall((WreckBall) owner.fixtureA.getBody().getUserData(), true);
                }

                userDataA = (String) owner.fixtureA.getUserData();
                userDataB = (String) owner.fixtureB.getUserData();

                // A ground piece touching the foot sensor forwards the player.
                if (userDataA.equals("com.escape.indic.groundpiece") && userDataB.equals("escape.lead.body.foot.sensor.3"))
                {

                    owner.listener.handleGroundPiece((PlayerController) owner.fixtureB.getBody().getUserData(), true);
                } else if (userDataB.equals("com.escape.indic.groundpiece") && userDataA.equals("escape.lead.body.foot.sensor.3"))
                {

                    owner.listener.handleGroundPiece((PlayerController) owner.fixtureA.getBody().getUserData(), true);
                }

            }
        }

    }

    /**
     * Box2D calls this when two fixtures stop touching. Only the building, platform and
     * building-sensor pairs are reported, each with false, so the other pairs never receive a
     * matching end.
     */
    @Override
    public void endContact(Contact contact)
    {

        owner.fixtureA = contact.getFixtureA();
        owner.fixtureB = contact.getFixtureB();

        if ((owner.fixtureA != null) && (owner.fixtureB != null))
        {
            if ((owner.fixtureA.getUserData() != null) && (owner.fixtureB.getUserData() != null))
            {

                checkBuildingContact(false);
                checkPlatformContact(false);
                checkSensorContact(false);

            }
        }
    }

    /**
     * Nothing is changed before solving, so contacts resolve with Box2D's default response.
     */
    @Override
    public void preSolve(Contact contact, Manifold oldManifold)
    {

    }

    /**
     * Impulses after solving are not inspected.
     */
    @Override
    public void postSolve(Contact contact, ContactImpulse impulse)
    {

    }
}
