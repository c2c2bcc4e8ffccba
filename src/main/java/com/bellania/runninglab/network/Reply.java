/*
 * Mutable answer passed to callbacks; value stays null for Void calls.
 */
package com.bellania.runninglab.network;

public class Reply<T> {
    public T value;
    public boolean success;
}
