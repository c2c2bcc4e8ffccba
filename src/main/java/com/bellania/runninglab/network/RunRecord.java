package com.bellania.runninglab.network;

/**
 * One stored run: its name and recorded time.
 */
public class RunRecord {
    public String name;
    public long time;

    public RunRecord(String name, long time) {
        this.name = name;
        this.time = time;
    }
}
