/*
 * Android entry activity that starts RunningLabGame with a ConnectivityMonitor bound to this
 * activity, using no multisampling, the accelerometer, a wake lock and immersive mode, without the
 * compass.
 */
package com.bellania.runninglab;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

public class AndroidLauncher extends AndroidApplication {
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This android specific line prevents launching of the android app multiple times
		if (!isTaskRoot()) {
			finish();
			return;
		}

		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.numSamples = 0;
		config.useAccelerometer = true;
		config.useWakelock = true;
		config.useCompass = false;
		config.useImmersiveMode = true;
		// The monitor keeps this activity to reach system services later.
		initialize(new RunningLabGame(new ConnectivityMonitor(this)), config);
	}
}
