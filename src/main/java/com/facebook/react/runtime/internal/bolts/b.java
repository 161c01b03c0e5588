package com.facebook.react.runtime.internal.bolts;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class b {
  private static final b b = new b();
  
  private static final int c = Runtime.getRuntime().availableProcessors();
  static final int d = c + 1;

  static final int e = c * 2 + 1;
  
  private final Executor a = new a_2();

  // Posts every task to the main looper.
  private static class a_2 implements Executor {

    @Override
    public void execute(Runnable command) {
      Handler handler = new Handler(Looper.getMainLooper());
      handler.post(command);
    }
  }


  private b() {
  }

  public static void a(ThreadPoolExecutor executor, boolean assign) {
    executor.allowCoreThreadTimeOut(assign);
  }

  public static ExecutorService b() {
    ThreadPoolExecutor executor =
        new ThreadPoolExecutor(
            d,
            e,
            1L,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());
    a(executor, true);
    return executor;
  }

  public static Executor c() {
    return b.a;
  }
}
