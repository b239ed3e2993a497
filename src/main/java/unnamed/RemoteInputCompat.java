/*
 * Builds a platform RemoteInput from a RemoteInputSpec. Uses the RemoteInput statics to put reply
 * results into Intents and read them back out.
 */
package unnamed;

import android.app.RemoteInput;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Iterator;

public abstract class RemoteInputCompat {
    public static void addResultsToIntent(Object object, Intent intent, Bundle bundle) {
        // The object must be a RemoteInput array, or the cast throws.
        RemoteInput.addResultsToIntent((RemoteInput[])object, intent, bundle);
    }

    public static RemoteInput buildRemoteInput(RemoteInputSpec spec) {
        spec.getClass();
        // Every input uses the same result key, with the spec's label and extras, no preset
        // choices, and free-form text allowed.
        RemoteInput.Builder builder = new RemoteInput.Builder("NotificationRemoteInput").setLabel(spec.label).setChoices(null).setAllowFreeFormInput(true).addExtras(spec.extras);
        // allowedDataTypes must be a HashSet, and each type in it is enabled on the builder.
        Iterator iterator = ((HashSet)spec.allowedDataTypes).iterator();
        while (iterator.hasNext()) {
            RemoteInputApi26.setAllowDataType(builder, (String)iterator.next(), true);
        }
        if (Build.VERSION.SDK_INT >= 29) {
            RemoteInputApi29.setEditChoicesBeforeSending(builder, 0);
        }
        return builder.build();
    }

    public static Bundle getResultsFromIntent(Intent intent) {
        return RemoteInput.getResultsFromIntent(intent);
    }
}
