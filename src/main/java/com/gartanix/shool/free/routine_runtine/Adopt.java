package com.gartanix.shool.free.routine_runtine;

/**
 * Same grid as Rainbowhair, from the "adopt_school_routine" database node.
 */
public class Adopt extends Rainbowhair {
    @Override
    String routineNode() {
        return "adopt_school_routine";
    }
}
