/*
 * Reads the JSON file named by firebase.database.file when the posted delivery runs, then walks
 * this path's segments down to one node. Firebase calls a value listener again on each change
 * until it is removed; here each listener gets at most one onDataChange or onCancelled, and none
 * if it is removed first.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for a Firebase database path: addValueEventListener reads the file that
 * firebase.database.file names and delivers the node at this path on the main looper, or
 * onCancelled when the file is not set, cannot be read or is not valid JSON. A listener removed
 * before then hears nothing.
 */
public class DatabaseReference {
    private final String path;
    private final Set<ValueEventListener> listeners = new HashSet<>();

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(path.isEmpty() ? pathString : path + "/" + pathString);
    }

    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        listeners.add(listener);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!listeners.contains(listener)) {
                    return;
                }
                String file = System.getProperty("firebase.database.file");
                if (file == null) {
                    listener.onCancelled(new DatabaseError("No database: the system property firebase.database.file is not set"));
                    return;
                }
                Object node;
                try {
                    node = new JSONTokener(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).nextValue();
                } catch (IOException e) {
                    listener.onCancelled(new DatabaseError("Cannot read the database file " + file + ": " + e));
                    return;
                } catch (JSONException e) {
                    listener.onCancelled(new DatabaseError("The database file " + file + " is not valid JSON: " + e.getMessage()));
                    return;
                }
                String key = null;
                for (String segment : path.split("/")) {
                    if (segment.isEmpty()) {
                        continue;
                    }
                    key = segment;
                    if (node instanceof JSONObject) {
                        node = ((JSONObject) node).opt(segment);
                    } else if (node instanceof JSONArray && segment.matches("\\d{1,9}")) {
                        node = ((JSONArray) node).opt(Integer.parseInt(segment));
                    } else {
                        node = null;
                    }
                }
                listener.onDataChange(new DataSnapshot(key, node));
            }
        });
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        listeners.remove(listener);
    }
}
