package com.evdezo.mmog.state.composer;

import com.evdezo.mmog.dao.ChunkDAO;
import com.evdezo.mmog.dao.EntityDAO;
import com.evdezo.mmog.exception.StateCompositionException;
import com.evdezo.mmog.model.Cell;
import com.evdezo.mmog.model.Chunk;
import com.evdezo.mmog.model.entity.TileEntity;
import com.evdezo.mmog.model.position.MatrixPosition2D;
import com.evdezo.mmog.model.session.WorldSession;
import com.evdezo.mmog.state.PartialTileState;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashSet;
import java.util.List;

/**
 * Builds partial states by reflection, so partialStateClass must declare a public no-argument
 * constructor.
 */
public abstract class PartialTileStateComposer<TChunk extends Chunk<? extends Cell>, TWorldSession extends WorldSession, TTileEntity extends TileEntity, TPartialState extends PartialTileState<TChunk, TWorldSession, TTileEntity>> {

    //PUBLIC:
    public PartialTileStateComposer(Class<? extends TPartialState> partialStateClass) {
        this.partialStateClass = partialStateClass;
    }

    //PROPERTIES:
    //----------------------------------------------------------------------------------------------

    //partialStateClass
    private final Class<? extends TPartialState> partialStateClass;

    //EXTERNAL:
    //----------------------------------------------------------------------------------------------

    /**
     * Composes a partial state using the provided DAOs. The state includes specific world session, chunks and entities, specified by a list of entities.
     * @param chunkDAO The object's chunk DAO.
     * @param entityDAO The object's entity DAO.
     * @param worldSession The world session that corresponds to this state. Note: The chunks/entities included in this state may have not been loaded/played into the world at the moment.
     * @param playerEntities The entities participating in this state, that are required.
     * @return An instance of the TPartialState class.
     * @throws StateCompositionException If the composition failed.
     */
    public TPartialState compose(ChunkDAO<TChunk, ? extends Cell> chunkDAO, EntityDAO<TTileEntity> entityDAO, TWorldSession worldSession, List<TTileEntity> playerEntities) throws StateCompositionException {
        // Only the four reflection exceptions are turned into StateCompositionException; anything
        // thrown by the DAOs is not caught here.
        try {
            //Create a new instance of the partial state:
            Constructor<? extends TPartialState> constructor = partialStateClass.getConstructor();
            // The new instance's own sets are replaced below by the ones the DAOs return.
            TPartialState partialState = constructor.newInstance();

            //Set the world session:
            partialState.setWorldSession(worldSession);

            //Set the chunks:
            HashSet<TChunk> chunks = chunkDAO.requestChunksForState(playerEntities);
            // The set from the DAO is stored as is, not copied.
            partialState.setChunks(chunks);

            //Set the entities:
            HashSet<TTileEntity> entities = entityDAO.getEntitiesInAOI(playerEntities);
            partialState.setEntities(entities);

            //Return the instance:
            return partialState;
        }
        catch (InstantiationException | InvocationTargetException | NoSuchMethodException | IllegalAccessException e) {
            //Reflection error:
            throw new StateCompositionException(e);
        }
    }

    /**
     * Same steps as the overload above, but chunks and entities are chosen by an area of interest
     * around positions; areaOfInterest and positions go unchanged to both DAOs. Changes to one
     * overload should be made to the other as well.
     */
    public TPartialState compose(ChunkDAO<TChunk, ? extends Cell> chunkDAO, EntityDAO<TTileEntity> entityDAO, TWorldSession worldSession, int areaOfInterest, List<MatrixPosition2D> positions) throws StateCompositionException {
        try {
            //Create a new instance of the partial state:
            Constructor<? extends TPartialState> constructor = partialStateClass.getConstructor();
            TPartialState partialState = constructor.newInstance();

            //Set the world session:
            partialState.setWorldSession(worldSession);

            //Set the chunks:
            HashSet<TChunk> chunks = chunkDAO.requestChunksForState(areaOfInterest, positions);
            partialState.setChunks(chunks);

            //Set the entities:
            HashSet<TTileEntity> entities = entityDAO.getEntitiesInAOI(areaOfInterest, positions);
            partialState.setEntities(entities);

            //Return the instance:
            return partialState;
        }
        catch (InstantiationException | InvocationTargetException | NoSuchMethodException | IllegalAccessException e) {
            //Reflection error:
            throw new StateCompositionException(e);
        }
    }

}
