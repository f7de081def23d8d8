/*
 * Which side check HintTrigger.checkTrigger runs; none turns the check off.
 */
package com.ixvolix.escape.menu2;

enum HintType{jump, slomo, none};
