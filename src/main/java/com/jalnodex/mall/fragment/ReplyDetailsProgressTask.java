package com.jalnodex.mall.fragment;

/**
 * Runnable posted to the main thread by ReplyDetailsChromeClient after a flagged full page load.
 */
class ReplyDetailsProgressTask implements Runnable {

    final ReplyDetailsChromeClient chromeClient;
    ReplyDetailsProgressTask(ReplyDetailsChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public void run() {
    }
}
