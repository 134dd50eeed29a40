package com.gartanix.shool.free.routine_runtine;

/**
 * Same grid as Rainbowhair, from the "helookitty_school_routine" database node.
 */
public class Helookitty extends Rainbowhair {
    @Override
    String routineNode() {
        return "helookitty_school_routine";
    }
}
