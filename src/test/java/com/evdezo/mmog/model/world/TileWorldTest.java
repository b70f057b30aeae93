/*
 * Checks a 6-by-5 world's cell bounds at every edge, a side of zero lifting every limit, chunk
 * bounds, and the record of chunk IDs.
 */
package com.evdezo.mmog.model.world;

import com.evdezo.mmog.model.position.MatrixPosition2D;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class TileWorldTest {

    // 6 columns give [-2, 3], 5 rows give [-2, 2].
    private final TileWorld world = new TileWorld("w", 7L, 6, 5) {};

    @Test
    void cellIsInBoundsHoldsAtEachEdgeAndNotOnePast() {
        // This is the lowest corner; the next assert checks the highest.
        assertTrue(world.cellIsInBounds(-2, -2));
        assertTrue(world.cellIsInBounds(new MatrixPosition2D(2, 3)));
        assertFalse(world.cellIsInBounds(-3, 0));
        assertFalse(world.cellIsInBounds(3, 0));
        assertFalse(world.cellIsInBounds(0, -3));
        assertFalse(world.cellIsInBounds(0, 4));
    }

    @Test
    void aSideOfZeroLiftsEveryLimit() {
        TileWorld unbounded = new TileWorld("w", 7L, 0, 5) {};
        // A zero width lifts the row limit too, although the height is 5.
        assertTrue(unbounded.cellIsInBounds(1000, -1000));
    }

    @Test
    void chunkIsInBoundsWhenAnyOfItsCellsIs() {
        // Chunk row -1 covers rows -16 to -1, which include -2 and -1. Chunk row 1 starts at row
        // 16, and chunk column -2 ends at column -17, both outside.
        assertTrue(world.chunkIsInBounds(-1, 0));
        assertFalse(world.chunkIsInBounds(1, 0));
        assertFalse(world.chunkIsInBounds(0, -2));
    }

    @Test
    void addChunkRecordsEachIDOnce() {
        world.addChunk("a");
        world.addChunk("a");
        world.addChunk("b");
        // The repeated "a" is stored once, and first-added order is kept.
        assertEquals(List.of("a", "b"), world.getChunkIDs());
        assertTrue(world.hasChunk("b"));
        assertFalse(world.hasChunk("c"));
    }

}
