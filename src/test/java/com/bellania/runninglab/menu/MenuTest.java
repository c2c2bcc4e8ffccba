/*
 * Drives the whole app through GameDriver: it launches with the settings a finished first start
 * leaves, opens each menu screen in turn and checks the run modes the play menu starts. It also
 * checks the menu's frame rate and what happens when the app closes: the render loop, the sync
 * worker thread and the loaded assets must all stop or be released. Each test launches its own
 * GameDriver and stops it at the end.
 */
package com.bellania.runninglab.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;

import com.bellania.runninglab.GameDriver;
import com.bellania.runninglab.gameover.GameMode;
import com.bellania.runninglab.gameover.RunGameScreen;
import com.bellania.runninglab.gameover.TutorialLevel;
import com.bellania.runninglab.highscores.HighScoreScreen;
import com.bellania.runninglab.levelselect.LevelSelectScreen;
import com.bellania.runninglab.network.SyncService;
import com.bellania.runninglab.perks.PerkScreen;
import com.bellania.runninglab.screens3.CreditsScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main menu, the play menu, the frame loop and the app's exit (the first start is done: StartTest). */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /** Launches with the settings a first start leaves and waits for the main menu. */
    private static GameDriver launch() {
        // The settings are applied before the game is built, so the first screen the app reaches
        // is the main menu and not the first-start flow.
        GameDriver.beforeLaunch(s -> {
            s.setPlayerName("Tester");
            s.setPolicyAccepted(true);
        });
        GameDriver phone = new GameDriver();
        phone.reach(MainMenuScreen.class);
        return phone;
    }

    /** Taps the button and waits for the screen it opens, ready for taps. */
    private static <T extends Screen> T open(GameDriver phone, String key, Class<T> type) {
        // The tap alone does not switch screens; reach waits until the requested screen is
        // current.
        phone.tap(phone.button(key));
        return phone.reach(type);
    }

    private static void back(GameDriver phone) {
        phone.back();
        phone.reach(MainMenuScreen.class);
        // Back from a sub-screen must lead to the main menu; the activity finishing here would
        // mean the key left the app instead.
        assertFalse(phone.activity.isFinishing());
    }

    @Test
    public void theMainMenuButtonsOpenTheirScreens() {
        GameDriver phone = launch();
        open(phone, "play", PlayMenuScreen.class);
        back(phone); // the play menu's back key
        open(phone, "highscores", HighScoreScreen.class);
        back(phone);
        // The "settings" button opens LevelSelectScreen; OnlineTest also reaches the settings
        // pages through this screen.
        open(phone, "settings", LevelSelectScreen.class);
        back(phone);
        open(phone, "perksScreen", PerkScreen.class);
        back(phone);
        // Credits is opened last and left without going back, since stop ends the app from any
        // screen.
        open(phone, "credits", CreditsScreen.class);
        phone.stop();
    }

    @Test
    public void thePlayMenuOpensTheTutorialTheRunAndTheGuestRun() {
        // keys and modes are parallel arrays: tapping keys[i] must start a run in modes[i].
        String[] keys = {"tutorial", "play", "playAsGuest"};
        GameMode[] modes = {GameMode.Tutorial, GameMode.Normal, GameMode.PlayAsGuest};
        for (int i = 0; i < keys.length; i++) {
            // A fresh launch for each key, because every pass ends on a run screen and is then
            // stopped.
            GameDriver phone = launch();
            open(phone, "play", PlayMenuScreen.class);
            phone.tap(phone.button(keys[i]));
            // Polls in 50 ms slices of app time for up to 10 s of wall time. If no run screen has
            // appeared by then, the cast below fails the test.
            for (long end = System.currentTimeMillis() + 10000; !(phone.screen() instanceof RunGameScreen)
                    && System.currentTimeMillis() < end; ) phone.run(50);
            RunGameScreen run = (RunGameScreen) phone.screen();
            assertEquals(modes[i], run.gameMode);
            // Only index 0, the tutorial, may produce the TutorialLevel subclass; the normal and
            // guest runs must not.
            assertEquals(i == 0, run instanceof TutorialLevel);
            phone.stop();
        }
    }

    @Test
    public void theFrameLoopRunsTheMenuThrottledAndTheBackKeyExitsTheApp() throws Exception {
        GameDriver phone = launch();
        // menu screens are held to about 30 ms a frame
        phone.run(1100);
        int fps = phone.onRender(() -> Gdx.graphics.getFramesPerSecond());
        // At about 30 ms a frame the menu runs near 33 fps; the bound of 35 allows for jitter, and
        // a value above it means the throttle is not in effect.
        assertTrue("fps " + fps, fps > 0 && fps <= 35);

        java.lang.reflect.Field worker = SyncService.class.getDeclaredField("thread");
        worker.setAccessible(true);
        // The sync worker is a private field of SyncService, read here so the test can check that
        // it runs and later that it ends.
        Thread syncThread = (Thread) worker.get(phone.game().getOnlineService());
        assertTrue(syncThread.isAlive());

        // Back on the main menu itself, unlike back on the sub-screens above, finishes the
        // activity.
        phone.back();
        assertTrue(phone.activity.isFinishing());
        phone.stop();
        // the activity's end disposes the game: the render loop and the sync worker stop
        assertFalse(phone.activity.isRendering());
        // Waits up to 2 s for the worker to end after the game is disposed.
        syncThread.join(2000);
        assertFalse(syncThread.isAlive());
    }

    @Test
    public void theAppsEndReleasesTheAssetsItLoaded() {
        GameDriver phone = launch();
        AssetManager assets = phone.game().getDataManager().assetManager;
        assertTrue(assets.isLoaded("graphics/hd2d"));
        phone.back();
        phone.stop();
        // Both the atlas and the menu theme must be unloaded once the activity has ended, not just
        // unused.
        assertFalse(assets.isLoaded("graphics/hd2d"));
        assertFalse(assets.isLoaded("sound/RunningLabMenuThemeFull.ogg"));
    }
}
