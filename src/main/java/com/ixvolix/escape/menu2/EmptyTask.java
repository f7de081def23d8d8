/*
 * No-op Runnable that ChallengeBanner uses when no onHidden callback is set.
 */
package com.ixvolix.escape.menu2;

final class EmptyTask implements Runnable {
    EmptyTask(ChallengeBanner banner) {
    }

    @Override
    public final void run() {
    }
}
