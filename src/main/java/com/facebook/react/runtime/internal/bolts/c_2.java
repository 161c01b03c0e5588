package com.facebook.react.runtime.internal.bolts;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

final class c_2 {

  private static final c_2 d = new c_2();

  private final ExecutorService a;

  private final ScheduledExecutorService b_3;

  private final Executor c;

  private c_2() {
    a =
      c()
                                         ? b.b()
                                         : Executors.newCachedThreadPool();
    b_3 = Executors.newSingleThreadScheduledExecutor();
    c = new a_2();
  }

  public static ExecutorService a() {
    return d.a;
  }

  static Executor b() {
    return d.c;
  }

  static ScheduledExecutorService d() {
    return d.b_3;
  }


  // Runs tasks inline until the per-thread nesting depth exceeds 15, then hands them to the pool.
  private static class a_2 implements Executor {
    private ThreadLocal<Integer> a = new ThreadLocal<>();

    private int b() {
      Integer oldDepth = a.get();
      if (oldDepth == null) {
        oldDepth = 0;
      }
      oldDepth++;
      a.set(oldDepth);
      return oldDepth;
    }

    private int a() {
      Integer oldDepth = a.get();
      if (oldDepth == null) {
        oldDepth = 0;
      }
      oldDepth--;
      if (oldDepth == 0) {
        a.remove();
      } else {
        a.set(oldDepth);
      }
      return oldDepth;
    }

    @Override
    public void execute(Runnable command) {
      final int maxDepth = 15;

      int currentDepth = b();
      try {
        if (currentDepth <= maxDepth) {
          command.run();
        } else {
          c_2.a().execute(command);
        }
      } finally {
        a();
      }
    }
  }

  private static boolean c() {
    String name = System.getProperty("java.runtime.name");
    if (name == null) {
      return false;
    } else {
      return name.toLowerCase(Locale.US).contains("android");
    }
  }
}
