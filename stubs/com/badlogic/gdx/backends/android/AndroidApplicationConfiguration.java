// Stand-in for libGDX's AndroidApplicationConfiguration: the fields AndroidLauncher sets; the host reads useAccelerometer.
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
    public int numSamples;
    public boolean useAccelerometer = true;
    /**
     * False by default in this stub, unlike libGDX, which defaults it to true.
     */
    public boolean useCompass;
    public boolean useWakelock;
    public boolean useImmersiveMode;
}
