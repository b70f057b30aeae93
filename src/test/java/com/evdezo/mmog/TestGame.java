/*
 * Supplies the smallest concrete subclasses of the library's abstract cell, chunk, entity and
 * state types, for the tests to share. GameChunk keeps the public (String, int, int) constructor
 * that chunk generation needs. GameState has a public no-argument constructor for the composer,
 * and a session constructor for tests that build states by hand.
 */
package com.evdezo.mmog;

import com.evdezo.mmog.model.Cell;
import com.evdezo.mmog.model.Chunk;
import com.evdezo.mmog.model.entity.TileEntity;
import com.evdezo.mmog.model.position.MatrixPosition2D;
import com.evdezo.mmog.model.session.WorldSession;
import com.evdezo.mmog.state.PartialTileState;

/**
 * The game's part in the tests: the smallest subclasses the library's jobs need.
 */
public final class TestGame {

    public static class GameCell extends Cell {
        public GameCell(int row, int col) {
            super(row, col);
        }
    }

    public static class GameChunk extends Chunk<GameCell> {
        public GameChunk(String worldID, int chunkRow, int chunkCol) {
            super(worldID, chunkRow, chunkCol);
        }
    }

    public static class GameEntity extends TileEntity {
        public GameEntity(int row, int col) {
            super(new MatrixPosition2D(row, col));
        }
    }

    public static class GameState extends PartialTileState<GameChunk, WorldSession, GameEntity> {
        public GameState() {
        }
        public GameState(WorldSession worldSession) {
            super(worldSession);
        }
    }

}
