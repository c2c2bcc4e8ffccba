/*
 * Ordered network levels whose declaration order SyncService compares by ordinal.
 */
package com.bellania.runninglab.levelselect;

public enum NetworkType {
	NoInternet, WiFiOnly, MobileInternet, Roaming
}
