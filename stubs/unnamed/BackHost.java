// Stands for androidx.activity's ComponentActivity (not served here): the activity whose
// lifecycle registry (dispatcher) the back-invoker observer is added to.
package unnamed;

import android.app.Activity;

public abstract class BackHost extends Activity {
    public final LifecycleHolder dispatcher = new LifecycleHolder();
}
