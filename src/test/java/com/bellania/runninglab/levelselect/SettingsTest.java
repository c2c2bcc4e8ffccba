package com.bellania.runninglab.levelselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import com.bellania.runninglab.GameDriver;
import com.bellania.runninglab.dialogs.FpsOverlay;
import com.bellania.runninglab.gameover.RunGameScreen;
import com.bellania.runninglab.menu.MainMenuScreen;
import com.bellania.runninglab.menu.PlayMenuScreen;
import com.bellania.runninglab.pagedscreen.widget.BouncingCursor;
import com.bellania.runninglab.pagedscreen.widget.PageSlider;
import com.bellania.runninglab.pagedscreen.widget.ValueSlider;
import com.bellania.runninglab.screens.AcceptPolicyScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings: the four swipe pages from the main menu (J19-J25, J27's local part) and the three in a run (J29). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private GameDriver phone;

    @After
    public void stopPhone() {
        if (phone != null) phone.stop();
    }

    /** Reads a field of a screen or panel: to find a widget's place or to see what it shows. */
    private static Object field(Object owner, String name) {
        // The walk goes up the superclasses because fields such as `x`, `y`, `width` and `height`
        // are declared in libGDX's `Actor`, not in the widget class.
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                // Access is opened for the private and package-level fields being read.
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        // This is reached only when no class up to `Object` declares the name.
        throw new AssertionError("no field " + name);
    }

    private TextButton button(Object owner, String name) {
        return (TextButton) field(owner, name);
    }

    private boolean checked(TextButton button) {
        return phone.onRender(button::isChecked);
    }

    private LevelSelectScreen openSettings() {
        phone.tap(phone.button("settings"));
        return phone.waitFor(LevelSelectScreen.class);
    }

    /** Swipes the pages one to the left (to the next page). */
    private void nextPage() {
        // The swipe runs from x 280 to x 60 at y 300, 220 px leftward.
        phone.swipe(280, 300, 60, 300);
    }

    /** Drags a knob drawn at (x, y) bottom-up of the given size, from its middle sideways to toX (screen pixels). */
    private void drag(float x, float y, float size, float toX) {
        // Scene2d y counts from the bottom and touch y from the top. For example, with height 800,
        // y 100 and size 40, the press lands at 800 - 100 - 20 = 680.
        int fromX = Math.round(x), sy = Math.round(Gdx.graphics.getHeight() - y - size / 2);
        phone.touch(MotionEvent.ACTION_DOWN, fromX, sy);
        phone.run(50);
        // The drag moves halfway first, then to the target, with 50 ms of frames after each event.
        phone.touch(MotionEvent.ACTION_MOVE, (fromX + Math.round(toX)) / 2, sy);
        phone.run(50);
        phone.touch(MotionEvent.ACTION_MOVE, Math.round(toX), sy);
        phone.run(50);
        phone.touch(MotionEvent.ACTION_UP, Math.round(toX), sy);
        phone.run(300);
    }

    /** Drags the volume slider (a PageSlider) to the given share of its track. */
    private void dragVolume(PageSlider slider, float share) {
        float x = (float) field(slider, "x"), w = (float) field(slider, "width"), h = (float) field(slider, "height");
        // The knob sits at x + w * progress. For example, x 40, w 400, progress 0.5 and share 0.25
        // drag from 240 to 140.
        drag(x + w * slider.getProgress(), (float) field(slider, "y"), h, x + w * share);
    }

    private void tapCorner() {
        // (4, 4) in touch coordinates is the top-left corner.
        phone.touch(MotionEvent.ACTION_DOWN, 4, 4);
        phone.run(50);
        phone.touch(MotionEvent.ACTION_UP, 4, 4);
        phone.run(200);
    }

    private boolean overlayShown() {
        return phone.onRender(() -> (Boolean) field(FpsOverlay.getInstance(), "visible"));
    }

    private PlayerSettings settings() {
        return phone.game().getGameState();
    }

    private void relaunch() {
        // A new driver must read the settings back from storage, so the choices are shown to
        // survive a restart.
        phone.stop();
        phone = new GameDriver();
        phone.waitFor(MainMenuScreen.class);
        phone.waitReady();
    }

    /** J19: each page's choice is kept when leaving with the back key and shows again at the next start. */
    @Test
    public void pagesSwipeAndTheirChoicesComeBackAtTheNextStart() {
        phone = new GameDriver();
        phone.firstStart("Swiper");
        LevelSelectScreen screen = openSettings();
        phone.tap(button(field(screen, "pageOne"), "highButton"));
        phone.tap(button(field(screen, "pageOne"), "saveBatteryOffButton"));
        nextPage();
        // Pages count from 1: one swipe from page 1 gives 2.
        assertEquals(2, field(screen, "currentPage"));
        Object gyro = field(screen, "pageTwo");
        // Set origin is tapped while the tilt's y is 3, which the page then shows as the offset 3
        // after the restart.
        phone.tilt(0, 3f, 9f);
        phone.run(200);
        phone.tap((TextButton) ((Container<?>) field(gyro, "setOriginButton")).getActor());
        ValueSlider sensitivity = (ValueSlider) field(gyro, "sensitivityWidget");
        float x = (float) field(sensitivity, "x"), w = (float) field(sensitivity, "width");
        // The drag goes from the knob's current position to three quarters of the track.
        drag(x + w * (float) field(sensitivity, "position"), (float) field(sensitivity, "y"), (float) field(sensitivity, "height"), x + w * 0.75f);
        nextPage();
        PageSlider volume = (PageSlider) field(field(screen, "pageThree"), "volumeSlider");
        dragVolume(volume, 0.25f);
        nextPage();
        assertEquals(4, field(screen, "currentPage"));
        phone.tap(button(field(screen, "pageFour"), "noInternetButton"));
        phone.back();
        phone.waitFor(MainMenuScreen.class);

        relaunch();
        assertEquals("Swiper", settings().getPlayerName());
        screen = openSettings();
        assertTrue(checked(button(field(screen, "pageOne"), "highButton")));
        assertFalse(checked(button(field(screen, "pageOne"), "lowButton")));
        assertTrue(checked(button(field(screen, "pageOne"), "saveBatteryOffButton")));
        // The offset equals the y tilt held when Set origin was tapped.
        assertEquals(3f, ((BouncingCursor) field(field(screen, "pageTwo"), "tiltWidget")).getOffset(), 1e-4f);
        // the knob at three quarters of the track: e^(4.6 * 0.75) / 10
        assertEquals(3.15f, ((ValueSlider) field(field(screen, "pageTwo"), "sensitivityWidget")).getValue(), 0.1f);
        // The 0.02 tolerance absorbs the rounding of the drag to whole pixels.
        assertEquals(0.25f, ((PageSlider) field(field(screen, "pageThree"), "volumeSlider")).getProgress(), 0.02f);
        assertTrue(checked(button(field(screen, "pageFour"), "noInternetButton")));
        assertEquals(NetworkType.NoInternet, settings().getNetworkType());
    }

    /** J20: High, committed when leaving, rebuilds the buttons' looks from the high-detail atlas (512 px page). */
    @Test
    public void highQualitySwapsToTheHighDetailAtlasWhenLeaving() {
        phone = new GameDriver();
        phone.firstStart("Pixel");
        TextButton menuButton = phone.button("settings");
        // Before the change the buttons come from a 256 px atlas page.
        assertEquals(256, pageWidth(menuButton));
        LevelSelectScreen screen = openSettings();
        phone.tap(button(field(screen, "pageOne"), "highButton"));
        // Still 256: the quality choice takes effect only when the settings are left.
        assertEquals(256, pageWidth(menuButton));
        phone.back();
        phone.waitFor(MainMenuScreen.class);
        assertEquals(512, pageWidth(menuButton));
        // The model atlas is reloaded at 512 px as well, not only the button skin.
        assertEquals(512, phone.game().getDataManager().getModelAtlas().getRegions().iterator().next().getTexture().getWidth());
    }

    private int pageWidth(TextButton button) {
        // The button's `up` drawable holds its region in a field, read here by reflection.
        return phone.onRender(() -> ((TextureRegion) field(button.getStyle().up, "region"))
                .getTexture().getWidth());
    }

    /** J21: the FPS setting shows the overlay at once and at the next start; a tap in the top-left corner toggles it. */
    @Test
    public void fpsOverlayFollowsTheSettingAndTheCornerTap() {
        phone = new GameDriver();
        phone.firstStart("Counter");
        assertFalse(overlayShown());
        LevelSelectScreen screen = openSettings();
        phone.tap(button(field(screen, "pageOne"), "onButton"));
        assertTrue(overlayShown());
        tapCorner();
        assertFalse(overlayShown());
        tapCorner();
        assertTrue(overlayShown());
        // This tap lies well away from the corner.
        phone.touch(MotionEvent.ACTION_DOWN, 200, 300);
        phone.touch(MotionEvent.ACTION_UP, 200, 300);
        phone.run(200);
        assertTrue("a tap elsewhere leaves it", overlayShown());
        phone.back();
        relaunch();
        // The overlay comes back after a restart, so the setting is stored.
        assertTrue(overlayShown());
    }

    /** J22: with battery saving off a run renders at the full rate; menus stay held to about 30 ms a frame. */
    @Test
    public void batterySavingOffLetsTheRunRenderAtFullRate() {
        phone = new GameDriver();
        phone.firstStart("Runner");
        LevelSelectScreen screen = openSettings();
        phone.tap(button(field(screen, "pageOne"), "saveBatteryOffButton"));
        phone.back();
        phone.waitFor(MainMenuScreen.class);
        // About 30 ms a frame is roughly 33 fps; 34 leaves one frame of slack.
        assertTrue("menus stay throttled", Gdx.graphics.getFramesPerSecond() <= 34);
        phone.waitReady();
        phone.tap(phone.button("play"));
        phone.waitFor(PlayMenuScreen.class);
        phone.waitReady();
        phone.tap(phone.button("play"));
        phone.waitFor(RunGameScreen.class);
        // libGDX updates `getFramesPerSecond` about once a second, so 1.1 s into the run it
        // reflects the run.
        phone.run(1100);
        // 40 fps is clearly above the menus' cap of about 33.
        assertTrue("run fps " + Gdx.graphics.getFramesPerSecond(), Gdx.graphics.getFramesPerSecond() >= 40);
    }

    /** J23: Set origin takes the phone's present tilt as level, so the live tilt cursor comes to rest in the middle. */
    @Test
    public void setOriginMakesThePresentTiltTheLevelOfTheTiltCursor() {
        phone = new GameDriver();
        phone.firstStart("Tilter");
        LevelSelectScreen screen = openSettings();
        nextPage();
        Object gyro = field(screen, "pageTwo");
        BouncingCursor cursor = (BouncingCursor) field(gyro, "tiltWidget");
        phone.tilt(0, 3f, 9f);
        phone.run(300);
        // With the origin at its default, a y tilt of 3 puts the cursor at 16.
        assertEquals(16f, cursorValue(cursor), 0.5f);
        phone.tap((TextButton) ((Container<?>) field(gyro, "setOriginButton")).getActor());
        phone.run(300);
        // The present tilt is now level, so the cursor rests at 0.
        assertEquals(0f, cursorValue(cursor), 0.5f);
        phone.tilt(0, 4f, 9f);
        phone.run(300);
        // Tilting 1 past the new level swings the cursor to -16.
        assertEquals(-16f, cursorValue(cursor), 0.5f);
        phone.back();
        // Leaving stores the tilt held at Set origin, 3, as the vertical adjustment.
        assertEquals(3f, settings().getVerticalAdjustment(), 1e-4f);
    }

    private float cursorValue(BouncingCursor cursor) {
        return phone.onRender(() -> ((com.bellania.runninglab.tween.accessors.FloatValue) field(cursor, "motion")).value);
    }

    /** J24: sound off stops the music at once and keeps it silent at the next start; on starts it; the slider sets its volume. */
    @Test
    public void soundSwitchAndVolumeSliderDriveTheMusic() {
        phone = new GameDriver();
        phone.firstStart("Listener");
        Music menuMusic = phone.game().getDataManager().getMenuTheme();
        assertTrue(menuMusic.isPlaying());
        LevelSelectScreen screen = openSettings();
        nextPage();
        nextPage();
        phone.tap(button(field(screen, "pageThree"), "soundOffButton"));
        assertFalse(menuMusic.isPlaying());
        phone.back();
        phone.waitFor(MainMenuScreen.class);
        assertFalse(menuMusic.isPlaying());

        relaunch();
        menuMusic = phone.game().getDataManager().getMenuTheme();
        assertFalse(menuMusic.isPlaying());
        screen = openSettings();
        nextPage();
        nextPage();
        Object page = field(screen, "pageThree");
        assertTrue(checked(button(page, "soundOffButton")));
        phone.tap(button(page, "soundOnButton"));
        assertTrue(menuMusic.isPlaying());
        dragVolume((PageSlider) field(page, "volumeSlider"), 0.8f);
        // The music's volume follows the slider's share, within 0.02.
        assertEquals(0.8f, menuMusic.getVolume(), 0.02f);
    }

    /** First start with the terms ticked and the policy declined: no internet, policy not accepted. */
    private void firstStartDeclining(String name) {
        phone.enterName(name);
        tick("acceptScreenAcceptTerms");
        phone.tap(phone.button("acceptScreenDecline"));
        phone.waitFor(MainMenuScreen.class);
        phone.waitReady();
        assertFalse(settings().isPolicyAccepted());
        assertEquals(NetworkType.NoInternet, settings().getNetworkType());
    }

    /** Ticks a box of the policy screen unless it shows ticked already (the screen keeps them from its last visit). */
    private void tick(String key) {
        CheckBox box = phone.checkBox(key);
        // Tapping a box that is already ticked would untick it, so the state is checked first.
        if (!checked(box)) phone.tap(box);
    }

    /**
     * J25 and J27's local part: the data-privacy link opens the browser and the page shows the start of the player id;
     * with the policy not accepted, an online network type goes through the policy screen: declined, the game stays
     * offline; accepted, the type is taken.
     */
    @Test
    public void privacyLinkPlayerIdAndNetworkTypesThroughThePolicy() {
        phone = new GameDriver();
        firstStartDeclining("Careful");
        LevelSelectScreen screen = openSettings();
        nextPage();
        nextPage();
        Object page = field(screen, "pageThree");
        String id = phone.onRender(() -> ((Label) field(page, "playerIdLabel")).getText().toString());
        assertTrue(id, id.endsWith(" " + settings().getPlayerUuid().substring(0, 13)));
        phone.tap(button(page, "privacyButton"));
        phone.run(200);
        // Robolectric records the started activity instead of opening a browser.
        Intent browser = shadowOf(phone.activity).getNextStartedActivity();
        assertNotNull(browser);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://games-studio.example/data_privacy.html", browser.getDataString());

        nextPage();
        Object online = field(screen, "pageFour");
        phone.tap(button(online, "roamingButton"));
        phone.waitFor(AcceptPolicyScreen.class);
        phone.waitReady();
        tick("acceptScreenAcceptTerms");
        phone.tap(phone.button("acceptScreenDecline"));
        // Declining returns to the same settings screen object, not a new one.
        assertSame(screen, phone.waitFor(LevelSelectScreen.class));
        assertFalse(settings().isPolicyAccepted());
        assertEquals(NetworkType.NoInternet, settings().getNetworkType());
        // The network choice snaps back to No internet after the decline.
        assertTrue(checked(button(online, "noInternetButton")));

        phone.tap(button(online, "wifiOnlyButton"));
        phone.waitFor(AcceptPolicyScreen.class);
        phone.waitReady();
        tick("acceptScreenAcceptTerms");
        // Both boxes are ticked before Confirm is tapped.
        tick("acceptScreenAcceptData");
        phone.tap(phone.button("acceptScreenConfirm"));
        phone.waitFor(LevelSelectScreen.class);
        assertTrue(settings().isPolicyAccepted());
        assertEquals(NetworkType.WiFiOnly, settings().getNetworkType());
        assertTrue(checked(button(online, "wifiOnlyButton")));
    }

    /** J29: the pause menu's settings: three pages; leaving with the back key returns to the run and keeps the choices. */
    @Test
    public void inRunSettingsReturnToTheRunAndKeepTheChoices() {
        phone = new GameDriver();
        phone.firstStart("Pauser");
        phone.tap(phone.button("play"));
        phone.waitFor(PlayMenuScreen.class);
        phone.waitReady();
        phone.tap(phone.button("play"));
        RunGameScreen run = phone.waitFor(RunGameScreen.class);
        // The back key in a run opens the pause menu.
        phone.back();
        String text = phone.onRender(() -> phone.game().getDataManager().translate("settings"));
        // The settings button is found by its translated text among the HUD stage's buttons.
        phone.tap(phone.find(phone.stage(field(run, "hud"), "stage"), TextButton.class, b -> text.contentEquals(b.getText())));
        PagedScreen paged = phone.waitFor(PagedScreen.class);
        phone.tilt(0, 2f, 9f);
        phone.run(200);
        // Set origin is tapped with a y tilt of 2, which is stored as the vertical adjustment 2.
        phone.tap((TextButton) ((Container<?>) field(field(paged, "pageOne"), "setOriginButton")).getActor());
        nextPage();
        phone.tap(button(field(paged, "pageTwo"), "soundOffButton"));
        assertFalse(phone.game().getDataManager().getGameTheme().isPlaying());
        nextPage();
        // The in-run settings have three pages, so the second swipe lands on the last one.
        assertEquals(3, field(paged, "currentPage"));
        phone.back();
        // The back key returns to the same run object, so the run continues rather than
        // restarting.
        assertSame(run, phone.waitFor(RunGameScreen.class));

        relaunch();
        assertEquals(2f, settings().getVerticalAdjustment(), 1e-4f);
        assertFalse(settings().isSoundMusicEnabled());
    }
}
