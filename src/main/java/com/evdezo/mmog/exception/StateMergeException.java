package com.evdezo.mmog.exception;

/**
 * Thrown when two partial states cannot be merged.
 */
public class StateMergeException extends Exception {

    //PUBLIC:
    public StateMergeException(String message) {
        super(message);
    }

}
