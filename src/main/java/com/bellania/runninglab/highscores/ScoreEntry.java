/*
 * Pairs a player name with a long score and orders entries so that sorting puts the higher score
 * first, with equal scores comparing as 0.
 */
package com.bellania.runninglab.highscores;

public class ScoreEntry implements Comparable {

    private long score;
    private String name;

    /**
     * Leaves name null and score 0.
     */
    public ScoreEntry() {

    }

    public ScoreEntry(String name, long score) {
        this.name = name;
        this.score = score;
    }

    public long getScore() {
        return score;
    }

    @Override
    public int compareTo(Object other) {
        // The cast throws ClassCastException when compared with anything that is not a ScoreEntry.
        return compareScore((ScoreEntry) other);
    }

    // Higher scores sort first
    public int compareScore(ScoreEntry entry) {
        if (entry.score < score) {
            return -1;
        }
        if (entry.score > score) {
            return +1;
        }

        return 0;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "Name: " + name + " | Value: " + score;
    }
}
