/*
 * A request method first checks, on the caller's thread, both the user's allowed network type and
 * whether a network is available. If both pass, it wraps the RemoteStore call in an Action and
 * queues it, and the worker later runs it and calls back from the worker thread. Otherwise it
 * calls back at once with success false. Callers and the worker share the queue, guarded by its
 * own lock, and the volatile stopped flag. Failed or skipped score and name submissions also set
 * pending flags in the game state, and nothing in this class clears them.
 */
package com.bellania.runninglab.network;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Queue;

import com.bellania.runninglab.RunningLabGame;
import com.bellania.runninglab.dialogs.Action;
import com.bellania.runninglab.dialogs.ValueCallback;
import com.bellania.runninglab.levelselect.NetworkType;

//runs remote store calls one after another on a background thread
public class SyncService {

    private RemoteStore store;
    private RunningLabGame game;
    /**
     * Shared between calling threads and the worker; every access locks on this object.
     */
    private Queue<QueuedCall> queue;
    /**
     * Volatile so the worker loop sees the write made by stop() on another thread.
     */
    private volatile boolean stopped;
    private Runnable worker;
    private Thread thread;

    public SyncService(RemoteStore store, RunningLabGame game) {
        this.store = store;
        this.game = game;
        queue = new Queue<QueuedCall>();
        stopped = false;
        worker = new Runnable() {
            @Override
            public void run() {
                // stopped is checked once per task or per 100 ms sleep, so stop() takes effect
                // only after the running task or sleep ends, and calls still queued then never
                // run.
                while (!stopped) {
                    QueuedCall call;
                    synchronized (queue) {
                        // Only the dequeue is done under the lock; the task runs outside it, so
                        // enqueue() is not held up while a network call is in progress.
                        call = queue.size > 0 ? queue.removeFirst() : null;
                    }
                    if (call != null) {
                        call.task.perform();
                    } else {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            // An interrupt is only printed; the loop keeps going until stopped is
                            // set.
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
        thread = new Thread(worker);
        thread.start();
    }

    // false without internet, otherwise compares the ordinals of both network types
    private boolean hasAdequateNetwork() {
        // The user's setting for the most permissive connection to use.
        NetworkType allowed = game.getGameState().getNetworkType();
        // Worked example: allowed MobileInternet has ordinal 2 and a Roaming connection has
        // ordinal 3, so 3 <= 2 is false and the call is refused. A NoInternet connection has
        // ordinal 0 and passes this test, so callers also require isNetworkAvailable().
        NetworkType connection = game.getPlatformRef().getConnectionType();
        if (allowed == NetworkType.NoInternet) {
            return false;
        } else {
            // Relies on the declaration order of NetworkType: WiFiOnly is enough only when the
            // allowed type is WiFiOnly, MobileInternet or Roaming.
            return connection.ordinal() <= allowed.ordinal();
        }
    }

    /**
     * Asks the store to delete the data kept under uuid. On the online path the callback receives
     * the store's value and flag on the worker thread.
     */
    public void deleteAllData(final String uuid, final ValueCallback<Reply<Boolean>> callback) {
        if (hasAdequateNetwork() && game.getPlatformRef().isNetworkAvailable()) {
            Action task = new Action() {
                @Override
                public void perform() {
                    Result<Boolean> result = store.deleteAllData(uuid);
                    Reply<Boolean> reply = new Reply<Boolean>();
                    reply.value = result.getValue();
                    reply.success = result.isSuccess();
                    callback.accept(reply);
                }
            };
            enqueue(task);
        } else {
            Reply<Boolean> reply = new Reply<Boolean>();
            // Offline answer reads as "not deleted", so callers must check success to tell it from
            // a real negative.
            reply.value = false;
            reply.success = false;
            callback.accept(reply);
        }
    }

    /**
     * Sets only the flag; the thread is neither interrupted nor joined, and calls still queued are
     * dropped.
     */
    public void stop() {
        stopped = true;
    }

    /**
     * Fetches the top-score list through the worker, or answers at once when the network gate
     * fails.
     */
    public void fetchTopScores(final ValueCallback<Reply<Array<RunRecord>>> callback) {
        if (hasAdequateNetwork() && game.getPlatformRef().isNetworkAvailable()) {
            Action task = new Action() {
                @Override
                public void perform() {
                    Result<Array<RunRecord>> result = store.listTopScores();
                    Reply<Array<RunRecord>> reply = new Reply<Array<RunRecord>>();
                    reply.value = result.getValue();
                    reply.success = result.isSuccess();
                    callback.accept(reply);
                }
            };
            enqueue(task);
        } else {
            Reply<Array<RunRecord>> reply = new Reply<Array<RunRecord>>();
            // The offline answer is an empty array rather than null; the online path passes
            // through whatever value the store returns.
            reply.value = new Array<RunRecord>();
            reply.success = false;
            callback.accept(reply);
        }
    }

    /**
     * Submits a score through the worker. A store failure or a refused network sets the
     * score-pending flag in the game state before the callback runs.
     */
    public void submitPlayerScore(final String uuid, final long score, final String name, final ValueCallback<Reply<Void>> callback) {
        if (hasAdequateNetwork() && game.getPlatformRef().isNetworkAvailable()) {
            Action task = new Action() {
                @Override
                public void perform() {
                    Result<Void> result = store.submitPlayerScore(uuid, score, name);
                    Reply<Void> reply = new Reply<Void>();
                    // reply.value is left null because the result type is Void.
                    reply.success = result.isSuccess();
                    if (!result.isSuccess()) {
                        game.getGameState().setSubmitPlayerScorePending(true);
                    }
                    callback.accept(reply);
                }
            };
            enqueue(task);
        } else {
            Reply<Void> reply = new Reply<Void>();
            reply.success = false;
            game.getGameState().setSubmitPlayerScorePending(true);
            callback.accept(reply);
        }
    }

    /**
     * Fetches the player's rank through the worker; the callback gets the store's value on the
     * worker thread.
     */
    public void fetchPlayerRank(final String uuid, final ValueCallback<Reply<Long>> callback) {
        if (hasAdequateNetwork() && game.getPlatformRef().isNetworkAvailable()) {
            Action task = new Action() {
                @Override
                public void perform() {
                    Result<Long> result = store.getPlayerRank(uuid);
                    Reply<Long> reply = new Reply<Long>();
                    reply.value = result.getValue();
                    reply.success = result.isSuccess();
                    callback.accept(reply);
                }
            };
            enqueue(task);
        } else {
            Reply<Long> reply = new Reply<Long>();
            // -1 marks "no rank" on the offline path; the online path passes through whatever the
            // store returns.
            reply.value = -1l;
            reply.success = false;
            callback.accept(reply);
        }
    }

    /**
     * Sends a new name through the worker. A store failure or a refused network sets the
     * name-pending flag before the callback runs.
     */
    public void submitPlayerName(final String uuid, final String newName, final ValueCallback<Reply<Void>> callback) {
        if (hasAdequateNetwork() && game.getPlatformRef().isNetworkAvailable()) {
            Action task = new Action() {
                @Override
                public void perform() {
                    Result<Void> result = store.submitPlayerName(uuid, newName);
                    Reply<Void> reply = new Reply<Void>();
                    reply.success = result.isSuccess();
                    if (!result.isSuccess()) {
                        // Same retry flag pattern as submitPlayerScore, for renames.
                        game.getGameState().setSubmitNewPlayerNamePending(true);
                    }
                    callback.accept(reply);
                }
            };
            enqueue(task);
        } else {
            Reply<Void> reply = new Reply<Void>();
            reply.success = false;
            game.getGameState().setSubmitNewPlayerNamePending(true);
            callback.accept(reply);
        }
    }

    /**
     * The server keeps no consent record of its own, so the acceptance registers the player's name
     * under the id; the reply is answered like the other calls.
     */
    public void sendPolicyAcceptance(final String id, final String name, final ValueCallback<Reply<Void>> callback) {
        // The reply is created on the caller's thread. The offline path passes it unchanged, with
        // success false and value null, while the online path fills success on the worker.
        final Reply<Void> reply = new Reply<Void>();
        if (hasAdequateNetwork() && game.getPlatformRef().isNetworkAvailable()) {
            enqueue(new Action() {
                @Override
                public void perform() {
                    // Unlike submitPlayerName(), a failure here sets no pending flag, and the
                    // offline branch sets none either.
                    reply.success = store.submitPlayerName(id, name).isSuccess();
                    callback.accept(reply);
                }
            });
        } else {
            callback.accept(reply);
        }
    }

    /** Queues a call for the worker, under the lock that the worker takes it by. */
    private void enqueue(Action task) {
        synchronized (queue) {
            // Calls run in the order they are added, one at a time, since a single worker drains
            // this queue.
            queue.addLast(new QueuedCall(task));
        }
    }
}
