package com.bellania.runninglab.gameover;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import com.bellania.runninglab.GameDriver;
import com.bellania.runninglab.RunningLabGame;
import com.bellania.runninglab.maze.render.BodyActor;
import com.bellania.runninglab.maze.render.Runner;
import com.bellania.runninglab.menu.PlayMenuScreen;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.IntPredicate;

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
            // Both flags are read in one render-thread query, so they belong to the same frame.
            if (shown instanceof RunGameScreen run && phone.onRender(() -> run.introDone && run.player.isRunning())) return run;
            if (System.currentTimeMillis() > end) throw new AssertionError("no run going, showing " + shown);
            phone.run(50);
        }
    }

    String translate(String key) {
        return phone.onRender(() -> phone.game().getDataManager().translate(key));
    }

    TextButton button(Stage stage, String key) {
        return phone.button(stage, key);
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
        // One unit of lean is 6 on the sensor axis. x is negated because the tilt is -(x); y is
        // measured from the stored origin, and z is 9.8 for face up. So lean(0, 0) is the phone at
        // rest.
        phone.tilt(-x * 6f, origin - y * 6f, 9.8f);
    }

    Vector2 ball(RunGameScreen run) {
        return phone.onRender(() -> new Vector2(run.playerBody.getBody().getPosition()));
    }

    /** Leans the phone back so the wall of death takes the ball, until its health is gone. */
    void die(RunGameScreen run) {
        long end = System.currentTimeMillis() + 20000;
        while (phone.onRender(() -> run.player.getHealth() > 0) && System.currentTimeMillis() < end) {
            // A full lean down the maze, towards the wall.
            lean(0, -1);
            phone.run(100);
        }
        // Levelled afterwards, so later steps start from rest.
        lean(0, 0);
        phone.run(300);
    }

    /**
     * Steers the ball by tilt to the nearest reachable cell whose type matches, planning anew at each step, and
     * returns that type once the ball has taken it (the cell empties); 0 when none was taken in time. With nothing
     * wanted in reach it heads up the maze, where the next chunks load.
     */
    int steerToNearest(RunGameScreen run, IntPredicate wanted, long millis) {
        long end = System.currentTimeMillis() + millis, checked = System.currentTimeMillis();
        // Cell key mapped to the time until which the cell is left out of plans.
        Map<Long, Long> banned = new HashMap<>(); // cells the ball could not get into (a moving block), for a while
        Step step = null;
        Vector2 at = ball(run);
        try {
            while (System.currentTimeMillis() < end && phone.onRender(() -> run.player.getHealth() > 0)) {
                long now = System.currentTimeMillis();
                // Expired bans are dropped before each plan.
                banned.values().removeIf(until -> until < now);
                Step last = step;
                step = phone.onRender(() -> plan(run, wanted, last, banned.keySet()));
                if (step.taken > 0) return step.taken;
                // Every 1.5 s, a ball that moved less than 1 unit gets its next cell banned for 4
                // s.
                if (now - checked > 1500) {
                    Vector2 ball = ball(run);
                    if (ball.dst(at) < 1f) banned.put(step.next, now + 4000);
                    at = ball;
                    checked = now;
                }
                lean(step.x, step.y);
                phone.run(20);
            }
            return 0;
        } finally {
            // Levelled in finally, so an exception does not leave the phone tilted.
            lean(0, 0);
        }
    }

    /** A planned step: the lean, the goal cell (0 type when heading up), the next cell, or the type just taken. */
    private record Step(float x, float y, long goal, int type, long next, int taken) {
    }

    /**
     * On the render thread: a breadth-first search over the loaded chunks' cells from the ball's cell (solid bodies,
     * where they are now, and the ground block the way) to the nearest wanted one, then the lean that drives the
     * ball along the path: centred in its lane, slowing before each turn.
     */
    private static Step plan(RunGameScreen run, IntPredicate wanted, Step last, Set<Long> banned) throws Exception {
        Map<Long, Integer> cells = new HashMap<>();
        Set<Long> solid = new HashSet<>();
        List<float[]> magnets = new ArrayList<>(); // x, y and pull (push below zero) of the attractors (35) and repellers (36)
        for (Runner r : run.activeEntities) {
            BodyActor[][] c = r.getBodies();
            for (int row = 0; row < c.length; row++) {
                for (int col = 0; col < c[row].length; col++) {
                    // Rows count across chunks (segment index times rows, plus the row), so cells
                    // of different chunks get distinct keys.
                    long k = key(r.getSegmentIndex() * r.getRows() + row, col);
                    BodyActor a = c[row][col];
                    // Types from 100 are items; a collected item's cell reads 0, like an empty
                    // one.
                    boolean item = a != null && a.getType() >= 100 && !a.isCollected();
                    cells.put(k, item ? a.getType() : 0);
                    if (a == null || a.getType() >= 100) continue;
                    if (a.getType() == 35 || a.getType() == 36) {
                        Vector2 m = a.getBody().getPosition();
                        // An attractor pulls with 55 and a repeller pushes with 50.
                        magnets.add(new float[]{m.x, m.y, a.getType() == 35 ? 55f : -50f});
                    }
                    // solid, as far as its body reaches where it is now (a moving block leaves its cell)
                    Vector2 p = a.getBody() == null ? new Vector2(col(k) * 2 + 1, row(k) * 2 + 1) : a.getBody().getPosition();
                    // The corners at +/-0.95 mark every cell that a nearly 2-by-2 square at the
                    // body touches. At x = 3.0 both corners fall in col 1; at x = 3.5 they span
                    // cols 1 and 2.
                    for (float dx = -0.95f; dx < 1; dx += 1.9f) {
                        for (float dy = -0.95f; dy < 1; dy += 1.9f) solid.add(key((int) Math.floor((p.y + dy) / 2), (int) Math.floor((p.x + dx) / 2)));
                    }
                }
            }
        }
        // The goal held a wanted item last step and now reads 0, so it was taken. An unloaded goal
        // reads -1 and does not count.
        if (last != null && last.type > 0 && cells.getOrDefault(last.goal, -1) == 0) {
            return new Step(0, 0, last.goal, last.type, last.next, last.type);
        }
        Vector2 ball = run.playerBody.getBody().getPosition(), v = run.playerBody.getBody().getLinearVelocity();
        // Cells whose centre is not above this line are not entered.
        float ground = ball.y - run.distanceToGround() + 6; // two seconds above the rising ground
        long start = key((int) Math.floor(ball.y / 2), (int) Math.floor(ball.x / 2));
        Map<Long, Long> from = new HashMap<>();
        ArrayDeque<Long> queue = new ArrayDeque<>(List.of(start));
        from.put(start, start);
        long goal = start;
        while (!queue.isEmpty()) {
            long k = queue.poll();
            // Breadth-first, so the first wanted cell taken off the queue is the nearest in steps.
            if (cells.getOrDefault(k, 0) > 0 && wanted.test(cells.get(k))) {
                goal = k;
                break;
            }
            // Until then, the goal follows the highest row reached, so with nothing wanted the
            // path leads up.
            if (row(k) > row(goal)) goal = k;
            // Neighbours are one row up, one column right, one column left and one row down.
            for (long n : new long[]{k + (1L << 16), k + 1, k - 1, k - (1L << 16)}) {
                // A cell is skipped if it lies closer to an attractor than the ball does, capped
                // at 7 units.
                if (cells.containsKey(n) && !solid.contains(n) && !banned.contains(n) && !from.containsKey(n)
                        && row(n) * 2 + 1 > ground && magnets.stream().noneMatch(m -> m[2] > 0 && Math.hypot(col(n) * 2
                        + 1 - m[0], row(n) * 2 + 1 - m[1]) < Math.min(7, Math.hypot(ball.x - m[0], ball.y - m[1])))) {
                    from.put(n, k);
                    queue.add(n);
                }
            }
        }
        List<Long> path = new ArrayList<>();
        // Walks back from the goal; the start is not on the path, which is empty when the goal is
        // the start.
        for (long k = goal; k != start; k = from.get(k)) path.add(0, k);
        long next = path.isEmpty() ? start : path.get(0);
        // along the first straight run of the path, slowing to its corner; across it, back to the lane's middle
        int dr = row(next) - row(start), dc = col(next) - col(start), straight = 0;
        for (long at = start; straight < path.size() && row(path.get(straight)) - row(at) == dr
                && col(path.get(straight)) - col(at) == dc; at = path.get(straight++)) {
        }
        // The last cell of that straight run, or the start when there is no path.
        long corner = straight == 0 ? start : path.get(straight - 1);
        float ex = col(corner) * 2 + 1 - ball.x, ey = row(corner) * 2 + 1 - ball.y;
        // along is the distance left to the corner; across is the offset from the lane's middle (x
        // when moving along rows, y when moving along columns).
        float along = Math.max(0f, ex * dc + ey * dr), across = dr != 0 ? ex : ey;
        // For example, along 2 gives sqrt(28), about 5.3, capped at 12. An across of 0.3 halves
        // it, and 0.6 or more stops it.
        float speed = Math.min(12f, (float) Math.sqrt(14f * along)) * Math.max(0f, 1f - Math.abs(across) / 0.6f);
        // With no step to take, both axes aim at twice the offset to the start cell's centre.
        float wantX = dr != 0 ? 2f * across : dc != 0 ? speed * dc : 2f * ex;
        float wantY = dc != 0 ? 2f * across : dr != 0 ? speed * dr : 2f * ey;
        // a lean of 1 pushes the ball with 24 times the sensitivity; the magnets' pull is leant against, up to a
        // phone held upright (1.6); near a magnet it pulls harder, so the path keeps away from the attractors
        float ax = (wantX - v.x) / 2f, ay = (wantY - v.y) / 2f, unit = 24f * RunningLabGame.getInstance().getGameState().getSensitivity();
        Set<Integer> items = read(run, "activeItems");
        // With item 106 active the magnets are not leant against.
        for (float[] m : items.contains(106) ? List.<float[]>of() : magnets) {
            float dx = m[0] - ball.x, dy = m[1] - ball.y, d = (float) Math.hypot(dx, dy);
            if (d < 24 && d > 0) {
                // The force falls off linearly to zero at 24 units, and dividing by unit turns it
                // into lean.
                ax -= m[2] * (24 - d) / 24 * dx / d / unit;
                ay -= m[2] * (24 - d) / 24 * dy / d / unit;
            }
        }
        // Scaled so the lean is at most 1.6 long; for example, a length of 3.2 is halved.
        float len = Math.max(1f, (float) Math.hypot(ax, ay) / 1.6f);
        float sign = items.contains(155) ? -1f : 1f; // the inverse item mirrors the steering
        int type = cells.getOrDefault(goal, 0);
        // The type is reported only for a wanted goal, so a heading-up goal gives 0.
        return new Step(sign * ax / len, sign * ay / len, goal, type > 0 && wanted.test(type) ? type : 0, next, 0);
    }

    private static long key(int row, int col) {
        // The row is kept in the high bits and the low 16 bits of the column below it; col() reads
        // those bits back as 0 to 65535.
        return ((long) row << 16) | (col & 0xFFFF);
    }

    private static int row(long key) {
        return (int) (key >> 16);
    }

    private static int col(long key) {
        return (int) (key & 0xFFFF);
    }


    /** Whether the condition (checked on the render thread) comes true within the given time. */
    boolean within(long millis, java.util.concurrent.Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + millis;
        while (!phone.onRender(condition)) {
            // Returns false on timeout rather than failing; callers decide.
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
        // Walks up the class chain, since getDeclaredField sees only a class's own fields.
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
