package com.evdezo.mmog.model.world;

import java.util.UUID;

/**
 * Base for any world: an ID and the seed its content is generated from.
 */
public abstract class World {

    //PUBLIC:
    public World() {

    }

    public World(String id, long seed) {
        this.id = id;
        this.seed = seed;
    }

    /**
     * Creates a world with a new unique ID.
     * @param seed The world's seed.
     */
    public World(long seed) {
        this(UUID.randomUUID().toString(), seed);
    }

    //PROPERTIES:
    //----------------------------------------------------------------------------------------------

    //id:
    private String id;
    public final String getId() {
        return id;
    }
    public final void setId(String id) {
        this.id = id;
    }

    //seed:
    private long seed;
    public final long getSeed() {
        return seed;
    }
    public final void setSeed(long seed) {
        this.seed = seed;
    }

}
