package com.bellania.runninglab.network;

/**
 * One stored run: its player's name and score.
 */
public class RunRecord {
    public String name;
    public long score;

    public RunRecord(String name, long score) {
        this.name = name;
        this.score = score;
    }
}
