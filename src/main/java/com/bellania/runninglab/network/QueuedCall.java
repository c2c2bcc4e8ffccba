/*
 * Wraps one Action for SyncService's queue; the worker reads task directly.
 */
package com.bellania.runninglab.network;

import com.bellania.runninglab.dialogs.Action;

public class QueuedCall {

    Action task;

    public QueuedCall(Action task) {
        this.task = task;
    }
}
