// Stand-in for libGDX's ArrayMap (scrambled name of com.badlogic.gdx.utils.ArrayMap).
package com.badlogic.gdx.utils;

public class tgaPAS<K, V> extends ArrayMap<K, V> {
}
