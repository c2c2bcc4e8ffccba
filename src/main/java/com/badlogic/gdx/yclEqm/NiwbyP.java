package com.badlogic.gdx.yclEqm;

import com.badlogic.gdx.utils.bZIwpC;

import java.net.HttpURLConnection;

public class NiwbyP {
    private final com.badlogic.gdx.utils.dPdsJq.NiwbyP WLcnOh = new com.badlogic.gdx.utils.dPdsJq.NiwbyP(1);
    /**
     * Maps an Object key to an HttpURLConnection. It is package-private so other classes in this
     * package use it directly.
     */
    final bZIwpC<Object, HttpURLConnection> eamwaP = new bZIwpC<>();
    final bZIwpC<Object, Object> XCgqlj = new bZIwpC<>();
}
