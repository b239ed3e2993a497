/*
 * Carries the channel argument of setEventHandler. getHandler returns the channel, or throws when
 * the call supplied none. The throw happens before the plugin's current channel is replaced.
 */
package app.tauri.deep_link;

import app.tauri.annotation.InvokeArg;
import app.tauri.plugin.Channel;

import unnamed.CallRingController;

@InvokeArg
public final class SetEventHandlerArgs {

    public Channel handler;

    public final Channel getHandler() {
        Channel handler = this.handler;
        if (handler != null) {
            return handler;
        }
        CallRingController.throwUninitialized("handler");
        throw null;
    }

    public final void setHandler(Channel handler) {
        this.handler = handler;
    }
}
