/*
 * Single-method query that reports whether something is currently available.
 */
package com.ixvolix.escape.data;

public interface Availability {
    boolean isAvailable();
}
