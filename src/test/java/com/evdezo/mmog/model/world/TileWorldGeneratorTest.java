/*
 * Checks chunk generation in a 3-by-2 world. A chunk holds exactly its in-bounds cells, keyed by
 * hash. A chunk wholly outside comes back empty, and acquiring one of its cells throws. A chunk
 * class without the (String, int, int) constructor is refused.
 */
package com.evdezo.mmog.model.world;

import com.evdezo.mmog.TestGame.GameCell;
import com.evdezo.mmog.TestGame.GameChunk;
import com.evdezo.mmog.exception.ChunkConstructorException;
import com.evdezo.mmog.exception.ChunkOutOfBoundsException;
import org.junit.jupiter.api.Test;

import java.util.Set;

import static org.junit.jupiter.api.Assertions.*;

class TileWorldGeneratorTest {

    // 3 columns give [-1, 1], 2 rows give [0, 1].
    private final TileWorld world = new TileWorld("w", 7L, 3, 2) {};

    /**
     * Makes bare cells, so the tests see only which cells the generator chooses to include.
     */
    static class Generator extends TileWorldGenerator<GameChunk, GameCell> {
        Generator(Class<? extends GameChunk> chunkClass, TileWorld tileWorld) {
            super(tileWorld, chunkClass);
        }
        @Override
        public GameCell generateCell(int cellRow, int cellCol) {
            return new GameCell(cellRow, cellCol);
        }
    }

    /**
     * Having only a no-argument constructor, this class gives generation no matching constructor.
     */
    public static class NoWorldChunk extends GameChunk {
        public NoWorldChunk() {
            super("w", 0, 0);
        }
    }

    @Test
    void generateChunkHoldsExactlyTheInBoundsCellsByHash() {
        GameChunk chunk = new Generator(GameChunk.class, world).generateChunk(0, -1);
        assertEquals(GameChunk.class, chunk.getClass());
        assertEquals("w", chunk.getWorldID());
        assertEquals(0, chunk.getChunkRow());
        assertEquals(-1, chunk.getChunkCol());
        // Chunk (0, -1) covers rows 0 to 15 and columns -16 to -1. Only column -1 and rows 0 and 1
        // lie inside the world, so it holds two cells.
        assertEquals(Set.of("0,-1", "1,-1"), chunk.getCells().keySet());
        chunk.getCells().forEach((hash, cell) -> assertEquals(hash, cell.getHash()));
    }

    @Test
    void aChunkWhollyOutsideIsEmptyAndItsCellsAreRefused() {
        Generator generator = new Generator(GameChunk.class, world);
        // Chunk row 1 starts at cell row 16, past the last row of 1.
        assertTrue(generator.generateChunk(1, 0).getCells().isEmpty());
        assertThrows(ChunkOutOfBoundsException.class, () -> generator.acquireCell(16, 0));
    }

    @Test
    void aChunkClassWithoutTheWorldConstructorIsRefused() {
        Generator generator = new Generator(NoWorldChunk.class, world);
        assertThrows(ChunkConstructorException.class, () -> generator.generateChunk(0, 0));
    }

}
