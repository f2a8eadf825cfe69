package com.jalnodex.mall.fragment;

/**
 * Runnable that GuideChromeClient posts to the main thread after a flagged full page load.
 */
class GuideProgressTask implements Runnable {

    final GuideChromeClient chromeClient;
    GuideProgressTask(GuideChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public void run() {
    }
}
