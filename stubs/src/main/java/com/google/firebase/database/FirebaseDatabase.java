package com.google.firebase.database;

/**
 * Stand-in for the Firebase Realtime Database (com.google.firebase.database is not served). It reads
 * the whole tree from a JSON file in Firebase's export form, whose path the system property
 * firebase.database.file gives.
 */
public class FirebaseDatabase {
    public static FirebaseDatabase getInstance() {
        return new FirebaseDatabase();
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }
}
