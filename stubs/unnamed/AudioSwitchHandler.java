// Stands for the LiveKit SDK's AudioSwitchHandler: the audio switch and the thread (and its
// handler) where it is built and torn down. Its fields are guarded by the handler's own lock.
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

public class AudioSwitchHandler {
    public AudioSwitcher audioSwitch;
    public Handler handler;
    public HandlerThread handlerThread;
}
