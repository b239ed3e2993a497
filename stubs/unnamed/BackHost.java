// Stands for androidx.activity's ComponentActivity (not served here): the activity whose
// lifecycle registry (dispatcher) the back-invoker observer is added to. flags is a static the
// R8 code reads.
package unnamed;

import android.app.Activity;

public abstract class BackHost extends Activity {
    public static int flags;
    public final LifecycleHolder dispatcher = new LifecycleHolder();
}
