package com.bellania.runninglab.gameover;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.LVmAlQ;
import com.badlogic.gdx.math.Vector2;
import com.bellania.runninglab.GameDriver;
import com.bellania.runninglab.menu.PlayMenuScreen;

/** Plays a run as a user would: first start, menus, and steering the ball by tilting the phone. */
class RunPlayer {
    final GameDriver phone = new GameDriver();

    /** First start as a user: name typed, terms and data policy accepted, main menu shown. */
    RunPlayer startAsUser(String name) {
        phone.firstStart(name);
        return this;
    }

    /** Main menu, Play, then the given play-menu button; waits until the run's intro is over. */
    RunGameScreen play(String key) {
        phone.tap(button(phone.stage(), "play"));
        phone.reach(PlayMenuScreen.class);
        phone.tap(button(phone.stage(), key));
        return waitForRun();
    }

    /** Waits until a run is going (a retried one restarted) and its intro is over. */
    RunGameScreen waitForRun() {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            Screen shown = phone.screen();
            if (shown instanceof RunGameScreen run && phone.onRender(() -> run.introDone && run.player.isRunning())) return run;
            if (System.currentTimeMillis() > end) throw new AssertionError("no run going, showing " + shown);
            phone.run(50);
        }
    }

    String translate(String key) {
        return phone.onRender(() -> phone.game().getDataManager().translate(key));
    }

    LVmAlQ button(Stage stage, String key) {
        String text = translate(key);
        return phone.find(stage, LVmAlQ.class, b -> text.contentEquals(b.getText()));
    }

    Stage hud(RunGameScreen run) {
        return phone.stage(phone.onRender(() -> run.hud), "stage");
    }

    /** Whether the actor is shown and lies inside its stage (the results buttons slide in from the right). */
    boolean onScreen(Actor actor) {
        return phone.onRender(() -> actor.isVisible() && actor.getStage() != null
                && actor.getX() + actor.getWidth() / 2 < actor.getStage().getWidth());
    }

    /** Holds the phone so the ball is pushed the given way (-1..1 each); a face-up phone, origin at rest. */
    void lean(float x, float y) {
        float origin = phone.onRender(() -> phone.game().getGameState().getVerticalAdjustment());
        phone.tilt(-x * 6f, origin - y * 6f, 9.8f);
    }

    Vector2 ball(RunGameScreen run) {
        return phone.onRender(() -> new Vector2(run.playerBody.getBody().XCgqlj()));
    }

    /** Leans the phone back so the wall of death takes the ball, until its health is gone. */
    void die(RunGameScreen run) {
        long end = System.currentTimeMillis() + 20000;
        while (phone.onRender(() -> run.player.getHealth() > 0) && System.currentTimeMillis() < end) {
            lean(0, -1);
            phone.run(100);
        }
        lean(0, 0);
        phone.run(300);
    }

    /** Whether the condition (checked on the render thread) comes true within the given time. */
    boolean within(long millis, java.util.concurrent.Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + millis;
        while (!phone.onRender(condition)) {
            if (System.currentTimeMillis() > end) return false;
            phone.run(20);
        }
        return true;
    }

    /** Waits until the actor has slid onto the screen. */
    void waitOnScreen(Actor actor, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!onScreen(actor) && System.currentTimeMillis() < end) phone.run(100);
        phone.run(900);
    }

    /** Reads a field the screen keeps to itself (state only; never to call into it). */
    <T> T field(Object owner, String name) {
        return phone.onRender(() -> read(owner, name));
    }

    /** The same, for a caller already on the render thread. */
    @SuppressWarnings("unchecked")
    static <T> T read(Object owner, String name) throws IllegalAccessException {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new AssertionError("no field " + name);
    }

    void stop() {
        phone.stop();
    }
}
