// Stand-in for libGDX's IntMap, over java.util.HashMap.
package com.badlogic.gdx.utils;

import java.util.HashMap;

public class IntMap<V> {
    private final HashMap<Integer, V> map = new HashMap<>();
    public int size;

    public V put(int key, V value) { V old = map.put(key, value); size = map.size(); return old; }
    public V get(int key) { return map.get(key); }
    public V get(int key, V defaultValue) { return map.getOrDefault(key, defaultValue); }
    public V remove(int key) { V old = map.remove(key); size = map.size(); return old; }
    public boolean containsKey(int key) { return map.containsKey(key); }
    public void clear() { map.clear(); size = 0; }
}
