/*
 * Runs one of twenty actions chosen by kind, casting target and payload to the types that kind
 * expects. The actions cover WebView media permissions for the visio activity, network address
 * lookup with a fallback network, audio device selection, one-time value provision, future
 * completion, video sink teardown and Telecom call reconciliation, among others. Kind 18 snapshots
 * the shared Telecom connection map under its lock, builds a plan outside the lock, then applies
 * the plan step by step. The default branch ends a push-reserved call. If a kind is paired with
 * objects of other types, the casts throw ClassCastException when the action runs.
 */
package unnamed;

import android.app.KeyguardManager;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.opengl.GLES20;
import android.os.StrictMode;
import android.telecom.TelecomManager;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.webkit.WebView;
import android.widget.TextView;

import app.tauri.plugin.Invoke;
import app.tauri.plugin.JSObject;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.fenlefen.phone.appels.AppelsPlugin;
import com.fenlefen.phone.appels.visio.ActiviteVisio;
import com.fenlefen.phone.appels.visio.natif.ActiviteVisioNative;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the case in run; 0 to 18 are handled explicitly and any other value falls to the
     * default branch.
     */
    public final int kind;
    /**
     * Its concrete type depends on kind; for example, it is a WebView for kind 17 and a String
     * server identity for the default branch.
     */
    public final Object target;
    public final Object payload;

    public DispatchRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Each case reads target and payload only through the casts it makes itself, so a case
        // never depends on the fields being typed.
        switch (this.kind) {
            case 0:
                ActiviteVisio activity = (ActiviteVisio) this.target;
                PermissionRequest request = (PermissionRequest) this.payload;
                CallEventListener listener = ActiviteVisio.callback;
                // The origin is normalized before being compared with resolvedUrl, so permissions
                // are granted only to the page the activity resolved.
                String origin = UrlParser.normalize(request.getOrigin());
                String[] resources = request.getResources();
                // Calling getClass() here only forces a NullPointerException when getResources()
                // returned null.
                resources.getClass();
                Iterable iterable = ArrayUtils.toIterable(resources);
                boolean autoAudio = activity.autoAudio;
                ArrayList media = new ArrayList();
                Iterator iterator = iterable.iterator();
                // The loop keeps only VIDEO_CAPTURE and AUDIO_CAPTURE resources in media, then
                // makes its decision and returns once the iterator is exhausted.
                while (true) {
                    boolean hasNext = iterator.hasNext();
                    List granted = media;
                    if (!hasNext) {
                        // When autoAudio is set, a request for video alone gets nothing. For
                        // example, resources [VIDEO_CAPTURE] give an empty list, and the request
                        // is denied below.
                        if (autoAudio && granted.equals(CollectionsKt
                                .listOf("android.webkit.resource.VIDEO_CAPTURE"))) {
                            granted = EmptyList.INSTANCE;
                        }
                        String resolved = activity.resolvedUrl;
                        // The request is denied if it comes from another origin or if no media
                        // resource survived the filtering.
                        if (!CallRingController.nullSafeEquals(origin, resolved) || granted.isEmpty()) {
                            request.deny();
                        } else {
                            // Each WebView resource maps to an Android permission: VIDEO_CAPTURE
                            // becomes CAMERA and every other kept resource becomes RECORD_AUDIO.
                            ArrayList permissions = new ArrayList(
                                    CollectionsKt.collectionSizeOrDefault(granted, 10));
                            Iterator iterator2 = granted.iterator();
                            while (iterator2.hasNext()) {
                                permissions.add(CallRingController.nullSafeEquals(iterator2.next(),
                                        "android.webkit.resource.VIDEO_CAPTURE")
                                        ? "android.permission.CAMERA" : "android.permission.RECORD_AUDIO");
                            }
                            ArrayList missing = new ArrayList();
                            Iterator iterator3 = permissions.iterator();
                            while (iterator3.hasNext()) {
                                Object permission = iterator3.next();
                                if (activity.checkSelfPermission((String) permission) != PackageManager.PERMISSION_GRANTED) {
                                    missing.add(permission);
                                }
                            }
                            // The grant passes the WebView resource names, not the Android
                            // permission names, which are used only for the self-check.
                            if (missing.isEmpty()) {
                                request.grant((String[]) granted.toArray(new String[0]));
                            } else {
                                // The request is stored on the activity and the missing
                                // permissions are requested under code 4207; the request is
                                // neither granted nor denied here.
                                activity.pendingPermission = request;
                                activity.requestPermissions((String[]) missing.toArray(new String[0]), 4207);
                            }
                        }
                        return;
                    }
                    Object item = iterator.next();
                    if (CallRingController.nullSafeEquals(item, "android.webkit.resource.VIDEO_CAPTURE")
                            || CallRingController.nullSafeEquals(item, "android.webkit.resource.AUDIO_CAPTURE")) {
                        media.add(item);
                    }
                }

            case 1:
                ActiviteVisioNative activity2 = (ActiviteVisioNative) this.target;
                TextView view = (TextView) this.payload;
                // The view is removed only if it is still the activity's current status view; a
                // view that was already replaced is left alone.
                if (activity2.getStatusView() == view) {
                    ViewGroup group = activity2.racine;
                    if (group == null) {
                        // A missing racine is an error here. If throwUninitialized returns,
                        // throw null still raises NullPointerException.
                        CallRingController.throwUninitialized("racine");
                        throw null;
                    }
                    group.removeView(view);
                    activity2.setStatusView(null);
                    return;
                }
                return;

            case 2:
                ScopedLock guard = (ScopedLock) this.target;
                Runnable task = (Runnable) this.payload;
                // The guard is released in finally, so it is freed even when the task throws.
                try {
                    task.run();
                    return;
                } finally {
                    guard.release();
                }

            case 3:
                AppelsPlugin plugin = (AppelsPlugin) this.target;
                Invoke invoke = (Invoke) this.payload;
                JSObject result = new JSObject();
                NetworkManager networkManager = plugin.networkManager;
                String address = null;
                Network activeNetwork = null;
                boolean tryFallback = false;
                // The manager's own monitor protects boundNetwork and helper; the slow fallback
                // request below is made outside it.
                synchronized (networkManager) {
                    Object bound = networkManager.boundNetwork;
                    ConnectionPool helper = networkManager.helper;
                    // An already bound fallback network answers directly, and no new fallback is
                    // looked for.
                    if (bound != null) {
                        address = helper.addressOf(bound);
                    } else {
                        ConnectivityManager connectivity = ((AppelsPlugin) helper.value).getConnectivityManager();
                        // With no connectivity manager or no active network, tryFallback stays
                        // false and the reply carries an empty address.
                        activeNetwork = connectivity != null ? connectivity.getActiveNetwork() : null;
                        if (activeNetwork != null) {
                            ConnectivityManager connectivity2 =
                                    ((AppelsPlugin) networkManager.helper.value).getConnectivityManager();
                            NetworkCapabilities capabilities = connectivity2 != null
                                    ? connectivity2.getNetworkCapabilities(activeNetwork) : null;
                            // No fallback is sought on a cellular network.
                            tryFallback = capabilities == null || !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
                        }
                    }
                }
                // fallbackPending lets only one caller look for a fallback at a time; a concurrent
                // caller skips it and resolves with an empty address.
                if (tryFallback && networkManager.fallbackPending.compareAndSet(false, true)) {
                    HttpResponse fallback;
                    try {
                        // Any exception from requestFallback is logged with its class name only
                        // and treated as having no fallback.
                        fallback = networkManager.helper.requestFallback(new TaggedCallback(8, networkManager));
                    } catch (Exception e4) {
                        networkManager.logger.info("r\u00e9seau de secours indisponible : "
                                .concat(e4.getClass().getSimpleName()));
                        fallback = null;
                    }
                    synchronized (networkManager) {
                        // The flag is cleared under the lock before the outcome is recorded, so a
                        // later call can try again.
                        networkManager.fallbackPending.set(false);
                        Object candidate = fallback != null ? fallback.first : null;
                        String candidateAddress = null;
                        if (candidate != null) {
                            try {
                                // The candidate is accepted only if it differs from the active
                                // network, has an address and the whole process could be bound to
                                // it. Any exception along the way rejects it.
                                if (!candidate.equals(activeNetwork)) {
                                    candidateAddress = networkManager.helper.addressOf(candidate);
                                    if (candidateAddress != null) {
                                        ConnectivityManager connectivity3 =
                                                ((AppelsPlugin) networkManager.helper.value).getConnectivityManager();
                                        if (connectivity3 == null
                                                || !connectivity3.bindProcessToNetwork((Network) candidate)) {
                                            candidateAddress = null;
                                        }
                                    }
                                }
                            } catch (Exception e5) {
                                candidateAddress = null;
                            }
                        }
                        // On success, the bound network, the network it replaced and the callback
                        // are kept together so that the fallback can be undone later.
                        if (candidate != null && candidateAddress != null) {
                            networkManager.boundNetwork = candidate;
                            networkManager.previousNetwork = activeNetwork;
                            networkManager.fallbackCallback = (FallbackCallback) fallback.second;
                            networkManager.logger.info("flux SIP mort : processus li\u00e9 au r\u00e9seau de secours");
                            address = candidateAddress;
                        } else {
                            // A rejected fallback still returned a callback, and that callback is
                            // released here.
                            if (fallback != null) {
                                networkManager.releaseCallback((FallbackCallback) fallback.second);
                            }
                            networkManager.logger.info("flux SIP mort : pas de r\u00e9seau de secours");
                        }
                    }
                }
                // The key "adresse" always holds a string; when no address was found it is the
                // empty string rather than null.
                result.put("adresse", address == null ? "" : address);
                invoke.resolve(result);
                return;

            case 4:
                KeyguardManager keyguard = (KeyguardManager) this.target;
                AppelsPlugin plugin2 = (AppelsPlugin) this.payload;
                // The dismissal is requested on the plugin's activity, and its outcome is reported
                // to a KeyguardCallback bound to the plugin.
                keyguard.requestDismissKeyguard(plugin2.activity, new KeyguardCallback(plugin2));
                return;

            case 5:
                AudioController controller = (AudioController) this.target;
                AudioDevice device = (AudioDevice) this.payload;
                AudioSession session = controller.session;
                // With no active session, the chosen device is dropped without being logged or
                // stored.
                if (session != null) {
                    AudioSwitchLogger logger = session.logger;
                    StringBuilder sb = new StringBuilder();
                    sb.append("Selected AudioDevice = ");
                    sb.append(device);
                    // Calling getClass() here only throws if the session has no logger; the log
                    // line itself goes through Log.d under tag AS/AudioSwitch.
                    logger.getClass();
                    Log.d("AS/" + "AudioSwitch", sb.toString());
                    session.selected = device;
                    // The device is recorded as selected before apply is called, so apply already
                    // sees the new selection.
                    session.apply(false, device);
                    return;
                }
                return;

            case 6:
                BackHost host = (BackHost) this.target;
                BackDispatcher releasable = (BackDispatcher) this.payload;
                // The observer is posted through the host's dispatcher rather than run on the
                // current thread.
                host.dispatcher.post(new BackInvokedLifecycleObserver(releasable, host));
                return;

            case 7:
                DeferredProvider provider = (DeferredProvider) this.target;
                ValueSupplier value = (ValueSupplier) this.payload;
                // A value may be provided only once; a second call finds state no longer UNSET and
                // is rejected with the message below.
                if (provider.state == DeferredProvider.UNSET) {
                    Failures pending;
                    // The pending entry is taken and cleared in the same lock as the state change,
                    // so it is handed off exactly once.
                    synchronized (provider) {
                        pending = provider.pending;
                        provider.pending = null;
                        provider.state = value;
                    }
                    // Calling getClass() here only throws a NullPointerException when no pending
                    // entry was waiting.
                    pending.getClass();
                    return;
                }
                CoroutineGuard.reject("provide() can be called only once.");
                return;

            case 8:
                LazySetHolder holder = (LazySetHolder) this.target;
                ValueSupplier value2 = (ValueSupplier) this.payload;
                // Until the set is resolved, suppliers are queued; afterwards each supplier's
                // value is added right away. The lock keeps a supplier from being lost between the
                // two modes.
                synchronized (holder) {
                    if (holder.resolvedSet == null) {
                        holder.pendingSets.add(value2);
                    } else {
                        holder.resolvedSet.add(value2.get());
                    }
                }
                return;

            case 9:
                ThreadConfig config = (ThreadConfig) this.target;
                Runnable task2 = (Runnable) this.payload;
                // Priority and StrictMode policy are applied to the current thread before the task
                // runs; without a policy, the thread keeps the policy it had.
                android.os.Process.setThreadPriority(config.priority);
                StrictMode.ThreadPolicy policy = config.policy;
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy);
                }
                task2.run();
                return;

            case 10:
                Callable callable = (Callable) this.target;
                FutureCompleter pool = (FutureCompleter) this.payload;
                try {
                    Object result2 = callable.call();
                    FutureValue actualResult = (FutureValue) pool.value;
                    // The compare-and-set below treats null as "not yet completed", so a null
                    // result is stored as the NULL_RESULT marker instead.
                    if (result2 == null) {
                        result2 = FutureUtils.NULL_RESULT;
                    }
                    // Only the first completion wins; if a result is already set, this one is
                    // discarded and complete is not called again.
                    if (FutureUtils.RESULT_UPDATER.compareAndSet(actualResult, null, result2)) {
                        FutureUtils.complete(actualResult);
                    }
                    return;
                } catch (Exception e) {
                    // An exception from call goes to the completer as an error, and no result is
                    // stored.
                    pool.setError(e);
                    return;
                }

            case 11:
                VideoSink sink = (VideoSink) this.target;
                CountDownLatch latch = (CountDownLatch) this.payload;
                sink.getClass();
                // GL calls act on the current context, so the program is unbound and GL resources
                // are released before the EGL context is detached and freed.
                synchronized (livekit.org.webrtc.EglBase.lock) {
                    GLES20.glUseProgram(0);
                }
                Renderer glRenderer = sink.renderer;
                if (glRenderer != null) {
                    glRenderer.dispose();
                    sink.renderer = null;
                }
                // Both helpers are released on every teardown, whether or not a renderer existed.
                sink.textureHelper.release();
                sink.framebuffer.release();
                // The EGL base is detached from the thread before being released and is then set
                // to null, so a second teardown skips this step.
                if (sink.eglBase != null) {
                    sink.log("eglBase detach and release.");
                    sink.eglBase.detachCurrent();
                    sink.eglBase.release();
                    sink.eglBase = null;
                }
                sink.pendingFrames.clear();
                sink.frameListeners.clear();
                // The latch counts down only after all the releases above; if any of them throws,
                // a thread waiting on it is not woken.
                latch.countDown();
                return;

            case 12:
                VideoSink sink2 = (VideoSink) this.target;
                Runnable disposeFrame = (Runnable) this.payload;
                livekit.org.webrtc.EglBase eglContext = sink2.eglBase;
                // The surface is released only while an EGL base exists, but disposeFrame runs in
                // either case.
                if (eglContext != null) {
                    eglContext.detachCurrent();
                    sink2.eglBase.releaseSurface();
                }
                disposeFrame.run();
                return;

            case 13:
                Source source = (Source) this.target;
                Completion target = (Completion) this.payload;
                try {
                    Object loaded = source.load();
                    // The loaded value goes to target.complete; any exception from loading is
                    // instead reported through the nested completion target.
                    target.complete(loaded);
                    return;
                } catch (Exception e2) {
                    CompletionTarget completionTarget = target.target;
                    completionTarget.fail(e2);
                    return;
                }

            case 14:
                JobService service = (JobInfoSchedulerService) this.target;
                JobParameters params = (JobParameters) this.payload;
                // The job is reported finished with needsReschedule set to false, so the scheduler
                // does not retry it.
                service.jobFinished(params, false);
                return;

            case 15:
                Canceller canceller = (Canceller) this.target;
                ChangeListener changeListener = (ChangeListener) this.payload;
                canceller.getClass();
                // Calling getClass() here only checks for a null canceller; get is called only
                // when the work was not cancelled.
                if (!canceller.isCancelled()) {
                    changeListener.get();
                    return;
                }
                return;

            case 16:
                FontCache fontCache = (FontCache) this.target;
                Typeface typeface = (Typeface) this.payload;
                // The typeface is handed to the cache once loading has produced it.
                fontCache.store(typeface);
                return;

            case 17:
                WebView webView = (WebView) this.target;
                String url = (String) this.payload;
                webView.loadUrl(url);
                return;

            case 18:
                Context context = (Context) this.target;
                List operations = (List) this.payload;
                // Only the application context is used from here on, and the call manager receives
                // it on every step that places or receives a call.
                Context appContext = context.getApplicationContext();
                appContext.getClass();
                ArrayList collections;
                // Everything under this lock reads or writes the shared connection map; the rest
                // of the reconciliation works on the snapshot copy.
                synchronized (TelecomCallManager.lock) {
                    Iterator iter1 = TelecomCallManager.connections.values().iterator();
                    while (iter1.hasNext()) {
                        Object connobj = iter1.next();
                        connobj.getClass();
                        CallSession sess = (CallSession) connobj;
                        // A held session whose pending call is ATTENTE has its hold flag cleared before
                        // the snapshot is taken.
                        if (sess.held) {
                            PendingCall p = (PendingCall) TelecomCallManager.callsById.get(sess.key);
                            if ((p != null ? p.state : null) == CallEvent.ATTENTE) {
                                sess.held = false;
                            }
                        }
                    }
                    // The snapshot copies key, state and held for each session, so later planning
                    // is not affected by concurrent changes to the map.
                    Iterable sessions = TelecomCallManager.connections.values();
                    sessions.getClass();
                    ArrayList destination = new ArrayList(
                            CollectionsKt.collectionSizeOrDefault(sessions, 10));
                    Iterator sessionIterator = sessions.iterator();
                    while (sessionIterator.hasNext()) {
                        CallSession existingSession = (CallSession) sessionIterator.next();
                        destination.add(new CallStateSnapshot(existingSession.key,
                                existingSession.state, existingSession.held));
                    }
                    collections = destination;
                }
                // reconcile the live connections with the requested calls
                ArrayList plan = new ArrayList();
                Iterable collectionConns = collections;
                // The map is sized from the number of snapshots but is never smaller than 16; for
                // 3 snapshots the capacity is 16.
                int capacity = MapHelpers.mapCapacity(
                        CollectionsKt.collectionSizeOrDefault(collectionConns, 10));
                if (capacity < 16) {
                    capacity = 16;
                }
                LinkedHashMap mapById = new LinkedHashMap(capacity);
                Iterator mapIterator = collections.iterator();
                while (mapIterator.hasNext()) {
                    Object item = mapIterator.next();
                    mapById.put(((CallStateSnapshot) item).id, item);
                }
                // Snapshots whose id starts with "push:" were announced by push, before the page
                // knew the call; they can be claimed by an unknown incoming call.
                ArrayList pushedOnly = new ArrayList();
                Iterator pushIterator = collections.iterator();
                while (pushIterator.hasNext()) {
                    Object item2 = pushIterator.next();
                    if (StringSearch.startsWith(((CallStateSnapshot) item2).id, "push:", false)) {
                        pushedOnly.add(item2);
                    }
                }
                ArrayList spareKeys = new ArrayList(CollectionsKt.collectionSizeOrDefault(pushedOnly, 10));
                Iterator spareIter = pushedOnly.iterator();
                while (spareIter.hasNext()) {
                    spareKeys.add(((CallStateSnapshot) spareIter.next()).id);
                }
                // Spare push ids are taken from the end of the list, so the last push snapshot in
                // map order is claimed first, and each push snapshot is claimed at most once.
                ArrayList spareAliases = new ArrayList(spareKeys);
                Iterator opIterator = operations.iterator();
                while (opIterator.hasNext()) {
                    Object opItem = opIterator.next();
                    String roomKey = ((PendingCall) opItem).id;
                    CallEvent targetEvent = ((PendingCall) opItem).state;
                    // For a call already known by id, only a state change is planned, and nothing
                    // is planned if computeCallStateChange returns null.
                    Object existing = mapById.get(roomKey);
                    if (existing != null) {
                        SessionState delta = CallRingController.computeCallStateChange(
                                (CallStateSnapshot) existing, targetEvent);
                        if (delta != null) {
                            plan.add(new StateUpdate(roomKey, delta));
                        }
                    } else if (((PendingCall) opItem).outgoing) {
                        plan.add(new StartCall((PendingCall) opItem));
                    } else {
                        // An unknown incoming call first claims a spare push connection. For
                        // example, with a snapshot push:a and a new incoming call r2, the plan
                        // holds PushedCall(push:a, r2) and then a state update for r2.
                        String spare2 = spareAliases.isEmpty() ? null
                                : (String) spareAliases.remove(spareAliases.size() - 1);
                        if (spare2 != null) {
                            plan.add(new PushedCall(spare2, (PendingCall) opItem));
                            // The state change is computed from the push snapshot but keyed by the
                            // room id. This relies on the PushedCall step, which comes earlier in
                            // the plan, re-keying the session before the update runs.
                            SessionState delta2 = CallRingController.computeCallStateChange(
                                    (CallStateSnapshot) MapHelpers.getOrFail(mapById, spare2), targetEvent);
                            if (delta2 != null) {
                                plan.add(new StateUpdate(roomKey, delta2));
                            }
                        } else {
                            // With no spare push connection left, the call is declared to Telecom
                            // as a new incoming call.
                            plan.add(new PlaceCall((PendingCall) opItem));
                        }
                    }
                }
                // Ids of every requested call, known or new, form the keep set used to decide
                // which live calls end.
                ArrayList keepIds = new ArrayList(
                        CollectionsKt.collectionSizeOrDefault(operations, 10));
                Iterator keepIter = operations.iterator();
                while (keepIter.hasNext()) {
                    keepIds.add(((PendingCall) keepIter.next()).id);
                }
                Set keepSet = Lists.toSet(keepIds);
                Iterator destIterator = collections.iterator();
                while (destIterator.hasNext()) {
                    Object destItem = destIterator.next();
                    boolean isReservation = StringSearch.startsWith(
                            ((CallStateSnapshot) destItem).id, "push:", false);
                    String roomKey2 = ((CallStateSnapshot) destItem).id;
                    // Push snapshots are never ended here, even when unclaimed. Any other call
                    // missing from the request ends as MANQUE if it was still ringing (SONNE) and
                    // as DISTANTE otherwise.
                    if (!isReservation && !keepSet.contains(roomKey2)) {
                        plan.add(new EndCall(roomKey2,
                                ((CallStateSnapshot) destItem).state
                                        == SessionState.SONNE ? DisconnectReason.MANQUE
                                        : DisconnectReason.DISTANTE));
                    }
                }
                // Steps run in plan order, so a PushedCall re-key always comes before the state
                // update that follows it.
                Iterator executeIterator = plan.iterator();
                while (executeIterator.hasNext()) {
                    Object executeItem = executeIterator.next();
                    if (executeItem instanceof PlaceCall) {
                        PendingCall pc = ((PlaceCall) executeItem).pending;
                        TelecomCallManager.onIncomingCall(appContext, pc.id,
                                pc.title, pc.number, null);
                    } else if (executeItem instanceof StartCall) {
                        TelecomCallManager.placeOutgoingCall(appContext,
                                ((StartCall) executeItem).pending);
                    } else if (executeItem instanceof PushedCall) {
                        CallSession matched;
                        synchronized (TelecomCallManager.lock) {
                            LinkedHashMap objMap = TelecomCallManager.connections;
                            // The session is moved from the push key to the room id. Re-inserting
                            // it places it at the end of the LinkedHashMap's iteration order.
                            matched = (CallSession) objMap.remove(((PushedCall) executeItem).pushId);
                            if (matched != null) {
                                matched.key = ((PushedCall) executeItem).pending.id;
                                matched.displayName = ((PushedCall) executeItem).pending.title;
                                matched.number = ((PushedCall) executeItem).pending.number;
                                matched.listener = null;
                                objMap.put(((PushedCall) executeItem).pending.id, matched);
                                // If no connection exists yet, pendingKeys records the push id to
                                // room id mapping, so the connection that arrives later can be
                                // matched.
                                if (matched.connection == null) {
                                    TelecomCallManager.pendingKeys.put(
                                            ((PushedCall) executeItem).pushId,
                                            ((PushedCall) executeItem).pending.id);
                                }
                            }
                        }
                        // If the push entry disappeared after the snapshot was taken, the step is
                        // skipped, and the following state update finds no session and does
                        // nothing.
                        if (matched == null) {
                            continue;
                        }
                        FenleFenConnection pushedConn = matched.connection;
                        if (pushedConn != null) {
                            pushedConn.callKey =
                                    ((PushedCall) executeItem).pending.id;
                            String dName = ((PushedCall) executeItem).pending.title;
                            String dAddr = ((PushedCall) executeItem).pending.number;
                            // Failures while updating the caller name or address on the connection
                            // are swallowed; the session was already re-keyed under the lock.
                            try {
                                pushedConn.setCallerDisplayName(dName, TelecomManager.PRESENTATION_ALLOWED);
                                Uri addrUri = TelecomCallManager.toTelUri(dAddr);
                                if (addrUri != null) {
                                    pushedConn.setAddress(addrUri, TelecomManager.PRESENTATION_ALLOWED);
                                }
                            } catch (Exception e3) {
                                // ignore
                            }
                        }
                        Log.i("FenleFenTelecom", "appel poussé suivi par l'appel SIP arrivé au cœur");
                    } else if (executeItem instanceof StateUpdate) {
                        CallSession updatedSession;
                        // The session state is changed under the lock, but the connection is told
                        // outside it.
                        synchronized (TelecomCallManager.lock) {
                            updatedSession = (CallSession) TelecomCallManager.connections.get(((StateUpdate) executeItem).id);
                            if (updatedSession != null) {
                                updatedSession.state = ((StateUpdate) executeItem).state;
                            }
                        }
                        if (updatedSession != null) {
                            FenleFenConnection updatedConn = updatedSession.connection;
                            if (updatedConn != null) {
                                updatedConn.applyState(((StateUpdate) executeItem).state);
                            }
                        }
                    } else if (executeItem instanceof EndCall) {
                        TelecomCallManager.finishCall(((EndCall) executeItem).id,
                                ((EndCall) executeItem).reason);
                    } else {
                        // Any step of an unexpected type stops the loop, so later steps are not
                        // run.
                        Failures.fail();
                        break;
                    }
                }
                return;

            default:
                String serverIdentity = (String) this.target;
                DisconnectReason disconnectReason = (DisconnectReason) this.payload;
                // The call is ended under its push-prefixed key, the same form of id that kind 18
                // treats as a reservation.
                TelecomCallManager.finishCall(
                        "push:" + serverIdentity, disconnectReason);
                return;
        }
    }

    /** Plan step of kind 18: a known call moves to state. */
    public static final class StateUpdate {
        /**
         * Room id of the call, which after a PushedCall step is also the connection's key.
         */
        public final String id;
        public final SessionState state;

        public StateUpdate(String id, SessionState state) {
            this.id = id;
            this.state = state;
        }
    }

    /** Plan step of kind 18: a call the page places is declared to Telecom as outgoing. */
    public static final class StartCall {
        public final PendingCall pending;

        public StartCall(PendingCall pending) {
            this.pending = pending;
        }
    }

    /** Plan step of kind 18: the push-announced connection pushId becomes the page's call. */
    public static final class PushedCall {
        /**
         * Id of a push: snapshot that was spare when the plan was built; it may be gone by the
         * time the step runs.
         */
        public final String pushId;
        public final PendingCall pending;

        public PushedCall(String pushId, PendingCall pending) {
            this.pushId = pushId;
            this.pending = pending;
        }
    }

    /** Plan step of kind 18: a new incoming call is declared to Telecom. */
    public static final class PlaceCall {
        public final PendingCall pending;

        public PlaceCall(PendingCall pending) {
            this.pending = pending;
        }
    }

    /** Plan step of kind 18: a call gone from the page's list is ended with reason. */
    public static final class EndCall {
        public final String id;
        public final DisconnectReason reason;

        public EndCall(String id, DisconnectReason reason) {
            this.id = id;
            this.reason = reason;
        }
    }
}
