/*
 * Carries one computed percentage and sets it on the send-post screen's upload bar when the
 * main-thread handler runs it.
 */
package com.jalnodex.mall.activity;

class UploadProgressRunnable implements Runnable {

    final UploadCallback callback;
    private final int progress;

    UploadProgressRunnable(UploadCallback callback, int progress) {
        this.callback = callback;
        this.progress = progress;
    }

    @Override
    public void run() {
        // UI操作
        callback.activity.uploadProgress.setProgress(progress);
    }

}
