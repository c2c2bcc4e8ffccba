/*
 * Starts the game with a name and an accepted policy saved, opens the credits from the main menu
 * and taps every logo image in scene order. After each tap, Robolectric's shadow of the activity
 * gives back the Intent that was started, which must be a view action, and the data strings
 * gathered must equal the three expected sites in that order. Then the screen's back button must
 * lead to the main menu without starting any further activity.
 */
package com.bellania.runninglab.screens3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

import com.bellania.runninglab.GameDriver;
import com.bellania.runninglab.menu.MainMenuScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The credits: their links open the phone's browser; the back button returns to the main menu. */
@RunWith(RobolectricTestRunner.class)
public class CreditsTest {

    private GameDriver phone;

    @After
    public void stopPhone() {
        if (phone != null) phone.stop();
    }

    private static void logos(Actor actor, List<Image> out) {
        // Returning before the Group check keeps the walk out of the button's children entirely.
        if (actor instanceof ImageButton) return; // the back button's own image
        if (actor instanceof Image) out.add((Image) actor);
        // Pre-order, so logos are listed in the stage's child order, which is the order the
        // expected list relies on.
        if (actor instanceof Group) for (Actor child : ((Group) actor).getChildren()) logos(child, out);
    }

    @Test
    public void eachLogoOpensItsSiteInTheBrowserAndBackReturnsToTheMenu() {
        GameDriver.beforeLaunch(s -> {
            s.setPlayerName("Tester");
            s.setPolicyAccepted(true);
        });
        phone = new GameDriver();
        phone.waitFor(MainMenuScreen.class);
        phone.run(1500);
        phone.tap(phone.button("credits"));
        phone.waitFor(CreditsScreen.class);

        Stage stage = phone.stage();
        // The stage is taken once and walked from its root inside onRender.
        List<Image> logos = phone.onRender(() -> {
            List<Image> out = new ArrayList<>();
            logos(stage.getRoot(), out);
            return out;
        });
        List<String> opened = new ArrayList<>();
        for (Image logo : logos) {
            phone.tap(logo);
            // getNextStartedActivity hands back and removes the next Intent the activity started,
            // or null; a logo that started nothing would fail here at getAction with a
            // NullPointerException.
            Intent browser = shadowOf(phone.activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            // The data string is the URI the browser was asked to view.
            opened.add(browser.getDataString());
        }
        assertEquals(List.of("https://libgdx.badlogicgames.com/", "http://www.box2d.org/",
                "https://github.com/AurelienRibon/universal-tween-engine"), opened);

        // The first ImageButton found is the back button, the same one the logo walk skipped.
        phone.tap(phone.find(phone.stage(), ImageButton.class, b -> true));
        phone.waitFor(MainMenuScreen.class);
        // Each earlier Intent was already taken off the queue, so null means the back tap started
        // no activity.
        assertNull(shadowOf(phone.activity).getNextStartedActivity());
    }
}
