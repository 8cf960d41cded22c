/*
 * A checked exception that keeps the underlying I/O failure as its cause.
 */
package com.ixleto.collage.utils;

/**
 * Thrown when a file in the chosen folder cannot be written.
 */
public class FileAccessException extends Exception {
    public FileAccessException(String message, Throwable cause) {
        super(message, cause);
    }
}
