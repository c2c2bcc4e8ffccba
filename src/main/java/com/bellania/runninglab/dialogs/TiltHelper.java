package com.bellania.runninglab.dialogs;

import com.badlogic.gdx.CBqmGP;
import com.badlogic.gdx.NiwbyP;
import com.badlogic.gdx.math.txIBZd;

public class TiltHelper {
    // Mobile platforms read the accelerometer, the desktop uses the pointer position instead.
    public static txIBZd computeTilt(txIBZd sharedTilt, float accSensitivity, float accYOffset, boolean flipTilt) {
        int flipped = 1;
        if ((CBqmGP.eamwaP.WLcnOh() == NiwbyP.NiwbyP_2.Android) || (CBqmGP.eamwaP.WLcnOh() == NiwbyP.NiwbyP_2.iOS)) {
            flipped = CBqmGP.cNPYAC.WLcnOh() >= 0 ? 1 : -1;
            flipped = (!flipTilt ? 1 : flipped);
            sharedTilt.x = -(CBqmGP.cNPYAC.eamwaP()) * accSensitivity * 16f * flipped;
            sharedTilt.y = -(CBqmGP.cNPYAC.XCgqlj() - accYOffset) * accSensitivity * 16f * flipped;
        }
        if (CBqmGP.eamwaP.WLcnOh() == NiwbyP.NiwbyP_2.Desktop) {
            sharedTilt.x = (((float) CBqmGP.cNPYAC.cNPYAC() / (float) CBqmGP.XCgqlj.XCgqlj()) - 0.5f) * 60f;
            sharedTilt.y = (((float) CBqmGP.cNPYAC.Hwhyyc() / (float) CBqmGP.XCgqlj.WLcnOh()) - 0.5f) * -60f;
        }
        return sharedTilt;
    }
}
