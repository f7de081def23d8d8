/*
 * Screen-level callbacks that HostWrapper forwards to when its target implements them.
 */
package com.ixvolix.escape.data;

public interface ScreenHost {
    void onClose();

    void showMessage(String message);

    void setLoading(boolean on);

    void onPlay();

    void onRetry();

    void onMenu();
}
