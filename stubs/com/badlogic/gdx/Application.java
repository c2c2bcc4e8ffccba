// Stand-in for libGDX's Application.
package com.badlogic.gdx;

public interface Application {
    enum ApplicationType {
        Android, Desktop, HeadlessDesktop, Applet, WebGL, iOS
    }

    Application.ApplicationType getType();

    void postRunnable(Runnable runnable);

    void exit();

    /**
     * Prints unfiltered; real backends filter by log level.
     */
    default void log(String tag, String message) {
        System.out.println(tag + ": " + message);
    }

    default void error(String tag, String message, Throwable t) {
        System.err.println(tag + ": " + message);
        if (t != null) t.printStackTrace();
    }
}
