/*
 * Holds a single public int constant, _all, whose value is zero.
 */
package com.ralrovia.livescore;

public class BR {
    public static final int _all = 0;
}
