package com.evdezo.mmog.exception;

/**
 * Thrown when a partial state cannot be encoded.
 */
public class EncodingException extends Exception {

    //PUBLIC:
    public EncodingException(String message) {
        super(message);
    }

}
