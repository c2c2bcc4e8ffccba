/*
 * Lets a page ask its host screen to navigate or hide its controls.
 */
package com.bellania.runninglab.levelselect;

import com.bellania.runninglab.ScreenType;

public interface ScreenHost {
    void navigate(ScreenType screen, String data);
    void setEnabled(boolean enabled);
}
