// Stand-in for libGDX's Queue (scrambled name of com.badlogic.gdx.utils.Queue), over java.util.ArrayDeque.
package com.badlogic.gdx.utils;

import java.util.ArrayDeque;
import java.util.Iterator;

public class GTTWNl<T> implements Iterable<T> {
    private final ArrayDeque<T> deque = new ArrayDeque<>();
    public int size;
    public int cNPYAC; // size under its scrambled name

    private void sized() {
        size = cNPYAC = deque.size();
    }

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

    // scrambled names
    public void eamwaP(T value) { addLast(value); }
    public T eamwaP() { return removeFirst(); }
    public boolean XCgqlj(T value, boolean identity) { return removeValue(value, identity); }
    public void XCgqlj() { clear(); }
}
