/*
 * Holds three shared executors, created once when the class loads: a background pool, a
 * single-thread scheduler and an inline executor. The inline executor runs nested tasks on the
 * calling thread until a per-thread depth limit is reached, then hands further tasks to the
 * background pool.
 */
package com.facebook.react.runtime.internal.bolts;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

final class TaskExecutors {

  private static final TaskExecutors INSTANCE = new TaskExecutors();

  private final ExecutorService background;

  private final ScheduledExecutorService scheduled;

  private final Executor immediate;

  private TaskExecutors() {
    // The Android pool is used only when the runtime name reports Android. Any other JVM gets the
    // standard cached pool.
    background =
      isAndroidRuntime()
                                         ? AndroidThreadExecutors.newCachedThreadPool()
                                         : Executors.newCachedThreadPool();
    scheduled = Executors.newSingleThreadScheduledExecutor();
    immediate = new ImmediateExecutor();
  }

  public static ExecutorService background() {
    return INSTANCE.background;
  }

  static Executor immediate() {
    return INSTANCE.immediate;
  }

  static ScheduledExecutorService scheduled() {
    return INSTANCE.scheduled;
  }


  // Runs tasks inline until the per-thread nesting depth exceeds 15, then hands them to the pool.
  private static class ImmediateExecutor implements Executor {
    private ThreadLocal<Integer> executionDepth = new ThreadLocal<>();

    private int incrementDepth() {
      // A thread with no recorded depth counts as 0, so its first call returns 1.
      Integer oldDepth = executionDepth.get();
      if (oldDepth == null) {
        oldDepth = 0;
      }
      oldDepth++;
      executionDepth.set(oldDepth);
      return oldDepth;
    }

    private int decrementDepth() {
      Integer oldDepth = executionDepth.get();
      if (oldDepth == null) {
        oldDepth = 0;
      }
      oldDepth--;
      // At 0 the entry is removed rather than stored, so a thread that is not inside any execute
      // call holds no value.
      if (oldDepth == 0) {
        executionDepth.remove();
      } else {
        executionDepth.set(oldDepth);
      }
      return oldDepth;
    }

    @Override
    public void execute(Runnable command) {
      final int maxDepth = 15;

      // Example: calls 1 to 15 nested on one thread run inline. The 16th goes to the background
      // pool, which bounds stack growth from chained tasks.
      int currentDepth = incrementDepth();
      try {
        if (currentDepth <= maxDepth) {
          command.run();
        } else {
          TaskExecutors.background().execute(command);
        }
      } finally {
        // Runs even when the command throws, so the depth always returns to its earlier value.
        decrementDepth();
      }
    }
  }

  private static boolean isAndroidRuntime() {
    String name = System.getProperty("java.runtime.name");
    if (name == null) {
      return false;
    } else {
      // A null property returns false. Otherwise a case-insensitive match on "android" decides, so
      // a value such as "Android Runtime" returns true.
      return name.toLowerCase(Locale.US).contains("android");
    }
  }
}
