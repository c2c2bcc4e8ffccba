// Stand-in for libGDX's ObjectMap; a map over java.util.LinkedHashMap.
package com.badlogic.gdx.utils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class ObjectMap<K, V> implements Iterable<ObjectMap.Entry<K, V>> {
    public static class Entry<K, V> {
        public K key;
        public V value;

        public Entry() {
        }

        public Entry(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public String toString() {
            return key + "=" + value;
        }
    }

    private final LinkedHashMap<K, V> map = new LinkedHashMap<>();
    public int size;

    public ObjectMap() {
    }

    public V put(K key, V value) { V old = map.put(key, value); size = map.size(); return old; }
    public V get(K key) { return map.get(key); }
    public V get(K key, V defaultValue) { return map.getOrDefault(key, defaultValue); }
    public V remove(K key) { V old = map.remove(key); size = map.size(); return old; }
    public boolean containsKey(K key) { return map.containsKey(key); }
    public void clear() { map.clear(); size = 0; }
    public boolean isEmpty() { return map.isEmpty(); }

    @Override
    public Iterator<Entry<K, V>> iterator() {
        Iterator<Map.Entry<K, V>> it = map.entrySet().iterator();
        return new Iterator<Entry<K, V>>() {
            public boolean hasNext() { return it.hasNext(); }
            // Iteration follows insertion order and gives a new Entry at each step, unlike
            // libGDX's ObjectMap, which iterates in hash order and reuses one Entry.
            public Entry<K, V> next() { Map.Entry<K, V> e = it.next(); return new Entry<>(e.getKey(), e.getValue()); }
            public void remove() { it.remove(); size = map.size(); }
        };
    }
}
