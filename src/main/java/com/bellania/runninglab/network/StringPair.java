/*
 * Holds two strings, set once in the constructor and read through the getters.
 */
package com.bellania.runninglab.network;

public class StringPair {

	private String first, second;

	public StringPair(String first, String second) {
		this.first = first;
		this.second = second;
	}

	public String getSecond() {
		return second;
	}

	public String getFirst() {
		return first;
	}

}
