// Stand-in for libGDX's AndroidApplication: an Activity that sets the Gdx fields, calls create and resize, then runs
// a render thread (~60 fps) that each frame runs the timers and posted runnables, hands queued input to the input
// processor and calls render. Activity pause/resume/destroy reach the listener.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorManager;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.Timer;

import java.util.ArrayList;

public class AndroidApplication extends Activity implements Application {
    private static final long FRAME_NANOS = 1000000000L / 60;

    protected ApplicationListener listener;
    protected AndroidInput input;
    private final ArrayList<Runnable> runnables = new ArrayList<>();
    private final Object lock = new Object();
    private Thread renderThread;
    private boolean running, paused, pauseRequested, resumeRequested, disposeRequested;
    private volatile float deltaTime;
    private volatile int fps;
    private volatile Throwable renderError;
    private int lastWidth, lastHeight;

    private final Graphics graphics = new Graphics() {
        public int getWidth() { return windowSize(true); }
        public int getHeight() { return windowSize(false); }
        public float getDeltaTime() { return deltaTime; }
        public int getFramesPerSecond() { return fps; }
    };

    private final Net net = new Net() {
        public boolean openURI(String uri) {
            runOnUiThread(() -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri))));
            return true;
        }
    };

    private int windowSize(boolean width) {
        View decor = getWindow() == null ? null : getWindow().peekDecorView();
        if (decor != null && decor.getWidth() > 0 && decor.getHeight() > 0) return width ? decor.getWidth() : decor.getHeight();
        DisplayMetrics m = getResources().getDisplayMetrics();
        return width ? m.widthPixels : m.heightPixels;
    }

    public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
        this.listener = listener;
        input = new AndroidInput(config.useAccelerometer ? (SensorManager) getSystemService(Context.SENSOR_SERVICE) : null);
        // Gdx.gl is a GL20 whose every call does nothing, so draw calls have no effect, unlike the
        // real backend's GL context.
        Gdx.set(this, graphics, input, new AndroidFiles(getAssets(), getFilesDir()), net, new GL20() {
        });
        // create and the first resize run here on the calling thread; libGDX runs them on its GL
        // thread once the surface exists.
        listener.create();
        lastWidth = graphics.getWidth();
        lastHeight = graphics.getHeight();
        listener.resize(lastWidth, lastHeight);
        running = true;
        renderThread = new Thread(this::loop, "GLThread");
        renderThread.setDaemon(true);
        renderThread.start();
    }

    private void loop() {
        long last = System.nanoTime(), fpsStart = last;
        int frames = 0;
        try {
            while (true) {
                synchronized (lock) {
                    if (disposeRequested) {
                        if (!paused) listener.pause();
                        listener.dispose();
                        running = false;
                        lock.notifyAll();
                        return;
                    }
                    if (pauseRequested) {
                        pauseRequested = false;
                        paused = true;
                        listener.pause();
                        lock.notifyAll();
                    }
                    if (resumeRequested) {
                        resumeRequested = false;
                        paused = false;
                        listener.resume();
                        last = System.nanoTime();
                    }
                    if (paused) {
                        lock.wait(100);
                        continue;
                    }
                }
                long now = System.nanoTime();
                deltaTime = (now - last) / 1e9f;
                last = now;
                if (now - fpsStart >= 1000000000L) {
                    fps = frames;
                    frames = 0;
                    fpsStart = now;
                }
                frames++;

                Timer.updateAll();
                Runnable[] todo;
                synchronized (runnables) {
                    todo = runnables.toArray(new Runnable[0]);
                    runnables.clear();
                }
                for (Runnable r : todo) r.run();
                input.processEvents();
                int w = graphics.getWidth(), h = graphics.getHeight();
                if (w != lastWidth || h != lastHeight) {
                    lastWidth = w;
                    lastHeight = h;
                    listener.resize(w, h);
                }
                listener.render();

                long sleep = FRAME_NANOS - (System.nanoTime() - now);
                if (sleep > 0) Thread.sleep(sleep / 1000000, (int) (sleep % 1000000));
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (Throwable t) {
            renderError = t;
            System.err.println("Render thread stopped:");
            t.printStackTrace();
        } finally {
            synchronized (lock) {
                running = false;
                lock.notifyAll();
            }
        }
    }

    // the error that stopped the render thread, if any
    public Throwable getRenderError() {
        return renderError;
    }

    public boolean isRendering() {
        synchronized (lock) {
            return running && !paused;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (input != null) input.registerSensors();
        synchronized (lock) {
            if (running && (paused || pauseRequested)) {
                pauseRequested = false;
                resumeRequested = true;
                lock.notifyAll();
            }
        }
    }

    @Override
    protected void onPause() {
        if (input != null) input.unregisterSensors();
        synchronized (lock) {
            if (running && !paused) {
                pauseRequested = true;
                long end = System.currentTimeMillis() + 2000;
                while (running && pauseRequested && System.currentTimeMillis() < end) waitLock(end);
            }
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        synchronized (lock) {
            if (running) {
                disposeRequested = true;
                lock.notifyAll();
                long end = System.currentTimeMillis() + 2000;
                while (running && System.currentTimeMillis() < end) waitLock(end);
            }
        }
        super.onDestroy();
    }

    private void waitLock(long end) {
        try {
            lock.wait(Math.max(1, end - System.currentTimeMillis()));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (input == null) return super.dispatchTouchEvent(event);
        input.onTouch(event);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (input == null || (keyCode == KeyEvent.KEYCODE_BACK && !input.isCatchBackKey())) return super.onKeyDown(keyCode, event);
        input.onKeyDown(keyCode, (char) event.getUnicodeChar());
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (input == null || (keyCode == KeyEvent.KEYCODE_BACK && !input.isCatchBackKey())) return super.onKeyUp(keyCode, event);
        input.onKeyUp(keyCode);
        return true;
    }

    @Override
    public Application.ApplicationType getType() {
        return Application.ApplicationType.Android;
    }

    @Override
    public void postRunnable(Runnable runnable) {
        synchronized (runnables) {
            runnables.add(runnable);
        }
    }

    @Override
    public void exit() {
        runOnUiThread(this::finish);
    }
}
