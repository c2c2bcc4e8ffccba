package com.bellania.runninglab.gameover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tutorial level: its first trigger (where the ball starts) stops it with a message; End tutorial is refused before the end. */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    private RunPlayer player;

    @After
    public void stop() {
        if (player != null) player.stop();
    }

    @Test
    public void firstTriggerShowsItsMessageAndEndTutorialWaitsForTheEnd() {
        player = new RunPlayer().startAsUser("Pupil");
        RunGameScreen run = player.play("tutorial");
        assertTrue(run instanceof TutorialLevel);
        // the ball starts on the first trigger: its welcome message stops the run at once
        player.phone.run(2000);
        Object message = player.field(run.hud, "messageDialog");
        assertNotNull("the first tutorial message is shown", message);
        assertEquals(player.translate("tutorialMsg1"), player.field(message, "text"));
        assertTrue("the ball waits", player.phone.onRender(() -> run.paused));

        // A down and an up anywhere on the screen count as the tap that closes the message.
        player.phone.touch(MotionEvent.ACTION_DOWN, 100, 100);
        player.phone.touch(MotionEvent.ACTION_UP, 100, 100);
        player.phone.run(2000);
        assertNull("a tap closes it", player.field(run.hud, "messageDialog"));
        assertFalse(player.phone.onRender(() -> run.paused));

        // End tutorial stays off until the scripted part is over (state 212), so it cannot be skipped
        player.phone.tap(player.button(player.hud(run), "endTutorial"));
        player.phone.run(1000);
        // The screen is still the tutorial a second after the tap, so the refused button did not
        // end it.
        assertTrue(player.phone.screen() instanceof TutorialLevel);
    }
}
