package com.gartanix.shool.free.routine_runtine;

/**
 * Same grid as Rainbowhair, from the "bocatoca_school_routine" database node.
 */
public class Bocatoca extends Rainbowhair {
    @Override
    String routineNode() {
        return "bocatoca_school_routine";
    }
}
