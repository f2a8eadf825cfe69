package com.jalnodex.mall.fragment;

/**
 * Runnable that ReplyMeChromeClient queues on the main looper after a flagged full page load.
 */
class ReplyMeProgressTask implements Runnable {

    final ReplyMeChromeClient chromeClient;
    ReplyMeProgressTask(ReplyMeChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public void run() {
    }
}
