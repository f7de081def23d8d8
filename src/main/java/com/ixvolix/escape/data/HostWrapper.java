/*
 * Forwards UI requests to a single host object by casting it to whichever interface the call
 * belongs to: ScreenHost, ResultHost, OnPauseResumeListener, FriendsClient or SocialService. The
 * target must implement the interface a call uses, or the cast throws ClassCastException. Most
 * calls do nothing when the target is null, and the text getters return "Unavailable" instead.
 * getGame, getState and showMessage skip that check.
 */
package com.ixvolix.escape.data;

import com.ixvolix.escape.friends.FriendsClient;
import com.ixvolix.escape.util.SocialService;
import util.NetworkUtil;

public final class HostWrapper {
    private Object target;

    public HostWrapper(Object target) {
        this.target = target;
    }

    private boolean hasTarget() {
        return target != null;
    }

    /**
     * This is a plain cast, so a null target yields null rather than an exception.
     */
    public final FriendsClient getGame() {
        return (FriendsClient) target;
    }

    /**
     * Unlike the other ScreenHost calls this one has no null check, so a null target throws
     * NullPointerException.
     */
    public final void showMessage(String message) {
        ((ScreenHost) target).showMessage(message);
    }

    public final void setLoading(boolean on) {
        if (hasTarget()) {
            ((ScreenHost) target).setLoading(on);
        }
    }

    public final SocialService getState() {
        return (SocialService) target;
    }

    public final void onPlay() {
        if (hasTarget()) {
            ((ScreenHost) target).onPlay();
        }
    }

    public final void pause() {
        if (hasTarget()) {
            ((ResultHost) target).pause();
        }
    }

    public final void resume() {
        if (hasTarget()) {
            ((ResultHost) target).resume();
        }
    }

    /**
     * Reads the best score from NetworkUtil at the moment of the call.
     */
    public final void setRemainingTime() {
        if (hasTarget()) {
            ((ResultHost) target).setRemainingTime(NetworkUtil.getBestScore());
        }
    }

    /**
     * Maps to ResultHost.showLeaderboard.
     */
    public final void finish() {
        if (hasTarget()) {
            ((ResultHost) target).showLeaderboard();
        }
    }

    public final String getPrimaryText() {
        if (!hasTarget()) {
            return "Unavailable";
        } else {
            return ((ResultHost) target).getPrimaryText();
        }
    }

    public final String getSecondaryText() {
        if (!hasTarget()) {
            return "Unavailable";
        } else {
            return ((ResultHost) target).getSecondaryText();
        }
    }

    /**
     * Only this call needs the target to implement OnPauseResumeListener.
     */
    public final void resumeGame() {
        if (hasTarget()) {
            ((OnPauseResumeListener) target).resumeGame();
        }
    }

    public final void onRetry() {
        if (hasTarget()) {
            ((ScreenHost) target).onRetry();
        }
    }

    public final void onMenu() {
        if (hasTarget()) {
            ((ScreenHost) target).onMenu();
        }
    }

    public final void onClose() {
        if (hasTarget()) {
            ((ScreenHost) target).onClose();
        }
    }
}
