/*
 * Logging entry points that share a tag field; every shown method body is empty, so calls print
 * nothing.
 */
package com.ixvolix.escape.data;

public final class Log2 {
    public static String tag = "WorkOut";

    private static boolean debugEnabled = false;

    public static void log(String s) {
    }

    public static void log(String type, String msg) {
    }

    public static void log(String type, String tag, String msg) {
    }
}
