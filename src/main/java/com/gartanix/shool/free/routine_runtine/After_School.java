package com.gartanix.shool.free.routine_runtine;

/**
 * Same grid as Rainbowhair, from the "after_school_school_routine" database node.
 */
public class After_School extends Rainbowhair {
    @Override
    String routineNode() {
        return "after_school_school_routine";
    }
}
