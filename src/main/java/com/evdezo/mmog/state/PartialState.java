/*
 * Holds the world session that a partial game state belongs to; it is set either through the
 * constructor or later through the setter, and subclasses add the rest of the state.
 */
package com.evdezo.mmog.state;

import com.evdezo.mmog.model.session.WorldSession;

public abstract class PartialState<TWorldSession extends WorldSession> {

    //PUBLIC
    public PartialState(TWorldSession worldSession) {
        this.worldSession = worldSession;
    }

    public PartialState() {

    }

    //PROPERTIES:
    //----------------------------------------------------------------------------------------------

    //worldSession:
    private TWorldSession worldSession;
    public TWorldSession getWorldSession() {
        return worldSession;
    }
    public void setWorldSession(TWorldSession worldSession) {
        this.worldSession = worldSession;
    }

}
