// Stand-in for libGDX's Timer. Tasks run on the app loop:
// the host calls Timer.updateAll() every frame on its render thread.
package com.badlogic.gdx.utils;

import java.util.ArrayList;

public class Timer {
    public static final int FOREVER = -2;
    private static final ArrayList<Timer> instances = new ArrayList<>();
    private static Timer instance;

    private final ArrayList<Task> tasks = new ArrayList<>();
    private long stopTimeMillis;
    private boolean running;

    /**
     * Creating a task needs no Gdx.app here; libGDX's Task constructor throws when Gdx.app is
     * null.
     */
    public abstract static class Task implements Runnable {
        Timer timer;
        long executeTimeMillis, intervalMillis;
        int repeatCount;

        @Override
        public abstract void run();

        public void cancel() {
            Timer t = timer;
            if (t != null) t.remove(this);
        }

        public boolean isScheduled() {
            return timer != null;
        }

        public long getExecuteTimeMillis() {
            return executeTimeMillis;
        }

        // not in libGDX: delays this task by the given milliseconds (ContactHandler calls it)
        public void delay(long millis) {
            synchronized (instances) {
                executeTimeMillis += millis;
            }
        }
    }

    public Timer() {
        start();
    }

    public static Timer instance() {
        synchronized (instances) {
            if (instance == null) instance = new Timer();
            return instance;
        }
    }

    public static Task schedule(Task task, float delaySeconds) { return instance().scheduleTask(task, delaySeconds); }
    public static Task schedule(Task task, float delaySeconds, float intervalSeconds) { return instance().scheduleTask(task, delaySeconds, intervalSeconds); }
    public static Task schedule(Task task, float delaySeconds, float intervalSeconds, int repeatCount) { return instance().scheduleTask(task, delaySeconds, intervalSeconds, repeatCount); }

    public Task scheduleTask(Task task, float delaySeconds) {
        return scheduleTask(task, delaySeconds, 0, 0);
    }

    public Task scheduleTask(Task task, float delaySeconds, float intervalSeconds) {
        return scheduleTask(task, delaySeconds, intervalSeconds, FOREVER);
    }

    // runs once after the delay, then repeatCount more times every interval (FOREVER: without end)
    public Task scheduleTask(Task task, float delaySeconds, float intervalSeconds, int repeatCount) {
        synchronized (instances) {
            if (task.timer != null) throw new IllegalArgumentException("The same task may not be scheduled twice.");
            task.timer = this;
            task.executeTimeMillis = now() + (long) (delaySeconds * 1000);
            // a timer that is stopped holds the task with its whole delay
            if (!running) task.executeTimeMillis += now() - stopTimeMillis;
            task.intervalMillis = (long) (intervalSeconds * 1000);
            task.repeatCount = repeatCount;
            tasks.add(task);
        }
        return task;
    }

    void remove(Task task) {
        synchronized (instances) {
            tasks.remove(task);
            task.timer = null;
        }
    }

    public void stop() {
        synchronized (instances) {
            if (!running) return;
            running = false;
            stopTimeMillis = now();
            instances.remove(this);
        }
    }

    public void start() {
        synchronized (instances) {
            if (running) return;
            running = true;
            long paused = stopTimeMillis == 0 ? 0 : now() - stopTimeMillis;
            for (Task t : tasks) t.executeTimeMillis += paused;
            instances.add(this);
        }
    }

    public void clear() {
        synchronized (instances) {
            for (Task t : tasks) t.timer = null;
            tasks.clear();
        }
    }

    public boolean isEmpty() {
        synchronized (instances) {
            return tasks.isEmpty();
        }
    }

    public void delay(long millis) {
        synchronized (instances) {
            for (Task t : tasks) t.executeTimeMillis += millis;
        }
    }

    private static long now() {
        return System.nanoTime() / 1000000;
    }

    // runs the due tasks of every running timer; the app loop calls it each frame
    public static void updateAll() {
        ArrayList<Task> due = new ArrayList<>();
        synchronized (instances) {
            long now = now();
            for (Timer timer : instances)
                for (int i = 0; i < timer.tasks.size(); i++) {
                    Task t = timer.tasks.get(i);
                    if (t.executeTimeMillis > now) continue;
                    if (t.repeatCount == 0) {
                        timer.tasks.remove(i--);
                        t.timer = null;
                    } else {
                        if (t.repeatCount > 0) t.repeatCount--;
                        t.executeTimeMillis = now + t.intervalMillis;
                    }
                    due.add(t);
                }
        }
        for (Task t : due) t.run();
    }
}
