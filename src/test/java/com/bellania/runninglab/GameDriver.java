package com.bellania.runninglab;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidFiles;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import scoreserver.ScoreServer;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

/** Boots the game as a phone would (AndroidLauncher under Robolectric) and drives it through the host's input. */
public class GameDriver {

    /**
     * Static and guarded by the synchronized startServer, so every driver in the JVM shares one
     * server.
     */
    private static boolean serverUp;

    public final ActivityController<AndroidLauncher> controller;
    public final AndroidLauncher activity;

    public GameDriver() {
        // The server is started before the launcher is built, so the game's first score requests
        // find it.
        startServer();
        // Cleared before create, so the score list is read afresh from the files now on disk.
        newProcess();
        controller = Robolectric.buildActivity(AndroidLauncher.class).create();
        activity = controller.get();
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // Added before resume, when the host registers its accelerometer listener; tilt() reaches
        // only registered listeners.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        controller.start().resume().visible();
    }

    /** A phone starts the app in a new process: the score list singleton left by an earlier boot in this JVM goes. */
    private static void newProcess() {
        try {
            // Bound to the field name "instance"; if that field is renamed, every driver fails
            // here with IllegalStateException.
            java.lang.reflect.Field f = com.bellania.runninglab.highscores.ScoreBoard.class.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Before launch: writes the app's files through the game's own save paths (PlayerSettings.save and the like),
     * with the app's local storage and the platform in place as the launched game will have them.
     */
    public static void beforeLaunch(java.util.function.Consumer<com.bellania.runninglab.levelselect.PlayerSettings> edit) {
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // Only the files slot is filled, so the save writes where the launched game reads. Code
        // here that needs graphics, input or the app object meets a null.
        Gdx.set(null, null, null, new AndroidFiles(app.getAssets(), app.getFilesDir()), null, null);
        newProcess();
        com.bellania.runninglab.levelselect.PlayerSettings settings =
                new com.bellania.runninglab.levelselect.PlayerSettings(new RunningLabGame(new ConnectivityMonitor(null)));
        // Defaults first, so only what the edit changes differs from a fresh install.
        settings.resetToDefaults();
        edit.accept(settings);
        settings.save();
    }

    /** The score server stand-in, once per JVM, on this machine's loopback as highscores.example. */
    public static synchronized void startServer() {
        if (serverUp) return;
        // A failed start is rethrown and serverUp stays false, so the next driver tries again.
        try {
            ScoreServer.start(443, "target/scoreserver.p12", "changeit");
            serverUp = true;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public RunningLabGame game() {
        return RunningLabGame.getInstance();
    }

    public Screen screen() {
        return onRender(() -> game().getScreen());
    }

    /** Lets the game run for the given time, idling the phone's main thread. */
    public void run(long millis) {
        // A do-while loop, so even zero millis idles the main thread once and checks for a render
        // error.
        long end = System.currentTimeMillis() + millis;
        do {
            // Idling runs the Android work posted to the main thread (input, lifecycle); the sleep
            // gives the render thread wall time.
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
            // A failure on the render thread turns into a test failure at the next step instead of
            // going unseen.
            if (activity.getRenderError() != null) throw new AssertionError(activity.getRenderError());
        } while (System.currentTimeMillis() < end);
    }

    public <T extends Screen> T waitFor(Class<T> type) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            Screen s = screen();
            if (type.isInstance(s)) {
                // A fixed 1.5-second settle after the screen appears; reach() waits on the ready
                // flag instead.
                run(1500);
                return type.cast(s);
            }
            run(100);
        }
        throw new AssertionError("no " + type.getSimpleName() + ", showing " + screen());
    }

    /** Waits for the screen and for its entrance to end (BaseScreen's ready), without a fixed wait. */
    public <T extends Screen> T reach(Class<T> type) {
        long end = System.currentTimeMillis() + 15000;
        while (!type.isInstance(screen())) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no " + type.getSimpleName() + ", showing " + screen());
            run(50);
        }
        waitReady();
        return type.cast(screen());
    }

    /** Runs a query on the render thread, where the game's objects live. */
    public <T> T onRender(Callable<T> query) {
        // The query runs on the render thread; the main thread keeps idling while it waits, with a
        // 10-second limit.
        FutureTask<T> task = new FutureTask<>(query);
        Gdx.app.postRunnable(task);
        long end = System.currentTimeMillis() + 10000;
        while (!task.isDone()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("render thread stuck");
            shadowOf(Looper.getMainLooper()).idle();
            sleep(5);
        }
        try {
            // The task is done by now, so get does not block; an exception from the query arrives
            // wrapped and becomes an AssertionError.
            return task.get(1, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The stage held in a screen's field (BaseScreen's {@code stage} unless named otherwise). */
    public Stage stage(Object owner, String field) {
        return onRender(() -> {
            // getDeclaredField sees only a class's own fields, so the walk goes up the chain and
            // the nearest declaration wins.
            for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
                try {
                    java.lang.reflect.Field f = c.getDeclaredField(field);
                    f.setAccessible(true);
                    return (Stage) f.get(owner);
                } catch (NoSuchFieldException e) {
                    // look in the superclass
                }
            }
            throw new AssertionError("no stage " + field);
        });
    }

    public Stage stage() {
        return stage(screen(), "stage");
    }

    /** The first visible actor in the stage that matches. */
    public <T extends Actor> T find(Stage stage, Class<T> type, Predicate<T> match) {
        T found = onRender(() -> search(stage.getRoot(), type, match));
        if (found == null) throw new AssertionError("no " + type.getSimpleName() + " found");
        return found;
    }

    private static <T extends Actor> T search(Actor actor, Class<T> type, Predicate<T> match) {
        // An invisible actor hides its whole subtree. The search is depth-first, parent before
        // children, in child order.
        if (!actor.isVisible()) return null;
        if (type.isInstance(actor) && match.test(type.cast(actor))) return type.cast(actor);
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                T found = search(child, type, match);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The button whose text is the translation of the given i18n key. */
    public TextButton button(String key) {
        return button(stage(), key);
    }

    /** The same, on the given stage (a screen's second one, such as the run's HUD). */
    public TextButton button(Stage stage, String key) {
        // The key is translated in the game's current language. The match is exact, so a button
        // with extra text is not found.
        String text = onRender(() -> game().getDataManager().translate(key));
        return find(stage, TextButton.class, b -> text.contentEquals(b.getText()));
    }

    public Label label(Stage stage, String text) {
        // Matches on containment, unlike buttons, so part of a label's text is enough.
        return find(stage, Label.class, l -> l.getText().toString().contains(text));
    }

    /** Taps the middle of the actor at its place on the screen. */
    public void tap(Actor actor) {
        int[] p = onRender(() -> screenPoint(actor));
        touch(MotionEvent.ACTION_DOWN, p[0], p[1]);
        // The pause between down and up puts the two touches in different frames.
        run(100);
        touch(MotionEvent.ACTION_UP, p[0], p[1]);
        run(400);
    }

    private static int[] screenPoint(Actor actor) {
        Vector2 stagePoint = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        Stage stage = actor.getStage();
        Vector2 screen = stage.getViewport().project(new Vector2(stagePoint));
        int x = Math.round(screen.x);
        int height = Gdx.graphics.getHeight();
        // The projected y may come out y-up or y-down. Both are tried, and the one mapping back
        // within 2 stage units is kept; for example, with height 1280 a projected 300 tries 300,
        // then 980.
        for (int y : new int[]{Math.round(screen.y), height - Math.round(screen.y)}) {
            Vector2 back = stage.screenToStageCoordinates(new Vector2(x, y));
            if (Math.abs(back.y - stagePoint.y) < 2) return new int[]{x, y};
        }
        throw new AssertionError("actor not on screen");
    }

    public void touch(int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are equal and the meta state is 0, as for a single fresh touch.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        activity.dispatchTouchEvent(event);
        // The event goes back to the pool once dispatch has returned.
        event.recycle();
    }

    public void back() {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        run(100);
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        run(800);
    }

    /** Types text as the phone's keyboard would. */
    public void type(String text) {
        for (char c : text.toCharArray()) {
            // The key code is fixed and only getUnicodeChar carries the character, so characters
            // with no key of their own can be typed.
            KeyEvent down = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A, 0) {
                @Override
                public int getUnicodeChar() {
                    return c;
                }
            };
            activity.onKeyDown(KeyEvent.KEYCODE_A, down);
            activity.onKeyUp(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
            run(30);
        }
    }

    /** Tilts the phone: the accelerometer's values reach the host through the SensorManager. */
    public void tilt(float x, float y, float z) {
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[]{x, y, z}).build());
    }

    /** Drags a finger across the screen between two points (screen pixels, y down), as a swipe. */
    public void swipe(int fromX, int fromY, int toX, int toY) {
        touch(MotionEvent.ACTION_DOWN, fromX, fromY);
        for (int i = 1; i <= 6; i++) {
            run(30);
            // Six even moves with integer division; for example, 100 to 400 passes 150, 200, 250,
            // 300, 350 and 400.
            touch(MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 6, fromY + (toY - fromY) * i / 6);
        }
        touch(MotionEvent.ACTION_UP, toX, toY);
        run(500);
    }

    /** A fresh install's first start through its screens: types the name, ticks both boxes, confirms; ends on the main menu. */
    public void firstStart(String name) {
        enterName(name);
        // Both boxes are ticked before confirming.
        for (String key : new String[]{"acceptScreenAcceptTerms", "acceptScreenAcceptData"}) tap(checkBox(key));
        tap(button("acceptScreenConfirm"));
        reach(com.bellania.runninglab.menu.MainMenuScreen.class);
    }

    /** A fresh install's name screen: types the name and confirms it; ends on the policy screen. */
    public void enterName(String name) {
        reach(com.bellania.runninglab.screens2.NameEntryScreen.class);
        tap(find(stage(), TextField.class, f -> true));
        type(name);
        tap(button("confirm"));
        reach(com.bellania.runninglab.screens.AcceptPolicyScreen.class);
    }

    /** The check box whose text is the translation of the given i18n key. */
    public CheckBox checkBox(String key) {
        String text = onRender(() -> game().getDataManager().translate(key));
        return find(stage(), CheckBox.class, b -> text.contentEquals(b.getText()));
    }

    /** Lets the shown screen finish its entrance (its buttons answer taps once BaseScreen's ready is set). */
    public void waitReady() {
        long end = System.currentTimeMillis() + 8000;
        while (!onRender(() -> {
            // Reads the private flag of the screen shown now. A screen outside BaseScreen makes
            // getBoolean throw, which onRender turns into an AssertionError.
            java.lang.reflect.Field f = BaseScreen.class.getDeclaredField("ready");
            f.setAccessible(true);
            return f.getBoolean(game().getScreen());
        })) {
            if (System.currentTimeMillis() > end) throw new AssertionError("screen not ready: " + screen());
            run(100);
        }
    }

    public void stop() {
        // An activity that is already finishing is not paused and stopped again; it is always
        // destroyed.
        if (!activity.isFinishing()) controller.pause().stop();
        controller.destroy();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // The interrupt flag is restored, but the wait is not cut short; callers carry on
            // looping.
            Thread.currentThread().interrupt();
        }
    }
}
