package com.google.a.a;

/**
 * Stand-in for the ads SDK's mediation adapter base interface that c and e extend.
 */
public interface b_2<ADDITIONAL_PARAMETERS, SERVER_PARAMETERS> {
}
