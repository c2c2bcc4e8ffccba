/*
 * Drives whole runs through the phone as a player would, with RunPlayer handling first start,
 * menus, tilt steering and dying. Each check reads game state on the render thread and compares it
 * with what the HUD and settings show. Each test starts a new user under its own name. The runs
 * cover: a normal death where Game over keeps the second chance, collecting energy and an item
 * while chunks stream in and drop, the daily bonus given once, pause freezing ball and ground, the
 * movement boost spending its addon, and a single second-chance revival.
 */
package com.bellania.runninglab.gameover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;

import com.bellania.runninglab.highscores.ScoreBoard;
import com.bellania.runninglab.highscores.ScoreEntry;
import com.bellania.runninglab.hud.FloatingLabel;
import com.bellania.runninglab.hud.TransitionOverlay;
import com.bellania.runninglab.levelselect.PlayerSettings;
import com.bellania.runninglab.maze.render.Runner;
import com.bellania.runninglab.menu.MainMenuScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The run as a player meets it: steering, pickups, the wall of death, pause, addons and the results. */
@RunWith(RobolectricTestRunner.class)
public class RunTest {

    private RunPlayer player;

    /**
     * JUnit calls this after each test, pass or fail. The field stays null if startAsUser throws,
     * because it is assigned only after the first start returns.
     */
    @After
    public void stop() {
        if (player != null) player.stop();
    }

    private PlayerSettings settings() {
        return player.phone.onRender(() -> player.phone.game().getGameState());
    }

    private long best() {
        return player.phone.onRender(() -> ScoreBoard.getInstance().getPlayerScore());
    }

    /** The ball's place, read on the render thread. */
    private static Vector2 at(RunGameScreen run) {
        // Unlike RunPlayer.ball, no copy is made here, so it is meant for conditions that within
        // evaluates on the render thread.
        return run.playerBody.getBody().getPosition();
    }

    @Test
    public void normalRunSteersAndRecordsTheScoreAtDeath() {
        player = new RunPlayer().startAsUser("Runner");
        RunGameScreen run = player.play("play");

        // steering: the ball rolls the way the phone leans
        Vector2 start = player.ball(run);
        // The ball must gain more than 0.3 units in x within a second of leaning fully right.
        player.lean(1, 0);
        assertTrue("leaning right moves the ball right", player.within(1000, () -> at(run).x > start.x + 0.3f));
        Vector2 right = player.ball(run);
        player.lean(-1, 0);
        // Gets half a second more than the right lean, because the ball first has to lose its
        // rightward speed.
        assertTrue("leaning left moves it back", player.within(1500, () -> at(run).x < right.x - 0.3f));

        player.lean(0, 1);
        // Any row climbed makes the score positive, allowed three seconds.
        assertTrue("rows climbed score", player.within(3000, () -> run.player.getScore() > 0));
        // the score markers shift with the rows climbed, and settle on them once the climb stops
        player.lean(0, 0);
        float[] settled = settled(run);
        // settled returns {stepCount, animatedSteps}. A zero delta means the markers' shift has
        // caught up exactly with the rows climbed.
        assertEquals("the markers' shift", settled[0], settled[1], 0f);
        // Taken before death, so the kept best can be checked as the larger of it and this run's
        // score.
        long before = best();
        player.die(run);
        long score = player.phone.onRender(() -> run.player.getScore());
        // a new player holds one second chance; Game over declines it and leaves the run
        TextButton gameOver = player.button(player.hud(run), "gameHudButtonGameOver");
        assertTrue(player.onScreen(gameOver));
        player.phone.tap(gameOver);
        player.phone.waitFor(MainMenuScreen.class);
        // For example, an old best of 0 and a score of 37 leave 37, while a score below the old
        // best leaves it unchanged.
        assertEquals("the best run is kept", Math.max(before, score), best());
        assertEquals("the chance is kept", 1, settings().getAddonsSecondChance());
        // Declining the chance still ends the run, so its score is queued.
        assertTrue("the score waits for upload", settings().isSubmitPlayerScorePending());
    }

    /** The rows climbed and the score markers' shift, once the rows climbed have held for a second. */
    private float[] settled(RunGameScreen run) {
        // The -1 differs from any non-negative step count, so the first sample counts as a change.
        float[] last = {-1, 0};
        long still = System.currentTimeMillis(), end = still + 15000;
        while (System.currentTimeMillis() < end) {
            // stepCount is private to the player and read by reflection. Its Integer value is
            // widened into the float array.
            float[] now = player.phone.onRender(() -> new float[] {RunPlayer.<Integer>read(run.player, "stepCount"), run.player.getAnimatedSteps()});
            // Any change restarts the one-second clock. Only a sample that has been unchanged for
            // over a second is returned.
            if (now[0] != last[0]) still = System.currentTimeMillis();
            else if (System.currentTimeMillis() - still > 1000) return now;
            last = now;
            player.phone.run(50);
        }
        // Fifteen seconds without one still second fails the test.
        throw new AssertionError("the ball kept climbing");
    }

    /** The lowest and the highest segment of the loaded chunks. */
    private int[] segments(RunGameScreen run) {
        return player.phone.onRender(() -> {
            // With no chunks loaded, the span comes back as {MAX_VALUE, -1}.
            int[] span = {Integer.MAX_VALUE, -1};
            for (Runner r : run.activeEntities) {
                span[0] = Math.min(span[0], r.getSegmentIndex());
                span[1] = Math.max(span[1], r.getSegmentIndex());
            }
            return span;
        });
    }

    @Test
    public void steeringUpTheMazeTakesEnergyAndAnItem() {
        player = new RunPlayer().startAsUser("Collector");
        // a player without the second chance, so a lost maze goes to the results and Retry gives a new one
        player.phone.onRender(() -> {
            // Set on the render thread. The lambda returns null because onRender expects a result.
            player.phone.game().getGameState().setAddonsSecondChance(0);
            return null;
        });
        RunGameScreen run = player.play("play");
        // The starting span. Later, its top shows chunks streaming in ahead and its bottom shows
        // chunks dropping behind.
        int[] first = segments(run);
        boolean energyTaken = false;
        int item = 0;
        // Four minutes in all, shared by every steering attempt and retry.
        long end = System.currentTimeMillis() + 240000;
        while ((!energyTaken || item == 0) && System.currentTimeMillis() < end) {
            // Copied into effectively final locals so the predicate can capture them.
            boolean wantEnergy = !energyTaken, wantItem = item == 0;
            int energy = settings().getEnergy();
            // The predicate matches only what is still missing. Type 300 is counted as energy, and
            // 101 to 199 are items. Once energy is taken, only the items match.
            int taken = player.steerToNearest(run, t -> wantEnergy && t == 300 || wantItem && t > 100 && t < 200,
                    end - System.currentTimeMillis());
            // Gives the pickup time to take effect before its results are read.
            player.phone.run(300);
            if (taken == 300) {
                assertEquals("the energy ball counts", energy + 1, settings().getEnergy());
                energyTaken = true;
            } else if (taken > 0) {
                // Any other non-zero return is an item. Its type picks the translated name to look
                // for among the HUD's floating labels.
                item = taken;
                // the HUD names the item where it lay
                Array<FloatingLabel> labels = player.field(run.hud, "floatingTexts");
                String name = player.translate(itemKey(item));
                assertTrue("the HUD shows " + name, player.phone.onRender(() -> {
                    for (FloatingLabel l : labels) if (name.equals(RunPlayer.read(l, "message"))) return true;
                    return false;
                }));
                int[] now = segments(run);
                // Reaching the item meant climbing, so the highest loaded segment must now be
                // above the starting one.
                assertTrue("chunks stream in ahead of the ball", now[1] > first[1]);
            } else if (player.phone.onRender(() -> run.player.getHealth() <= 0)) {
                TextButton retry = player.button(player.hud(run), "retry");
                player.waitOnScreen(retry, 12000);
                player.phone.tap(retry);
                assertSame("Retry restarts this run", run, player.waitForRun());
                // Retry reuses this screen object, so the starting span is taken again from the
                // restarted run.
                first = segments(run);
            }
        }
        assertTrue("an energy ball was taken", energyTaken);
        assertTrue("an item was taken", item > 0);
        // on up the maze until the rising wall has passed the first chunk
        for (int i = 0; i < 6 && segments(run)[0] == first[0]; i++) player.steerToNearest(run, t -> false, 10000);
        assertTrue("the chunks the wall has passed are dropped", segments(run)[0] > first[0]);
    }

    private static String itemKey(int item) {
        // Any type not listed, such as 155, falls to itemInverse.
        switch (item) {
            case 101: return "itemBonus";
            case 102: return "itemPeace";
            case 103: return "itemPowerUp";
            case 104: return "itemHealth";
            case 105: return "itemInvulnarable";
            case 106: return "itemDischarge";
            case 107: return "itemDoublePoint";
            case 151: return "itemPowerDown";
            case 152: return "itemDarkness";
            case 153: return "itemInvisible";
            case 154: return "itemFreeze";
            default: return "itemInverse";
        }
    }

    @Test
    public void resultsGiveTheDailyBonusOnceAndRetryStartsAFreshRun() {
        player = new RunPlayer().startAsUser("Daily");
        // a player who has spent the second chance a new player gets
        player.phone.onRender(() -> {
            player.phone.game().getGameState().setAddonsSecondChance(0);
            return null;
        });
        RunGameScreen run = player.play("play");
        // The best before this run, so the results can be checked against the larger of it and the
        // score.
        long before = best();
        int energy = settings().getEnergy();
        player.die(run);
        TextButton retry = player.button(player.hud(run), "retry");
        player.waitOnScreen(retry, 12000);
        // For example, 40 energy before this first results screen of the day becomes 65, and
        // lastDaily is stamped with today's epoch day.
        assertEquals("first results of the day: +25 energy", energy + 25, settings().getEnergy());
        assertEquals(java.time.LocalDate.now().toEpochDay(), settings().getLastDaily());
        // A final copy, because run is reassigned below and the lambda needs an effectively final
        // variable.
        RunGameScreen first = run;
        long score = player.phone.onRender(() -> first.player.getScore());
        assertEquals("the run's score is the player's best", Math.max(before, score), best());
        assertTrue(player.onScreen(player.button(player.hud(run), "mainMenu")));
        assertTrue(player.onScreen(player.button(player.hud(run), "highscores")));

        player.phone.tap(retry);
        run = player.waitForRun();
        RunGameScreen again = run;
        assertEquals(GameMode.Normal, run.gameMode);
        // The fresh run starts at full health, 100.
        assertEquals(100f, player.phone.onRender(() -> again.player.getHealth()), 0f);
        assertFalse("retry hides the results", player.onScreen(retry));
        player.die(run);
        player.waitOnScreen(retry, 12000);
        // Still only the first bonus, because lastDaily already holds today.
        assertEquals("no second bonus on the same day", energy + 25, settings().getEnergy());

        player.phone.tap(player.button(player.hud(run), "mainMenu"));
        player.phone.waitFor(MainMenuScreen.class);
    }

    @Test
    public void pauseStopsTheRunResumeGoesOnAndQuitEndsIt() {
        player = new RunPlayer().startAsUser("Pauser");
        RunGameScreen run = player.play("play");
        // menuButton is private to the HUD and read by reflection.
        Actor menu = player.field(run.hud, "menuButton");
        player.phone.tap(menu);
        TextButton resume = player.button(player.hud(run), "resume");
        assertTrue(player.onScreen(resume));
        assertTrue(player.onScreen(player.button(player.hud(run), "quit")));
        assertTrue(player.onScreen(player.button(player.hud(run), "settings")));
        Vector2 held = player.ball(run);
        // Ball height and ground distance are sampled before leaning forward. Both must stay
        // within 0.01 over 600 ms of pause.
        float ground = player.phone.onRender(() -> run.distanceToGround());
        player.lean(0, 1);
        player.phone.run(600);
        assertEquals("the ball stays while paused", held.y, player.ball(run).y, 0.01f);
        assertEquals("so does the ground", ground, player.phone.onRender(() -> run.distanceToGround()), 0.01f);

        player.phone.tap(resume);
        assertFalse(player.onScreen(resume));
        assertTrue(player.onScreen(menu));
        // After Resume, the forward lean still held carries the ball 0.5 up within a second.
        assertTrue("the run goes on", player.within(1000, () -> at(run).y > held.y + 0.5f));

        player.phone.back();
        assertTrue("the back key pauses", player.onScreen(resume));
        player.phone.back();
        assertTrue("and keeps the pause", player.onScreen(resume));

        player.phone.tap(player.button(player.hud(run), "quit"));
        TextButton retry = player.button(player.hud(run), "retry");
        player.waitOnScreen(retry, 10000);
        assertTrue("quitting shows the results", player.onScreen(retry));
        long score = player.phone.onRender(() -> run.player.getScore());
        // Checked as at least the score, not equal to it, because an earlier best may be higher.
        assertTrue("the quit run counts", best() >= score);
        assertTrue(settings().isSubmitPlayerScorePending());

        // quit while rolling, Retry: the world stands still in the intro, so the ball shows what the reset left it
        assertTrue("quit while rolling", player.phone.onRender(() -> run.playerBody.getBody().getLinearVelocity().len()) > 0.5f);
        player.lean(0, 0);
        player.phone.tap(retry);
        // A one-element array, so the condition lambda can store the speed it saw.
        float[] speed = {-1};
        // The condition succeeds only on a frame inside the restarted run's intro, where introDone
        // is false again, and records the ball's speed there.
        assertTrue("a new run begins", player.within(10000, () -> {
            if (run.introDone) return false;
            speed[0] = run.playerBody.getBody().getLinearVelocity().len();
            return true;
        }));
        // The reset must clear the body's velocity, not only move the ball.
        assertEquals("the retried run's ball starts at rest", 0f, speed[0], 0.01f);
    }

    @Test
    public void movementBoostSpendsTheAddonForAPowerUp() {
        player = new RunPlayer().startAsUser("Booster");
        RunGameScreen run = player.play("play");
        // a new player holds one movement boost
        ImageTextButton boost = player.phone.onRender(() -> run.hud.getPerkCountLabel());
        assertTrue(player.onScreen(boost));
        assertEquals("1", player.phone.onRender(() -> boost.getText().toString()));
        // Type 103 is the power-up, and its HUD slot overlay shows whether the power-up is
        // running.
        TransitionOverlay powerUp = itemSlot(run, 103);
        assertFalse(player.phone.onRender(() -> powerUp.active));

        // One tap spends the only boost: the addon count drops to 0 and the power-up starts.
        player.phone.tap(boost);
        assertEquals(0, settings().getAddonsMovementBoost());
        assertTrue("the power-up runs on the HUD", player.phone.onRender(() -> powerUp.active));
        assertFalse("none left, so the button goes", player.onScreen(boost));
    }

    private TransitionOverlay itemSlot(RunGameScreen run, int item) {
        // itemSlots maps item types to their HUD overlays and is read by reflection. ArrayMap.get
        // returns null for a type with no slot.
        ArrayMap<Integer, TransitionOverlay> slots = player.field(run.hud, "itemSlots");
        return slots.get(Integer.valueOf(item));
    }

    @Test
    public void secondChanceRevivesOnceThenTheRunEndsInTheResults() {
        player = new RunPlayer().startAsUser("Phoenix");
        RunGameScreen run = player.play("play");
        player.die(run);
        // secondChanceButton is private to the HUD and read by reflection.
        TextButton second = player.field(run.hud, "secondChanceButton");
        assertTrue(player.onScreen(second));
        assertTrue(player.onScreen(player.button(player.hud(run), "gameHudButtonGameOver")));
        // The label is the translated text followed by the chances left in brackets, giving " (1)"
        // for a new player.
        assertEquals(player.translate("gameHudButtonSecondChance") + " (1)",
                player.phone.onRender(() -> second.getText().toString()));

        // Spending it sets the count to 0, restores health to 100 and opens the pause menu.
        player.phone.tap(second);
        assertEquals(0, settings().getAddonsSecondChance());
        assertEquals(100f, player.phone.onRender(() -> run.player.getHealth()), 0f);
        TextButton resume = player.button(player.hud(run), "resume");
        assertTrue("the revived run waits in the pause menu", player.onScreen(resume));
        player.phone.back();
        assertFalse("the back key resumes it", player.onScreen(resume));
        // A ground distance above 10 shows the revival moved the wall of death away from the ball.
        assertTrue("the ground was pushed back", player.phone.onRender(() -> run.distanceToGround()) > 10f);
        // Half a second of play with health still at 100 shows the ball is not hit again right
        // away.
        player.phone.run(500);
        assertEquals("the run goes on", 100f, player.phone.onRender(() -> run.player.getHealth()), 0f);

        long before = best();
        player.die(run);
        TextButton retry = player.button(player.hud(run), "retry");
        player.waitOnScreen(retry, 10000);
        // With no chance left, this death goes straight to the results and the chance button stays
        // off screen.
        assertTrue("no chance left: the results", player.onScreen(retry));
        assertFalse(player.onScreen(second));
        long score = player.phone.onRender(() -> run.player.getScore());
        assertEquals(Math.max(before, score), best());
        assertTrue(settings().isSubmitPlayerScorePending());
    }
}
