package com.evdezo.mmog.model.session;

/**
 * One session of play in a world, known by its ID.
 */
public class WorldSession {

    //PUBLIC:
    public WorldSession(String id) {
        this.id = id;
    }

    //PROPERTIES:
    //----------------------------------------------------------------------------------------------

    //id:
    private final String id;
    public final String getId() {
        return id;
    }

}
