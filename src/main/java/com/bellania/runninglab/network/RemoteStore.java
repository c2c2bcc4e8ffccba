package com.bellania.runninglab.network;

import com.badlogic.gdx.utils.Array;

/**
 * Blocking store operations; SyncService calls them only from its worker thread.
 */
public interface RemoteStore {
    Result<Boolean> runExists(String runName);
    Result<Array<RunRecord>> listRuns();
    Result<Long> getRunTime(String runName);
    Result<Void> saveRun(String name, long runTime, String data);
    Result<Void> renameRun(String oldName, String newName);
}
