package com.ixvolix.escape.data;

/**
 * Result-screen callbacks that HostWrapper forwards to when it has a target.
 */
public interface ResultHost {
    void setRemainingTime(long remainingTime);

    void pause();

    void resume();

    void finish();

    String getPrimaryText();

    String getSecondaryText();
}
