/*
 * A cancellation registration that holds an action, runs it at most once and then closes itself,
 * unregistering from its token source. runAction and close share one lock.
 */
package com.facebook.react.runtime.internal.bolts;

class ActionRegistration extends CancellationTokenRegistration {

  private final Object lock = new Object();
  private CancellationTokenSource tokenSource;
  private Runnable action;
  private boolean closed;

  ActionRegistration(CancellationTokenSource tokenSource, Runnable action) {
    super(tokenSource, action);
    this.tokenSource = tokenSource;
    this.action = action;
  }

  private void throwIfClosed() {
    if (closed) {
      throw new IllegalStateException("Object already closed");
    }
  }

  void runAction() {
    synchronized (lock) {
      throwIfClosed();
      // The action runs while the lock is held, so a close() from another thread waits until the
      // action has finished.
      action.run();
      close();
    }
  }

  @Override
  public void close() {
    synchronized (lock) {
      // Close can be called repeatedly. Only the first call unregisters and drops the references,
      // and any runAction after that throws.
      if (!closed) {
        closed = true;

        tokenSource.unregister(this);
        tokenSource = null;
        action = null;
      }
    }
  }
}
