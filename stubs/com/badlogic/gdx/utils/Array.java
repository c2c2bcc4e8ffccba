// Stand-in for libGDX's Array; a list over java.util.ArrayList.
package com.badlogic.gdx.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import com.badlogic.gdx.math.MathUtils;

public class Array<T> implements Iterable<T> {
    private final ArrayList<T> list;
    /**
     * Kept equal to the list's length after each change; assigning it resizes nothing, while in
     * libGDX a smaller size shortens the array.
     */
    public int size;
    public boolean ordered = true;

    public Array() {
        list = new ArrayList<>();
    }

    public Array(int capacity) {
        list = new ArrayList<>(capacity);
    }

    public Array(boolean ordered, int capacity) {
        this(capacity);
        this.ordered = ordered;
    }

    public Array(Array<? extends T> other) {
        list = new ArrayList<>(other.list);
        sized();
    }

    @SafeVarargs
    public static <T> Array<T> with(T... values) {
        Array<T> a = new Array<>();
        a.addAll(values);
        return a;
    }

    private void sized() {
        size = list.size();
    }

    public void add(T value) { list.add(value); sized(); }
    public void addAll(Array<? extends T> other) { list.addAll(other.list); sized(); }
    @SuppressWarnings("unchecked")
    public void addAll(T... values) { Collections.addAll(list, values); sized(); }
    public T get(int index) { check(index); return list.get(index); }
    public void set(int index, T value) { check(index); list.set(index, value); }
    public void insert(int index, T value) { list.add(index, value); sized(); }
    public void clear() { list.clear(); sized(); }
    public boolean isEmpty() { return list.isEmpty(); }
    public boolean notEmpty() { return !list.isEmpty(); }
    public void sort() { list.sort(null); }
    public void sort(Comparator<? super T> c) { list.sort(c); }
    /**
     * Uses java.util's own random source, so seeding MathUtils leaves the order unfixed, unlike
     * libGDX's shuffle.
     */
    public void shuffle() { Collections.shuffle(list); }
    public void reverse() { Collections.reverse(list); }
    public void swap(int a, int b) { Collections.swap(list, a, b); }
    public T random() { return list.isEmpty() ? null : list.get(MathUtils.random(list.size() - 1)); }
    public Object[] toArray() { return list.toArray(); }

    private void check(int index) {
        if (index >= list.size()) throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + list.size());
    }

    public int indexOf(T value, boolean identity) {
        for (int i = 0; i < list.size(); i++) {
            T v = list.get(i);
            if (identity || value == null ? v == value : value.equals(v)) return i;
        }
        return -1;
    }

    public boolean contains(T value, boolean identity) { return indexOf(value, identity) >= 0; }

    public boolean removeValue(T value, boolean identity) {
        int i = indexOf(value, identity);
        if (i < 0) return false;
        removeIndex(i);
        return true;
    }

    /**
     * Always shifts later items down; with ordered false, libGDX moves the last item into the gap
     * instead.
     */
    public T removeIndex(int index) {
        check(index);
        T v = list.remove(index);
        sized();
        return v;
    }

    public T pop() { return removeIndex(list.size() - 1); }

    public T peek() {
        if (list.isEmpty()) throw new IllegalStateException("Array is empty.");
        return list.get(list.size() - 1);
    }

    public T first() {
        if (list.isEmpty()) throw new IllegalStateException("Array is empty.");
        return list.get(0);
    }

    @Override
    public Iterator<T> iterator() {
        Iterator<T> it = list.iterator();
        return new Iterator<T>() {
            public boolean hasNext() { return it.hasNext(); }
            public T next() { return it.next(); }
            public void remove() { it.remove(); sized(); }
        };
    }

    @Override
    public String toString() {
        return list.toString();
    }
}
