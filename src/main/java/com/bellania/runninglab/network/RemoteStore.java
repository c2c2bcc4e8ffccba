package com.bellania.runninglab.network;

import com.badlogic.gdx.utils.Array;

/**
 * Blocking store operations; SyncService calls them only from its worker thread.
 */
public interface RemoteStore {
    Result<Boolean> deleteAllData(String runName);
    Result<Array<RunRecord>> listTopScores();
    Result<Long> getPlayerRank(String runName);
    Result<Void> submitPlayerScore(String name, long runTime, String data);
    Result<Void> submitPlayerName(String oldName, String newName);
}
