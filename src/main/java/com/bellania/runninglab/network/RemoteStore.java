/*
 * Backend operations that SyncService runs on its worker thread; each returns a Result whose value
 * and success flag SyncService copies into a Reply.
 */
package com.bellania.runninglab.network;

import com.badlogic.gdx.utils.Array;

public interface RemoteStore {
    Result<Boolean> deleteAllData(String uuid);
    Result<Array<RunRecord>> listTopScores();
    Result<Long> getPlayerRank(String uuid);
    Result<Void> submitPlayerScore(String uuid, long score, String name);
    Result<Void> submitPlayerName(String uuid, String newName);
}
