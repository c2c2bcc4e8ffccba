// Stand-in for libGDX's Application (gdx.NiwbyP is its scrambled twin, NiwbyP.NiwbyP_2 its ApplicationType).
package com.badlogic.gdx;

public interface Application {
    NiwbyP.NiwbyP_2 getType();

    void postRunnable(Runnable runnable);

    void exit();

    default void log(String tag, String message) {
        System.out.println(tag + ": " + message);
    }

    default void error(String tag, String message, Throwable t) {
        System.err.println(tag + ": " + message);
        if (t != null) t.printStackTrace();
    }

    // scrambled names
    default NiwbyP.NiwbyP_2 WLcnOh() { return getType(); }
    default void eamwaP(Runnable runnable) { postRunnable(runnable); }
    default void Hwhyyc() { exit(); }
}
