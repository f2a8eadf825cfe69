/*
 * Downloads a url to a file in the background and reports to a Listener on the main thread.
 * Callers set the url, file path and listener, then call start(), which hands a DownloadRunnable
 * and a main-looper ProgressHandler to a new thread. The runnable creates the DownloadTask and
 * polls it, and the handler turns each poll into onProgress, onFinished or onFailed. In resumable
 * mode the done and total byte counts persist in a side file, so a later start() continues a
 * partial download. stop() reaches the run only through the task field that the runnable sets.
 */
package com.alipay.sdk.j;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.ref.WeakReference;

import javax.net.ssl.SSLException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public final class FileDownloader
{
  /**
   * Listener for the completion and progress callbacks. It is delivered through the main-looper
   * handler, so callbacks run on the main thread.
   */
  private Listener listener;
  /**
   * True continues from the progress file; false deletes both files first. The flag also switches
   * the handler between a real percentage and a fixed 50.
   */
  public boolean resumable = false;
  String url;
  String filePath;
  String progressFilePath;
  /**
   * Set by DownloadRunnable at the start of each run. It is shared with the handler, which reads
   * its counters on the main thread.
   */
  DownloadTask task;

  public FileDownloader()
  {
  }

  private FileDownloader(boolean resumable)
  {
    this.resumable = resumable;
  }

  public final void setUrl(String url) {
    this.url = url;
  }

  private void setResumable(boolean resumable) {
    this.resumable = resumable; }

  protected final boolean isResumable() {
    return this.resumable;
  }

  /**
   * The progress file sits next to the target, for example "app.apk" gives "app.apk.tmp". It holds
   * the two longs written by saveProgress().
   */
  public final void setFilePath(String filePath) {
    this.filePath = filePath;
    this.progressFilePath = (filePath + ".tmp");
  }

  public final void setListener(Listener listener) {
    // A null listener is ignored and keeps any previously set one.
    if (listener != null)
      this.listener = listener;
  }

  /**
   * The download runs on a new thread. Progress messages go to a handler bound to the main looper.
   */
  public final void start()
  {
    ProgressHandler progressHandler = new ProgressHandler(Looper.getMainLooper(), this);
    new Thread(new DownloadRunnable(this, progressHandler)).start();
  }

  /**
   * Delegates to the current task. The task then saves progress if resumable and marks itself
   * finished, and the next poll reports that.
   */
  public final void stop() {
    this.task.stop();
  }

  /**
   * Returns -1 when the request fails, also when getEntity() returns null, because the resulting
   * exception is caught. The entity may also report -1 for an unknown length.
   */
  final long fetchContentLength() {
    long result = -1L;
    try {
      HttpEntity entity = getEntity(this.url);
      result = entity.getContentLength();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * Removes both the target and the progress file, so the next run starts from zero.
   */
  void deleteFiles() {
    File file = new File(this.filePath);
    if (file.exists())
      file.delete();
    file = new File(this.progressFilePath);
    if (file.exists())
      file.delete();
  }

  /**
   * Writes the task's done, then its total. loadProgress() reads them back in that same order, so
   * the two must stay in step.
   */
  protected final void saveProgress() {
    FileOutputStream fos = null;
    ObjectOutputStream oos = null;
    try {
      fos = new FileOutputStream(this.progressFilePath);
      oos = new ObjectOutputStream(fos);
      oos.writeLong(this.task.getDone());
      oos.writeLong(this.task.getTotal());
      oos.flush();
    }
    catch (Exception e) {
      e.printStackTrace();
      try
      {
        if (fos != null)
          fos.close();
      }
      catch (Exception e1) {
      }
      try {
        if (oos != null)
          oos.close();
      } catch (Exception e2) {
      }
    }
    finally {
      try {
        if (fos != null)
          fos.close();
      }
      catch (Exception e) {
      }
      try {
        if (oos != null)
          oos.close();
      } catch (Exception e) {
      }
    }
  }

  /**
   * Reads done, then total, into the current task. If the file is missing or short, the exception
   * is printed and the task keeps what was set, e.g. done restored but total still 0.
   * DownloadRunnable then sees a total that differs from the server length and restarts at 0.
   */
  void loadProgress() {
    FileInputStream fis = null;
    ObjectInputStream ois = null;
    try {
      fis = new FileInputStream(this.progressFilePath);
      ois = new ObjectInputStream(fis);
      this.task.setDone(ois.readLong());
      this.task.setTotal(ois.readLong());
    }
    catch (Exception e) {
      e.printStackTrace();
      try
      {
        if (fis != null)
          fis.close();
      }
      catch (Exception e1) {
      }
      try {
        if (ois != null)
          ois.close();
      } catch (Exception e2) {
      }
    }
    finally {
      try {
        if (fis != null)
          fis.close();
      }
      catch (Exception e) {
      }
      try {
        if (ois != null)
          ois.close();
      } catch (Exception e) {
      }
    }
  }

  /**
   * Returns null instead of throwing on a non-200 status or any request failure. Callers must
   * handle null.
   */
  private static HttpEntity getEntity(String url)
    throws Exception
  {
    try
    {
      HttpGet httpGet = new HttpGet(url);
      HttpClient client = new DefaultHttpClient();
      HttpResponse response = client.execute(httpGet);
      int statusCode = response.getStatusLine().getStatusCode();
      // Any other status, including 206, is thrown and caught below, so the caller gets null.
      if (statusCode != 200) {
        throw new Exception("net work exception,ErrorCode :" + statusCode);
      }
      return response.getEntity();
    }
    catch (SSLException ssle) {
      ssle.printStackTrace();
    }
    catch (Exception exception) {
      exception.printStackTrace();
    }return null;
  }

  /**
   * Called from ProgressHandler.handleMessage on the main looper: onProgress on each poll before
   * the task ends, then onFinished at most once per run, or onFailed.
   */
  public static abstract interface Listener
  {
    public abstract void onFinished();

    public abstract void onProgress();

    public abstract void onFailed();
  }

  /**
   * Holds the downloader through a WeakReference, so a pending message does not keep it reachable.
   * finishReported is the one-shot flag that DownloadRunnable clears before each polling loop.
   */
  static class ProgressHandler extends Handler
  {
    WeakReference downloaderRef;
    boolean finishReported = false;

    private ProgressHandler(Looper looper, FileDownloader downloader) {
      super(looper);
      this.downloaderRef = new WeakReference(downloader);
    }

    /**
     * Progress defaults to 50. When resumable, it is 100 * done / total in long arithmetic, for
     * example 512 of 2048 gives 25. If total is zero, the division throws and the catch reports
     * listener.onFailed().
     */
    public void handleMessage(Message msg)
    {
      // Without a listener every message is dropped and no progress is computed.
      if (((FileDownloader)this.downloaderRef.get()).listener != null)
        try
        {
          float progress = 50.0F;

          // The long division truncates before the float conversion, e.g. 1999 of 2000 gives 99,
          // not 99.95. A value of 100 or more comes only once done reaches total.
          if (((FileDownloader)this.downloaderRef.get()).resumable)
            progress = 100L * ((FileDownloader)this.downloaderRef.get()).task.getDone() / ((FileDownloader)this.downloaderRef.get()).task.getTotal();
          else if (((FileDownloader)this.downloaderRef.get()).task.isFinished()) {
            progress = 100.0F;
          }
          // Once finished, exactly 100 reports onFinished() once, guarded by finishReported.
          // Above 100 deletes the files and reports onFailed(). Anything else not yet reported also
          // reports onFailed(). Before completion, every tick reports onProgress().
          if (((FileDownloader)this.downloaderRef.get()).task.isFinished()) {
            // For example, 2100 of 2000 gives 105, the over-100 case. Both files are then removed,
            // so the next start() begins at zero.
            if ((progress == 100.0F) && (!this.finishReported)) {
              ((FileDownloader)this.downloaderRef.get()).listener.onFinished();
              this.finishReported = true;
            }
            else if (progress > 100.0F) {
              ((FileDownloader)this.downloaderRef.get()).deleteFiles();
              ((FileDownloader)this.downloaderRef.get()).listener.onFailed();
            }
            else if (!this.finishReported)
              ((FileDownloader)this.downloaderRef.get()).listener.onFailed();
          }
          else
          {
            ((FileDownloader)this.downloaderRef.get()).listener.onProgress();
          }
        } catch (Exception e) {
          ((FileDownloader)this.downloaderRef.get()).listener.onFailed();
        }
    }
  }
}
