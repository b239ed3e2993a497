/*
 * Runnable whose constructor picks one of two jobs and stores its inputs in four untyped fields.
 * Kind 0 closes a popup entry's menu and may act on a menu item. Kind 1 runs a Callable, records
 * its result or exception, and then releases a latch.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

public final class TaskRunnable implements Runnable {
  public final int kind;
  public final Object first;
  public final Object second;
  public final Object third;
  public final Object fourth;

  // The hover listener of the cascading menu.
  public TaskRunnable(PopupHoverListener dispatcher, PopupEntry entry, CallInfo callInfo, MenuModel menu) {
    this.kind = 0;
    this.fourth = dispatcher;
    this.first = entry;
    this.second = callInfo;
    this.third = menu;
  }

  public final void run() {
    switch (kind) {
      // The latch is counted down after either outcome, so a waiting thread resumes whether the
      // call returned or threw an Exception.
      default: {
        try {
          ((ValueHolder)first).value = ((Callable)second).call();
        } catch (Exception exception) {
          ((ErrorHolder)third).error = exception;
        }
        ((CountDownLatch)fourth).countDown();
        return;
      }
      case 0: 
    }
    PopupController controller = (PopupController)((PopupHoverListener)fourth).popup;
    CallInfo callInfo = (CallInfo)second;
    PopupEntry entry = (PopupEntry)first;
    if (entry != null) {
      // closing is true only while the entry's menu closes; a null entry skips this step.
      controller.closing = true;
      entry.menu.close(false);
      controller.closing = false;
    }
    // Acts only on an item that is enabled and has a submenu.
    if (callInfo.isEnabled() && callInfo.hasSubMenu()) {
      ((MenuModel)third).performItemAction(callInfo, null, 4);
    }
  }

  public TaskRunnable(ValueHolder valueHolder, Callable callable, ErrorHolder errorHolder, CountDownLatch countDownLatch) {
    this.kind = 1;
    this.first = valueHolder;
    this.second = callable;
    this.third = errorHolder;
    this.fourth = countDownLatch;
  }
}
