package com.evdezo.mmog.model.world;

import com.evdezo.mmog.model.Chunk;
import com.evdezo.mmog.model.position.MatrixPosition2D;

import java.util.ArrayList;

/**
 * A grid world of maxVerticalCells rows by maxHorizontalCells columns centred on cell (0, 0), plus
 * the IDs of the chunks recorded for it.
 */
public abstract class TileWorld extends World {

    //PUBLIC:
    public TileWorld() {

    }

    public TileWorld(String id, long seed, int maxHorizontalCells, int maxVerticalCells) {
        super(id, seed);
        this.maxHorizontalCells = maxHorizontalCells;
        this.maxVerticalCells = maxVerticalCells;
        // Only the constructors with arguments create the list; after the no-argument constructor
        // chunkIDs stays null until setChunkIDs is called.
        this.chunkIDs = new ArrayList<>();
    }

    public TileWorld(long seed, int maxHorizontalCells, int maxVerticalCells) {
        super(seed);
        this.maxHorizontalCells = maxHorizontalCells;
        this.maxVerticalCells = maxVerticalCells;
        this.chunkIDs = new ArrayList<>();
    }

    //PROPERTIES:
    //----------------------------------------------------------------------------------------------

    //maxHorizontalCells
    private int maxHorizontalCells;
    public final int getMaxHorizontalCells() {
        return maxHorizontalCells;
    }
    public final void setMaxHorizontalCells(int maxHorizontalCells) {
        this.maxHorizontalCells = maxHorizontalCells;
    }

    //maxVerticalCells
    private int maxVerticalCells;
    public final int getMaxVerticalCells() {
        return maxVerticalCells;
    }
    public final void setMaxVerticalCells(int maxVerticalCells) {
        this.maxVerticalCells = maxVerticalCells;
    }

    //chunkIDs:
    private ArrayList<String> chunkIDs;
    public final void setChunkIDs(ArrayList<String> chunkIDs) {
        this.chunkIDs = chunkIDs;
    }
    /**
     * Returns the list itself, so IDs added through it skip the duplicate check in addChunk.
     */
    public final ArrayList<String> getChunkIDs() {
        return this.chunkIDs;
    }

    //EXTERNAL:
    //----------------------------------------------------------------------------------------------

    public final boolean hasChunk(String chunkID) {
        // Linear scan, so the cost grows with the number of recorded chunks.
        for (String id : this.getChunkIDs()) {
            if (id.equals(chunkID)) return true;
        }
        return false;
    }

    //Adds a chunkID (if it does not already contain it).
    public final void addChunk(String chunkID) {
        // Keeps chunkIDs free of duplicates as long as every addition goes through this method.
        if (!this.hasChunk(chunkID)) this.chunkIDs.add(chunkID);
    }

    /**
     * Based on this world, we want to check if a cell can be created from the cell parameters.
     * @param cellRow The cell's row.
     * @param cellCol The cell's column.
     * @return True, if a cell can be created with the specified parameters.
     */
    public final boolean cellIsInBounds(int cellRow, int cellCol) {

        /*
         * Calculate whether a cell with the specified parameters may exist here:
         * A 3x3 world will have cells in the range [-1, 1].
         *
         * A 5x5 world will have cells in the range [-2, 2].
         * A 6x6 world will have cells in the range [-2, 3].
         *
         * odd side : [-sideSize/2, sideSize/2]
         * even side: [-sideSize/2+1, sideSize/2]
         */

        Integer maxCellRow = null, minCellRow = null, maxCellCol = null, minCellCol = null;
        // Example: 6 columns give [-6/2+1, 6/2] = [-2, 3]; 5 columns give [-2, 2], since integer
        // division drops the half.
        if (maxHorizontalCells >= 1) {
            if (maxHorizontalCells % 2 == 0) {
                //even side:
                maxCellCol = (maxHorizontalCells / 2);
                minCellCol = -(maxHorizontalCells / 2) + 1;
            } else {
                //odd side:
                maxCellCol = (maxHorizontalCells / 2);
                minCellCol = -(maxHorizontalCells / 2);
            }
        }
        if (maxVerticalCells >= 1) {
            if (maxVerticalCells % 2 == 0) {
                //even side:
                maxCellRow = (maxVerticalCells / 2);
                minCellRow = -(maxVerticalCells / 2) + 1;
            } else {
                //odd side:
                maxCellRow = (maxVerticalCells / 2);
                minCellRow = -(maxVerticalCells / 2);
            }
        }

        // A non-positive size on one axis lifts the limit on the other axis too, not just its own.
        if (maxCellRow == null || maxCellCol == null || minCellRow == null || minCellCol == null) return true; //No limits (when either dimension is <= 0).

        // Both ends of each range are inclusive.
        return cellRow >= minCellRow && cellRow <= maxCellRow && cellCol >= minCellCol && cellCol <= maxCellCol;
    }

    public final boolean cellIsInBounds(MatrixPosition2D cellPosition) {
        return this.cellIsInBounds(cellPosition.getRow(), cellPosition.getCol());
    }

    /**
     * Checks whether a chunk can exist in this world at the specified chunk matrix position.
     * @param chunkRow The chunk row.
     * @param chunkCol The chunk column
     * @return True, if a chunk may exist at the specified position.
     */
    public final boolean chunkIsInBounds(int chunkRow, int chunkCol) {
        //We iterate over every cell in the specified chunk. If no cell is in bounds, the chunk is out of bounds:
        int chunkStartRow = Chunk.getChunkStartRowFromChunkRow(chunkRow);
        int chunkLastRow = Chunk.getChunkLastRowFromChunkRow(chunkRow);
        int chunkStartCol = Chunk.getChunkStartColFromChunkCol(chunkCol);
        int chunkLastCol = Chunk.getChunkLastColFromChunkCol(chunkCol);
        for (int r = chunkStartRow; r <= chunkLastRow; r++) {
            for (int c = chunkStartCol; c <= chunkLastCol; c++) {
                //If this cell is in bounds, then the chunk is in bounds:
                if (cellIsInBounds(r, c)) return true;
            }
        }
        // Reached only when not a single cell of the chunk is in bounds, so a chunk straddling the
        // edge still counts as in bounds.
        return false;
    }

}
