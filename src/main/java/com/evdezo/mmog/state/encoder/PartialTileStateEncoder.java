/*
 * Turns a partial tile state into its encoded form. It creates the encoded-state class through a
 * public no-argument constructor, then appends one string for each cell of every chunk and one for
 * each entity, using the subclass's encodeCell and encodeEntity. The world session object is
 * passed through as it is rather than encoded. Reflection failures are reported as an
 * EncodingException.
 */
package com.evdezo.mmog.state.encoder;

import com.evdezo.mmog.exception.EncodingException;
import com.evdezo.mmog.model.Cell;
import com.evdezo.mmog.model.Chunk;
import com.evdezo.mmog.model.entity.TileEntity;
import com.evdezo.mmog.model.session.WorldSession;
import com.evdezo.mmog.state.PartialTileState;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

public abstract class PartialTileStateEncoder <TCell extends Cell, TChunk extends Chunk<TCell>, TTileEntity extends TileEntity, TWorldSession extends WorldSession, TPartialTileState extends PartialTileState<TChunk, TWorldSession, TTileEntity>, TEncodedPartialTileState extends EncodedPartialTileState<TWorldSession>> {

    //PUBLIC:
    protected PartialTileStateEncoder(Class<? extends TEncodedPartialTileState> encodedStateClass) {
        this.encodedStateClass = encodedStateClass;
    }

    //PROPERTIES:
    //----------------------------------------------------------------------------------------------

    //encodedStateClass:
    private final Class<? extends TEncodedPartialTileState> encodedStateClass;
    public Class<? extends EncodedPartialTileState<TWorldSession>> getEncodedStateClass() {
        return encodedStateClass;
    }

    //ABSTRACT:
    //----------------------------------------------------------------------------------------------

    //Each entity/cell of a state is encoded and stored as a string.
    public abstract String encodeEntity(TTileEntity entity);
    /**
     * Called once for every cell value in every chunk of the state being encoded.
     */
    public abstract String encodeCell(TCell cell);

    //EXTERNAL:
    //----------------------------------------------------------------------------------------------

    public TEncodedPartialTileState encode(TPartialTileState partialTileState) throws EncodingException {
        try {
            // getConstructor finds only public constructors, so the class given here must declare
            // a public no-argument one. Otherwise NoSuchMethodException is caught below.
            Constructor<? extends TEncodedPartialTileState> constructor = this.encodedStateClass.getConstructor();
            TEncodedPartialTileState encodedStateInstance = constructor.newInstance();

            //Encode cells for each chunk:
            for (TChunk chunk : partialTileState.getChunks()) {
                // Cells from all chunks go into one flat list. The map keys are dropped and only
                // the cell values are encoded. The order follows the iteration order of the chunk
                // set and of each cell map.
                for (Map.Entry<String, TCell> entry : chunk.getCells().entrySet()) encodedStateInstance.getCells().add(encodeCell(entry.getValue()));
            }

            //Encode the entities of this state:
            for (TTileEntity entity : partialTileState.getEntities()) encodedStateInstance.getEntities().add(encodeEntity(entity));

            //Set the world session attribute:
            encodedStateInstance.setWorldSession(partialTileState.getWorldSession());

            return encodedStateInstance;
        }
        catch (InstantiationException | InvocationTargetException | NoSuchMethodException | IllegalAccessException e) {
            // Only the message of the reflection error is carried over into the EncodingException
            // text.
            throw new EncodingException("The partial tile state cannot be encoded: " + e.getMessage());
        }
    }
}
