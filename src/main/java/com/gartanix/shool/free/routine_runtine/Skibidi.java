package com.gartanix.shool.free.routine_runtine;

/**
 * Same grid as Rainbowhair, from the "skibidi_school_routine" database node.
 */
public class Skibidi extends Rainbowhair {
    @Override
    String routineNode() {
        return "skibidi_school_routine";
    }
}
