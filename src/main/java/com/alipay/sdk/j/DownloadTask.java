/*
 * Worker that DownloadRunnable starts on its own thread. The runnable and the ProgressHandler read
 * its volatile counters from other threads while run() updates them.
 */
package com.alipay.sdk.j;

import java.io.InputStream;
import java.io.RandomAccessFile;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Downloads one url into one file. It starts at done bytes with a Range request, so a stopped
 * download goes on from where its saved progress stands. When the run ends (done, stopped or
 * failed) a resumable downloader saves done and total through FileDownloader.saveProgress().
 */
final class DownloadTask
  implements Runnable
{
  /** Bytes already in the file. */
  private volatile long done;
  /** The whole length; 0 while unknown. */
  private volatile long total;
  /** True once the run has ended. */
  private volatile boolean finished;
  /** Set by stop() to stop the run. */
  private volatile boolean stopped;
  private final String url;
  private final String filePath;
  private final FileDownloader downloader;
  /**
   * Kept so that stop() can abort the request from another thread. It is published before
   * execute() is called.
   */
  private volatile HttpGet request;

  DownloadTask(String url, String filePath, FileDownloader downloader)
  {
    this.url = url;
    this.filePath = filePath;
    this.downloader = downloader;
  }

  public final long getDone() {
    return this.done;
  }

  public final long getTotal() {
    return this.total;
  }

  public final boolean isFinished() {
    return this.finished;
  }

  /**
   * Aborting the request also ends a read that is waiting on the network.
   */
  public final void stop() {
    this.stopped = true;
    HttpGet httpGet = this.request;
    if (httpGet != null)
      httpGet.abort();
  }

  public final void setDone(long done) {
    this.done = done;
  }

  public final void setTotal(long total) {
    this.total = total;
  }

  public void run()
  {
    DefaultHttpClient client = new DefaultHttpClient();
    RandomAccessFile file = null;
    try
    {
      HttpGet httpGet = new HttpGet(this.url);
      // For example, with done 4096 the header is "bytes=4096-", which asks only for the rest of
      // the file.
      if (this.done > 0L)
        httpGet.addHeader("Range", "bytes=" + this.done + "-");
      this.request = httpGet;
      // The check comes after the request is published, so a stop() that came earlier returns
      // before any network call. The finally block still saves progress and marks the task
      // finished.
      if (this.stopped)
        return;
      HttpResponse response = client.execute(httpGet);
      int statusCode = response.getStatusLine().getStatusCode();
      // 200 instead of 206: the server sent the whole file, so it is written again from 0.
      if (statusCode == 200)
        this.done = 0L;
      else if (statusCode != 206)
        throw new Exception("net work exception,ErrorCode :" + statusCode);
      HttpEntity entity = response.getEntity();
      // A total restored from the progress file is kept. Otherwise it is done plus the entity
      // length, e.g. 4096 + 6000 gives 10096. After a 200 reply done is 0, so total is the full
      // length.
      if (this.total <= 0L)
        this.total = this.done + entity.getContentLength();
      file = new RandomAccessFile(this.filePath, "rw");
      // Writing starts at offset done, after the bytes already on disk. After a 200 reply that
      // offset is 0, so the file is overwritten from the start.
      file.seek(this.done);
      InputStream in = entity.getContent();
      byte[] buffer = new byte[8192];
      int count;
      // stopped is tested before each read, so stop() ends the loop within one 8192-byte buffer.
      while (!this.stopped && (count = in.read(buffer)) != -1) {
        file.write(buffer, 0, count);
        this.done += count;
      }
    }
    catch (Exception exception) {
      // Exceptions raised after stop() come from the aborted request and are not printed.
      if (!this.stopped)
        exception.printStackTrace();
    }
    finally {
      client.getConnectionManager().shutdown();
      try {
        if (file != null)
          file.close();
      } catch (Exception e) {
      }
      if (this.downloader.isResumable())
        this.downloader.saveProgress();
      // finished is set last, so when pollers see it true, the file is closed and progress is
      // already saved.
      this.finished = true;
    }
  }
}
