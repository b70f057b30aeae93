/*
 * Groups a set of chunks and a set of tile entities under one world session, and lets another
 * state of the same session be folded into this one. Both constructors start with empty sets, so a
 * new state can take part in a merge without calling the setters first.
 */
package com.evdezo.mmog.state;

import com.evdezo.mmog.exception.StateMergeException;
import com.evdezo.mmog.model.Cell;
import com.evdezo.mmog.model.Chunk;
import com.evdezo.mmog.model.entity.TileEntity;
import com.evdezo.mmog.model.session.WorldSession;

import java.util.HashSet;

public abstract class PartialTileState<TChunk extends Chunk<? extends Cell>, TWorldSession extends WorldSession, TTileEntity extends TileEntity> extends PartialState<TWorldSession> {

    //PUBLIC:
    public PartialTileState(TWorldSession worldSession) {
        super(worldSession);
        // Starting with empty sets lets mergeWith add to them without a null check.
        this.chunks = new HashSet<>();
        this.entities = new HashSet<>();
    }

    public PartialTileState() {
        this.chunks = new HashSet<>();
        this.entities = new HashSet<>();
    }

    //PROPERTIES:
    //----------------------------------------------------------------------------------------------

    //chunks:
    private HashSet<TChunk> chunks;
    public HashSet<TChunk> getChunks() {
        return chunks;
    }
    public void setChunks(HashSet<TChunk> chunks) {
        this.chunks = chunks;
    }

    //entities:
    private HashSet<TTileEntity> entities;
    public HashSet<TTileEntity> getEntities() {
        return entities;
    }
    public void setEntities(HashSet<TTileEntity> entities) {
        this.entities = entities;
    }

    //EXTERNAL:
    //----------------------------------------------------------------------------------------------

    public void mergeWith(PartialTileState<TChunk, TWorldSession, TTileEntity> otherPartialState) throws StateMergeException {

        //World Session:
        if (!otherPartialState.getWorldSession().getId().equals(this.getWorldSession().getId())) {
            // The session IDs are compared with equals, so both states need a session with an ID
            // set. A mismatch throws before either set is touched, so this state is left
            // unchanged. On a match, duplicate chunks or entities are dropped by the sets.
            throw new StateMergeException("Cannot merge partial states. The world session IDs of these states do not match.");
        }

        //Chunks:
        this.chunks.addAll(otherPartialState.getChunks());

        //Entities:
        this.entities.addAll(otherPartialState.getEntities());

    }


}
