/*
 * Carries a partial tile state in encoded form: the world session object plus one string for each
 * encoded entity and for each encoded cell, held in flat lists.
 */
package com.evdezo.mmog.state.encoder;

import com.evdezo.mmog.model.session.WorldSession;

import java.util.ArrayList;

public class EncodedPartialTileState<TWorldSession extends WorldSession> {

    //PUBLIC:
    protected EncodedPartialTileState() {
        // The lists start empty so an encoder can append strings straight after creating the
        // instance. The session stays null until setWorldSession is called.
        this.entities = new ArrayList<>();
        this.cells = new ArrayList<>();
    }

    //PROPERTIES:
    //----------------------------------------------------------------------------------------------

    //worldSession:
    private TWorldSession worldSession;
    public TWorldSession getWorldSession() {
        return worldSession;
    }

    //entities:
    private ArrayList<String> entities;
    public ArrayList<String> getEntities() {
        return entities;
    }

    //cells:
    private ArrayList<String> cells;
    public ArrayList<String> getCells() {
        return cells;
    }

    public void setWorldSession(TWorldSession worldSession) {
        this.worldSession = worldSession;
    }

    public void setEntities(ArrayList<String> entities) {
        this.entities = entities;
    }

    public void setCells(ArrayList<String> cells) {
        this.cells = cells;
    }
}
