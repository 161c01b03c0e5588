/*
 * Lets only one request per cache key go out at a time and parks later requests with the same key
 * until it finishes. maybeAddToWaitingRequests marks the first request as in flight and parks the
 * rest. When that request completes, one usable response goes to every parked request; otherwise
 * the next parked request is released to run in its place. A key mapped to null means a request is
 * in flight with nobody waiting, a list holds the parked requests, and a missing key means nothing
 * is in flight. The map changes only under the tracker's own monitor.
 */
package com.android.volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;

/* Holds requests that wait for an in-flight request with the same cache key. */
class WaitingRequestTracker implements Request.NetworkRequestCompleteListener {
    private final CacheDispatcher cacheDispatcher;
    private final BlockingQueue cacheQueue;
    private final RequestQueue requestQueue;
    private final ResponseDelivery responseDelivery;
    private final Map waitingRequests = new HashMap();

    /**
     * Network-side setup: a released waiter is sent over the network through this queue, and both
     * cache fields stay null.
     */
    WaitingRequestTracker(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
        this.responseDelivery = requestQueue.getResponseDelivery();
        this.cacheDispatcher = null;
        this.cacheQueue = null;
    }

    /**
     * Cache-side setup: a released waiter is put back on the cache queue instead, and requestQueue
     * stays null.
     */
    WaitingRequestTracker(CacheDispatcher cacheDispatcher, BlockingQueue blockingQueue, ResponseDelivery responseDelivery) {
        this.requestQueue = null;
        this.responseDelivery = responseDelivery;
        this.cacheDispatcher = cacheDispatcher;
        this.cacheQueue = blockingQueue;
    }

    @Override
    public void onResponseReceived(Request request, Response response) {
        List list;
        Cache.Entry entry = response.cacheEntry;
        // A missing or expired cache entry can't serve the waiters, so this case is handled like a
        // fetch with no usable response, and the next waiter is released.
        if (entry == null || entry.isExpired()) {
            onNoUsableResponseReceived(request);
            return;
        }
        String cacheKey = request.getCacheKey();
        synchronized (this) {
            // Only the removal is locked, and posting happens outside the lock. With the key gone,
            // a new request with this key is sent fresh instead of being parked.
            list = (List) this.waitingRequests.remove(cacheKey);
        }
        if (list != null) {
            if (VolleyLog.DEBUG) {
                list.size();
            }
            Iterator it = list.iterator();
            while (it.hasNext()) {
                this.responseDelivery.postResponse((Request) it.next(), response);
            }
        }
    }

    @Override
    public synchronized void onNoUsableResponseReceived(Request request) {
        BlockingQueue blockingQueue;
        String cacheKey = request.getCacheKey();
        List list = (List) this.waitingRequests.remove(cacheKey);
        // When there is no list or it is empty, the key stays removed, so the next request with
        // this key goes out on its own.
        if (list != null && !list.isEmpty()) {
            if (VolleyLog.DEBUG) {
                list.size();
            }
            // Example: with {k: [B, C]}, B is released and {k: [C]} is stored again. The key is
            // put back even when the remaining list is empty, so B becomes the new in-flight
            // request and later arrivals wait for it.
            Request nextRequest = (Request) list.remove(0);
            this.waitingRequests.put(cacheKey, list);
            nextRequest.setNetworkRequestCompleteListener(this);
            if (this.requestQueue != null) {
                this.requestQueue.sendRequestOverNetwork(nextRequest);
            } else if (this.cacheDispatcher != null && (blockingQueue = this.cacheQueue) != null) {
                try {
                    blockingQueue.put(nextRequest);
                } catch (InterruptedException e) {
                    VolleyLog.e("Couldn't add request to queue. %s", e.toString());
                    // Restores the interrupt flag that the interrupted put cleared, then stops the
                    // cache dispatcher, because the released request could not be queued.
                    Thread.currentThread().interrupt();
                    this.cacheDispatcher.quit();
                }
            }
        }
    }

    /** Whether the request waits for one with its cache key that is in flight; otherwise it becomes that one. */
    synchronized boolean maybeAddToWaitingRequests(Request request) {
        List list;
        String cacheKey = request.getCacheKey();
        if (this.waitingRequests.containsKey(cacheKey)) {
            list = (List) this.waitingRequests.get(cacheKey);
            if (list == null) {
                list = new ArrayList();
            }
            request.addMarker("waiting-for-response");
            list.add(request);
            this.waitingRequests.put(cacheKey, list);
        } else {
            // Null marks the key as in flight with no waiters. The caller gets false and must send
            // this request itself.
            this.waitingRequests.put(cacheKey, null);
            request.setNetworkRequestCompleteListener(this);
            return false;
        }
        return true;
    }
}
