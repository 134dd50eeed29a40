package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for a Firebase snapshot of one node of the JSON tree. Children come in Firebase's key
 * order: integer keys first, by value, then the other keys in string order. A missing node has no
 * children and no value.
 */
public class DataSnapshot {
    private final String key;
    private final Object node;

    DataSnapshot(String key, Object node) {
        this.key = key;
        this.node = node == JSONObject.NULL ? null : node;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<String> keys = new ArrayList<>();
        if (node instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) node).length(); i++) {
                keys.add(String.valueOf(i));
            }
        } else if (node instanceof JSONObject) {
            for (Iterator<String> it = ((JSONObject) node).keys(); it.hasNext(); ) {
                keys.add(it.next());
            }
            Collections.sort(keys, new Comparator<String>() {
                @Override
                public int compare(String a, String b) {
                    boolean numberA = a.matches("-?\\d{1,9}"), numberB = b.matches("-?\\d{1,9}");
                    if (numberA && numberB) {
                        return Integer.compare(Integer.parseInt(a), Integer.parseInt(b));
                    }
                    return numberA != numberB ? (numberA ? -1 : 1) : a.compareTo(b);
                }
            });
        }
        List<DataSnapshot> children = new ArrayList<>();
        for (String childKey : keys) {
            Object child = node instanceof JSONArray ? ((JSONArray) node).opt(Integer.parseInt(childKey)) : ((JSONObject) node).opt(childKey);
            if (child != null && child != JSONObject.NULL) {
                children.add(new DataSnapshot(childKey, child));
            }
        }
        return children;
    }

    /** A leaf's value, or for an inner node a Map of its children (a List for an array). */
    public Object getValue() {
        if (!(node instanceof JSONObject || node instanceof JSONArray)) {
            return node;
        }
        Map<String, Object> values = new LinkedHashMap<>();
        for (DataSnapshot child : getChildren()) {
            values.put(child.key, child.getValue());
        }
        return node instanceof JSONArray ? new ArrayList<>(values.values()) : values;
    }
}
