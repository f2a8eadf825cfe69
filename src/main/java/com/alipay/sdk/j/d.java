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
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public final class d
{
  /**
   * Listener for the completion and progress callbacks. It is delivered through the main-looper
   * handler, so callbacks run on the main thread.
   */
  private a_2 e;
  public boolean a = false;
  String b;
  String c;
  String d_3;
  f f;

  public d()
  {
  }

  private d(boolean resumable)
  {
    this.a = resumable;
  }

  public final void a(String url) {
    this.b = url;
  }

  private void a(boolean resumable) {
    this.a = resumable; }

  protected final boolean a() {
    return this.a;
  }

  /**
   * The progress file sits next to the target, for example "app.apk" gives "app.apk.tmp". It holds
   * the two longs written by d().
   */
  public final void b(String filePath) {
    this.c = filePath;
    this.d_3 = (filePath + ".tmp");
  }

  public final void a(a_2 listener) {
    // A null listener is ignored and keeps any previously set one.
    if (listener != null)
      this.e = listener;
  }

  /**
   * The download runs on a new thread. Progress messages go to a handler bound to the main looper.
   */
  public final void b()
  {
    b progressHandler = new b(Looper.getMainLooper(), this);
    new Thread(new e(this, progressHandler)).start();
  }

  public final void c() {
    this.f.d();
  }

  /**
   * Returns -1 when the request fails. This includes c() returning null, because the resulting
   * exception is caught. The entity may also report -1 for an unknown length.
   */
  final long e() {
    long result = -1L;
    try {
      HttpEntity entity = c(this.b);
      result = entity.getContentLength();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * Removes both the target and the progress file, so the next run starts from zero.
   */
  void f() {
    File file = new File(this.c);
    if (file.exists())
      file.delete();
    file = new File(this.d_3);
    if (file.exists())
      file.delete();
  }

  /**
   * Writes f.a() and then f.b(). g() reads them back in that same order, so the two must stay in
   * step.
   */
  protected final void d() {
    FileOutputStream fos = null;
    ObjectOutputStream oos = null;
    try {
      fos = new FileOutputStream(this.d_3);
      oos = new ObjectOutputStream(fos);
      oos.writeLong(this.f.a());
      oos.writeLong(this.f.b());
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
      catch (Exception localException3) {
      }
      try {
        if (oos != null)
          oos.close();
      } catch (Exception e) {
      }
    }
  }

  void g() {
    FileInputStream fis = null;
    ObjectInputStream ois = null;
    try {
      fis = new FileInputStream(this.d_3);
      ois = new ObjectInputStream(fis);
      this.f.a(ois.readLong());
      this.f.b(ois.readLong());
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
      catch (Exception localException3) {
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
  private static HttpEntity c(String url)
    throws Exception
  {
    try
    {
      HttpGet httpGet = new HttpGet(url);
      HttpClient client = new DefaultHttpClient();
      HttpResponse response = client.execute(httpGet);
      StatusLine statusLine = response.getStatusLine();
      int statusCode = statusLine.getStatusCode();
      if (statusCode != 200) {
        throw new Exception("net work exception,ErrorCode :" + statusCode);
      }
      HttpEntity httpEntity = response.getEntity();
      return httpEntity;
    }
    catch (SSLException ssle) {
      ssle.printStackTrace();
    }
    catch (Exception exception) {
      exception.printStackTrace();
    }return null;
  }

  public static abstract interface a_2
  {
    public abstract void a();

    public abstract void b();

    public abstract void c();
  }

  static class b extends Handler
  {
    WeakReference a;
    boolean b = false;

    private b(Looper looper, d downloader) {
      super(looper);
      this.a = new WeakReference(downloader);
    }

    /**
     * Progress defaults to 50. When resumable, it is 100 * f.a() / f.b() in long arithmetic, for
     * example 512 of 2048 gives 25. If f.b() is zero, the division throws and the catch reports
     * e.c().
     */
    public void handleMessage(Message msg)
    {
      if (((d)this.a.get()).e != null)
        try
        {
          float progress = 50.0F;

          if (((d)this.a.get()).a)
            progress = 100L * ((d)this.a.get()).f.a() / ((d)this.a.get()).f.b();
          else if (((d)this.a.get()).f.c()) {
            progress = 100.0F;
          }
          // Once f.c() is true, exactly 100 reports e.a() a single time, guarded by the flag b.
          // Above 100 deletes the files and reports e.c(). Anything else not yet reported also
          // reports e.c(). Before completion, every tick reports e.b().
          if (((d)this.a.get()).f.c()) {
            if ((progress == 100.0F) && (!this.b)) {
              ((d)this.a.get()).e.a();
              this.b = true;
            }
            else if (progress > 100.0F) {
              ((d)this.a.get()).f();
              ((d)this.a.get()).e.c();
            }
            else if (!this.b)
              ((d)this.a.get()).e.c();
          }
          else
          {
            ((d)this.a.get()).e.b();
          }
        } catch (Exception e) {
          ((d)this.a.get()).e.c();
        }
    }
  }
}
