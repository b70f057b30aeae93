package com.evdezo.mmog.dao;

import com.evdezo.mmog.model.entity.TileEntity;
import com.evdezo.mmog.model.position.MatrixPosition2D;

import java.util.HashSet;
import java.util.List;

/**
 * The game's access to its stored entities, handed to PartialTileStateComposer.compose.
 */
public interface EntityDAO<TTileEntity extends TileEntity> {

    /**
     * @param playerEntities The players taking part in the state.
     * @return The entities within the players' area of interest.
     */
    HashSet<TTileEntity> getEntitiesInAOI(List<TTileEntity> playerEntities);

    /**
     * @param areaOfInterest How far around each position, in cells, the state reaches.
     * @param positions The cell positions the state is centred on.
     * @return The entities within the area of interest around the positions.
     */
    HashSet<TTileEntity> getEntitiesInAOI(int areaOfInterest, List<MatrixPosition2D> positions);

}
