package com.facebook.react.runtime.internal.bolts;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Signals cancellation to the CancellationTokens it hands out. It stands in for React Native's own
 * class of this name with the same members, and also lets a d_2 registration unregister itself
 * through i(d_2).
 */
public class CancellationTokenSource implements Closeable {
    private final Object lock = new Object();
    private final List<Closeable> registrations = new ArrayList<>();
    private ScheduledFuture<?> scheduledCancellation;
    private boolean cancellationRequested;
    private boolean closed;

    public boolean isCancellationRequested() {
        synchronized (lock) {
            throwIfClosed();
            return cancellationRequested;
        }
    }

    public CancellationToken getToken() {
        synchronized (lock) {
            throwIfClosed();
            return new CancellationToken(this);
        }
    }

    public void cancel() {
        List<Closeable> toNotify;
        synchronized (lock) {
            throwIfClosed();
            if (cancellationRequested) {
                return;
            }
            cancelScheduledCancellation();
            cancellationRequested = true;
            toNotify = new ArrayList<>(registrations);
        }
        for (Closeable registration : toNotify) {
            if (registration instanceof CancellationTokenRegistration) {
                ((CancellationTokenRegistration) registration).runAction();
            } else {
                ((d_2) registration).a();
            }
        }
    }

    public void cancelAfter(long delay) {
        synchronized (lock) {
            throwIfClosed();
            if (delay < -1) {
                throw new IllegalArgumentException("Delay must be >= -1");
            }
            if (delay == 0) {
                cancel();
                return;
            }
            if (cancellationRequested) {
                return;
            }
            cancelScheduledCancellation();
            if (delay != -1) {
                scheduledCancellation = c_2.d().schedule(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (lock) {
                            scheduledCancellation = null;
                        }
                        cancel();
                    }
                }, delay, TimeUnit.MILLISECONDS);
            }
        }
    }

    @Override
    public void close() {
        synchronized (lock) {
            if (closed) {
                return;
            }
            cancelScheduledCancellation();
            for (Closeable registration : new ArrayList<>(registrations)) {
                try {
                    registration.close();
                } catch (java.io.IOException e) {
                    // Registrations close without I/O.
                }
            }
            registrations.clear();
            closed = true;
        }
    }

    CancellationTokenRegistration register(Runnable action) {
        CancellationTokenRegistration registration;
        synchronized (lock) {
            throwIfClosed();
            registration = new CancellationTokenRegistration(this, action);
            if (!cancellationRequested) {
                registrations.add(registration);
                return registration;
            }
        }
        registration.runAction();
        return registration;
    }

    /** Adds a d_2 registration; its action runs on cancel, at once if cancellation was already requested. */
    d_2 register(d_2 registration) {
        synchronized (lock) {
            throwIfClosed();
            if (!cancellationRequested) {
                registrations.add(registration);
                return registration;
            }
        }
        registration.a();
        return registration;
    }

    void throwIfCancellationRequested() throws CancellationException {
        synchronized (lock) {
            throwIfClosed();
            if (cancellationRequested) {
                throw new CancellationException();
            }
        }
    }

    void unregister(CancellationTokenRegistration registration) {
        synchronized (lock) {
            throwIfClosed();
            registrations.remove(registration);
        }
    }

    void i(d_2 registration) {
        synchronized (lock) {
            throwIfClosed();
            registrations.remove(registration);
        }
    }

    private void throwIfClosed() {
        if (closed) {
            throw new IllegalStateException("Object already closed");
        }
    }

    private void cancelScheduledCancellation() {
        if (scheduledCancellation != null) {
            scheduledCancellation.cancel(true);
            scheduledCancellation = null;
        }
    }
}
