// Stand-in for libGDX's AssetManager: a queue of files loaded one per update() through each class's FileHandle constructor.
package com.badlogic.gdx.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.I18NBundle;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayDeque;
import java.util.LinkedHashMap;

public class AssetManager {
    private final ArrayDeque<Object[]> queue = new ArrayDeque<>();
    private final LinkedHashMap<String, Object> assets = new LinkedHashMap<>();
    private int queued;

    public synchronized void load(String fileName, Class<?> type) {
        // A second load of the same name is ignored; libGDX counts it as another reference.
        if (assets.containsKey(fileName)) return;
        for (Object[] q : queue) if (q[0].equals(fileName)) return;
        queue.add(new Object[]{fileName, type});
        queued++;
    }

    // loads the next queued asset; true once everything is loaded
    public synchronized boolean update() {
        Object[] next = queue.poll();
        if (next != null) {
            String fileName = (String) next[0];
            assets.put(fileName, create(Gdx.files.internal(fileName), (Class<?>) next[1]));
        }
        return queue.isEmpty();
    }

    public synchronized void finishLoading() {
        while (!update()) {
        }
    }

    private static Object create(FileHandle file, Class<?> type) {
        if (type == I18NBundle.class) return I18NBundle.createBundle(file);
        if (!file.exists()) throw new GdxRuntimeException("File not found: " + file.path() + " (Internal)");
        for (Constructor<?> c : type.getConstructors()) {
            Class<?>[] p = c.getParameterTypes();
            if (p.length == 1 && p[0].isInstance(file)) {
                try {
                    return c.newInstance(file);
                } catch (InvocationTargetException e) {
                    throw new GdxRuntimeException("Couldn't load asset: " + file.path(), e.getCause());
                } catch (ReflectiveOperationException e) {
                    throw new GdxRuntimeException("Couldn't load asset: " + file.path(), e);
                }
            }
        }
        throw new GdxRuntimeException("No loader for type: " + type.getName());
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T get(String fileName) {
        Object a = assets.get(fileName);
        if (a == null) throw new GdxRuntimeException("Asset not loaded: " + fileName);
        return (T) a;
    }

    public synchronized <T> T get(String fileName, Class<T> type) {
        return type.cast(get(fileName));
    }

    public synchronized boolean isLoaded(String fileName) {
        return assets.containsKey(fileName);
    }

    public synchronized float getProgress() {
        return queued == 0 ? 1 : 1 - queue.size() / (float) queued;
    }

    /**
     * This only drops the loaded entry: it neither disposes the asset nor removes a queued one,
     * and an unknown name is ignored. libGDX disposes the asset at its last reference and throws
     * for an unknown name.
     */
    public synchronized void unload(String fileName) {
        assets.remove(fileName);
    }

    public synchronized void clear() {
        queue.clear();
        assets.clear();
        queued = 0;
    }

    public void dispose() {
        clear();
    }
}
