package com.bellania.runninglab.gameover;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.LVmAlQ;
import com.badlogic.gdx.scenes.scene2d.ui.PYTHYK;
import com.badlogic.gdx.scenes.scene2d.ui.WOpaVj;
import com.badlogic.gdx.math.Vector2;
import com.bellania.runninglab.GameDriver;
import com.bellania.runninglab.maze.render.BodyActor;
import com.bellania.runninglab.maze.render.Runner;
import com.bellania.runninglab.menu.MainMenuScreen;
import com.bellania.runninglab.menu.PlayMenuScreen;
import com.bellania.runninglab.screens.AcceptPolicyScreen;
import com.bellania.runninglab.screens2.NameEntryScreen;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.function.IntPredicate;

/** Plays a run as a user would: first start, menus, and steering the ball by tilting the phone. */
class RunPlayer {
    final GameDriver phone = new GameDriver();

    /** First start as a user: name typed, terms and data policy accepted, main menu shown. */
    RunPlayer startAsUser(String name) {
        phone.waitFor(NameEntryScreen.class);
        phone.tap(phone.find(phone.stage(), WOpaVj.class, f -> true));
        phone.type(name);
        phone.tap(button(phone.stage(), "confirm"));
        phone.waitFor(AcceptPolicyScreen.class);
        for (String key : new String[]{"acceptScreenAcceptTerms", "acceptScreenAcceptData"}) {
            String text = translate(key);
            phone.tap(phone.find(phone.stage(), PYTHYK.class, c -> text.contentEquals(c.getText())));
        }
        phone.tap(button(phone.stage(), "acceptScreenConfirm"));
        phone.waitFor(MainMenuScreen.class);
        phone.run(1500);
        return this;
    }

    /** Main menu, Play, then the given play-menu button; waits until the run's intro is over. */
    RunGameScreen play(String key) {
        phone.tap(button(phone.stage(), "play"));
        phone.waitFor(PlayMenuScreen.class);
        phone.run(800);
        phone.tap(button(phone.stage(), key));
        return waitForRun();
    }

    RunGameScreen waitForRun() {
        RunGameScreen run = phone.waitFor(RunGameScreen.class);
        long end = System.currentTimeMillis() + 5000;
        while (!phone.onRender(() -> run.introDone) && System.currentTimeMillis() < end) phone.run(50);
        return run;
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

    /**
     * Steers the ball through the maze to the nearest cell whose type matches, until the ball has taken it
     * (its cell empties). Returns the type taken, or 0 when none was reached in time.
     */
    int steerToNearest(RunGameScreen run, IntPredicate wanted, long millis) {
        long end = System.currentTimeMillis() + millis;
        int[] target = null;
        // cells the ball could not get into (a moving block stands there): kept out of the search
        java.util.Set<Long> banned = new java.util.HashSet<>();
        Vector2 last = ball(run);
        long lastMoved = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            int[] goal = target;
            float[] step = phone.onRender(() -> nextStep(run, wanted, goal, banned));
            Vector2 now = ball(run);
            if (now.dst(last) > 1f) {
                last = now;
                lastMoved = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - lastMoved > 1500) {
                banned.add(key((int) step[step.length - 2], (int) step[step.length - 1]));
                lastMoved = System.currentTimeMillis();
            }
            if (System.getProperty("steer.debug") != null) System.out.println("step " + java.util.Arrays.toString(step) + " at " + ball(run));
            if (step.length == 4) {
                lean(step[0], step[1]);
                phone.run(40);
                continue;
            }
            if (target == null) target = new int[]{(int) step[2], (int) step[3], (int) step[4]};
            if (step[5] == 0) {
                lean(0, 0);
                return target[2];
            }
            lean(step[0], step[1]);
            phone.run(40);
        }
        lean(0, 0);
        System.out.println("steering gave up at " + ball(run) + " health " + phone.onRender(() -> run.player.getHealth() + " paused " + run.paused + " ground " + run.distanceToGround()));
        return 0;
    }

    /**
     * On the render thread: a path search over the loaded chunks' cells (walls block, items and empty cells
     * do not) from the ball to the goal cell, or to the nearest wanted cell when there is no goal yet.
     * Returns {pushX, pushY, goalRow, goalCol, goalType, goalStillThere, nextRow, nextCol}, or {pushX, pushY,
     * nextRow, nextCol} on the way up when nothing wanted is in reach.
     */
    private static float[] nextStep(RunGameScreen run, IntPredicate wanted, int[] goal, java.util.Set<Long> banned) {
        Map<Long, Integer> cells = new HashMap<>();
        int minRow = Integer.MAX_VALUE, maxRow = Integer.MIN_VALUE;
        for (Runner r : run.activeEntities) {
            BodyActor[][] c = r.getBodies();
            for (int row = 0; row < c.length; row++) {
                int global = r.getDirection() * r.getSpeed() + row;
                minRow = Math.min(minRow, global);
                maxRow = Math.max(maxRow, global);
                for (int col = 0; col < c[row].length; col++) {
                    BodyActor a = c[row][col];
                    cells.put(key(global, col), a == null || a.isCollected() ? 0 : a.getType());
                }
            }
        }
        Vector2 ball = run.playerBody.getBody().XCgqlj();
        Vector2 velocity = run.playerBody.getBody().cNPYAC();
        int startRow = (int) Math.floor(ball.y / 2), startCol = (int) Math.floor(ball.x / 2);
        if (goal != null && cells.getOrDefault(key(goal[0], goal[1]), 0) != goal[2]) {
            return new float[]{0, 0, goal[0], goal[1], goal[2], 0, 0, 0};
        }
        Map<Long, Long> from = new HashMap<>();
        ArrayDeque<Long> queue = new ArrayDeque<>();
        long start = key(startRow, startCol);
        from.put(start, start);
        queue.add(start);
        long found = -1, highest = start;
        while (!queue.isEmpty()) {
            long k = queue.poll();
            int row = (int) (k >> 16), col = (int) (k & 0xFFFF);
            int type = cells.getOrDefault(k, -1);
            if (row > (int) (highest >> 16)) highest = k;
            boolean isGoal = goal != null ? row == goal[0] && col == goal[1] : type > 0 && wanted.test(type);
            if (isGoal) {
                found = k;
                break;
            }
            int[][] moves = {{1, 0}, {0, 1}, {0, -1}, {-1, 0}};
            for (int[] m : moves) {
                int nr = row + m[0], nc = col + m[1];
                long nk = key(nr, nc);
                Integer t = cells.get(nk);
                if (t == null || from.containsKey(nk) || banned.contains(nk) || !(t == 0 || t >= 100)) continue;
                from.put(nk, k);
                queue.add(nk);
            }
        }
        // nothing wanted in reach yet: head up the maze, where the next chunks load
        boolean onWay = found < 0;
        if (onWay) found = highest;
        // the first cell of the path that the ball has not reached yet
        long next = found;
        while (from.get(next) != start && from.get(next) != next) next = from.get(next);
        int row = (int) (found >> 16), col = (int) (found & 0xFFFF);
        int nr = (int) (next >> 16), nc = (int) (next & 0xFFFF);
        float tx = nc * 2 + 1, ty = nr * 2 + 1;
        // keep to the middle of the current cell's lane: aim ahead, damped by the speed
        float ax = 3f * (tx - ball.x) - 1.5f * velocity.x;
        float ay = 3f * (ty - ball.y) - 1.5f * velocity.y;
        float len = Math.max(1f, (float) Math.hypot(ax, ay));
        return onWay ? new float[]{ax / len, ay / len, nr, nc} : new float[]{ax / len, ay / len, row, col, cells.get(found), 1, nr, nc};
    }

    private static long key(int row, int col) {
        return ((long) row << 16) | (col & 0xFFFF);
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
