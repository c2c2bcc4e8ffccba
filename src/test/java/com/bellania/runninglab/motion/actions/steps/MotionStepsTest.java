/*
 * Drives each motion step on one kinematic body, as the game does: at 60 frames a second the
 * zero-gravity world steps first and the action then moves the body. The helpers time these
 * frames, so expected end times and positions follow from the durations (in ms), speeds and angles
 * (in degrees) given to each action. The tests cover linear moves, rotations, delays and circular
 * paths, in one-shot, looping and restarting forms, and the parallel and sequential groups that
 * combine them. Every hazardAt call creates a new body in the shared world, and later calls act on
 * that newest body only.
 */
package com.bellania.runninglab.motion.actions.steps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import org.junit.Test;

/** Drives each step like the game: the world steps, then the hazard's action updates, 60 frames a second. */
public class MotionStepsTest {

    /**
     * Frame length of 1/60 s; tolerances and finish windows are counted in these frames.
     */
    private static final float DT = 1 / 60f;
    private static final float EPS = 1e-3f;

    /**
     * Zero gravity: the body moves only as the actions drive it.
     */
    private final World world = new World(new Vector2(0, 0), true);
    /**
     * Replaced by each hazardAt call; earlier bodies stay in the world but nothing drives them any
     * more.
     */
    private Body body;

    private void hazardAt(float x, float y) {
        BodyDef def = new BodyDef();
        // A kinematic body ignores forces, so its motion comes from the velocities the actions
        // set.
        def.type = BodyDef.BodyType.KinematicBody;
        def.position.set(x, y);
        body = world.createBody(def);
    }

    private void assertAt(float x, float y, float tolerance) {
        assertEquals(x, body.getPosition().x, tolerance);
        assertEquals(y, body.getPosition().y, tolerance);
    }

    private void frame(MotionAction action) {
        world.step(DT, 6, 2);
        action.update(DT, body);
    }

    private void run(MotionAction action, float seconds) {
        // The frame count is rounded, e.g. 0.5 s / DT = 30 frames, so run(action, s) covers
        // exactly s seconds of app time.
        for (int i = 0; i < Math.round(seconds / DT); i++) frame(action);
    }

    private float timeToFinish(MotionAction action) {
        // Allows at most 3600 frames (60 s). The returned time counts the frame on which the
        // action reported itself finished.
        for (int i = 1; i <= 60 * 60; i++) {
            frame(action);
            if (action.isFinished()) return i * DT;
        }
        throw new AssertionError("never finished");
    }

    private static void assertFinishesAt(float expected, float actual) {
        // Accepts a finish from one frame early up to three frames late, e.g. due at 0.5 s means
        // between about 0.483 s and 0.55 s.
        assertTrue("finished at " + actual + " s, due " + expected + " s",
                actual >= expected - DT && actual <= expected + 3 * DT);
    }

    @Test
    public void linearMoveCoversItsOffsetAtEvenSpeedAndStopsOnTheEndPoint() {
        hazardAt(1, 2);
        // Offset (-2, 4) over 1000 ms from (1, 2): the end point is (-1, 6), and halfway through,
        // at 0.5 s, the body should be near (0, 4).
        LinearMotionAction move = new LinearMotionAction(-2, 4, 1f, 1000f, false);
        run(move, 0.5f);
        assertAt(0, 4, 0.1f);
        assertFinishesAt(1f, 0.5f + timeToFinish(move));
        // A tolerance of zero: on finishing the body must sit exactly on the end point, not merely
        // close to it.
        assertAt(-1, 6, 0f);
        assertEquals(0, body.getLinearVelocity().len(), 0f);
    }

    @Test
    public void loopingLinearMoveSwingsAcrossItsStartAndNeverFinishes() {
        hazardAt(10, 0);
        // Only four arguments, so no time is given; the 6 here is taken as a speed, and the swing
        // runs 3 units either side of x = 10.
        LinearMotionAction move = new LinearMotionAction(3, 0, 6f, true);
        float min = 10, max = 10;
        // frame runs in the update clause, so each pass checks the state before stepping; 180
        // frames give 3 s.
        for (int i = 0; i < 180; i++, frame(move)) {
            assertFalse(move.isFinished());
            min = Math.min(min, body.getPosition().x);
            max = Math.max(max, body.getPosition().x);
        }
        // The bounds 7 and 13 show that the looping move crosses its start and reaches 3 units on
        // both sides.
        assertEquals(7, min, EPS);
        assertEquals(13, max, EPS);
    }

    @Test
    public void rotationTurnsByItsAngleEitherWayWhenItsTimeIsUp() {
        hazardAt(0, 0);
        // 90 degrees in 500 ms ends at π/2 rad after 0.5 s.
        assertFinishesAt(0.5f, timeToFinish(new RotationAction(90, 1f, 500f, false, false)));
        assertEquals(Math.PI / 2, body.getAngle(), EPS);
        hazardAt(0, 0);
        RotationAction back = new RotationAction(-90, 1f, false, false); // 1 rad/s, as the flat track's gates
        // At 1 rad/s, half a second turns the new body to about -0.5 rad.
        run(back, 0.5f);
        assertEquals(-0.5f, body.getAngle(), 0.05f);
        // A quarter turn at 1 rad/s takes π/2 ≈ 1.571 s in all.
        assertFinishesAt((float) Math.PI / 2, 0.5f + timeToFinish(back));
        assertEquals(-Math.PI / 2, body.getAngle(), EPS);
        // On finishing the body is left with no spin, so it holds its end angle.
        assertEquals(0, body.getAngularVelocity(), 0f);
    }

    @Test
    public void rotationGivenATimeTurnsANegativeAngleBackFromWhereItStands() {
        hazardAt(0, 0);
        // The body is left at π/2 here, so the rotation that follows starts from that angle and
        // not from 0.
        assertFinishesAt(0.5f, timeToFinish(new RotationAction(90, 1f, 500f, false, false)));
        RotationAction back = new RotationAction(-90, 1f, 500f, false, false);
        run(back, 0.25f);
        // Halfway through 500 ms the body has turned back from π/2 to about π/4.
        assertEquals(Math.PI / 4, body.getAngle(), 0.1f);
        assertFinishesAt(0.5f, 0.25f + timeToFinish(back));
        // -90 degrees from π/2 ends at 0, which shows the angle is relative to where the body
        // stood.
        assertEquals(0, body.getAngle(), EPS);
    }

    @Test
    public void oscillatingRotationKeepsSpinningAndNeverFinishes() {
        hazardAt(0, 0);
        RotationAction spin = new RotationAction(360, 4f, false, true);
        // 240 frames are 4 s.
        for (int i = 0; i < 240; i++, frame(spin)) assertFalse(spin.isFinished());
        // More than 2π + 2 ≈ 8.28 rad means the body turned well past one full 360-degree turn
        // without stopping.
        assertTrue("angle " + body.getAngle(), body.getAngle() > 2 * Math.PI + 2);
    }

    @Test
    public void delayFinishesAfterItsDurationInMilliseconds() {
        hazardAt(0, 0);
        // 500 ms must finish at about 0.5 s.
        assertFinishesAt(0.5f, timeToFinish(new DelayAction(500f)));
    }

    @Test
    public void pathFollowCirclesAroundItsCentreAndIsBackWhenItsTimeIsUp() {
        // As the maze's circling hazards are set up: x and y given as (6, -6) put the centre at (-6, +6).
        hazardAt(13, 1);
        Vector2 centre = new Vector2(7, 7);
        // From (13, 1), x = 6 and y = -6 place the centre at (13 - 6, 1 + 6) = (7, 7), at a radius
        // of sqrt(36 + 36) ≈ 8.485. A full turn in 10000 ms takes 600 frames, and the 1200-frame
        // cap ends the loop if the action never finishes.
        PathFollowAction circle = new PathFollowAction(8.485f, 360, 6, -6, 8.4852f, 10000f, false, false);
        float farthest = 0;
        int frames = 0;
        while (!circle.isFinished() && frames++ < 1200) {
            frame(circle);
            assertEquals(8.485f, body.getPosition().dst(centre), 0.6f);
            farthest = Math.max(farthest, body.getPosition().dst(13, 1));
        }
        // 10 s of frames, with 0.2 s of slack, for the full turn.
        assertEquals(10f, frames * DT, 0.2f);
        // The point farthest from the start is the one opposite it across the circle, one diameter
        // away (2 × 8.485 ≈ 16.97).
        assertEquals(2 * 8.485f, farthest, 0.3f);
        assertAt(13, 1, EPS);
    }

    @Test
    public void pathGivenATimeTakesNoSpeedAndTurnsANegativeAngleTheOtherWay() {
        // x and y given as (0, 2) put the centre at (2, 0), as with the circling hazards above.
        hazardAt(0, 0);
        // With the centre at (2, 0) and a radius of 2, a positive 90 degrees from (0, 0) ends at
        // (2, 2); the 0 in the speed position shows that a path given a time needs no speed.
        timeToFinish(new PathFollowAction(2, 90, 0, 2, 0f, 1000f, false, false));
        assertAt(2, 2, EPS);
        hazardAt(0, 0);
        // The same quarter turn with -90 goes round the other way and ends at (2, -2).
        timeToFinish(new PathFollowAction(2, -90, 0, 2, 0f, 1000f, false, false));
        assertAt(2, -2, EPS);
    }

    @Test
    public void loopingArcComesBackTheWayItWent() {
        hazardAt(0, 0);
        // A 90-degree arc over 1000 ms that loops: it goes out to (2, 2) in 1 s and comes back
        // over the same arc in the next.
        PathFollowAction swing = new PathFollowAction(2, 90, 0, 2, 1f, 1000f, true, false);
        Vector2 centre = new Vector2(2, 0);
        float farthest = 0, back = 2;
        for (int i = 0; i < 210; i++) {
            frame(swing);
            assertEquals(2, body.getPosition().dst(centre), 0.1f);
            // The distance from the start (0, 0) peaks at the arc's far end, (2, 2), which is 2√2
            // ≈ 2.83 away.
            farthest = Math.max(farthest, body.getPosition().len());
            // After frame 120 (2 s) the arc should have brought the body back to its start.
            if (i > 120) back = Math.min(back, body.getPosition().len());
        }
        assertEquals(2 * (float) Math.sqrt(2), farthest, 0.1f);
        assertEquals(0, back, 0.1f);
    }

    @Test
    public void parallelRunsItsStepsTogetherFinishesWithTheLastAndStartsOver() {
        hazardAt(0, 0);
        ParallelAction both = new ParallelAction(true);
        // The move of 2 units takes 1 s and the quarter turn takes 2 s, so the group finishes with
        // the rotation.
        both.addAction(new LinearMotionAction(2, 0, 1f, 1000f, false));
        both.addAction(new RotationAction(90, 1f, 2000f, false, false));
        run(both, 1.1f);
        // At 1.1 s the move has finished and holds x = 2 exactly while the rotation keeps going.
        assertEquals(2, body.getPosition().x, 0f);
        assertEquals(Math.PI / 4, body.getAngle(), 0.1f);
        assertFinishesAt(2f, 1.1f + timeToFinish(both));
        assertEquals(Math.PI / 2, body.getAngle(), EPS);
        // The group has started over: the move runs again from x = 2, and half a second later the
        // body is near x = 3.
        run(both, 0.5f);
        assertEquals(3, body.getPosition().x, 0.1f);
    }

    @Test
    public void restartingSequenceRunsItsStepsInTurnThenAgainFromWhereItStands() {
        hazardAt(0, 0);
        StepSequence sequence = new StepSequence(false, true);
        // One cycle is a 1 s move of 2 units followed by a 0.5 s delay, 1.5 s in all.
        sequence.addStep(new LinearMotionAction(2, 0, 1f, 1000f, false));
        sequence.addStep(new DelayAction(500f));
        run(sequence, 1.1f);
        assertEquals(2, body.getPosition().x, 0f);
        // By 1.5 s the body is still within the delay, so x stays at 2.
        run(sequence, 0.4f);
        assertEquals(2, body.getPosition().x, 0f);
        // At 2.8 s the second move has run from 1.5 s to 2.5 s, starting where the first ended, so
        // x reaches 4.
        run(sequence, 1.3f);
        assertEquals(4, body.getPosition().x, 0f);
    }

    @Test
    public void plainSequenceFinishesAfterItsLastStepAndSoDoesTheOneAroundIt() {
        hazardAt(0, 0);
        StepSequence inner = new StepSequence(false, false);
        inner.addStep(new LinearMotionAction(2, 0, 1f, 1000f, false));
        StepSequence outer = new StepSequence(false, false);
        outer.addStep(inner);
        outer.addStep(new LinearMotionAction(0, 2, 1f, 1000f, false));
        // The inner move takes 1 s and the outer move another 1 s, so the outer sequence finishes
        // at about 2 s.
        assertEquals(2f, timeToFinish(outer), 0.1f);
        // Another second of frames leaves the body at (2, 2), so a finished plain sequence does
        // not start over.
        run(outer, 1f);
        assertAt(2, 2, 0f);
    }

    @Test
    public void loopingSequencePlaysItsStepsBackwardsToReturnToItsStart() {
        hazardAt(5, 0);
        StepSequence sequence = new StepSequence(true, false);
        // Forwards the steps take 0.2 + 0.5 + 0.2 = 0.9 s; the move reaches x = 3 by 0.7 s.
        sequence.addStep(new DelayAction(200f));
        sequence.addStep(new LinearMotionAction(-2, 0, 1f, 500f, false));
        sequence.addStep(new DelayAction(200f));
        run(sequence, 1f);
        assertEquals(3, body.getPosition().x, 0f);
        // From 0.9 s to 1.8 s the steps play in reverse, so the move takes the body back to x = 5
        // by about 1.6 s.
        run(sequence, 1f);
        assertEquals(5, body.getPosition().x, 0f);
        // The next forward pass runs from 1.8 s; by 3 s the body is back at x = 3, in the closing
        // delay.
        run(sequence, 1f);
        assertEquals(3, body.getPosition().x, 0f);
    }

    @Test
    public void loopingSequenceTurnsARotationThereAndBack() {
        hazardAt(0, 0);
        StepSequence gate = new StepSequence(true, false);
        gate.addStep(new DelayAction(200f));
        gate.addStep(new RotationAction(90, 1f, 500f, false, false));
        gate.addStep(new DelayAction(200f));
        // Forwards, the rotation reaches π/2 by 0.7 s and holds through the delay.
        run(gate, 1f);
        assertEquals(Math.PI / 2, body.getAngle(), EPS);
        run(gate, 1f);
        // The reverse pass turns the body back to its starting angle of 0 by 2 s.
        assertEquals(0, body.getAngle(), EPS);
    }
}
