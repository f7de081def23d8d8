/*
 * Range of a score listing: among friends or global.
 */
package com.ixvolix.escape.records;

public enum Scope
{

    among_friends,
    global;

}
