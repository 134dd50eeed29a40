package com.google.firebase.database;

/** Stand-in for a Firebase database error: it says why the database could not be read. */
public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
