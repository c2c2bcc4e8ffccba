// Stand-in for libGDX's SerializationException.
package com.badlogic.gdx.utils;

public class SerializationException extends RuntimeException {
    public SerializationException(String message) {
        super(message);
    }

    public SerializationException(String message, Throwable cause) {
        super(message, cause);
    }
}
