/*
 * Runs a background worker that turns each requested maze chunk into a Runner through a small
 * state machine, handing each GL or physics step to the render thread with Gdx.app.postRunnable.
 * After a request the worker generates a layout and posts beginModel, waits for isLoaded, builds
 * cells and posts endModel, waits for isModelReady and wraps the mesh in a SpriteSequenceEffect,
 * then posts the Runner's construction. Finished runners queue in pendingRunners, which callers
 * poll with hasPendingRunners and drain with takePendingRunner. Volatile flags carry progress
 * between the two threads, and each finished runner clears requested, so one request yields one
 * runner.
 */
package com.bellania.runninglab.maze.render;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import com.bellania.runninglab.RunningLabGame;
import com.bellania.runninglab.maze.ChunkGenerator;
import com.bellania.runninglab.maze.MazeLayout;

public class EffectLoaderThread {
    private ChunkGenerator chunkGenerator;
    private Lights.LightWorld lightWorld;

    /**
     * Holds finished runners oldest first until a caller takes them.
     */
    private Array<Runner> pendingRunners;

    private MeshProvider meshProvider;

    private BodyFactory bodyFactory;
    private World world;
    private volatile int state;
    // 0 - idle, 1 - waiting for the layout to load, 2 - waiting for the mesh, 3 - creating the runner, 4 - waiting for the runner to be queued
    private Object lock = new Object();
    /**
     * The worker clears this before posting the Runner build, and the posted runnable sets it once
     * the runner is queued, which lets state 4 advance.
     */
    private volatile boolean ready;
    private EffectFactory effectFactory;
    private Environment environment;
    /**
     * The worker sets this in state 2; the posted runnable reads it and then clears it.
     */
    private volatile SpriteSequenceEffect currentEffect;
    private volatile boolean stopped;
    /**
     * Names the current worker; the loop keeps going only in the thread this field refers to.
     */
    private volatile Thread thread;
    private RunningLabGame game;
    /**
     * This one Runnable is shared by every thread that start creates.
     */
    private Runnable workerLoop =  new Runnable() {
                @Override
                public void run() {
                    // Each pass handles one state and mostly ends in a sleep, so stopping takes
                    // effect within one sleep, at most 128 ms; an interrupt is only printed and
                    // the loop goes on.
                    while (!stopped && thread == Thread.currentThread())
                    {
                        if (state == 4) {
                            if (ready) {
                                try {
                                    // A further 64 ms pause comes before a new request is
                                    // accepted.
                                    Thread.sleep(64);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                // ready was cleared when this runner was posted, so it stands
                                // for this chunk's runner only.
                                state = 0;
                                // Clearing requested means the caller must call setRequested(true)
                                // again for the next chunk; a request made while this chunk was in
                                // progress is dropped here.
                                requested = false;
                            } else {
                                try {
                                    Thread.sleep(32);
                                    continue;
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (state == 3) {
                            if (currentEffect == null) {
                                try {
                                    Thread.sleep(32);
                                    continue;
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Both are set before posting, so the worker stays in state 4
                                // until the runnable below has queued the runner.
                                ready = false;
                                state = 4;
                                Gdx.app.postRunnable(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The runner is built on the render thread because it
                                        // takes GL-backed meshes and the physics world; the loader
                                        // is reset only after the runner has its cells.
                                        Runner runner = new Runner(chunkGenerator.width,
                                                chunkGenerator.height,
                                                meshProvider.getLayout().cells,
                                                currentEffect,
                                                effectFactory,
                                                meshProvider,
                                                bodyFactory,
                                                world,
                                                lightWorld,
                                                environment,
                                                meshProvider.getLayout().depth - 1,
                                                game);
                                        // pendingRunners is touched only under lock, because the
                                        // render thread fills it and consumers drain it through
                                        // the methods below.
                                        synchronized (lock) {
                                            pendingRunners.add(runner);
                                        }
                                        meshProvider.resetBuild();
                                        // currentEffect is cleared before ready is set, so no
                                        // effect from this chunk is left over when the worker
                                        // returns to state 0.
                                        currentEffect = null;
                                        ready = true;
                                    }
                                });
                                try {
                                    // After this pause the worker checks ready again in state 4.
                                    Thread.sleep(64);
                                    continue;
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (state == 2) {
                            if (meshProvider.isModelReady()) {
                                // The new effect wraps the mesh the provider finished on the
                                // render thread.
                                currentEffect = new SpriteSequenceEffect(meshProvider.getMesh());
                                // init computes the bounds in the model's own space, before the
                                // transform is set.
                                currentEffect.init();
                                currentEffect.transform = new Matrix4();
                                // The effect sits above the chunk: with height 10 and layout depth
                                // 3, y = 10 * 2 * 2 = 40.
                                currentEffect.transform.setToTranslation(0, chunkGenerator.height * 2f * (meshProvider.getLayout().depth - 1), 0);
                                // State 3 then posts the Runner build using this effect.
                                state = 3;
                            } else {
                                try {
                                    Thread.sleep(64);
                                    continue;
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (state == 1) {
                            // isLoaded is polled every 32 ms until the posted beginModel has taken
                            // effect.
                            if (meshProvider.isLoaded()) {
                                // The buildCells result is ignored; the model end that follows is
                                // posted to the render thread, where GL work has to happen.
                                meshProvider.buildCells();
                                Gdx.app.postRunnable(new Runnable() {
                                    @Override
                                    public void run() {
                                        meshProvider.endModel();
                                    }
                                });
                                // State 2 is set right after posting, before endModel may have
                                // run, which is why state 2 polls isModelReady.
                                state = 2;
                                try {
                                    Thread.sleep(64);
                                    continue;
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    Thread.sleep(32);
                                    continue;
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // Any state other than 1 to 4 lands here, but work starts only at 0
                            // with a pending request.
                            if (requested && state == 0) {
                                // state moves to 1 before the chunk is generated, so a later pass
                                // cannot start a second chunk.
                                state = 1;
                                // The chunk is generated on the worker thread; only beginModel is
                                // sent to the render thread, with the layout captured as a final
                                // local.
                                final MazeLayout layout = chunkGenerator.generateChunk(false);
                                Gdx.app.postRunnable(new Runnable() {
                                    @Override
                                    public void run() {
                                        meshProvider.beginModel(layout);
                                    }
                                });
                                try {
                                    Thread.sleep(64);
                                    continue;
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    // When idle the worker checks for a request every 128 ms.
                                    Thread.sleep(128);
                                    continue;
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            };
    private volatile boolean requested = false;

    /**
     * The constructor only stores the collaborators; no worker runs until start is called.
     */
    public EffectLoaderThread(ChunkGenerator chunkGenerator, MeshProvider meshProvider, EffectFactory effectFactory, BodyFactory bodyFactory, World world, Lights.LightWorld lightWorld, Environment environment, RunningLabGame game) {
        this.chunkGenerator = chunkGenerator;
        this.bodyFactory = bodyFactory;
        this.world = world;
        this.lightWorld = lightWorld;
        this.environment = environment;
        this.effectFactory = effectFactory;
        pendingRunners = new Array<Runner>();
        this.meshProvider = meshProvider;
        this.game = game;
    }

    /**
     * Callers should check this before takePendingRunner.
     */
    public boolean hasPendingRunners() {
        synchronized (lock) {
            return pendingRunners.size > 0;
        }
    }

    public void stop() {
        stopped = true;
        // Clearing thread also fails the loop's thread check, so the worker ends after its current
        // sleep.
        thread = null;
    }

    public Runner takePendingRunner() {
        synchronized (lock) {
            // The oldest runner is removed. This is only valid when hasPendingRunners is true,
            // because the array is not checked for emptiness.
            return pendingRunners.removeIndex(0);
        }
    }

    public void start() {
        // A restart begins at state 0 with no request, so any chunk still in progress is
        // abandoned.
        state = 0;
        requested = false;
        stopped = false;
        if (thread != null) {
            // The result is ignored, so an earlier worker is not waited for; it ends at its next
            // pass, since the loop only goes on in the thread started last.
            thread.isAlive();
        }
        // Once thread refers to the new worker, an older one fails the loop check and ends.
        thread = new Thread(workerLoop);
        thread.start();
    }

    /**
     * Passing true asks for one chunk; the worker picks it up only while in state 0.
     */
    public void setRequested(boolean value) {
        requested = value;
    }
}
