// Stand-in for libGDX's Queue, over java.util.ArrayDeque.
package com.badlogic.gdx.utils;

import java.util.ArrayDeque;
import java.util.Iterator;

public class Queue<T> implements Iterable<T> {
    private final ArrayDeque<T> deque = new ArrayDeque<>();
    public int size;

    private void sized() {
        size = deque.size();
    }

    /**
     * ArrayDeque rejects null, so adding null throws NullPointerException here, unlike libGDX's
     * Queue, which stores null values.
     */
    public void addLast(T value) { deque.addLast(value); sized(); }
    public void addFirst(T value) { deque.addFirst(value); sized(); }
    public T first() { return deque.getFirst(); }
    public T last() { return deque.getLast(); }
    public boolean isEmpty() { return deque.isEmpty(); }
    public void clear() { deque.clear(); sized(); }

    public T removeFirst() {
        if (deque.isEmpty()) throw new java.util.NoSuchElementException("Queue is empty.");
        T v = deque.removeFirst();
        sized();
        return v;
    }

    public boolean removeValue(T value, boolean identity) {
        Iterator<T> it = deque.iterator();
        while (it.hasNext()) {
            T v = it.next();
            if (identity || value == null ? v == value : value.equals(v)) {
                it.remove();
                sized();
                return true;
            }
        }
        return false;
    }

    @Override
    public Iterator<T> iterator() {
        Iterator<T> it = deque.iterator();
        return new Iterator<T>() {
            public boolean hasNext() { return it.hasNext(); }
            public T next() { return it.next(); }
            public void remove() { it.remove(); sized(); }
        };
    }
}
