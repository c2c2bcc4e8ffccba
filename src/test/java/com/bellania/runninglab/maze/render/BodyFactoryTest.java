/*
 * Checks two render factories under Robolectric, with Gdx.files pointed at the app's assets: a
 * falling ball's contacts with bodies built by BodyFactory, and a non-looping lightning effect
 * from EffectFactory, which must end showing its last frame. Each test builds its own World or
 * factory, so the tests share no state.
 */
package com.bellania.runninglab.maze.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidFiles;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BodyFactoryTest {

    @Test
    public void ballFallsThroughItemSensorAndRestsOnWallCell() {
        // the host's files: internal = the app's assets
        Application app = RuntimeEnvironment.getApplication();
        // Set before any factory is used, so that paths read through Gdx.files in this test, such
        // as the atlas in the next test, resolve against the app's assets.
        Gdx.files = Gdx.files = new AndroidFiles(app.getAssets(), app.getFilesDir());

        // Gravity of -10 on y pulls the dynamic ball straight down onto the bodies placed below
        // it.
        World world = new World(new Vector2(0, -10), true);
        BodyFactory factory = new BodyFactory();

        Body wall = factory.createObj1Body(world, 1, false);   // a full 2x2 wall cell centred at (1, 1)
        wall.setTransform(1, 1, 0);
        // At y = 4 it sits between the ball's start (y = 6) and the wall's top (y = 2), so the
        // ball has to cross it on the way down.
        Body item = factory.createBall(world, 0.3f, false);     // an item sensor in the ball's path
        item.setTransform(1, 4, 0);
        Body ball = factory.createDynamicBall(world, 0.3f);
        ball.setTransform(1, 6, 0);

        final List<Body> itemContacts = new ArrayList<>();
        world.setContactListener(new ContactListener() {
            @Override
            public void beginContact(Contact contact) {
                // Only fixtures with category bits 8 are recorded, and both sides of each contact
                // are checked because the item may be either fixture A or fixture B; the
                // assertSame below confirms that the one recorded body is the item.
                if (contact.getFixtureA().getFilterData().categoryBits == 8) itemContacts.add(contact.getFixtureA().getBody());
                if (contact.getFixtureB().getFilterData().categoryBits == 8) itemContacts.add(contact.getFixtureB().getBody());
            }

            @Override
            public void endContact(Contact contact) {
            }

            @Override
            public void preSolve(Contact contact, Manifold manifold) {
            }

            @Override
            public void postSolve(Contact contact, ContactImpulse impulse) {
            }
        });

        // 300 steps of 1/60 s give 5 s of simulated time. A fall of 6 - 2.3 = 3.7 units under g =
        // 10 takes about sqrt(2 * 3.7 / 10) ≈ 0.86 s, which leaves time for the ball to settle.
        for (int i = 0; i < 300; i++) {
            world.step(1 / 60f, 8, 3);
        }

        // Exactly one begin-contact means the ball touched the item once and passed through it.
        assertEquals(1, itemContacts.size());
        assertSame(item, itemContacts.get(0));
        // the sensor did not stop the ball: it lies on the wall's top (y = 2) with its radius 0.3
        assertEquals(2.3f, ball.getPosition().y, 0.05f);
        // The ball was dropped right above the wall's centre at x = 1, so any sideways drift would
        // show up here.
        assertEquals(1f, ball.getPosition().x, 0.01f);
        // A near-zero vertical speed shows the ball is resting, not passing through y = 2.3
        // mid-bounce.
        assertTrue(Math.abs(ball.getLinearVelocity().y) < 0.01f);
    }

    @Test
    public void oneShotSpriteSequenceStopsOnItsLastFrame() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Gdx.files = Gdx.files = new AndroidFiles(app.getAssets(), app.getFilesDir());
        EffectFactory factory = new EffectFactory();
        factory.load(new TextureAtlas(Gdx.files.internal("graphics/hd3d")));

        SpriteSequenceEffect lightning = factory.createLightningEffect(); // 36 frames, 0.04 s apart
        lightning.looping = false;
        // 50 updates of 0.1 s give 5 s, far more than the 36 × 0.04 = 1.44 s the sequence lasts,
        // so a looping effect would have wrapped round by now.
        for (int i = 0; i < 50; i++) {
            lightning.update(0.1f);
        }
        // the frame the sphere shows
        java.lang.reflect.Field region = TextureAttribute.class.getDeclaredField("region");
        // The diffuse texture attribute's region is private, so reflection is the only way to see
        // which frame the material shows.
        region.setAccessible(true);
        Object shown = region.get(lightning.materials.get(0).get(TextureAttribute.class, TextureAttribute.Diffuse));
        // peek returns the last entry of frames, so the effect must have stopped on its final
        // frame rather than starting again.
        assertSame(lightning.frames.peek(), shown);
    }
}
