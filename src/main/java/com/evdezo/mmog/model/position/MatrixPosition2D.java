package com.evdezo.mmog.model.position;

/**
 * A row and column in a cell matrix.
 */
public class MatrixPosition2D {

    //PUBLIC:
    public MatrixPosition2D(int row, int col) {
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

}
