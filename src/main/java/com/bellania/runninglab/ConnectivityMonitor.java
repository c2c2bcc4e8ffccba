/*
 * Android implementation of PlatformBridge that queries the activity's ConnectivityManager for
 * network availability and connection type, and wraps android.util.Base64 with DEFAULT flags for
 * encoding and decoding. It holds only the activity passed at construction, and each network query
 * fetches the system service anew.
 */
package com.bellania.runninglab;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import com.bellania.runninglab.levelselect.NetworkType;

import java.io.UnsupportedEncodingException;

public class ConnectivityMonitor implements PlatformBridge {

    private com.badlogic.gdx.backends.android.AndroidApplication activity;

    public ConnectivityMonitor(com.badlogic.gdx.backends.android.AndroidApplication activity) {
        this.activity = activity;
    }

    @Override
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null active network means no default network, and a connection still being set up
        // already counts as available.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    @Override
    public byte[] decodeBase64(byte[] base64Bytes) {
        return Base64.decode(base64Bytes, Base64.DEFAULT);
    }

    @Override
    public NetworkType getConnectionType() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        boolean wifiConnected = wifi != null && wifi.isConnected();

        boolean roaming = false;

        NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        boolean mobileConnected = mobile != null && mobile.isConnected();

        NetworkInfo activeRoamNetwork = cm.getActiveNetworkInfo();

        if (activeRoamNetwork != null) {
            roaming = activeRoamNetwork.isRoaming();
        }

        // Roaming on the active network outranks Wi-Fi: Wi-Fi up with a roaming active network
        // gives Roaming, while Wi-Fi down with mobile up gives MobileInternet.
        if (roaming)
            return NetworkType.Roaming;
        else if (wifiConnected)
            return NetworkType.WiFiOnly;
        else if (mobileConnected)
            return NetworkType.MobileInternet;
        else if (roaming)
            return NetworkType.Roaming;
        else
            return NetworkType.NoInternet;
    }

    @Override
    public String encodeBase64(byte[] input) {
        String base64Text = "";
        try {
            // DEFAULT flags wrap long output with line breaks, so the returned text may contain
            // newlines.
            base64Text = new String(Base64.encode(input, Base64.DEFAULT), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // An encoding failure yields an empty string instead of an exception.
            return "";
        }
        return base64Text;
    }

}
