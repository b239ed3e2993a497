package re.fenlefen.phone;

import android.telecom.Connection;
import android.telecom.TelecomManager;

import com.android.internal.telecom.ITelecomService;

import kotlin.collections.MapsKt;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowTelecomManager;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import unnamed.TelecomCallManager;

/**
 * Telecom's side for the tests and the start: the self-managed account may take and place calls,
 * and the call requests the app made are answered through its ConnectionService (Robolectric's
 * TelecomManager records them), as Telecom does, keeping the connections so created.
 */
public final class TelecomHost {
    public static final List<Connection> connections = new ArrayList<>();

    /** Robolectric has no Telecom service: isIncomingCallPermitted would always say no. */
    public static ShadowTelecomManager permit() {
        TelecomManager telecom = RuntimeEnvironment.getApplication().getSystemService(TelecomManager.class);
        ReflectionHelpers.setStaticField(TelecomManager.class, "sTelecomService", Proxy.newProxyInstance(
                ITelecomService.class.getClassLoader(), new Class<?>[]{ITelecomService.class},
                (proxy, method, args) -> method.getName().equals("isIncomingCallPermitted") ? Boolean.TRUE : null));
        ShadowTelecomManager shadow = Shadows.shadowOf(telecom);
        shadow.setIsOutgoingCallPermitted(true);
        return shadow;
    }

    /** Gives the Telecom service back to Robolectric and forgets the calls, here and in the app. */
    public static void reset() {
        ReflectionHelpers.setStaticField(TelecomManager.class, "sTelecomService", null);
        connections.clear();
        synchronized (TelecomCallManager.lock) {
            TelecomCallManager.connections.clear();
            TelecomCallManager.recentlyEnded.clear();
            TelecomCallManager.pendingKeys.clear();
        }
        TelecomCallManager.callsById = MapsKt.emptyMap();
    }

    /** Creates the connection of each request not answered yet, or fails them all when refused. */
    public static List<Connection> answer(boolean accept) {
        ShadowTelecomManager shadow = Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelecomManager.class));
        List<Connection> created = new ArrayList<>();
        for (ShadowTelecomManager.IncomingCallRecord record : shadow.getAllIncomingCalls()) {
            try {
                if (accept) {
                    Connection connection = shadow.allowIncomingCall(record);
                    created.add(connection);
                    // Telecom leaves a self-managed app to show its own screen for a ringing call.
                    if (connection.getState() == Connection.STATE_RINGING) {
                        connection.onShowIncomingCallUi();
                    }
                } else {
                    shadow.denyIncomingCall(record);
                }
            } catch (IllegalStateException alreadyAnswered) {
            }
        }
        for (ShadowTelecomManager.OutgoingCallRecord record : shadow.getAllOutgoingCalls()) {
            try {
                if (accept) {
                    created.add(shadow.allowOutgoingCall(record));
                } else {
                    shadow.denyOutgoingCall(record);
                }
            } catch (IllegalStateException alreadyAnswered) {
            }
        }
        connections.addAll(created);
        return created;
    }
}
