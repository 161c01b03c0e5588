/*
 * Checks WaitingRequestTracker against a real RequestQueue with no cache, a network that answers
 * every request with status 200 and body "fresh", and a delivery that records which requests got a
 * response. The first test hands a cached response straight to the parked duplicate; the second
 * lets the tracker send the duplicate through the running queue and waits for its network answer.
 */
package com.android.volley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.volley.toolbox.NoCache;
import com.android.volley.toolbox.StringRequest;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WaitingRequestsTest {
    /**
     * Written from the network dispatcher thread in the second test, hence the concurrent list;
     * the latch lets the test thread wait for that delivery.
     */
    private final List<Request<?>> delivered = new CopyOnWriteArrayList<>();
    private final CountDownLatch sent = new CountDownLatch(1);

    private final ResponseDelivery delivery = new ResponseDelivery() {
        @Override public void postResponse(Request<?> request, Response<?> response) { delivered.add(request); sent.countDown(); }
        // Forwards without running the runnable, so a delivery counts once whichever overload is
        // used.
        @Override public void postResponse(Request<?> request, Response<?> response, Runnable runnable) { postResponse(request, response); }
        @Override public void postError(Request<?> request, VolleyError error) { }
    };

    private final Network network = request -> new NetworkResponse(200, "fresh".getBytes(), false, 0, Collections.emptyList());

    private static StringRequest get(String url) {
        return new StringRequest(url, response -> { }, error -> { });
    }

    private static Response<String> cached(long ttl) {
        Cache.Entry entry = new Cache.Entry();
        entry.data = "cached".getBytes();
        // ttl doubles as softTtl: a future time makes the entry usable as is, while 0 makes it
        // already expired.
        entry.ttl = ttl;
        entry.softTtl = ttl;
        return Response.success("cached", entry);
    }

    @Test
    public void waitingRequestsGetTheResponseOfTheOneInFlight() {
        RequestQueue queue = new RequestQueue(new NoCache(), network, 1, delivery);
        WaitingRequestTracker waiting = new WaitingRequestTracker(queue);
        StringRequest first = get("https://example.test/a");
        StringRequest second = get("https://example.test/a");
        // The first request for a URL is not parked and should go out, a same-URL duplicate is
        // parked, and another URL starts its own group.
        assertFalse(waiting.maybeAddToWaitingRequests(first));
        assertTrue(waiting.maybeAddToWaitingRequests(second));
        assertFalse(waiting.maybeAddToWaitingRequests(get("https://example.test/other")));

        waiting.onResponseReceived(first, cached(System.currentTimeMillis() + 60000));
        assertEquals(List.of(second), delivered);
    }

    @Test
    public void withoutAUsableResponseTheNextWaitingRequestIsSent() throws Exception {
        RequestQueue queue = new RequestQueue(new NoCache(), network, 1, delivery);
        WaitingRequestTracker waiting = new WaitingRequestTracker(queue);
        StringRequest first = get("https://example.test/b");
        StringRequest second = get("https://example.test/b");
        waiting.maybeAddToWaitingRequests(first);
        waiting.maybeAddToWaitingRequests(second);
        // Started only here, since sending the next waiting request needs the dispatcher threads.
        queue.start();
        try {
            waiting.onResponseReceived(first, cached(0));
            assertTrue(sent.await(5, TimeUnit.SECONDS));
            assertEquals(List.of(second), delivered);
        } finally {
            queue.stop();
        }
    }
}
