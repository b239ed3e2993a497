/*
 * Static helpers for View features that differ across platform versions. On newer API levels each
 * method hands off to ViewApi29 or ViewApi31. On older ones it falls back to reflection, view tags
 * or listener objects kept in static fields. The static state (holder map, cached field, failure
 * flag, shared listeners) is shared by all views and never reset.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.lang.reflect.Field;
import java.util.WeakHashMap;

/**
 * Helper for accessing features in {@link View}.
 */
public abstract class ViewSupport {
  /**
   * Once set, reflection is never tried again, and pre-29 lookups return null for the life of the
   * process.
   */
  public static boolean accessibilityDelegateCheckFailed;
  /**
   * Created on first use. Its keys are weak, so a view's holder can be collected with the view.
   */
  public static WeakHashMap viewHolders;
  public static Field accessibilityDelegateField;
  public static final ViewListenerA defaultDelegate = new ViewListenerA();
  public static final ViewListenerB scrollListener = new ViewListenerB();

  public static ViewPropertyHolder getViewHolder(final View view) {
    Object obj = viewHolders;
    if (obj == null) {
      obj = new WeakHashMap();
      viewHolders = (WeakHashMap) obj;
    }
    // Each view gets a single holder, created on first request and returned on every later call.
    ViewPropertyHolder existing = (ViewPropertyHolder) ((WeakHashMap) obj).get(view);
    if (existing == null) {
      existing = new ViewPropertyHolder(view);
      viewHolders.put(view, existing);
    }
    return existing;
  }

  public static View.AccessibilityDelegate getAccessibilityDelegate(View view) {
    if (Build.VERSION.SDK_INT >= 29) {
      return ViewApi29.getAccessibilityDelegate(view);
    }
    if (!accessibilityDelegateCheckFailed) {
      // Older platforms only expose the delegate through the private field.
      try {
        Field delegateField = accessibilityDelegateField;
        // The field is looked up and made accessible once, then reused for every view.
        if (delegateField == null) {
          delegateField = View.class.getDeclaredField("mAccessibilityDelegate");
          accessibilityDelegateField = delegateField;
          delegateField.setAccessible(true);
        }
        Object obj = delegateField.get(view);
        if (obj instanceof View.AccessibilityDelegate) {
          return (View.AccessibilityDelegate) obj;
        }
        // A field holding some other type, or null, is reported as no delegate.
        return null;
      } catch (final Throwable t) {
        accessibilityDelegateCheckFailed = true;
      }
    }
    return null;
  }

  // The tagged view is the platform View: it reads the view tag and the API 31 types.
  public static String[] getOnReceiveContentMimeTypes(final View taggedView) {
    if (Build.VERSION.SDK_INT >= 31) {
      return ViewApi31.getOnReceiveContentMimeTypes(taggedView);
    }
    // Returns null when no MIME types were stored under the tag.
    return (String[]) taggedView.getTag(R.id.tag_on_receive_content_mime_types);
  }

  public static ReceivedContent performReceiveContent(View view, ReceivedContent contentInfoCompat) {
    // Level 3 is Log.DEBUG, so the message is built only when debug logging is on for this tag.
    if (Log.isLoggable("ViewCompat", 3)) {
      Log.d("ViewCompat", "performReceiveContent: " + contentInfoCompat + ", view=" + view.getClass().getSimpleName() + "[" + view.getId() + "]");
    }
    if (Build.VERSION.SDK_INT >= 31) {
      return ViewApi31.performReceiveContent(view, contentInfoCompat);
    }
    ReceiveContentTag tag = (ReceiveContentTag) view.getTag(R.id.tag_on_receive_content_listener);
    ReceiveContentListener listener = defaultDelegate;
    if (tag != null) {
      // The tag's handler runs first. A null result means it consumed everything, so the view's
      // own listener is not called.
      ReceivedContent processed = ((ReceiveContentHandler) tag).handle(view, contentInfoCompat);
      if (processed == null) {
        return null;
      }
      // The view handles the remaining content if it implements the listener. Otherwise the shared
      // default delegate does.
      if (view instanceof ReceiveContentListener) {
        listener = (ReceiveContentListener) view;
      }
      return listener.onReceive(processed);
    }
    if (view instanceof ReceiveContentListener) {
      listener = (ReceiveContentListener) view;
    }
    return listener.onReceive(contentInfoCompat);
  }

  public static void saveAttributeDataForStyleable(final View view, final Context context, final int[] iArr, final AttributeSet attributeSet, final TypedArray typedArray, final int i) {
    // Below API 29 this does nothing. The last argument passed on is 0.
    if (Build.VERSION.SDK_INT >= 29) {
      ViewApi29.saveAttributeDataForStyleable(view, context, iArr, attributeSet, typedArray, i, 0);
    }
  }

  public static void setAccessibilityDelegate(final View view, AccessibilityDelegateWrapper accessibilityDelegateCompat) {
    // Passing null while a marker delegate is installed puts in a new empty wrapper instead of
    // clearing the delegate.
    if (accessibilityDelegateCompat == null && (getAccessibilityDelegate(view) instanceof AccessibilityDelegateMarker)) {
      accessibilityDelegateCompat = new AccessibilityDelegateWrapper();
    }
    // Auto importance (0) is raised to yes (1) so the platform consults the delegate. An explicit
    // setting is kept.
    if (view.getImportantForAccessibility() == 0) {
      view.setImportantForAccessibility(1);
    }
    view.setAccessibilityDelegate(accessibilityDelegateCompat == null ? null : accessibilityDelegateCompat.platformDelegate);
  }

  /** Stores the text on the view and tracks the view's visibility while the text is set. */
  public static void setTooltipText(final View view, final CharSequence charSequence) {
    new ViewPropertySetter(2131231121, CharSequence.class, 8, 28, 1).set(view, charSequence);
    final ViewListenerB tracker = scrollListener;
    if (charSequence == null) {
      // Clearing the text stops tracking: the view's stored state and both listeners are removed.
      tracker.shownStates.remove(view);
      view.removeOnAttachStateChangeListener(tracker);
      view.getViewTreeObserver().removeOnGlobalLayoutListener(tracker);
      return;
    }
    // The stored state is true only when the view is shown and its window visibility is 0
    // (View.VISIBLE).
    tracker.shownStates.put(view, view.isShown() && view.getWindowVisibility() == 0);
    view.addOnAttachStateChangeListener(tracker);
    // The layout listener is added right away only for a view that is already attached. A detached
    // view gets just the attach listener.
    if (view.isAttachedToWindow()) {
      view.getViewTreeObserver().addOnGlobalLayoutListener(tracker);
    }
  }
}
