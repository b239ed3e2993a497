/*
 * Forwards every timeout operation to the object held in delegate and returns that object's result
 * unchanged. The field must be set before the first call, or each method throws
 * NullPointerException.
 */
package unnamed;

import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

/**
 * A {@link IoTimeout} which defers all operations to another timeout.
 */
public final class DelegatingTimeout extends IoTimeout {
  /**
   * Public and mutable, so a caller can swap the underlying timeout between calls.
   */
  public IoTimeout delegate;

  @Override
  public final IoTimeout clearDeadline() {
    return delegate.clearDeadline();
  }

  @Override
  public final IoTimeout clearTimeout() {
    return delegate.clearTimeout();
  }

  @Override
  public final long deadlineNanos() {
    return delegate.deadlineNanos();
  }

  @Override
  public final IoTimeout deadline(long deadlineNanos) {
    // The builder-style methods return whatever the delegate returns, so chained calls continue on
    // that object rather than on this wrapper.
    return delegate.deadline(deadlineNanos);
  }

  @Override
  public final boolean hasDeadline() {
    return delegate.hasDeadline();
  }

  @Override
  public final void throwIfReached() throws InterruptedIOException {
    delegate.throwIfReached();
  }

  @Override
  public final IoTimeout timeout(long timeout, TimeUnit unit) {
    return delegate.timeout(timeout, unit);
  }

  @Override
  public final long timeoutNanos() {
    return delegate.timeoutNanos();
  }
}
