package com.android.volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;

/* Holds requests that wait for an in-flight request with the same cache key. */
class a_2 implements Request.NetworkRequestCompleteListener {
    private final CacheDispatcher d;
    private final BlockingQueue e;
    private final RequestQueue c;
    private final ResponseDelivery b;
    private final Map a = new HashMap();

    a_2(RequestQueue requestQueue) {
        this.c = requestQueue;
        this.b = requestQueue.getResponseDelivery();
        this.d = null;
        this.e = null;
    }

    a_2(CacheDispatcher cacheDispatcher, BlockingQueue blockingQueue, ResponseDelivery responseDelivery) {
        this.c = null;
        this.b = responseDelivery;
        this.d = cacheDispatcher;
        this.e = blockingQueue;
    }

    @Override
    public void onResponseReceived(Request request, Response response) {
        List list;
        Cache.Entry entry = response.cacheEntry;
        if (entry == null || entry.isExpired()) {
            onNoUsableResponseReceived(request);
            return;
        }
        String cacheKey = request.getCacheKey();
        synchronized (this) {
            list = (List) this.a.remove(cacheKey);
        }
        if (list != null) {
            if (VolleyLog.DEBUG) {
                list.size();
            }
            Iterator it = list.iterator();
            while (it.hasNext()) {
                this.b.postResponse((Request) it.next(), response);
            }
        }
    }

    @Override
    public synchronized void onNoUsableResponseReceived(Request request) {
        BlockingQueue blockingQueue;
        String cacheKey = request.getCacheKey();
        List list = (List) this.a.remove(cacheKey);
        if (list != null && !list.isEmpty()) {
            if (VolleyLog.DEBUG) {
                list.size();
            }
            Request request2 = (Request) list.remove(0);
            this.a.put(cacheKey, list);
            request2.setNetworkRequestCompleteListener(this);
            if (this.c != null) {
                this.c.sendRequestOverNetwork(request2);
            } else if (this.d != null && (blockingQueue = this.e) != null) {
                try {
                    blockingQueue.put(request2);
                } catch (InterruptedException e) {
                    VolleyLog.e("Couldn't add request to queue. %s", e.toString());
                    Thread.currentThread().interrupt();
                    this.d.quit();
                }
            }
        }
    }

    synchronized boolean c(Request request) {
        List list;
        String cacheKey = request.getCacheKey();
        if (this.a.containsKey(cacheKey)) {
            list = (List) this.a.get(cacheKey);
            if (list == null) {
                list = new ArrayList();
            }
            request.addMarker("waiting-for-response");
            list.add(request);
            this.a.put(cacheKey, list);
            String str = VolleyLog.TAG;
        } else {
            this.a.put(cacheKey, null);
            request.setNetworkRequestCompleteListener(this);
            String str2 = VolleyLog.TAG;
            return false;
        }
        return true;
    }
}
