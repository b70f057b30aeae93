package com.evdezo.mmog.exception;

/**
 * Thrown when a chunk class cannot be instantiated through its public (String, int, int)
 * constructor.
 */
public class ChunkConstructorException extends RuntimeException {

    //PUBLIC:
    public ChunkConstructorException(Class<?> chunkClass) {
        super("The chunk " + chunkClass.getName() + " cannot be constructed: it needs a public (String worldID, int chunkRow, int chunkCol) constructor.");
    }

}
