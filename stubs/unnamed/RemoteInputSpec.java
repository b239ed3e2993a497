// Stands for androidx core's app.RemoteInput (R8-renamed; androidx.core is not served): what a
// notification's text input asks for, turned into the platform RemoteInput by RemoteInputCompat.
package unnamed;

import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

public class RemoteInputSpec {
    public CharSequence label;
    public Bundle extras = new Bundle();
    public Set allowedDataTypes = new HashSet();
}
