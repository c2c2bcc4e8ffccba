// Stand-in for libGDX's ArrayMap: ordered keys and values by index.
package com.badlogic.gdx.utils;

import java.util.ArrayList;
import java.util.Iterator;

public class ArrayMap<K, V> implements Iterable<ObjectMap.Entry<K, V>> {
    private final ArrayList<K> keys = new ArrayList<>();
    private final ArrayList<V> values = new ArrayList<>();
    public int size;

    public ArrayMap() {
    }

    public int put(K key, V value) {
        int i = indexOfKey(key);
        if (i >= 0) {
            values.set(i, value);
            return i;
        }
        keys.add(key);
        values.add(value);
        size = keys.size();
        return size - 1;
    }

    public void insert(int index, K key, V value) {
        keys.add(index, key);
        values.add(index, value);
        size = keys.size();
    }

    public int indexOfKey(K key) {
        for (int i = 0; i < keys.size(); i++) {
            K k = keys.get(i);
            if (k == key || (key != null && key.equals(k))) return i;
        }
        return -1;
    }

    public V get(K key) {
        int i = indexOfKey(key);
        return i < 0 ? null : values.get(i);
    }

    public K getKeyAt(int index) { return keys.get(index); }
    public V getValueAt(int index) { return values.get(index); }
    public boolean containsKey(K key) { return indexOfKey(key) >= 0; }

    public V removeKey(K key) {
        int i = indexOfKey(key);
        return i < 0 ? null : removeIndex(i);
    }

    /**
     * Always shifts later pairs down; an unordered libGDX map moves the last pair into the gap.
     */
    public V removeIndex(int index) {
        keys.remove(index);
        V v = values.remove(index);
        size = keys.size();
        return v;
    }

    public void clear() {
        keys.clear();
        values.clear();
        size = 0;
    }

    @Override
    public Iterator<ObjectMap.Entry<K, V>> iterator() {
        return new Iterator<ObjectMap.Entry<K, V>>() {
            int i;

            public boolean hasNext() { return i < keys.size(); }
            // A new Entry each call; libGDX hands out one reused Entry.
            public ObjectMap.Entry<K, V> next() { ObjectMap.Entry<K, V> e = new ObjectMap.Entry<>(keys.get(i), values.get(i)); i++; return e; }
            public void remove() { removeIndex(--i); }
        };
    }
}
