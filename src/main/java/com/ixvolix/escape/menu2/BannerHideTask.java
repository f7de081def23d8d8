/*
 * Runnable that starts the banner's animated hide; it is queued at the end of show's overlay
 * sequence.
 */
package com.ixvolix.escape.menu2;

final class BannerHideTask implements Runnable {
    private ChallengeBanner banner;

    BannerHideTask(ChallengeBanner banner) {
        this.banner = banner;
    }

    @Override
    public final void run() {
        banner.hide(false);
    }
}
