// Stand-in for libGDX's GdxRuntimeException (scrambled name of com.badlogic.gdx.utils.GdxRuntimeException).
package com.badlogic.gdx.utils;

public class LERwTt extends GdxRuntimeException {
    public LERwTt(String message) {
        super(message);
    }

    public LERwTt(Throwable cause) {
        super(cause);
    }

    public LERwTt(String message, Throwable cause) {
        super(message, cause);
    }
}
