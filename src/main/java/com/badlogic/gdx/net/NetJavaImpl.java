/*
 * Keeps a one-thread AsyncExecutor plus two maps keyed by any object: one to an HttpURLConnection
 * and one to a listener object.
 */
package com.badlogic.gdx.net;

import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.async.AsyncExecutor;

import java.net.HttpURLConnection;

public class NetJavaImpl {
    private final AsyncExecutor asyncExecutor = new AsyncExecutor(1);
    final ObjectMap<Object, HttpURLConnection> connections = new ObjectMap<>();
    final ObjectMap<Object, Object> listeners = new ObjectMap<>();
}
