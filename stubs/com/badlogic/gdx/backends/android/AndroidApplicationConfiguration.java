// Stand-in for libGDX's AndroidApplicationConfiguration. The scrambled fields are the ones AndroidLauncher sets
// (numSamples = 0 and four switches: useAccelerometer/useWakelock/useImmersiveMode on, useCompass off; which is which is unsure).
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
    public int numSamples;
    public boolean useAccelerometer = true;
    public boolean useCompass;
    public boolean useWakelock;
    public boolean useImmersiveMode;
}
