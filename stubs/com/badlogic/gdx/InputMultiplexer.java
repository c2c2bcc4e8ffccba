// Stand-in for libGDX's InputMultiplexer: hands each event to its processors in order until one handles it.
package com.badlogic.gdx;

import com.badlogic.gdx.utils.Array;

public class InputMultiplexer implements InputProcessor {
    private final Array<InputProcessor> processors = new Array<>(4);

    public InputMultiplexer(InputProcessor... processors) {
        for (InputProcessor p : processors) this.processors.add(p);
    }

    /**
     * Accepts null here, where libGDX's addProcessor throws NullPointerException.
     */
    public synchronized void addProcessor(InputProcessor p) { processors.add(p); }
    public synchronized void addProcessor(int index, InputProcessor p) { processors.insert(index, p); }
    public synchronized void removeProcessor(InputProcessor p) { processors.removeValue(p, true); }
    public synchronized void clear() { processors.clear(); }
    public Array<InputProcessor> getProcessors() { return processors; }
    public int size() { return processors.size; }

    private interface Event {
        boolean to(InputProcessor p);
    }

    private boolean dispatch(Event e) {
        Object[] snapshot;
        synchronized (this) {
            snapshot = processors.toArray();
        }
        for (Object p : snapshot)
            if (e.to((InputProcessor) p)) return true;
        return false;
    }

    public boolean keyDown(int keycode) { return dispatch(p -> p.keyDown(keycode)); }
    public boolean keyUp(int keycode) { return dispatch(p -> p.keyUp(keycode)); }
    public boolean keyTyped(char c) { return dispatch(p -> p.keyTyped(c)); }
    public boolean touchDown(int x, int y, int pointer, int button) { return dispatch(p -> p.touchDown(x, y, pointer, button)); }
    public boolean touchUp(int x, int y, int pointer, int button) { return dispatch(p -> p.touchUp(x, y, pointer, button)); }
    public boolean touchDragged(int x, int y, int pointer) { return dispatch(p -> p.touchDragged(x, y, pointer)); }
    public boolean mouseMoved(int x, int y) { return dispatch(p -> p.mouseMoved(x, y)); }
    public boolean scrolled(int amount) { return dispatch(p -> p.scrolled(amount)); }
}
