/*
 * These are the two error categories passed to SocialCallback.onError.
 */
package com.ixvolix.escape.util;

public enum ErrorKind {no_internet_connection,other}
