package com.bellania.runninglab;

import com.bellania.runninglab.levelselect.NetworkType;

/**
 * Platform services used by the game: connection type, availability and byte conversions.
 */
public interface PlatformBridge {
    public abstract NetworkType getConnectionType();

    public abstract boolean isNetworkAvailable();

    public abstract byte[] decodeBase64(byte[] value);
    public abstract String encodeBase64(byte[] data);
}
