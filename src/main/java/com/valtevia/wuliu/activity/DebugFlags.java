/*
 * Holds a compile-time debug switch, which is set to false.
 */
package com.valtevia.wuliu.activity;

/**
 * debug flag
 */
public final class DebugFlags {
    public static final boolean DEBUG = false;
}
