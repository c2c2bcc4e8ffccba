/*
 * Runs the game's online jobs end to end through GameDriver against the score server the driver
 * starts. The tests upload a run's score, rename the player, delete everything, behave offline or
 * with No internet chosen, and check that a request with a wrong hash is refused. Tests that seed
 * saved data call beforeLaunch before building the GameDriver, so the data is in place at startup.
 * Outcomes are read from the server's public list, from the app's local files and from the
 * pending-upload flags read on the render thread. waitUntil polls in 100 ms slices of app time
 * because uploads happen on the game's sync timer, not at once.
 */
package com.bellania.runninglab.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

import com.bellania.runninglab.GameDriver;
import com.bellania.runninglab.highscores.HighScoreScreen;
import com.bellania.runninglab.highscores.ScoreBoard;
import com.bellania.runninglab.levelselect.LevelSelectScreen;
import com.bellania.runninglab.levelselect.NetworkType;
import com.bellania.runninglab.menu.MainMenuScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import javax.net.ssl.HttpsURLConnection;

/** The online jobs through the game, with the score server stand-in answering as highscores.example. */
@RunWith(RobolectricTestRunner.class)
public class OnlineTest {

    /**
     * The names under which the app's settings, top-score and local-score files appear in its
     * files directory.
     */
    private static final String SETTINGS_FILE = "56faea11bfa246dce49924af710e03867c7d12f3.json";
    private static final String TOPSCORE_FILE = "6ce6c5836e065f037aef83732066dcbc4011db0d.json";
    private static final String LOCALSCORE_FILE = "0c76382febddb3838e33e14316a46cd68997a511.json";

    private GameDriver phone;

    @After
    public void stop() {
        // phone stays null in a test that never launches the app, such as the hash test, and stop
        // must then be skipped.
        if (phone != null) phone.stop();
    }

    @Test
    public void aRunsScoreReachesTheServerAndComesBackInTheRanking() throws Exception {
        phone = new GameDriver();
        phone.firstStart("OnlineRunner");
        // a short run, quit from the pause menu: the results count it and flag it for upload
        phone.tap(phone.button("play"));
        phone.waitReady();
        phone.tap(phone.button("play"));
        Object run = phone.waitFor(com.bellania.runninglab.gameover.RunGameScreen.class);
        // Back during the run opens the pause menu, whose quit button belongs to the run screen's
        // hud stage.
        phone.back();
        Object hud = field(run, "hud");
        phone.tap(button(hud, "quit"));
        phone.run(1000);
        // The score is read on the render thread after the results have had 1 s to count the run.
        long score = phone.onRender(() -> ScoreBoard.getInstance().getPlayerScore());
        phone.tap(button(hud, "mainMenu"));
        phone.waitFor(MainMenuScreen.class);

        // the sync timer's first tick on the menu uploads it and fetches the list into the local cache
        String entry = "{\"name\":\"OnlineRunner\",\"score\":" + score + "}";
        waitUntil(() -> list().contains(entry));
        waitUntil(() -> local(LOCALSCORE_FILE).contains("OnlineRunner"));
        // The flag is cleared only after a successful upload, so it must be false here.
        assertFalse(phone.onRender(() -> phone.game().getGameState().isSubmitPlayerScorePending()));

        // the ranking page: the player's place and the top list from the server
        phone.waitReady();
        phone.tap(phone.button("highscores"));
        phone.waitFor(HighScoreScreen.class);
        int w = Gdx.graphics.getWidth(), h = Gdx.graphics.getHeight();
        // A swipe from 80% to 10% of the width at mid-height moves to the next page.
        phone.swipe(w * 8 / 10, h / 2, w / 10, h / 2);
        // The player's name with place 1 must appear as a label on the ranking page.
        phone.label(phone.stage(), "OnlineRunner: 1");
        assertTrue(local(LOCALSCORE_FILE).contains("\"SCORE\":" + score));
    }

    @Test
    public void aNewNameIsSentOnLeavingSettings() throws Exception {
        seedFinishedRun("OldRunnerName", 31);
        phone = new GameDriver();
        phone.waitFor(MainMenuScreen.class);
        // The seeded score reaches the server on the menu's first sync, under the old name.
        waitUntil(() -> list().contains("OldRunnerName"));

        toOnlinePage();
        TextField field = phone.find(phone.stage(), TextField.class, f -> "OldRunnerName".equals(f.getText()));
        phone.tap(field);
        // Thirteen backspaces clear "OldRunnerName", which is 13 characters, before the new name
        // is typed.
        phone.type("\b\b\b\b\b\b\b\b\b\b\b\b\bNewRunnerName");
        // Leaving the settings with back is what sends the new name.
        phone.back();
        phone.waitFor(MainMenuScreen.class);

        // The server must hold the same score, 31, under the new name, so the entry is renamed
        // rather than added.
        waitUntil(() -> list().contains("{\"name\":\"NewRunnerName\",\"score\":31}"));
        assertFalse(list().contains("OldRunnerName"));
        assertFalse(phone.onRender(() -> phone.game().getGameState().isSubmitNewPlayerNamePending()));
    }

    @Test
    public void deleteAllClearsTheServerAndTheLocalFilesAndExits() throws Exception {
        seedFinishedRun("DeleteRunner", 17);
        phone = new GameDriver();
        phone.waitFor(MainMenuScreen.class);
        waitUntil(() -> list().contains("DeleteRunner"));

        toOnlinePage();
        phone.tap(phone.button("deleteAll"));
        // The confirmation dialog's OK starts the deletion, and the activity finishes once it
        // succeeds.
        phone.tap(phone.find(phone.stage(), TextButton.class, b -> "OK".contentEquals(b.getText())));
        waitUntil(() -> phone.activity.isFinishing());

        assertFalse(list().contains("DeleteRunner"));
        // Both the settings file and the top-score file must be gone from the files directory.
        assertFalse(new File(phone.activity.getFilesDir(), SETTINGS_FILE).exists());
        assertFalse(new File(phone.activity.getFilesDir(), TOPSCORE_FILE).exists());
    }

    @Test
    public void offlineNothingIsSentAndTheCallersGetTheirOfflineAnswer() throws Exception {
        seedFinishedRun("OfflineRunner", 23);
        phone = new GameDriver();
        // the phone loses its connection before the menu's first sync
        ConnectivityManager cm = (ConnectivityManager) phone.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network and mobile reported as disconnected, the app's connection check
        // sees no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true,
                NetworkInfo.State.DISCONNECTED));
        phone.waitFor(MainMenuScreen.class);
        // 2.5 s takes in the menu's first sync attempt, which must send nothing.
        phone.run(2500);
        assertFalse(list().contains("OfflineRunner"));
        // The upload stays pending, so it can go out once a connection returns.
        assertTrue(phone.onRender(() -> phone.game().getGameState().isSubmitPlayerScorePending()));

        // the ranking says the server is not available
        phone.waitReady();
        phone.tap(phone.button("highscores"));
        phone.waitFor(HighScoreScreen.class);
        phone.label(phone.stage(), translate("serverNotAvailable"));
        phone.back();
        phone.waitFor(MainMenuScreen.class);

        // delete all fails: the error text and both buttons come back, the files stay
        toOnlinePage();
        phone.tap(phone.button("deleteAll"));
        phone.tap(phone.find(phone.stage(), TextButton.class, b -> "OK".contentEquals(b.getText())));
        // When deleting fails, the dialog shows the translated error text and keeps its OK button
        // for another try; Cancel closes it.
        phone.label(phone.stage(), translate("dialogError"));
        phone.find(phone.stage(), TextButton.class, b -> "OK".contentEquals(b.getText()));
        phone.tap(phone.find(phone.stage(), TextButton.class, b -> "Cancel".contentEquals(b.getText())));
        assertFalse(phone.activity.isFinishing());
        // A failed deletion removes nothing locally, and the app keeps running.
        assertTrue(new File(phone.activity.getFilesDir(), SETTINGS_FILE).exists());

        // back online, but the player chose No internet: still nothing is sent
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // No internet is chosen while a connection exists, so only that setting can hold back the
        // upload below.
        phone.tap(phone.button("NoInternet"));
        phone.back();
        phone.waitFor(MainMenuScreen.class);
        assertEquals(NetworkType.NoInternet, phone.onRender(() -> phone.game().getGameState().getNetworkType()));
        // 5.5 s takes in more sync ticks; the score must still not be sent and must stay pending.
        phone.run(5500);
        assertFalse(list().contains("OfflineRunner"));
        assertTrue(phone.onRender(() -> phone.game().getGameState().isSubmitPlayerScorePending()));
    }

    @Test
    public void aRequestWithAWrongHashIsRefused() throws Exception {
        // This test does not launch the app, so it starts the server itself.
        GameDriver.startServer();
        HttpsURLConnection c = (HttpsURLConnection) new URL("https://highscores.example/api/score.php").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            // The hash does not match the other fields, so the server must reject the request.
            out.write(("action=post&function=commitScore&uuid=forged-uuid&score=999999&name=Forger"
                    + "&date=01-01-2024:00:00:00:&hash=0000").getBytes(StandardCharsets.UTF_8));
        }
        // The body of a response with status 400 or above comes from the error stream, not the
        // input stream.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            // The refusal is a JSON body with code 403.
            assertEquals("{\"code\":403}", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        // The rejected score must not appear in the public list.
        assertFalse(list().contains("Forger"));
    }

    /** What a run's end leaves (RunGameScreen.recordScore): the player's score saved and its upload pending. */
    private static void seedFinishedRun(String name, long score) {
        // Must run before the GameDriver is built: the score is added and flagged for upload as a
        // finished run leaves it.
        GameDriver.beforeLaunch(s -> {
            s.setPlayerName(name);
            s.setPolicyAccepted(true);
            ScoreBoard.getInstance().addPlayerScore(score);
            s.setSubmitPlayerScorePending(true);
        });
    }

    /** Main menu, Settings, then swipes to the fourth page (name, network type, delete all). */
    private void toOnlinePage() {
        phone.waitReady();
        phone.tap(phone.button("settings"));
        phone.waitFor(LevelSelectScreen.class);
        int w = Gdx.graphics.getWidth(), h = Gdx.graphics.getHeight();
        // Three swipes from the first settings page reach the fourth, with 700 ms of app time
        // after each one.
        for (int i = 0; i < 3; i++) {
            phone.swipe(w * 8 / 10, h / 2, w / 10, h / 2);
            phone.run(700);
        }
    }

    private TextButton button(Object screen, String key) {
        String text = translate(key);
        // Finds the button by its translated text in the stage held by the given screen's "stage"
        // field.
        return phone.find(phone.stage(screen, "stage"), TextButton.class, b -> text.contentEquals(b.getText()));
    }

    private String translate(String key) {
        // Translated on the render thread, in the game's current language, so the texts match what
        // is shown.
        return phone.onRender(() -> phone.game().getDataManager().translate(key));
    }

    private Object field(Object owner, String name) {
        return phone.onRender(() -> {
            // getDeclaredField looks only at fields declared by the owner's own class, not those
            // it inherits.
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        });
    }

    private String local(String file) throws Exception {
        File f = new File(phone.activity.getFilesDir(), file);
        // A missing file reads as "", so contains checks fail until the app has written the file.
        return f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : "";
    }

    /** The server's public top list, as any client reads it. */
    private static String list() throws Exception {
        // Reads the whole list over HTTPS in one request, the same way any client reads it.
        try (InputStream in = new URL("https://highscores.example/api/highscore.json").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private void waitUntil(Check check) throws Exception {
        // The 8 s limit is wall time, while each poll advances the app by 100 ms.
        long end = System.currentTimeMillis() + 8000;
        while (!check.holds()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            phone.run(100);
        }
    }

    /**
     * A functional interface whose check may throw, so lambdas can call list() and local(), which
     * declare Exception.
     */
    private interface Check {
        boolean holds() throws Exception;
    }
}
