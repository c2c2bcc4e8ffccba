package com.bellania.runninglab;

import com.bellania.runninglab.levelselect.NetworkType;

/**
 * Platform services used by the game: storage, availability and byte conversions.
 */
public interface PlatformBridge {
    public abstract NetworkType getStorage();

    public abstract boolean isNetworkAvailable();

    public abstract byte[] decrypt(byte[] value);
    public abstract String encodeBase64(byte[] data);
}
