package com.alipay.sdk.j;

class e
  implements Runnable
{
  final d b_3;
  final d.b a;

  e(d downloader, d.b progressHandler)
  {
    this.b_3 = downloader;
    this.a = progressHandler;
  }

  /**
   * In resumable mode the server length is fetched first. A length of zero or less sends one
   * message and stops without starting the download.
   */
  public void run()
  {
    long length = -1L;
    this.b_3.f = new f(this.b_3.b, this.b_3.c, this.b_3);
    if (this.b_3.a) {
      length = this.b_3.e();
      if (length <= 0L) {
        this.a.sendEmptyMessage(0);
        return;
      }
    }
    else {
      this.b_3.f();
    }
    // Restores saved progress. If the saved total differs from the server length, the files are
    // discarded and the download restarts at 0 with the new length.
    if (this.b_3.a) {
      this.b_3.g();
      if (this.b_3.f.b() != length) {
        this.b_3.f();
        this.b_3.f.a(0L);
        this.b_3.f.b(length);
      }
    }
    new Thread(this.b_3.f).start();
    // Resets the one-shot completion flag before polling begins.
    this.a.b = false;
    // Polls every 1.5 seconds. The final message after the loop ensures the handler sees f.c() as
    // true.
    while (!this.b_3.f.c()) {
      try {
        Thread.sleep(1500L);
      } catch (InterruptedException e1) {
        e1.printStackTrace();
      }
      this.a.sendEmptyMessage(0);
    }
    this.a.sendEmptyMessage(0);
  }
}
