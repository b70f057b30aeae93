package com.evdezo.mmog.model;

import java.util.HashMap;

/**
 * A square of SIZE by SIZE cells of one world. Chunk row r covers cell rows r * SIZE to
 * r * SIZE + SIZE - 1, and chunk columns cover cell columns the same way.
 */
public abstract class Chunk<TCell extends Cell> {

    /**
     * A chunk's side, in cells.
     */
    public static final int SIZE = 16;

    //PUBLIC:
    public Chunk(String worldID, int chunkRow, int chunkCol) {
        this.worldID = worldID;
        this.chunkRow = chunkRow;
        this.chunkCol = chunkCol;
        this.cells = new HashMap<>();
    }

    //PROPERTIES:
    //----------------------------------------------------------------------------------------------

    //worldID:
    private final String worldID;
    public final String getWorldID() {
        return worldID;
    }

    //chunkRow:
    private final int chunkRow;
    public final int getChunkRow() {
        return chunkRow;
    }

    //chunkCol:
    private final int chunkCol;
    public final int getChunkCol() {
        return chunkCol;
    }

    //cells (keyed by Cell.getHash()):
    private HashMap<String, TCell> cells;
    public final HashMap<String, TCell> getCells() {
        return cells;
    }
    public final void setCells(HashMap<String, TCell> cells) {
        this.cells = cells;
    }

    //EXTERNAL:
    //----------------------------------------------------------------------------------------------

    /**
     * @param chunkRow The chunk's row.
     * @return The row of the chunk's first cell.
     */
    public static int getChunkStartRowFromChunkRow(int chunkRow) {
        return chunkRow * SIZE;
    }

    /**
     * @param chunkRow The chunk's row.
     * @return The row of the chunk's last cell.
     */
    public static int getChunkLastRowFromChunkRow(int chunkRow) {
        return getChunkStartRowFromChunkRow(chunkRow) + SIZE - 1;
    }

    /**
     * @param chunkCol The chunk's column.
     * @return The column of the chunk's first cell.
     */
    public static int getChunkStartColFromChunkCol(int chunkCol) {
        return chunkCol * SIZE;
    }

    /**
     * @param chunkCol The chunk's column.
     * @return The column of the chunk's last cell.
     */
    public static int getChunkLastColFromChunkCol(int chunkCol) {
        return getChunkStartColFromChunkCol(chunkCol) + SIZE - 1;
    }

}
