/*
 * Drives one FileDownloader run on a background thread. It creates a fresh DownloadTask, prepares
 * the files according to the resumable flag, starts the task on its own thread, then polls it and
 * posts empty messages to the ProgressHandler until the task finishes. The handler reads the
 * task's done, total and finished state on the main thread to choose a listener callback.
 */
package com.alipay.sdk.j;

class DownloadRunnable
  implements Runnable
{
  final FileDownloader downloader;
  final FileDownloader.ProgressHandler handler;

  DownloadRunnable(FileDownloader downloader, FileDownloader.ProgressHandler progressHandler)
  {
    this.downloader = downloader;
    this.handler = progressHandler;
  }

  /**
   * In resumable mode the server length is fetched first. A length of zero or less sends one
   * message and stops without starting the download.
   */
  public void run()
  {
    long length = -1L;
    // The downloader's task field is replaced here, so stop() and the handler act on the task of
    // the latest run.
    this.downloader.task = new DownloadTask(this.downloader.url, this.downloader.filePath, this.downloader);
    if (this.downloader.resumable) {
      length = this.downloader.fetchContentLength();
      if (length <= 0L) {
        this.handler.sendEmptyMessage(0);
        return;
      }
    }
    else {
      // A non-resumable run deletes both files, so the new task starts at done 0 and writes from
      // the beginning.
      this.downloader.deleteFiles();
    }
    // Restores saved progress. If the saved total differs from the server length, the files are
    // discarded and the download restarts at 0 with the new length.
    if (this.downloader.resumable) {
      this.downloader.loadProgress();
      if (this.downloader.task.getTotal() != length) {
        this.downloader.deleteFiles();
        this.downloader.task.setDone(0L);
        this.downloader.task.setTotal(length);
      }
    }
    new Thread(this.downloader.task).start();
    // Resets the one-shot completion flag before polling begins.
    this.handler.finishReported = false;
    // Polls every 1.5 seconds. The last message after the loop lets the handler see isFinished() as
    // true.
    while (!this.downloader.task.isFinished()) {
      try {
        Thread.sleep(1500L);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
      this.handler.sendEmptyMessage(0);
    }
    this.handler.sendEmptyMessage(0);
  }
}
