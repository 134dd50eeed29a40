package com.gartanix.shool.free.routine_runtine;

/**
 * Same grid as Rainbowhair, from the "tocaboca_school_routine" database node.
 */
public class Tocaboca extends Rainbowhair {
    @Override
    String routineNode() {
        return "tocaboca_school_routine";
    }
}
