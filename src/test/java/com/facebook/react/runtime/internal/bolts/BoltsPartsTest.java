/*
 * Exercises four small parts of the task library under Robolectric: the aggregate exception's
 * stack trace, the main-thread and pooled executors, the immediate executor's depth limit, and a
 * registration's one-shot run and unregistering on close.
 */
package com.facebook.react.runtime.internal.bolts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BoltsPartsTest {

    @Test
    public void aggregateExceptionPrintsEachInnerThrowable() {
        MultipleCausesException aggregate = new MultipleCausesException("two failed", Arrays.asList(new IllegalStateException("first"), new RuntimeException("second")));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush is on, so the text is in the buffer before it is read.
        aggregate.printStackTrace(new PrintStream(out, true));
        String text = out.toString();
        assertTrue(text.contains("Inner throwable #0: java.lang.IllegalStateException: first"));
        assertTrue(text.contains("Inner throwable #1: java.lang.RuntimeException: second"));
    }

    @Test
    public void executorsRunOnTheMainThreadAndThePool() throws Exception {
        List<Thread> ran = new ArrayList<>();
        AndroidThreadExecutors.uiThread().execute(() -> ran.add(Thread.currentThread()));
        // uiThread posts to the main looper instead of running inline, so nothing has run until
        // Robolectric idles that looper.
        assertTrue(ran.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Looper.getMainLooper().getThread(), ran.get(0));

        ThreadPoolExecutor pool = (ThreadPoolExecutor) AndroidThreadExecutors.newCachedThreadPool();
        // A core size of processors plus one with core timeout allowed lets idle threads end;
        // shutdown keeps them from outliving the test.
        assertEquals(Runtime.getRuntime().availableProcessors() + 1, pool.getCorePoolSize());
        assertTrue(pool.allowsCoreThreadTimeOut());
        pool.shutdown();
    }

    @Test
    public void immediateExecutorHandsOverToThePoolPastDepthFifteen() throws Exception {
        Executor immediate = TaskExecutors.immediate();
        List<Thread> threads = new ArrayList<>();
        CountDownLatch deepest = new CountDownLatch(1);
        Runnable[] nest = new Runnable[1];
        nest[0] = () -> {
            threads.add(Thread.currentThread());
            // Each run submits the next until 17 runs are recorded, the last one counting down the
            // latch.
            if (threads.size() < 17) {
                immediate.execute(nest[0]);
            } else {
                deepest.countDown();
            }
        };
        immediate.execute(nest[0]);
        assertTrue(deepest.await(5, TimeUnit.SECONDS));
        // Index 14 is the fifteenth run, still on the test thread; index 15, the sixteenth, has
        // been handed to another thread.
        assertEquals(Thread.currentThread(), threads.get(14));
        assertNotEquals(Thread.currentThread(), threads.get(15));
        // A no-op scheduled 1 ms ahead must complete within 5 seconds.
        TaskExecutors.scheduled().schedule(() -> { }, 1, TimeUnit.MILLISECONDS).get(5, TimeUnit.SECONDS);
    }

    @Test
    public void registrationRunsOnceAndUnregistersFromItsSource() {
        CancellationTokenSource source = new CancellationTokenSource();
        int[] runs = new int[1];
        ActionRegistration registration = new ActionRegistration(source, () -> runs[0]++);
        registration.runAction();
        assertEquals(1, runs[0]);
        try {
            // A registration runs its action once and then counts as closed, so running it again
            // throws.
            registration.runAction();
            fail("a closed registration ran again");
        } catch (IllegalStateException expected) {
            assertEquals("Object already closed", expected.getMessage());
        }
        ActionRegistration open = new ActionRegistration(source, () -> runs[0]++);
        source.close();
        try {
            // The source is already closed, so the registration's attempt to unregister from it
            // fails with the same message.
            open.close();
            fail("closing did not unregister from the source");
        } catch (IllegalStateException expected) {
            assertEquals("Object already closed", expected.getMessage());
        }
        // Still 1: closing the source ran no pending action.
        assertEquals(1, runs[0]);
    }
}
