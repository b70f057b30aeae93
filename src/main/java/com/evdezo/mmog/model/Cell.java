package com.evdezo.mmog.model;

/**
 * One tile of a tile world, at a cell row and column.
 */
public abstract class Cell {

    //PUBLIC:
    public Cell(int row, int col) {
        this.row = row;
        this.col = col;
    }

    //PROPERTIES:
    //----------------------------------------------------------------------------------------------

    //row:
    private final int row;
    public final int getRow() {
        return row;
    }

    //col:
    private final int col;
    public final int getCol() {
        return col;
    }

    //EXTERNAL:
    //----------------------------------------------------------------------------------------------

    /**
     * Keys the cell within its chunk.
     * @return A string that two cells share exactly when their row and column are the same.
     */
    public final String getHash() {
        return row + "," + col;
    }

}
