package com.evdezo.mmog.dao;

import com.evdezo.mmog.model.Cell;
import com.evdezo.mmog.model.Chunk;
import com.evdezo.mmog.model.entity.TileEntity;
import com.evdezo.mmog.model.position.MatrixPosition2D;

import java.util.HashSet;
import java.util.List;

/**
 * The game's access to its stored chunks, handed to PartialTileStateComposer.compose.
 */
public interface ChunkDAO<TChunk extends Chunk<TCell>, TCell extends Cell> {

    /**
     * @param playerEntities The players taking part in the state.
     * @return The chunks that the state of these players needs.
     */
    HashSet<TChunk> requestChunksForState(List<? extends TileEntity> playerEntities);

    /**
     * @param areaOfInterest How far around each position, in cells, the state reaches.
     * @param positions The cell positions the state is centred on.
     * @return The chunks within the area of interest around the positions.
     */
    HashSet<TChunk> requestChunksForState(int areaOfInterest, List<MatrixPosition2D> positions);

}
