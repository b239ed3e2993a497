/*
 * Implements the queue's atomic primitives with field updaters supplied by the caller, one for
 * each QueueNode or QueueOwner field. The lazySet methods publish a node's next link or waiting
 * thread as ordered writes. Each compare-and-set method retries while a failed swap still sees the
 * expected value, so it returns false only when the field holds something else.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * ErrorReporter backed by field updaters on QueueNode and QueueOwner fields.
 */
// The base is AbstractFuture.AtomicHelper, not the app's ErrorReporter R8 gave the same name.
public final class AtomicFieldUpdaters extends AtomicHelper {
  public final AtomicReferenceFieldUpdater<QueueNode, QueueNode> nextUpdater;
  public final AtomicReferenceFieldUpdater<QueueNode, Thread> threadUpdater;
  public final AtomicReferenceFieldUpdater<QueueOwner, QueueNode> tailUpdater;
  public final AtomicReferenceFieldUpdater<QueueOwner, QueueStatus> statusUpdater;

  public final AtomicReferenceFieldUpdater<QueueOwner, Object> nodeUpdater;

  /**
   * Parameter order differs from field order: the thread updater comes before the next updater.
   */
  public AtomicFieldUpdaters(
      AtomicReferenceFieldUpdater<QueueNode, Thread> threadParam,
      AtomicReferenceFieldUpdater<QueueNode, QueueNode> nextParam,
      AtomicReferenceFieldUpdater<QueueOwner, QueueNode> tailParam,
      AtomicReferenceFieldUpdater<QueueOwner, QueueStatus> stateParam,
      AtomicReferenceFieldUpdater<QueueOwner, Object> ownerParam) {
    threadUpdater = threadParam;
    nextUpdater = nextParam;
    tailUpdater = tailParam;
    statusUpdater = stateParam;
    nodeUpdater = ownerParam;
  }

  @Override
  public final void lazySetNext(QueueNode target, QueueNode value) {
    nextUpdater.lazySet(target, value);
  }

  @Override
  public final void lazySetThread(QueueNode target, Thread value) {
    threadUpdater.lazySet(target, value);
  }

  @Override
  public final boolean compareAndSetStatus(QueueOwner owner, QueueStatus expect) {
    // Moves the owner's status from expect to TOMBSTONE. compareAndSet may fail spuriously, so the
    // loop retries while the field still holds expect and returns false once it holds anything
    // else.
    while (!statusUpdater.compareAndSet(owner, expect, QueueStatus.TOMBSTONE)) {
      QueueStatus temp = statusUpdater.get(owner);
      if (temp != expect) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final boolean compareAndSetNext(QueueOwner owner, QueueNode expect, QueueNode update) {
    // Swaps the owner's tail field through tailUpdater, with the same retry rule and identity
    // comparison.
    while (!tailUpdater.compareAndSet(owner, expect, update)) {
      QueueNode command = tailUpdater.get(owner);
      if (command != expect) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final boolean compareAndSetObject(QueueOwner owner, Object expect, Object update) {
    // Uses the same loop on the owner's Object field through nodeUpdater, where a match means
    // identity (==), not equals.
    while (!nodeUpdater.compareAndSet(owner, expect, update)) {
      Object current = nodeUpdater.get(owner);
      if (current != expect) {
        return false;
      }
    }
    return true;
  }
}
