package unnamed;

import com.fenlefen.phone.appels.visio.natif.ActiviteVisioNative;

/**
 * A click on an entry of the native visio's audio output menu (kind 0): the menu closes and the
 * room's audio switch routes the audio to that device.
 */
public final class DeviceChoiceAction implements ChangeListener {
    public final int kind;
    public final ActiviteVisioNative activity;
    public final DeviceOption option;

    public DeviceChoiceAction(int kind, ActiviteVisioNative activity, DeviceOption option) {
        this.kind = kind;
        this.activity = activity;
        this.option = option;
    }

    @Override
    public Object get() {
        ActiviteVisioNative activity = this.activity;
        activity.closeMenu();
        LocalParticipant session = activity.mediaSession;
        if (session != null) {
            new DispatchRunnable(5, session.outputSwitcher, this.option.device).run();
        }
        return kotlin.Unit.INSTANCE;
    }
}
