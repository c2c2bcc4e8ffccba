// Stand-in for libGDX's AndroidInput: touch and key events from the activity are queued and handed to the
// input processor on the render thread; the accelerometer comes from Android's SensorManager.
package com.badlogic.gdx.backends.android;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;

import java.util.ArrayList;

public class AndroidInput implements Input, SensorEventListener {
    private static final int KEY_DOWN = 0, KEY_UP = 1, KEY_TYPED = 2, TOUCH_DOWN = 3, TOUCH_UP = 4, TOUCH_DRAGGED = 5;
    private static final int MAX_POINTERS = 20;

    private final ArrayList<int[]> queue = new ArrayList<>();
    private final int[] touchX = new int[MAX_POINTERS], touchY = new int[MAX_POINTERS];
    private final boolean[] touched = new boolean[MAX_POINTERS];
    private volatile float accX, accY, accZ;
    private volatile InputProcessor processor;
    private volatile boolean catchBack;
    private final SensorManager sensorManager;
    private boolean listening;

    public AndroidInput(SensorManager sensorManager) {
        this.sensorManager = sensorManager;
    }

    void registerSensors() {
        if (sensorManager == null || listening) return;
        Sensor acc = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (acc != null) listening = sensorManager.registerListener(this, acc, SensorManager.SENSOR_DELAY_GAME);
    }

    void unregisterSensors() {
        if (sensorManager != null && listening) sensorManager.unregisterListener(this);
        listening = false;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor != null && event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) return;
        accX = event.values[0];
        accY = event.values[1];
        accZ = event.values[2];
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private void post(int type, int a, int b, int c) {
        synchronized (queue) {
            queue.add(new int[]{type, a, b, c});
        }
    }

    void onTouch(MotionEvent e) {
        int action = e.getActionMasked();
        int index = e.getActionIndex();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                post(TOUCH_DOWN, (int) e.getX(index), (int) e.getY(index), e.getPointerId(index));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                post(TOUCH_UP, (int) e.getX(index), (int) e.getY(index), e.getPointerId(index));
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < e.getPointerCount(); i++)
                    post(TOUCH_DRAGGED, (int) e.getX(i), (int) e.getY(i), e.getPointerId(i));
                break;
            default:
        }
    }

    void onKeyDown(int keycode, char typed) {
        post(KEY_DOWN, keycode, 0, 0);
        if (typed != 0) post(KEY_TYPED, typed, 0, 0);
    }

    void onKeyUp(int keycode) {
        post(KEY_UP, keycode, 0, 0);
    }

    // on the render thread: hands the queued events to the processor
    void processEvents() {
        ArrayList<int[]> events;
        synchronized (queue) {
            events = new ArrayList<>(queue);
            queue.clear();
        }
        InputProcessor p = processor;
        for (int[] e : events) {
            int ptr = e[3];
            if (e[0] >= TOUCH_DOWN && ptr >= 0 && ptr < MAX_POINTERS) {
                touchX[ptr] = e[1];
                touchY[ptr] = e[2];
                touched[ptr] = e[0] != TOUCH_UP;
            }
            if (p == null) continue;
            switch (e[0]) {
                case KEY_DOWN: p.keyDown(e[1]); break;
                case KEY_UP: p.keyUp(e[1]); break;
                case KEY_TYPED: p.keyTyped((char) e[1]); break;
                case TOUCH_DOWN: p.touchDown(e[1], e[2], ptr, Buttons.LEFT); break;
                case TOUCH_UP: p.touchUp(e[1], e[2], ptr, Buttons.LEFT); break;
                case TOUCH_DRAGGED: p.touchDragged(e[1], e[2], ptr); break;
                default:
            }
        }
    }

    @Override public float getAccelerometerX() { return accX; }
    @Override public float getAccelerometerY() { return accY; }
    @Override public float getAccelerometerZ() { return accZ; }
    @Override public int getX() { return touchX[0]; }
    @Override public int getY() { return touchY[0]; }
    @Override public boolean isTouched() { return touched[0]; }
    @Override public void setInputProcessor(InputProcessor processor) { this.processor = processor; }
    @Override public InputProcessor getInputProcessor() { return processor; }
    @Override public void setCatchBackKey(boolean catchBack) { this.catchBack = catchBack; }
    @Override public boolean isCatchBackKey() { return catchBack; }
    /**
     * This ignores the call, so no keyboard appears; libGDX shows or hides the soft keyboard.
     */
    @Override public void setOnscreenKeyboardVisible(boolean visible) { }
}
