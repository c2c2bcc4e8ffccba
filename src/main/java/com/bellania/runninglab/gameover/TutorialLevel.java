/*
 * Runs the tutorial as a RunGameScreen whose rows all come from one StageLevelSequence.
 * spawnEntities builds every row of that sequence into Runner entities, layoutPlayer places the
 * player body from the sequence's size, and prepareRun sets health from its row count.
 * onStateChanged reacts to scripted states 201 to 212: it pauses play for translated messages,
 * plays a fade scene at 208, and switches the end-tutorial control on and off. applyDamage counts
 * each new death in messageIndex and shows a chain of remarks. The paused, groundMoving and
 * shielded flags are set here and cleared again inside Action callbacks that run when a message or
 * animation ends.
 */
package com.bellania.runninglab.gameover;

import com.badlogic.gdx.graphics.Color;
import com.bellania.runninglab.RunningLabGame;
import com.bellania.runninglab.dialogs.Action;
import com.bellania.runninglab.maze.render.Runner;
import com.bellania.runninglab.maze.render.SpriteSequenceEffect;
import com.bellania.runninglab.maze.MazeLayout;
import com.bellania.runninglab.maze.StageLevelSequence;
import com.bellania.runninglab.maze.cell.ActionSlot;

public class TutorialLevel extends RunGameScreen {

    /**
     * Created in createHud and the same object as hud, so calls through either field reach one
     * panel; it is null until createHud assigns it.
     */
    protected ItemsPanel itemsPanel;
    /**
     * True from the moment a death shows its remark until applyDamage sees the player alive again,
     * so a player who stays dead across many frames triggers one remark, not one per frame.
     */
    private boolean messageActive;
    /**
     * Counts deaths since spawnEntities reset it to 0; only the values 0, 5 to 18, 22 and 23 have
     * a remark, and the other values just advance it.
     */
    private int messageIndex;
    /**
     * The fixed tutorial row sequence; it supplies the stage and row counts used for the player's
     * position and starting health, and is rewound with resetStage before rows are generated.
     */
    private StageLevelSequence levelMap;

    public TutorialLevel(RunningLabGame game) {
        super(game);
        this.gameMode = GameMode.Tutorial;
        levelMap = new StageLevelSequence();
        // Auto-aim is off for this screen; nothing in this class turns it back on.
        autoAim = false;
    }

    @Override
    protected void layoutPlayer() {
        // Puts each player sprite at local (0, 0, 0.9) before the body itself is moved below.
        for (final SpriteSequenceEffect effect : playerBody.getSprites()) {
            effect.transform.setPosition(0f, 0f, 0.9f);
        }

        // Both coordinates are twice a sequence count; for example, a max stage of 3 and 10 rows
        // put the body at (6, 20).
        float playerX = (levelMap.getMaxStage() * 2f);
        float playerY = levelMap.getRowCount() * 2f;

        // Moves the physics body, not the sprites, and sets its rotation to 0.
        playerBody.getBody().setTransform(playerX, playerY, 0f);

        // Camera bounds and position
        worldRenderer.setPlayerState(trackGrid.width, trackGrid.height, 2f, playerY);

        // The ground plane gets a fixed shift of (18, -28, 10) here; state 208 later shifts it by
        // (18, 140, 10) with the same final false argument.
        groundPlane.translate(18f, -28f, 10f, false);
    }

    /**
     * Rebuilds the tutorial from scratch: it resets the control flags and message counters,
     * rewinds the sequence, then turns each generated row into a Runner entity until the sequence
     * reports it is finished.
     */
    @Override
    protected void spawnEntities() {
        // Ending the tutorial stays off until state 212 turns it back on, so the player cannot
        // skip the scripted part.
        itemsPanel.setEndTutorialEnabled(false);
        // groundMoving stays false until the state 208 fade-out finishes.
        groundMoving = false;
        // Resetting both counters makes the next death start again at the gameOver message.
        messageIndex = 0;
        messageActive = false;
        // resetStage is called before the loop, whose exit depends only on levelMap.isFinished().
        levelMap.resetStage();
        int row = 0;

        // Each pass takes one row from the sequence and counts it in row, which sets that row's
        // vertical offset and is passed to its Runner.
        while (!levelMap.isFinished()) {
            // Generate layout
            final MazeLayout layout = new MazeLayout();

            // Generate next row.
            final ActionSlot[][] rowLevel = levelMap.generate(null, 0, 0, 0, 0, 0);

            // The layout's cells must be set before getMeshFor, which receives this layout.
            layout.cells = trackGrid.resolveCells(rowLevel);

            // Create model instance
            final SpriteSequenceEffect rowModel = new SpriteSequenceEffect(meshProvider.getMeshFor(layout));
            // init runs before the row offset is applied; the offset is trackGrid.height * 2 *
            // row, so with a height of 8 the third row (row 2) sits at y = 32.
            rowModel.init();

            // Next row
            rowModel.transform.translate(0f,
                    (trackGrid.height * 2f) * row, 0f);

            // Create entity
            activeEntities.add(new Runner(layout.cells[0].length,
                    layout.cells.length, layout.cells, rowModel, effectFactory,
                    meshProvider, bodyFactory, physicsWorld, lightWorld, worldRenderer.getModelScene(), row, game));

            // row starts at 0, so after the loop it equals the number of rows built.
            row++;
        }
    }

    /**
     * Replaces the base HUD with an ItemsPanel created in Tutorial mode.
     */
    @Override
    protected void createHud() {
        // The same panel serves as both itemsPanel and hud; the later calls on either reach this
        // one object.
        itemsPanel = new ItemsPanel(game, this, GameMode.Tutorial);
        hud = itemsPanel;
    }

    /**
     * Runs once per frame with that frame's delta: it first handles death remarks, then advances
     * the running player with scaled damage. A remark fires only on a call where the player is
     * dead and no remark is active, and messageIndex then advances whether or not that index has
     * any text.
     */
    @Override
    public void applyDamage(float delta) {
        if (player.isDead() && !messageActive) {
            // Activate message state
            messageActive = true;

            // Index 0 is the first death after spawnEntities and shows the translated gameOver
            // text plus two contact hints; later remarks are fixed text, so the sixth death (index
            // 5) shows the first of them, while indices 1 to 4 and 19 to 21 show nothing.
            if (messageIndex == 0) {
                // Pause game
                paused = true;

                // Every remark branch sets paused first and gives showMessage an Action that
                // clears it, so play resumes only when that Action runs.
                hud.showMessage(
                    game.getDataManager().translate("gameOver") + "\n\n" +
                    game.getDataManager().translate("tutorialContactMsg1") + "\n" +
                    game.getDataManager().translate("tutorialContactMsg2"),
                    Color.WHITE, 0, new Action(){
                        @Override
                        public void perform() {
                        // Unpause
                        paused = false;
                    }});

            } else if (messageIndex == 5) {
                // Pause game
                paused = true;

                // From index 5 on, each remark is a literal string rather than a translated key.
                hud.showMessage(
                    "Nothing happens...\n",
                    Color.WHITE, 0, new Action() {
                        @Override
                        public void perform() {
                            // Unpause
                            paused = false;
                        }
                    });

            } else if (messageIndex == 6) {
                // Pause game
                paused = true;

                hud.showMessage(
                    "Still nothing happens...\n",
                    Color.WHITE, 0, new Action() {
                        @Override
                        public void perform() {
                            // Unpause
                            paused = false;
                        }
                    });

            } else if (messageIndex == 7) {
                // Pause game
                paused = true;

                hud.showMessage(
                    "Stop it...\n",
                    Color.WHITE, 0, new Action() {

                        @Override
                        public void perform() {
                            // Unpause
                            paused = false;
                        }
                    });
            } else if (messageIndex == 8) {
                // Pause game
                paused = true;

                hud.showMessage(
                    "If you hit it one more time,\nI will delete this app from your device.\n",
                    Color.WHITE, 0, new Action() {

                        @Override
                        public void perform() {
                            // Unpause
                            paused = false;
                        }
                    });
            } else if (messageIndex == 9) {
                // Pause game
                paused = true;

                hud.showMessage(
                    "Really?...\n",
                    Color.WHITE, 0, new Action() {

                        @Override
                        public void perform() {
                            // Unpause
                            paused = false;
                        }
                    });
            } else if (messageIndex == 10) {
                // Pause game
                paused = true;

                hud.showMessage(
                    "Some men just want to watch\nthe world burn. Right?\n",
                    Color.WHITE, 0, new Action() {

                        @Override
                        public void perform() {
                            // Unpause
                            paused = false;
                        }
                    });
            } else if (messageIndex == 11) {
                // Pause game
                paused = true;

                hud.showMessage(
                    "Okay, I get it.\nYou are bored by your useless life.\n",
                    Color.WHITE, 0, new Action() {

                        @Override
                        public void perform() {
                            // Unpause
                            paused = false;
                        }
                    });
            } else if (messageIndex == 12) {
                // Pause game
                paused = true;

                hud.showMessage(
                    "Congratulations. \n\n You win.\n",
                    Color.WHITE, 0, new Action() {

                        @Override
                        public void perform() {
                            // Unpause
                            paused = false;
                        }
                    });
            } else if (messageIndex == 13) {
                // Pause game
                paused = true;

                hud.showMessage(
                    "Now you're wondering what \nyou won right?\n\n ",
                    Color.WHITE, 0, new Action() {

                        @Override
                        public void perform() {
                            // Unpause
                            paused = false;
                        }
                    });
            } else if (messageIndex == 14) {
                // Pause game
                paused = true;

                hud.showMessage(
                        "Guess what?\n",
                        Color.WHITE, 0, new Action() {

                            @Override
                            public void perform() {
                                // Unpause
                                paused = false;
                            }
                        });
            } else if (messageIndex == 15) {
                // Pause game
                paused = true;

                hud.showMessage(
                        "Nothing.\n",
                        Color.WHITE, 0, new Action() {

                            @Override
                            public void perform() {
                                // Unpause
                                paused = false;
                            }
                        });
            } else if (messageIndex == 16) {
                // Pause game
                paused = true;

                hud.showMessage(
                        "You're just waisting your time here.\n",
                        Color.WHITE, 0, new Action() {

                            @Override
                            public void perform() {
                                // Unpause
                                paused = false;
                            }
                        });
            } else if (messageIndex == 17) {
                // Pause game
                paused = true;

                hud.showMessage(
                        "Move on.\n",
                        Color.WHITE, 0, new Action() {

                            @Override
                            public void perform() {
                                // Unpause
                                paused = false;
                            }
                        });
            } else if (messageIndex == 18) {
                // Pause game
                paused = true;

                hud.showMessage(
                        "I will stop making comments now..\n",
                        Color.WHITE, 0, new Action() {

                            @Override
                            public void perform() {
                                // Unpause
                                paused = false;
                            }
                        });
            } else if (messageIndex == 22) {
                // Pause game
                paused = true;

                hud.showMessage(
                        "You can't stop right?\n",
                        Color.WHITE, 0, new Action() {

                            @Override
                            public void perform() {
                                // Unpause
                                paused = false;
                            }
                        });
            } else if (messageIndex == 23) {
                // Pause game
                paused = true;

                hud.showMessage(
                        "I will help you get out of here.\n",
                        Color.WHITE, 0, new Action() {

                            @Override
                            public void perform() {
                                // Unpause
                                paused = false;
                                // The last remark (index 23) also locks input when its Action
                                // runs; no higher index shows anything.
                                setInputLocked(true);
                            }
                        });
            }

            // Next message
            ++messageIndex;

        } else if (!player.isDead()) {
            // The flag is cleared only once the player is alive again, which lets the next death
            // trigger the following remark.
            messageActive = false;
        }

        // Update player
        if (player.isRunning()) {
            // Damage is applied through player.update, with the frame delta multiplied by
            // computeDamageFactor, and only while the player is running.
            player.update(delta * computeDamageFactor());

            if (player.getHealth() <= 0f) {
              // Input locks as soon as health reaches 0 or below; nothing in this class unlocks
              // it.
              setInputLocked(true);
            }
        }
    }

    /**
     * The tutorial has no intro: introDone is set at once instead of scheduling anything.
     */
    @Override
    protected void scheduleIntro() {
        introDone = true;
    }

    /**
     * Handles scripted states 201 to 212; 210 and any other value do nothing. Most states pause
     * play and show a translated message whose Action unpauses it, while 208 plays an animated
     * scene and 209 only shows a floating text and leaves play running.
     */
    @Override
    public void onStateChanged(int state) {
        if (state == 201) {
            // Message
            paused = true;
            // The keys tutorialMsg1 to tutorialMsg7 belong to states 201 to 207 in order.
            hud.showMessage(game.getDataManager().translate("tutorialMsg1"), Color.WHITE, 0, new Action() {

                        @Override
                        public void perform() {
                            paused = false;
                        }
                    });
        } else if (state == 202) {
            // Message
            paused = true;
            hud.showMessage(game.getDataManager().translate("tutorialMsg2"), Color.WHITE, 0, new Action() {

                        @Override
                        public void perform() {
                            paused = false;
                        }
                    });
        } else if (state == 203) {
            // Message
            paused = true;
            // This is the only message that passes an extra true argument, and its Action opens
            // the items panel instead of unpausing.
            hud.showMessage(game.getDataManager().translate("tutorialMsg3"), Color.WHITE, 0, new Action() {

                        @Override
                        public void perform() {
                            // Ending the tutorial is off while the items panel is open and back on
                            // only when it closes; paused stays true through both steps.
                            hud.setEndTutorialEnabled(false);
                            itemsPanel.show(new Action() {

                                        @Override
                                        public void perform() {
                                            paused = false;
                                            hud.setEndTutorialEnabled(true);
                                        }
                                    });
                        }
                    }, true);
        } else if (state == 204) {
            // Message
            paused = true;
            hud.showMessage(game.getDataManager().translate("tutorialMsg4"), Color.WHITE, 0, new Action() {

                        @Override
                        public void perform() {
                            paused = false;
                        }
                    });
        } else if (state == 205) {
            // Message
            paused = true;
            hud.showMessage(game.getDataManager().translate("tutorialMsg5"), Color.WHITE, 0, new Action() {

                        @Override
                        public void perform() {
                            paused = false;
                        }
                    });
        } else if (state == 206) {
            // Message
            paused = true;
            hud.showMessage(game.getDataManager().translate("tutorialMsg6"), Color.WHITE, 0, new Action() {

                        @Override
                        public void perform() {
                            paused = false;
                        }
                    });
        } else if (state == 207) {
            // Message
            paused = true;
            hud.showMessage(game.getDataManager().translate("tutorialMsg7"), Color.WHITE, 0, new Action() {

                        @Override
                        public void perform() {
                            paused = false;
                        }
                    });
        } else if (state == 208) {
            // Animate
            shielded = true;
            // killAll stops every tween the manager holds before this scene starts its own;
            // shielded, set just above, stays true until the fade-out ends.
            tweenManager.killAll();
            // Floating texts show without pausing: tutorialMsg8 appears as the fade-in starts and
            // tutorialMsg9 as the fade-out starts.
            hud.showFloatingText(game.getDataManager().translate("tutorialMsg8"), Color.WHITE, 2000, 0);
            // Camera follow stays off for the whole scene and is turned back on in the fade-out's
            // Action.
            setCameraFollow(false);
            groundPlane.translate(18f, 140f, 10f, false);
            // The fade-out starts only from the fade-in's Action, so the two 2.3f animations run
            // one after the other.
            animateFadeIn(new Action() {

                        @Override
                        public void perform() {
                            hud.showFloatingText(game.getDataManager().translate("tutorialMsg9"), Color.WHITE, 2000, 0);
                            animateFadeOut(new Action() {

                                        @Override
                                        public void perform() {
                                            // These three are restored together to end the scene;
                                            // groundMoving becomes true here for the first time
                                            // since spawnEntities set it false.
                                            shielded = false;
                                            groundMoving = true;
                                            setCameraFollow(true);
                                        }
                                    }, 2.3f);
                        }
                    }, 2.3f);
        } else if (state == 209) {
            // Message
            hud.showFloatingText(game.getDataManager().translate("tutorialMsg10"), Color.WHITE, 5000, 0);
        } else if (state == 211) {
            // Message
            paused = true;
            // Like the earlier message states, this one unpauses only when its Action runs.
            hud.showMessage(game.getDataManager().translate("tutorialMsg11"), Color.WHITE, 0, new Action() {

                        @Override
                        public void perform() {
                            paused = false;
                        }
                    });
        } else if (state == 212) {
            // Message
            paused = true;
            // From this state on, ending the tutorial is enabled again, as spawnEntities turned it off.
            itemsPanel.setEndTutorialEnabled(true);
            hud.showMessage(game.getDataManager().translate("tutorialMsg12"), Color.WHITE, 0, new Action() {

                        @Override
                        public void perform() {
                            paused = false;
                        }
                    });
        }
    }

    /**
     * Health is two per row plus two; for example, a 10-row sequence starts the player at (10 + 1)
     * * 2 = 22.
     */
    @Override
    protected void prepareRun() {
        player.setHealth((levelMap.getRowCount() + 1) * 2f);
        // Enables ending the tutorial again and hides the panel, ending any message still showing.
        hud.setEndTutorialEnabled(true);
        itemsPanel.hide();
    }

    @Override
    public void randomizeTheme() {
        // The theme is always Winter here, so tutorial visuals never vary.
        theme = LevelTheme.Winter;
    }
}
