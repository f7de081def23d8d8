package com.google.a.a;

/**
 * Stand-in for the ads SDK's mediation server parameters type (the bound of SERVER_PARAMETERS).
 */
public interface g {
}
