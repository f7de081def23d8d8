/*
 * A Runnable that starts the banner's animated fade-out, for use in a delayed scene2d run action.
 */
package com.ixvolix.escape.menu2;

final class HideBannerTask
implements Runnable {
    private NewBestScoreBanner banner;

    HideBannerTask(NewBestScoreBanner banner) {
        this.banner = banner;
    }

    @Override
    public final void run() {
        this.banner.hide(false);
    }
}
