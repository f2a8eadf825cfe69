package com.alipay.sdk.j;

import java.io.InputStream;
import java.io.RandomAccessFile;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Downloads one url into one file. It starts at a() bytes with a Range request, so a stopped
 * download goes on from where its saved progress stands. When the run ends (done, stopped or
 * failed) a resumable downloader saves a() and b() through d.d().
 */
final class f
  implements Runnable
{
  /** Bytes already in the file. */
  private volatile long a;
  /** The whole length; 0 while unknown. */
  private volatile long b;
  /** True once the run has ended. */
  private volatile boolean c;
  /** Set by d() to stop the run. */
  private volatile boolean d_3;
  private final String e;
  private final String f_2;
  private final d g;
  private volatile HttpGet h;

  f(String url, String filePath, d downloader)
  {
    this.e = url;
    this.f_2 = filePath;
    this.g = downloader;
  }

  public final long a() {
    return this.a;
  }

  public final long b() {
    return this.b;
  }

  public final boolean c() {
    return this.c;
  }

  /**
   * Aborting the request also ends a read that is waiting on the network.
   */
  public final void d() {
    this.d_3 = true;
    HttpGet httpGet = this.h;
    if (httpGet != null)
      httpGet.abort();
  }

  public final void a(long done) {
    this.a = done;
  }

  public final void b(long total) {
    this.b = total;
  }

  public void run()
  {
    DefaultHttpClient client = new DefaultHttpClient();
    RandomAccessFile file = null;
    try
    {
      HttpGet httpGet = new HttpGet(this.e);
      if (this.a > 0L)
        httpGet.addHeader("Range", "bytes=" + this.a + "-");
      this.h = httpGet;
      if (this.d_3)
        return;
      HttpResponse response = client.execute(httpGet);
      int statusCode = response.getStatusLine().getStatusCode();
      // 200 instead of 206: the server sent the whole file, so it is written again from 0.
      if (statusCode == 200)
        this.a = 0L;
      else if (statusCode != 206)
        throw new Exception("net work exception,ErrorCode :" + statusCode);
      HttpEntity entity = response.getEntity();
      if (this.b <= 0L)
        this.b = this.a + entity.getContentLength();
      file = new RandomAccessFile(this.f_2, "rw");
      file.seek(this.a);
      InputStream in = entity.getContent();
      byte[] buffer = new byte[8192];
      int count;
      while (!this.d_3 && (count = in.read(buffer)) != -1) {
        file.write(buffer, 0, count);
        this.a += count;
      }
    }
    catch (Exception exception) {
      if (!this.d_3)
        exception.printStackTrace();
    }
    finally {
      client.getConnectionManager().shutdown();
      try {
        if (file != null)
          file.close();
      } catch (Exception e) {
      }
      if (this.g.a())
        this.g.d();
      this.c = true;
    }
  }
}
