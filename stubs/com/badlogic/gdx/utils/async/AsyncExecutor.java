// Stand-in for libGDX's AsyncExecutor, over a thread pool.
package com.badlogic.gdx.utils.async;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class AsyncExecutor {
    private final ExecutorService executor;

    public AsyncExecutor(int maxConcurrent) {
        executor = Executors.newFixedThreadPool(maxConcurrent, r -> {
            Thread t = new Thread(r, "AsyncExecutor-Thread");
            t.setDaemon(true);
            return t;
        });
    }

    public <T> Future<T> submit(Callable<T> task) {
        return executor.submit(task);
    }

    public void dispose() {
        // Returns without waiting, unlike libGDX's dispose, which blocks until the submitted tasks
        // finish.
        executor.shutdown();
    }
}
