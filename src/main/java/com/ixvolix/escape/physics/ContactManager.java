/*
 * Holds the fixture pair and event listener used during contact dispatch; attach installs a
 * dispatcher bound to this manager as the world's contact listener, replacing any earlier one.
 */
package com.ixvolix.escape.physics;

import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.World;

public final class ContactManager
{
    private ContactListener contactListener;

    boolean enabled = false;

    Fixture fixtureA;
    Fixture fixtureB;

    public GameEventListener listener;

    public final void attach(World world)
    {
        contactListener = new ContactDispatcher(this);
        world.setContactListener(contactListener);

    }
}
