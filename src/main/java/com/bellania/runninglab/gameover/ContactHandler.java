package com.bellania.runninglab.gameover;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.Timer.Task;

import com.bellania.runninglab.RunningLabGame;
import com.bellania.runninglab.maze.render.BodyActor;
import com.bellania.runninglab.perks.Perk;
import com.bellania.runninglab.perks.UpgradeHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles contact events between physics objects in the game.
 *
 * This class implements the Box2D contact listener interface to react to
 * collisions between the player and other bodies. It starts power-ups picked
 * up by the player and schedules the end of each timed power-up.
 */
public class ContactHandler implements ContactListener {
    private RunGameScreen gameLogic;
    private RunningLabGame gameContext;
    private Timer timer;
    /**
     * Holds no more than one pending end task per power-up type, keyed by that type, so a new
     * pickup can cancel the previous one.
     */
    private HashMap<Integer, Task> activeEffects;

    /**
     * Constructs a new ContactHandler.
     *
     * @param gameContext Reference to the main game context
     * @param gameLogic   Reference to the game screen logic
     */
    public ContactHandler(RunningLabGame gameContext, RunGameScreen gameLogic) {
        this.gameLogic = gameLogic;
        this.gameContext = gameContext;
        this.timer = new Timer();
        // Starts the timer in the same way as updateTimers, so scheduled effect ends run from the
        // moment the handler exists.
        timer.start();
        activeEffects = new HashMap<>();
    }

    /**
     * Handles collision interactions between game objects.
     *
     * Only contacts between category 1 and categories 8, 16 or 64 are handled.
     * The type of the touched object decides which power-up or state change is applied,
     * and objects of categories 8, 16 and 64 are then marked as collected and removed.
     *
     * @param contact   The Box2D contact event that occurred
     * @param bodyActor The first object involved in the collision
     * @param bodyActor2 The second object involved in the collision
     */
    private void handleContact(Contact contact, BodyActor bodyActor, BodyActor bodyActor2) {
        // Only contacts between category 1 and an item category (8, 16 or 64), in either fixture
        // order, go on. All other pairs return before either actor is touched.
        if (!((( contact.getFixtureA().getFilterData().categoryBits == 1 && (contact.getFixtureB().getFilterData().categoryBits == 8 || contact.getFixtureB().getFilterData().categoryBits == 16 || contact.getFixtureB().getFilterData().categoryBits == 64)) ||
            (contact.getFixtureB().getFilterData().categoryBits == 1 && (contact.getFixtureA().getFilterData().categoryBits == 8 || contact.getFixtureA().getFilterData().categoryBits == 16 || contact.getFixtureA().getFilterData().categoryBits == 64))))) {
            return;
        }

        // Both the begin and the end of a contact call this method. The collected flag, set
        // further down, makes sure one item is applied only once.
        if (bodyActor.isCollected()) {
            return;
        }
        if (bodyActor2.isCollected()) {
            return;
        }

        // The checks run in a fixed order and only the first match is applied. If both actors
        // carry handled types, the earlier branch in this chain takes priority.
        if (bodyActor.getType() == 101 || bodyActor2.getType() == 101) {
            applyBonus();
        } else if (bodyActor.getType() == 104 || bodyActor2.getType() == 104) {
            applyHealth();
        } else if (bodyActor.getType() == 152 || bodyActor2.getType() == 152) {
            applyDarkness();
        } else if (bodyActor.getType() == 102 || bodyActor2.getType() == 102) {
            applyPeace();
        } else if (bodyActor.getType() == 151 || bodyActor2.getType() == 151) {
            applyPowerDown();
        } else if (bodyActor.getType() == 103 || bodyActor2.getType() == 103) {
            applyPowerUp();
        } else if (bodyActor.getType() == 107 || bodyActor2.getType() == 107) {
            applyDoublePoints();
        } else if (bodyActor.getType() == 154 || bodyActor2.getType() == 154) {
            applyFreeze();
        } else if (bodyActor.getType() == 106 || bodyActor2.getType() == 106) {
            applyDischarge();
        } else if (bodyActor.getType() == 155 || bodyActor2.getType() == 155) {
            applyInverse();
        } else if (bodyActor.getType() == 153 || bodyActor2.getType() == 153) {
            applyInvisible();
        } else if (bodyActor.getType() == 105 || bodyActor2.getType() == 105) {
            applyShield(false);
        } else if (bodyActor.getType() > 200  && bodyActor.getType() < 299) {
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    gameLogic.onStateChanged(bodyActor.getType());
                }
            });
        } else if (bodyActor2.getType() > 200  && bodyActor2.getType() < 299) {
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    gameLogic.onStateChanged(bodyActor2.getType());
                }
            });
        } else if ((bodyActor.getType() == 300 || bodyActor2.getType() == 300)
            && gameLogic.gameMode != GameMode.Tutorial) {
            gameContext.getGameState().addCollectedEnergy(1);
        }

        // This runs after the effect has been applied, whatever the type. Item categories 8 and 64
        // are also passed to onCollected, while category 16 is only marked and removed.
        if (contact.getFixtureA().getFilterData().categoryBits == 8 || contact.getFixtureA().getFilterData().categoryBits == 64 || contact.getFixtureA().getFilterData().categoryBits == 16) {
            if (contact.getFixtureA().getFilterData().categoryBits == 8 || contact.getFixtureA().getFilterData().categoryBits == 64) {
                gameLogic.onCollected(bodyActor);
            }
            // The actor is marked at once so a later contact event is ignored. Its removal goes
            // into a Runnable, the same way the power-up calls do.
            bodyActor.markCollected();
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    bodyActor.remove();
                }
            });
        }
        if (contact.getFixtureB().getFilterData().categoryBits == 8 || contact.getFixtureB().getFilterData().categoryBits == 64 || contact.getFixtureB().getFilterData().categoryBits == 16) {
            if (contact.getFixtureB().getFilterData().categoryBits == 8 || contact.getFixtureB().getFilterData().categoryBits == 64) {
                gameLogic.onCollected(bodyActor2);
            }
            bodyActor2.markCollected();
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    bodyActor2.remove();
                }
            });
        }
    }

    /**
     * Starts power-up 106 for a duration scaled by the item duration perk
     * and schedules its end.
     */
    public void applyDischarge() {
        // The duration grows linearly with the item duration perk, from 30 at level 0 to (0.6 + 1)
        // * 30 = 48 at the maximum level.
        final float duration = ((0.6f) / UpgradeHelper.getPerkMaxLevel(Perk.ItemDuration) * gameContext.getGameState().getPerkItemDurationLevel() + 1) * 30;
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                gameLogic.applyPowerUp(106, duration);
            }
        });
        // Any pending end task for this type is cancelled first. Picking the item up again then
        // restarts its full duration, and the earlier timer cannot end the new effect too soon.
        if (activeEffects.containsKey(106)) {
            if (activeEffects.get(106).isScheduled()) {
                activeEffects.get(106).cancel();
            }
        }
        Task powerupWait = timer.scheduleTask(new Task() {
            @Override
            public void run() {
                gameLogic.endPowerUp(106);
            }
        }, duration);
        // This replaces the map entry, so only the newest end task can be cancelled or delayed.
        activeEffects.put(106, powerupWait);
    }

    /**
     * Starts power-up 154 for 2 seconds and schedules its end.
     */
    public void applyFreeze() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // The fixed value 2 passed here matches the delay given to the end task below.
                // Keep the two equal.
                gameLogic.applyPowerUp(154, 2);
            }
        });
        if (activeEffects.containsKey(154)) {
            if (activeEffects.get(154).isScheduled()) {
                activeEffects.get(154).cancel();
            }
        }
        Task powerupWait = timer.scheduleTask(new Task() {
            @Override
            public void run() {
                gameLogic.endPowerUp(154);
            }
        }, 2);
        activeEffects.put(154, powerupWait);
    }

    /**
     * Starts power-up 155 for 16 seconds and schedules its end.
     */
    public void applyInverse() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // The value 16 must match the end task's delay below.
                gameLogic.applyPowerUp(155, 16);
            }
        });
        if (activeEffects.containsKey(155)) {
            if (activeEffects.get(155).isScheduled()) {
                activeEffects.get(155).cancel();
            }
        }
        Task powerupWait = timer.scheduleTask(new Task() {
            @Override
            public void run() {
                gameLogic.endPowerUp(155);
            }
        }, 16);
        activeEffects.put(155, powerupWait);
    }

    /**
     * Starts power-up 152 for 12 seconds and schedules its end.
     */
    public void applyDarkness() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // The value 12 must match the end task's delay below.
                gameLogic.applyPowerUp(152, 12);
            }
        });
        if (activeEffects.containsKey(152)) {
            if (activeEffects.get(152).isScheduled()) {
                activeEffects.get(152).cancel();
            }
        }
        Task powerupWait = timer.scheduleTask(new Task() {
            @Override
            public void run() {
                gameLogic.endPowerUp(152);
            }
        }, 12);
        activeEffects.put(152, powerupWait);
    }

    /**
     * Starts power-up 103 for a duration scaled by the item duration perk
     * and schedules its end.
     */
    public void applyPowerUp() {
        // Scales from 15 at level 0 to (0.4 + 1) * 15 = 21 at the maximum level.
        final float duration = ((0.4f) / UpgradeHelper.getPerkMaxLevel(Perk.ItemDuration) * gameContext.getGameState().getPerkItemDurationLevel() + 1) * 15;
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                gameLogic.applyPowerUp(103, duration);
            }
        });
        if (activeEffects.containsKey(103)) {
            if (activeEffects.get(103).isScheduled()) {
                activeEffects.get(103).cancel();
            }
        }
        Task powerupWait = timer.scheduleTask(new Task() {
            @Override
            public void run() {
                gameLogic.endPowerUp(103);
            }
        }, duration);
        activeEffects.put(103, powerupWait);
    }

    /**
     * Starts power-up 104, which has no timed end.
     */
    public void applyHealth() {
        // This effect gets no end task and no map entry, so updateTimers and later pickups never
        // affect it.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                gameLogic.applyPowerUp(104, 0);
            }
        });
    }

    /**
     * Starts power-up 101, which has no timed end.
     */
    public void applyBonus() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                gameLogic.applyPowerUp(101, 0);
            }
        });
    }

    /**
     * Called when a contact between two objects ends.
     *
     * @param contact The Box2D contact event that ended
     */
    @Override
    public void endContact(Contact contact) {
        Object userData1 = contact.getFixtureA().getBody().getUserData();
        Object userData2 = contact.getFixtureB().getBody().getUserData();

        BodyActor bodyActor = null;
        BodyActor bodyActor2 = null;

        if (userData1 != null) {
            bodyActor = (BodyActor) userData1;
        }

        if (userData2 != null) {
            bodyActor2 = (BodyActor) userData2;
        }

        // On end contact the item logic runs before the ground and platform flags are cleared. The
        // collected check keeps an item from being applied a second time here.
        handleContact(contact, bodyActor, bodyActor2);
        if ((contact.getFixtureA().getFilterData().categoryBits == 1 && contact.getFixtureB().getFilterData().categoryBits == 4)
            || (contact.getFixtureA().getFilterData().categoryBits == 4 && contact.getFixtureB().getFilterData().categoryBits == 1)) {
            gameLogic.getPlayer().setOnGround(false);
        }

        if ((contact.getFixtureA().getFilterData().categoryBits == 1 && contact.getFixtureB().getFilterData().categoryBits == 32)
            || (contact.getFixtureA().getFilterData().categoryBits == 32 && contact.getFixtureB().getFilterData().categoryBits == 1)) {
            gameLogic.getPlayer().setOnPlatform(false);
        }
    }

    /**
     * Starts power-up 102 for a duration scaled by the item duration perk
     * and schedules its end.
     */
    public void applyPeace() {
        // Scales from 5 at level 0 to (0.3 + 1) * 5 = 6.5 at the maximum level.
        final float duration = ((0.3f) / UpgradeHelper.getPerkMaxLevel(Perk.ItemDuration) * gameContext.getGameState().getPerkItemDurationLevel() + 1) * 5;
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                gameLogic.applyPowerUp(102, duration);
            }
        });
        if (activeEffects.containsKey(102)) {
            if (activeEffects.get(102).isScheduled()) {
                activeEffects.get(102).cancel();
            }
        }
        Task powerupWait = timer.scheduleTask(new Task() {
            @Override
            public void run() {
                gameLogic.endPowerUp(102);
            }
        }, duration);
        activeEffects.put(102, powerupWait);
    }

    /**
     * Pauses all active effect timers.
     */
    public void pauseTimers() {
        // This only acts on the shared timer. To resume, call updateTimers with the paused time.
        timer.stop();
    }

    /**
     * Delays all active effect timers by the given time and restarts the timer.
     *
     * @param time Time to delay the active effects by
     */
    public void updateTimers(long time) {
        // Every stored end task is shifted by the same amount, including tasks that have already
        // run, before the timer is restarted.
        for (Map.Entry<Integer, Task> e : activeEffects.entrySet()) {
            e.getValue().delay(time);
        }
        timer.start();
    }

    /**
     * Called when a contact between two objects begins.
     *
     * @param contact The Box2D contact event that began
     */
    @Override
    public void beginContact(Contact contact) {
        Object userData1 = contact.getFixtureA().getBody().getUserData();
        Object userData2 = contact.getFixtureB().getBody().getUserData();

        BodyActor bodyActor = null;
        BodyActor bodyActor2 = null;

        if (userData1 != null) {
            bodyActor = (BodyActor) userData1;
        }

        if (userData2 != null) {
            bodyActor2 = (BodyActor) userData2;
        }

        // On begin contact the ground and platform flags are set before the item logic runs.
        // Ground contact takes precedence in this else-if chain.
        if ((contact.getFixtureA().getFilterData().categoryBits == 1 && contact.getFixtureB().getFilterData().categoryBits == 4)
            || (contact.getFixtureA().getFilterData().categoryBits == 4 && contact.getFixtureB().getFilterData().categoryBits == 1)) {
            gameLogic.getPlayer().setOnGround(true);
        } else if ((contact.getFixtureA().getFilterData().categoryBits == 1 && contact.getFixtureB().getFilterData().categoryBits == 32)
            || (contact.getFixtureA().getFilterData().categoryBits == 32 && contact.getFixtureB().getFilterData().categoryBits == 1)) {
            gameLogic.getPlayer().setOnPlatform(true);
        }

        if ((contact.getFixtureA().getFilterData().categoryBits == 1 && contact.getFixtureB().getFilterData().categoryBits == 32)
            || (contact.getFixtureA().getFilterData().categoryBits == 32 && contact.getFixtureB().getFilterData().categoryBits == 1)) {
            gameLogic.getPlayer().setOnPlatform(true);
        }

        handleContact(contact, bodyActor, bodyActor2);
    }

    /**
     * Called before contact resolution.
     * Not used in this implementation.
     */
    @Override
    public void preSolve(Contact contact, Manifold manifold) {
    }

    /**
     * Called after contact resolution.
     * Not used in this implementation.
     */
    @Override
    public void postSolve(Contact contact, ContactImpulse contactImpulse) {
    }

    /**
     * Starts power-up 105 for a duration scaled by the item duration perk
     * and schedules its end.
     *
     * @param passive Whether the duration is halved
     */
    public void applyShield(boolean passive) {
        // Scales from 30 at level 0 to 48 at the maximum level. A passive shield halves this to 15
        // to 24.
        final float duration = ((0.6f) / UpgradeHelper.getPerkMaxLevel(Perk.ItemDuration) * gameContext.getGameState().getPerkItemDurationLevel() + 1) * 30;
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // The same halving is applied here and to the end task's delay, so the effect
                // length and its scheduled end stay equal.
                gameLogic.applyPowerUp(105, passive ? duration / 2 : duration);
            }
        });
        if (activeEffects.containsKey(105)) {
            if (activeEffects.get(105).isScheduled()) {
                activeEffects.get(105).cancel();
            }
        }
        Task powerupWait = timer.scheduleTask(new Task() {
            @Override
            public void run() {
                gameLogic.endPowerUp(105);
            }
        }, passive ? duration / 2 : (duration));
        activeEffects.put(105, powerupWait);
    }

    /**
     * Starts power-up 151 for 15 seconds and schedules its end on the application thread.
     */
    public void applyPowerDown() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // The value 15 must match the end task's delay below.
                gameLogic.applyPowerUp(151, 15);
            }
        });
        if (activeEffects.containsKey(151)) {
            if (activeEffects.get(151).isScheduled()) {
                activeEffects.get(151).cancel();
            }
        }
        Task powerupWait = timer.scheduleTask(new Task() {
            @Override
            public void run() {
                // Unlike the other end tasks, this one wraps endPowerUp in the same Runnable call
                // used to start the power-up.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        gameLogic.endPowerUp(151);
                    }
                });
            }
        }, 15);
        activeEffects.put(151, powerupWait);
    }

    /**
     * Starts power-up 107 for a duration scaled by the item duration perk
     * and schedules its end.
     */
    public void applyDoublePoints() {
        // Scales from 25 at level 0 to (0.3 + 1) * 25 = 32.5 at the maximum level.
        final float duration = ((0.3f) / UpgradeHelper.getPerkMaxLevel(Perk.ItemDuration) * gameContext.getGameState().getPerkItemDurationLevel() + 1) * 25;
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                gameLogic.applyPowerUp(107, duration);
            }
        });
        if (activeEffects.containsKey(107)) {
            if (activeEffects.get(107).isScheduled()) {
                activeEffects.get(107).cancel();
            }
        }
        Task powerupWait = timer.scheduleTask(new Task() {
            @Override
            public void run() {
                gameLogic.endPowerUp(107);
            }
        }, duration);
        activeEffects.put(107, powerupWait);
    }

    /**
     * Starts power-up 153 for 10 seconds and schedules its end.
     */
    public void applyInvisible() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // The value 10 must match the end task's delay below.
                gameLogic.applyPowerUp(153, 10);
            }
        });
        if (activeEffects.containsKey(153)) {
            if (activeEffects.get(153).isScheduled()) {
                activeEffects.get(153).cancel();
            }
        }
        Task powerupWait = timer.scheduleTask(new Task() {
            @Override
            public void run() {
                gameLogic.endPowerUp(153);
            }
        }, 10);
        activeEffects.put(153, powerupWait);
    }
}
