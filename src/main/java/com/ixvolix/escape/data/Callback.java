/*
 * Single-method callback, run through execute with no arguments or result.
 */
package com.ixvolix.escape.data;

public interface Callback {
    void execute();
}
