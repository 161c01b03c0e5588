/*
 * Supplies executors for Android: a pool sized from the CPU count for background work, and a
 * main-thread executor that posts each task to the main looper. The single INSTANCE holds that
 * main-thread executor.
 */
package com.facebook.react.runtime.internal.bolts;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class AndroidThreadExecutors {
  private static final AndroidThreadExecutors INSTANCE = new AndroidThreadExecutors();
  
  private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
  /**
   * Example: with 4 processors the core size is 5, and MAX_POOL_SIZE below is 9.
   */
  static final int CORE_POOL_SIZE = CPU_COUNT + 1;

  static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;
  
  private final Executor uiThread = new UIThreadExecutor();

  // Posts every task to the main looper.
  private static class UIThreadExecutor implements Executor {

    @Override
    public void execute(Runnable command) {
      // Posting never runs the task inline, not even when the caller is already on the main
      // thread. The task always runs on a later pass of the main looper.
      Handler handler = new Handler(Looper.getMainLooper());
      handler.post(command);
    }
  }


  private AndroidThreadExecutors() {
  }

  public static void allowCoreThreadTimeout(ThreadPoolExecutor executor, boolean assign) {
    executor.allowCoreThreadTimeOut(assign);
  }

  public static ExecutorService newCachedThreadPool() {
    ThreadPoolExecutor executor =
        new ThreadPoolExecutor(
            CORE_POOL_SIZE,
            MAX_POOL_SIZE,
            1L,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());
    // Lets core threads also end after 1 second idle, so an unused pool can shrink to no threads
    // at all.
    allowCoreThreadTimeout(executor, true);
    return executor;
  }

  public static Executor uiThread() {
    return INSTANCE.uiThread;
  }
}
