/*
 * Runs the launcher under Robolectric and checks the start sequence: loading, the name entry of a
 * first start, the terms and data policy screen, and the main menu of later starts. Most tests
 * reach a screen with a GameDriver and then inspect the stage or the settings file the game writes
 * to the app's files directory. saved() decrypts that file with the game's own StringCipher and
 * parses it with Gson, so assertions see the stored JSON fields. Each test expects no settings
 * file until it writes one or lets the game write it, and each test that builds a GameDriver stops
 * it as its last step.
 */
package com.bellania.runninglab.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

import com.bellania.runninglab.AndroidLauncher;
import com.bellania.runninglab.GameDriver;
import com.bellania.runninglab.RunningLabGame;
import com.bellania.runninglab.dialogs.StringCipher;
import com.bellania.runninglab.menu.MainMenuScreen;
import com.bellania.runninglab.screens.AcceptPolicyScreen;
import com.bellania.runninglab.screens2.NameEntryScreen;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The start: launch, loading, first start (name, terms and data policy), and the settings read back at the next start. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Resolved against the application's files directory in settingsFile and as a Gdx local file
     * in saved(); the checks only agree while both name the same file.
     */
    private static final String SETTINGS = "56faea11bfa246dce49924af710e03867c7d12f3.json";

    private static File settingsFile() {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), SETTINGS);
    }

    /** The settings file as the game decrypts it. */
    private static JsonObject saved() {
        // Fails with a plain message before any decryption is tried.
        assertTrue("no settings file", settingsFile().exists());
        // Decrypts with the same (short) 2 argument the game uses and parses the text as one JSON
        // object; each call reads the file again, so it shows the latest save.
        return JsonParser.parseString(StringCipher.decryptString(Gdx.files.local(SETTINGS), (short) 2)).getAsJsonObject();
    }

    @Test
    public void aFreshInstallLoadsAndOpensTheFirstStart() {
        GameDriver phone = new GameDriver();
        phone.reach(NameEntryScreen.class);
        // the loading screen showed the version and the wait text
        Stage loading = phone.onRender(() -> {
            // The loading screen is a private field of RunningLabGame and its stage a private
            // field of that screen, so both are read by reflection.
            java.lang.reflect.Field f = RunningLabGame.class.getDeclaredField("loadingScreen");
            f.setAccessible(true);
            // getDeclaredField searches only the declared type of loadingScreen, so a stage field
            // inherited from a superclass would not be found.
            java.lang.reflect.Field s = f.getType().getDeclaredField("stage");
            s.setAccessible(true);
            return (Stage) s.get(f.get(phone.game()));
        });
        // Both texts are matched literally, so changing either on the loading screen fails this
        // test.
        assertNotNull(phone.label(loading, "Version 1.3.2"));
        assertNotNull(phone.label(loading, "Loading - please wait..."));
        // The name entry is recognised by its translated initialScreen text.
        assertNotNull(phone.label(phone.stage(), phone.onRender(() -> phone.game().getDataManager().translate("initialScreen"))));
        // Nothing is written before a name is confirmed.
        assertFalse(settingsFile().exists());
        // The activity keeps running, unlike the case in the next test.
        assertFalse(phone.activity.isFinishing());
        phone.stop();
    }

    @Test
    public void aLaunchThatIsNotTheTaskRootFinishesAtOnce() {
        // Captured before launch so the test can show no new game instance replaced it.
        RunningLabGame before = RunningLabGame.getInstance();
        ActivityController<AndroidLauncher> controller = Robolectric.buildActivity(AndroidLauncher.class);
        // Marked before create, since the finishing is already seen right after create.
        shadowOf(controller.get()).setIsTaskRoot(false);
        controller.create();
        assertTrue(controller.get().isFinishing());
        assertSame(before, RunningLabGame.getInstance());
        // Ends the activity built by hand here, as no GameDriver owns it.
        controller.destroy();
    }

    @Test
    public void theNameEntryRefusesAShortNameAndThenOpensThePolicy() {
        GameDriver phone = new GameDriver();
        phone.reach(NameEntryScreen.class);
        TextField field = phone.find(phone.stage(), TextField.class, f -> true);
        phone.tap(field);
        phone.type("a+b");
        // Typing a+b leaves ab, so the plus sign is refused and the letters kept.
        assertEquals("ab", phone.onRender(field::getText));
        phone.run(800); // the refused '+' shook the field

        // a two-letter name: the field shakes, the screen stays and nothing is saved
        float x = phone.onRender(field::getX);
        // x is read after the 800 pause, with the field at rest, so movement measured below comes
        // from the confirm tap.
        TextButton confirm = phone.button("confirm");
        phone.tap(confirm);
        // Samples x ten times, 30 apart, keeping the largest distance from rest; at least 3 units
        // must be seen, which a single sample could miss.
        float farthest = 0;
        for (int i = 0; i < 10; i++) {
            farthest = Math.max(farthest, Math.abs(phone.onRender(field::getX) - x));
            phone.run(30);
        }
        assertTrue("the field did not shake", farthest >= 3);
        // A two-letter name keeps the screen on name entry and writes no file.
        assertTrue(phone.screen() instanceof NameEntryScreen);
        assertFalse(settingsFile().exists());

        // Appending c makes abc, three letters, which is accepted.
        phone.type("c");
        phone.tap(confirm);
        phone.reach(AcceptPolicyScreen.class);
        // The name is saved at this step while AcceptedPolicy is still false, before the policy is
        // answered.
        assertEquals("abc", saved().get("PlayerName").getAsString());
        assertFalse(saved().get("AcceptedPolicy").getAsBoolean());
        phone.stop();
    }

    @Test
    public void acceptingBothTermsOpensTheMainMenuAndSavesTheFlag() {
        GameDriver phone = new GameDriver();
        // After enterName the policy screen is current, which the instanceof check below relies
        // on.
        phone.enterName("Tester");

        // terms alone: confirm stays disabled and a tap on it does nothing
        phone.tap(phone.checkBox("acceptScreenAcceptTerms"));
        TextButton confirm = phone.button("acceptScreenConfirm");
        // Terms alone leave confirm disabled, and the tap shows a disabled confirm does not move
        // on.
        assertTrue(phone.onRender(confirm::isDisabled));
        phone.tap(confirm);
        assertTrue(phone.screen() instanceof AcceptPolicyScreen);

        phone.tap(phone.checkBox("acceptScreenAcceptData"));
        // Ticking the data box as well enables confirm.
        assertFalse(phone.onRender(confirm::isDisabled));
        phone.tap(confirm);
        phone.reach(MainMenuScreen.class);
        // Confirming saves the flag as true.
        assertTrue(saved().get("AcceptedPolicy").getAsBoolean());
        phone.stop();
    }

    @Test
    public void decliningTurnsTheInternetOffAndOpensTheMainMenu() {
        GameDriver phone = new GameDriver();
        phone.enterName("Tester");

        // nothing ticked: decline is disabled; terms ticked: it is enabled
        TextButton decline = phone.button("acceptScreenDecline");
        // Decline starts disabled and needs only the terms box, where confirm needs both.
        assertTrue(phone.onRender(decline::isDisabled));
        phone.tap(phone.checkBox("acceptScreenAcceptTerms"));
        assertFalse(phone.onRender(decline::isDisabled));
        phone.tap(decline);
        phone.reach(MainMenuScreen.class);
        JsonObject saved = saved();
        // Declining saves the policy as not accepted together with a connection mode of 0.
        assertFalse(saved.get("AcceptedPolicy").getAsBoolean());
        assertEquals(0, saved.get("ServerConnectionMode").getAsInt()); // NetworkType.NoInternet
        phone.stop();
    }

    @Test
    public void theSettingsAreSavedEncryptedAndReadBackAtTheNextStart() throws Exception {
        GameDriver first = new GameDriver();
        first.firstStart("Runner7");
        // Read from the live game state before stopping, to compare with the raw file and the next
        // start.
        String uuid = first.game().getGameState().getPlayerUuid();
        first.stop();

        // The raw bytes are read as UTF-8 text; neither the name nor the uuid appears in it.
        String onDisk = new String(Files.readAllBytes(settingsFile().toPath()), StandardCharsets.UTF_8);
        assertFalse(onDisk.contains("Runner7"));
        assertFalse(onDisk.contains(uuid));

        // A second driver in the same test sees the file the first one left.
        GameDriver second = new GameDriver();
        // Reaching the main menu with no name entry shows the settings were read back.
        second.reach(MainMenuScreen.class);
        assertEquals("Runner7", second.game().getGameState().getPlayerName());
        assertEquals(uuid, second.game().getGameState().getPlayerUuid());
        assertTrue(second.game().getGameState().isPolicyAccepted());
        second.stop();
    }

    @Test
    public void anUnreadableSettingsFileMeansAFirstStart() throws Exception {
        // Text the cipher did not produce is written before launch; the game has to treat it as a
        // first start and open name entry.
        Files.write(settingsFile().toPath(), "not what the game wrote".getBytes(StandardCharsets.UTF_8));
        GameDriver phone = new GameDriver();
        phone.reach(NameEntryScreen.class);
        phone.stop();
    }
}
