package com.bellania.runninglab.maze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.bellania.runninglab.maze.cell.ActionSlot;

import org.junit.Test;

/**
 * The maze variants as the chunk generator joins them: a chunk of the game's 17 columns by 30 rows, made after
 * the previous chunk's last row, and the column the next chunk is anchored at.
 */
public class MazeGeneratorTest {

    private static final int COLUMNS = 17, ROWS = 30;

    private final ChunkGenerator chunks = new ChunkGenerator(COLUMNS, ROWS);

    @Test
    public void corridorAndObstacleChunksAnchorTheNextChunkInTheMiddleColumn() {
        MazeGenerator[] variants = {new CorridorMazeGenerator(), new ObstacleMazeGenerator()};
        for (MazeGenerator variant : variants) {
            ActionSlot[][] cells = variant.generate(chunks, COLUMNS, ROWS, 8, 0, 0);
            int next = variant.getCenterColumn();
            assertEquals(variant.getClass().getSimpleName(), COLUMNS / 2, next);
            // The anchor cell on the chunk's last row must be type 0, which the next chunk's path
            // joins.
            assertEquals("the path goes on there", 0, cells[ROWS - 1][next].type);
        }
    }

    @Test
    public void emptyChunkIsOpenThroughout() {
        for (ActionSlot[] row : new EmptyStrategy().generate(chunks, COLUMNS, ROWS, 8, 0, 0)) {
            for (ActionSlot cell : row) assertEquals(0, cell.type);
        }
    }

    /** Shifting on, the rest off: a path that starts by the left wall turns into a side corridor. */
    @Test
    public void hazardPathNearAWallShiftsIntoASideCorridor() {
        HazardMazeGenerator hazard = new HazardMazeGenerator(COLUMNS);
        hazard.shiftEnabled = true;
        // minRun and maxRun are set equal, so every run is exactly 8 long, the length the final
        // assertion looks for.
        hazard.shiftChance = 100;
        hazard.minRun = hazard.maxRun = 8;
        // Starting at 1, the path begins beside the left wall, where a shift can only go sideways
        // into the open.
        ActionSlot[][] cells = hazard.generate(chunks, COLUMNS, ROWS, 1, 0, 0);
        int longest = 0;
        for (ActionSlot[] row : cells) {
            for (int c = 0, run = 0; c < row.length; c++) {
                // Any non-open cell resets the count, and the loop header resets it to 0 for each
                // row, so runs never join across rows.
                run = row[c].type == 0 ? run + 1 : 0;
                longest = Math.max(longest, run);
            }
        }
        assertTrue("longest open run in a row: " + longest, longest >= 8);
    }

    /**
     * The movers that start halfway up the sides of the fixed maze circle the inner block: over three rounds each
     * reaches the top and the bottom lane and no further, for an odd row count too.
     */
    @Test
    public void fixedMazeMoversKeepToTheirLoop() {
        // 30 and 31 rows both give rows / 2 = 15, so the odd count starts the movers on the same
        // row with one more row above them.
        for (int rows : new int[]{ROWS, ROWS + 1}) {
            ActionSlot[][] cells = new Maze().generate(chunks, COLUMNS, rows, 8, 0, 0);
            for (int col : new int[]{1, COLUMNS - 2}) {
                ActionSlot mover = cells[rows / 2][col];
                World world = new World(new Vector2(0, 0), true);
                BodyDef def = new BodyDef();
                def.type = BodyDef.BodyType.KinematicBody;
                // Cells are 2 units wide and centred at index * 2 + 1: column 1 sits at x = 3,
                // column 15 at x = 31, and row 15 at y = 31.
                def.position.set(col * 2 + 1, rows / 2 * 2 + 1);
                Body body = world.createBody(def);
                // one round: both sides of the loop, (rows-3) and (COLUMNS-3) cells of 2 units, at 10 units a second
                float round = 2 * ((rows - 3) + (COLUMNS - 3)) * 2 / 10f;
                float low = Float.MAX_VALUE, high = -Float.MAX_VALUE;
                // At 60 frames a second, three rounds of 16.4 s come to 2952 frames.
                for (int i = 0; i < Math.round(3 * round * 60); i++) {
                    world.step(1 / 60f, 6, 2);
                    mover.action.update(1 / 60f, body);
                    low = Math.min(low, body.getPosition().y);
                    high = Math.max(high, body.getPosition().y);
                }
                String which = rows + " rows, column " + col;
                // The bottom lane is row 1 (y = 3) and the top lane is row rows - 2, which is y =
                // 57 for 30 rows.
                assertEquals(which + ": bottom lane", 3, low, 0.01f);
                assertEquals(which + ": top lane", (rows - 2) * 2 + 1, high, 0.01f);
            }
        }
    }

    /** Each run screen makes its generator; the weighted pick keeps the cost table's odds however many there were. */
    @Test
    public void weightedPickKeepsItsOddsForEveryNewGenerator() {
        // This generator is discarded; it only makes sure that `latest` is not the first generator
        // ever made.
        new ChunkGenerator(COLUMNS, ROWS);
        ChunkGenerator latest = new ChunkGenerator(COLUMNS, ROWS);
        int first = 0;
        for (int i = 0; i < 4000; i++) if (latest.pickStrategy() == 0) first++;
        // strategy 0 costs 850 of the table's 1675
        assertEquals(850 / 1675f, first / 4000f, 0.05f);
    }
}
