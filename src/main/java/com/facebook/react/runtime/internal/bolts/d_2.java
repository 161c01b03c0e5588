package com.facebook.react.runtime.internal.bolts;

import java.io.Closeable;

class d_2 extends CancellationTokenRegistration {

  private final Object a = new Object();
  private CancellationTokenSource b;
  private Runnable c;
  private boolean d;

  d_2(CancellationTokenSource tokenSource, Runnable action) {
    super(tokenSource, action);
    this.b = tokenSource;
    this.c = action;
  }

  private void b() {
    if (d) {
      throw new IllegalStateException("Object already closed");
    }
  }

  void a() {
    synchronized (a) {
      b();
      c.run();
      close();
    }
  }

  @Override
  public void close() {
    synchronized (a) {
      if (!d) {
        d = true;

        b.unregister(this);
        b = null;
        c = null;
      }
    }
  }
}
