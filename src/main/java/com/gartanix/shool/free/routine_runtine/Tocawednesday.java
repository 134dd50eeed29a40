package com.gartanix.shool.free.routine_runtine;

/**
 * Same grid as Rainbowhair, from the "tocawednesday_school_routine" database node.
 */
public class Tocawednesday extends Rainbowhair {
    @Override
    String routineNode() {
        return "tocawednesday_school_routine";
    }
}
