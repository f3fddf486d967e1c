/*
 * Declares one public static int array named Main, which holds no elements.
 */
package com.GalneRel.GirlsHairstyleDesigns.Constants;

public class InstructionConstant {
    public static final int[] Main = {};
}
