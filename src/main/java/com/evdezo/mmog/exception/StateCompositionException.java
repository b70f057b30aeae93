package com.evdezo.mmog.exception;

/**
 * Thrown when a partial state cannot be composed.
 */
public class StateCompositionException extends Exception {

    //PUBLIC:
    public StateCompositionException(Exception cause) {
        super("The partial state cannot be composed: " + cause, cause);
    }

}
