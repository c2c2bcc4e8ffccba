/*
 * Unchangeable outcome of one RemoteStore call, pairing a value with a success flag, both read by
 * SyncService.
 */
package com.bellania.runninglab.network;

public class Result<T> {
    private T value;
    private boolean success;

    public Result(T value, boolean success) {
        this.value = value;
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public T getValue() {
        return value;
    }
}
