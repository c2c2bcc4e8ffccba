package com.bellania.runninglab.player.stats;

import com.bellania.runninglab.RunningLabGame;
import com.bellania.runninglab.highscores.ScoreBoard;
import com.bellania.runninglab.levelselect.PlayerSettings;
import com.bellania.runninglab.perks.Perk;
import com.bellania.runninglab.perks.UpgradeHelper;
import com.bellania.runninglab.tween.accessors.FloatValue;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;

/**
 * Per-run state for one player: health, row, movement flags, score, step count and the step
 * animation. reset(int) restores the start-of-run values.
 */
public class PlayerStats {

    private float health;
    private boolean shielded;
    private boolean jumping;
    private int score;
    private int row;
    private boolean sliding;
    private int stepCount;

    private FloatValue animatedSteps = new FloatValue(0.0f);
    private Tween stepTween;
    private int stepTweenTarget = 0;
    private int distance;
    private boolean paused;
    private boolean finished;
    private int startRow;
    private Boolean dailyBonus;
    public boolean getPaused() {
        return paused;
    }

    public int getDistance() {
        return distance;
    }

    public boolean getFinished(){
        return finished;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public boolean getSliding() {
        return sliding;
    }

    public boolean getJumping() {
        return jumping;
    }

    public int getRow() {
        return row;
    }

    /**
     * Goes through setHealth, so the result is clamped to 0..100. A negative amount therefore acts
     * as a heal.
     */
    public void takeDamage(float amount) {
        setHealth(health - amount);
    }

    /**
     * The steps count toward score as well as stepCount. A change in stepCount is what restarts
     * the step animation in updateHealing.
     */
    public void advance(int stepCount) {
        this.score+= stepCount;
        this.stepCount+= stepCount;
    }

    public void setJumping(boolean jumping) {
        this.jumping = jumping;
    }

    public float getAnimatedSteps() {
        return animatedSteps.value;
    }

    public void heal(float amount) {
        setHealth(health + amount);
    }

    public void addScore(int score) {
        this.score += score;
    }

    public void setShielded(boolean shielded) {
        this.shielded = shielded;
    }

    public float getHealth() {
        return health;
    }

    /**
     * stepCount, distance, paused and stepTweenTarget are left as they are, so they carry over from
     * the previous run.
     */
    public void reset(int row) {
        this.shielded = false;
        this.sliding= false;
        this.row = row;
        this.startRow = row;
        health = 100;
        score = 0;
        jumping = false;
        finished = false;
        dailyBonus = null;
    }

    public void setPaused(boolean paused){
        this.paused = paused;
    }

    /**
     * Score is held as an int and widened to long only on return.
     */
    public long getScore() {
        return score;
    }

    /**
     * Every change through here ends in the range 0..100, so 100 is the full-health cap.
     */
    public void setHealth(float value) {
        health = value;
        if (health > 100) {
            health = 100;
        }
        if (health < 0) {
            health = 0;
        }
    }

    public void setRow(int currentRow) {
        row = currentRow;
    }

    /**
     * stepTweenTarget holds the step count the step animation last headed for, so the animation
     * restarts only when stepCount changes.
     */
    public void updateHealing(TweenManager tweenManager, PlayerSettings playerSettings, float delta) {
        // restart the step animation towards the current step count
        if (stepTweenTarget != stepCount) {
            if (stepTween != null && !stepTween.isFinished()) {
                tweenManager.killTarget(stepTween);
                stepTween = null;
            }

            stepTween = Tween.to(animatedSteps, 1, 0.3f)
                    .target(stepCount)
                    .ease(TweenEquations.easeOutQuad)
                    .start(tweenManager);
            stepTweenTarget = stepCount;
        }

        // Regeneration rate is (healing level / max level) * 5 per second. For example, level 2 of
        // 4 with delta 0.5 adds 1.25 health.
        if (health < 100) {
            health += (float) playerSettings.getPerkHealingLevel() / UpgradeHelper.getPerkMaxLevel(Perk.Healing) * 5.0f * delta;
        }
        // Regeneration is added straight to health, bypassing setHealth, so this re-applies the
        // upper clamp.
        if (health >100) {
            health = 100;
        }
    }

    public void setSliding(boolean sliding) {
        this.sliding = sliding;
    }

    public boolean getShielded() {
        return shielded;
    }

    public int getStartRow() {
        return startRow;
    }

    public void markFinished() {
        this.finished = true;
    }

    /**
     * A scoring run that reaches at least the player's best in ScoreBoard (-1 when none is stored),
     * whether or not this run has been added there yet.
     */
    public boolean isNewHighscore() {
        return score > 0 && score >= ScoreBoard.getInstance().getPlayerScore();
    }

    /**
     * The first run that reaches the results on a new calendar day earns the daily bonus of 25
     * energy. It is granted once, on the first call of the run (lastDaily then holds that day's
     * epoch day), and later calls of the same run keep the answer.
     */
    public boolean hasDailyBonus() {
        if (dailyBonus == null) {
            PlayerSettings settings = RunningLabGame.getInstance().getGameState();
            long today = java.time.LocalDate.now().toEpochDay();
            dailyBonus = settings.getLastDaily() != today;
            if (dailyBonus) {
                settings.setLastDaily(today);
                settings.addCollectedEnergy(25);
                settings.save();
            }
        }
        return dailyBonus;
    }
}
