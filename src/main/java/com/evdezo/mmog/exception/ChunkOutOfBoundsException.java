package com.evdezo.mmog.exception;

import com.evdezo.mmog.model.world.TileWorld;

/**
 * Thrown when a cell outside a world's bounds is asked for.
 */
public class ChunkOutOfBoundsException extends RuntimeException {

    //PUBLIC:
    public ChunkOutOfBoundsException(TileWorld tileWorld, int cellRow, int cellCol) {
        super("The cell (" + cellRow + ", " + cellCol + ") is out of the bounds of world " + tileWorld.getId() + ".");
    }

}
