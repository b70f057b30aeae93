package com.evdezo.mmog.model.entity;

import com.evdezo.mmog.model.position.MatrixPosition2D;

/**
 * An entity standing on a cell of a tile world.
 */
public abstract class TileEntity {

    //PUBLIC:
    public TileEntity(MatrixPosition2D position) {
        this.position = position;
    }

    //PROPERTIES:
    //----------------------------------------------------------------------------------------------

    //position:
    private final MatrixPosition2D position;
    public final MatrixPosition2D getPosition() {
        return position;
    }

}
