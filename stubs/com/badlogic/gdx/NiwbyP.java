// Stand-in for libGDX's Application (scrambled name of com.badlogic.gdx.Application).
package com.badlogic.gdx;

public interface NiwbyP extends Application {
    // Application.ApplicationType
    enum NiwbyP_2 {
        Android, Desktop, HeadlessDesktop, Applet, WebGL, iOS
    }
}
