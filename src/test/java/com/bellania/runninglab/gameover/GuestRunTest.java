/*
 * Starts as a user, plays a guest run, lets the ball die and checks the guest results. A
 * one-letter name leaves the save form up with its button still usable. A full name adds one
 * leaderboard entry and brings in Retry. The user's own best and upload flag are left alone. On
 * the next guest run, Skip adds nothing. Entries are counted before and after each step, so older
 * rows with the same name and score don't affect the result.
 */
package com.bellania.runninglab.gameover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

import com.bellania.runninglab.highscores.ScoreBoard;
import com.bellania.runninglab.highscores.ScoreEntry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A guest's run: its score is saved under a typed name, or skipped; the player's own record stays out of it. */
@RunWith(RobolectricTestRunner.class)
public class GuestRunTest {

    private RunPlayer player;

    @After
    public void stop() {
        if (player != null) player.stop();
    }

    /**
     * Counts the leaderboard rows that match both name and score, read on the render thread.
     * Callers compare differences between two counts, never absolute numbers.
     */
    private int entries(String name, long score) {
        return player.phone.onRender(() -> {
            int n = 0;
            for (ScoreEntry e : ScoreBoard.getInstance().getTopScores("")) if (e.getName().equals(name) && e.getScore() == score) n++;
            return n;
        });
    }

    @Test
    public void guestSavesTheScoreUnderATypedNameOrSkips() {
        player = new RunPlayer().startAsUser("Host");
        RunGameScreen run = player.play("playAsGuest");
        assertEquals(GameMode.PlayAsGuest, run.gameMode);
        long best = player.phone.onRender(() -> ScoreBoard.getInstance().getPlayerScore());
        player.die(run);
        TextButton save = player.button(player.hud(run), "save");
        player.waitOnScreen(save, 10000);
        TextButton retry = player.button(player.hud(run), "retry");
        assertFalse("a guest gets no second chance, only the name entry", player.onScreen(retry));
        long score = player.phone.onRender(() -> run.player.getScore());
        // The name is built from the run's score, so a score of 42 gives Guest42. It is typed in
        // two parts: G first, then uest42.
        String name = "Guest" + score;
        int before = entries(name, score);

        TextField field = player.field(run.hud, "nameInputLabel");
        player.phone.tap(field);
        player.phone.type("G");
        player.phone.tap(save);
        assertTrue("one letter is not a name", player.onScreen(save));
        assertFalse("and the save button is not left greyed out", player.phone.onRender(save::isDisabled));
        assertEquals(before, entries(name, score));

        // The remainder is appended to the G already in the field, so the field now holds the
        // whole name.
        player.phone.type(name.substring(1));
        player.phone.tap(save);
        player.waitOnScreen(retry, 3000);
        assertTrue(player.onScreen(retry));
        assertEquals("saved under the typed name", before + 1, entries(name, score));
        assertEquals("the player's own best is untouched", best, (long) player.phone.onRender(() -> ScoreBoard.getInstance().getPlayerScore()));
        // A guest save must not queue the user's score for upload.
        assertFalse(player.phone.onRender(() -> player.phone.game().getGameState().isSubmitPlayerScorePending()));

        // Retry plays as guest again; Skip saves nothing
        player.phone.tap(retry);
        // Retry restarts the run in the same guest mode, with the intro finished, before the
        // second death.
        RunGameScreen again = player.waitForRun();
        assertEquals(GameMode.PlayAsGuest, again.gameMode);
        player.die(again);
        player.waitOnScreen(save, 10000);
        long second = player.phone.onRender(() -> again.player.getScore());
        // Counted after this death's score is known, so Skip can be checked against exactly this
        // score.
        int kept = entries(name, second);
        player.phone.tap(player.button(player.hud(again), "skip"));
        player.waitOnScreen(retry, 3000);
        assertTrue(player.onScreen(retry));
        assertFalse(player.onScreen(save));
        assertEquals(kept, entries(name, second));
    }
}
