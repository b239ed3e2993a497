/*
 * Robolectric tests for ServiceTelecom, the Telecom connection service. The page hands its call
 * list to the plug-in method "telecom", which asks Telecom for a connection per call, and
 * TelecomCallManager.connections keeps those created. TelecomHost grants Telecom access, settles
 * pending requests and is reset after each test. The second test reaches the hidden adapter inside
 * ConnectionService by reflection and checks that losing focus is reported back to Telecom.
 */
package com.fenlefen.phone.appels.telecom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.telecom.Connection;
import android.telecom.ConnectionRequest;
import android.telecom.DisconnectCause;

import com.android.internal.telecom.IConnectionServiceAdapter;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowTelecomManager;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import re.fenlefen.phone.PageHarness;
import re.fenlefen.phone.TelecomHost;
import unnamed.TelecomCallManager;

@RunWith(RobolectricTestRunner.class)
public class ServiceTelecomTest {

    @After
    public void forgetCalls() {
        TelecomHost.reset();
    }

    @Test
    public void callsTelecomCouldNotCreateOrThatNoCallMatchesEndThere() throws Exception {
        PageHarness page = PageHarness.launch();
        ShadowTelecomManager telecom = TelecomHost.permit();
        // The list has two calls, c4 ringing and c5 dialing out ("sortant"), passed as a JSON
        // string inside "appels".
        String list = new JSONObject().put("appels", "[{\"id\":\"c4\",\"etat\":\"sonne\"},{\"id\":\"c5\",\"etat\":\"numerotation\",\"sortant\":true}]").toString();
        page.invoke("appels", "telecom", list);
        // Settling both requests as failed leaves no connection.
        TelecomHost.answer(false);
        assertTrue(TelecomCallManager.connections.isEmpty());
        // A call Telecom refused is not asked for again while the page still lists it.
        page.invoke("appels", "telecom", list);
        // One incoming and one outgoing request in all, both from the first invoke.
        assertEquals(1, telecom.getAllIncomingCalls().size());
        assertEquals(1, telecom.getAllOutgoingCalls().size());

        ServiceTelecom service = Robolectric.buildService(ServiceTelecom.class).create().get();
        Bundle extras = new Bundle();
        // A key that no listed call has.
        extras.putString("fenlefen.telecom.cle", "c6");
        Connection unknown = service.onCreateIncomingConnection(TelecomCallManager.accountHandle,
                new ConnectionRequest(TelecomCallManager.accountHandle, Uri.parse("tel:0612"), extras));
        // The unmatched request still gets a connection, already disconnected with cause CANCELED,
        // not null.
        assertEquals(Connection.STATE_DISCONNECTED, unknown.getState());
        assertEquals(DisconnectCause.CANCELED, unknown.getDisconnectCause().getCode());
    }

    @Test
    public void aLostFocusIsReleased() {
        ServiceTelecom service = Robolectric.buildService(ServiceTelecom.class).create().get();
        List<String> told = new ArrayList<>();
        Binder binder = new Binder();
        // The proxy records every call's method name except asBinder, hashCode and equals, which
        // the adapter uses when it registers and compares adapters.
        Object telecom = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{IConnectionServiceAdapter.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "asBinder": return binder;
                        case "hashCode": return 1;
                        case "equals": return proxy == args[0];
                        default: told.add(method.getName()); return null;
                    }
                });
        // Registers the proxy through the private mAdapter field, as Telecom's binding would.
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(service, "mAdapter"), "addAdapter",
                ReflectionHelpers.ClassParameter.from(IConnectionServiceAdapter.class, telecom));
        service.onConnectionServiceFocusLost();
        // Idles because the focus release goes through the main looper.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("onConnectionServiceFocusReleased"), told);
    }
}
