package com.bellania.runninglab;

import com.badlogic.gdx.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches AndroidLauncher on Robolectric's phone with the score server stand-in running, prints each
 * screen the game shows, and stops when the game exits or after -Dseconds (default 30).
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {

    @Test
    public void play() {
        long end = System.currentTimeMillis() + 1000L * Integer.getInteger("seconds", 30);
        GameDriver phone = new GameDriver();
        Screen shown = null;
        while (!phone.activity.isFinishing() && System.currentTimeMillis() < end) {
            Screen now = phone.screen();
            if (now != shown) System.out.println("screen: " + (now == null ? "none" : now.getClass().getSimpleName()));
            shown = now;
            phone.run(200);
        }
        System.out.println(phone.activity.isFinishing() ? "the game exited" : "time is up");
        phone.stop();
    }
}
