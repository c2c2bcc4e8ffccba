/*
 * Runs the Android host under Robolectric and checks three platform joins: ConnectivityMonitor's
 * network type and availability from shadowed ConnectivityManager states, its Base64 round trip,
 * and TiltHelper's tilt vector from accelerometer events sent through the shadow SensorManager.
 * Each test gets a freshly created TestHost and monitor from startHost. Only the tilt test takes
 * the activity on to started and resumed, and the resumed flag tells stopHost whether to pause and
 * stop it before destroying. The helpers rewrite the shadowed services in place, so each assertion
 * sees the state set just before it.
 */
package com.bellania.runninglab;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.math.Vector2;

import com.bellania.runninglab.dialogs.TiltHelper;
import com.bellania.runninglab.levelselect.NetworkType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;

/** The Android host's platform joins: network state, Base64 and the tilt read from the accelerometer. */
@RunWith(RobolectricTestRunner.class)
public class AndroidHostTest {

    /** A host running a listener that does nothing, so the engine side is live without the whole game. */
    public static class TestHost extends AndroidApplication {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Every callback is empty, so initialize brings up the backend with nothing drawn or
            // updated.
            initialize(new ApplicationListener() {
                public void create() { }
                public void resize(int width, int height) { }
                public void render() { }
                public void pause() { }
                public void resume() { }
                public void dispose() { }
            }, new AndroidApplicationConfiguration());
        }
    }

    private ActivityController<TestHost> controller;
    private TestHost host;
    private ConnectivityMonitor monitor;
    private boolean resumed;

    @Before
    public void startHost() {
        controller = Robolectric.buildActivity(TestHost.class).create();
        host = controller.get();
        monitor = new ConnectivityMonitor(host);
    }

    @After
    public void stopHost() {
        // Only a resumed activity is paused and stopped first; the created-only ones go straight
        // to destroy.
        if (resumed) controller.pause().stop();
        controller.destroy();
    }

    private ShadowConnectivityManager network(boolean wifi, boolean mobile, boolean activeRoaming) {
        ShadowConnectivityManager cm = shadowOf((ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo wifiInfo = info(ConnectivityManager.TYPE_WIFI, wifi);
        NetworkInfo mobileInfo = info(ConnectivityManager.TYPE_MOBILE, mobile);
        cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifiInfo);
        cm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobileInfo);
        // Wifi wins when both are connected, so the roaming flag lands on the wifi info then, and
        // with neither connected there is no active network.
        NetworkInfo active = wifi ? wifiInfo : mobile ? mobileInfo : null;
        if (active != null) active.setRoaming(activeRoaming);
        cm.setActiveNetworkInfo(active);
        return cm;
    }

    private static NetworkInfo info(int type, boolean connected) {
        return ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }

    @Test
    public void reportsTheNetworkTypeFromThePhoneNetworkStates() {
        // Both connected with roaming set on the active wifi info must read as Roaming; the same
        // states without roaming read as WiFiOnly.
        network(true, true, true);
        assertEquals(NetworkType.Roaming, monitor.getConnectionType());
        network(true, true, false);
        assertEquals(NetworkType.WiFiOnly, monitor.getConnectionType());
        network(false, true, false);
        assertEquals(NetworkType.MobileInternet, monitor.getConnectionType());
        assertTrue(monitor.isNetworkAvailable());
        // With no active network the type is NoInternet and the network counts as unavailable.
        network(false, false, false);
        assertEquals(NetworkType.NoInternet, monitor.getConnectionType());
        assertFalse(monitor.isNetworkAvailable());
    }

    @Test
    public void roundTripsBytesThroughBase64() {
        byte[] data = new byte[300];
        // Since 7 shares no factor with 256, the wrapped products for i from 0 to 255 hit every
        // byte value once; for example 40 * 7 = 280 becomes 24.
        for (int i = 0; i < data.length; i++) data[i] = (byte) (i * 7);
        String text = monitor.encodeBase64(data);
        // The exact one-byte result, trailing line break included, pins the encoder's output
        // format.
        assertEquals("TQ==\n", monitor.encodeBase64(new byte[]{0x4D}));
        assertArrayEquals(data, monitor.decodeBase64(text.getBytes()));
    }

    private void tilt(float x, float y, float z) {
        SensorManager sm = (SensorManager) host.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{x, y, z}).setTimestamp(1).build());
    }

    @Test
    public void turnsTheAccelerometerIntoTheTiltVector() {
        SensorManager sm = (SensorManager) host.getSystemService(Context.SENSOR_SERVICE);
        // The sensor must exist before start and resume so the host can register for it, and so
        // getDefaultSensor in tilt finds it.
        shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        controller.start().resume();
        resumed = true;

        tilt(2f, 3f, 9.8f);
        Vector2 t = TiltHelper.computeTilt(new Vector2(), 0.5f, 1f, false);
        // -(x) * sensitivity * 16 and -(y - origin offset) * sensitivity * 16
        assertEquals(-16f, t.x, 1e-4f);
        assertEquals(-16f, t.y, 1e-4f);

        // flip follows the sign of z: face down inverts, face up keeps
        tilt(2f, 3f, -9.8f);
        // z is negative and flip is set, so both signs turn and the same values come out as +16.
        t = TiltHelper.computeTilt(new Vector2(), 0.5f, 1f, true);
        assertEquals(16f, t.x, 1e-4f);
        assertEquals(16f, t.y, 1e-4f);
        t = TiltHelper.computeTilt(new Vector2(), 0.5f, 1f, false);
        assertEquals(-16f, t.x, 1e-4f);

        // Sensitivity 1 and adjustment 0: x gives -(-1) * 1 * 16 = 16, and y 0 stays 0; z is
        // positive, so flip changes nothing.
        tilt(-1f, 0f, 9.8f);
        t = TiltHelper.computeTilt(new Vector2(), 1f, 0f, true);
        assertEquals(16f, t.x, 1e-4f);
        assertEquals(0f, t.y, 1e-4f);
    }
}
