/*
 * Packs many unrelated helpers into one class that keeps two untyped slots, first and second, and
 * reads them by casting to whatever the current role expects. Constructors fill the slots for a
 * video encoder factory, a saved-state registry facade, a binder messenger wrapper, a resource
 * string lookup, a type cache or a pair of listener maps. Each method works only on an instance
 * whose slots hold the types it casts them to. Apart from the int constructor, only createEncoder
 * and getSupportedCodecs branch on kind.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.api.Status;

import java.lang.ref.ReferenceQueue;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Pair;
import livekit.org.webrtc.SimulcastVideoEncoder;
import livekit.org.webrtc.SoftwareVideoEncoderFactory;
import livekit.org.webrtc.VideoCodecInfo;
import livekit.org.webrtc.VideoEncoder;
import livekit.org.webrtc.VideoEncoderFactory;
import livekit.org.webrtc.VideoEncoderFallback;

/**
 * Holds two values whose meaning depends on {@code kind}. Its type resolver is Jackson's
 * TypeResolutionContext (TypeResolutionScope), not unnamed.TypeResolver (JavaType elsewhere).
 */
public final class ServiceHolder implements VideoEncoderFactory, TypeResolutionScope, ValueProvider, CompletionListener, TaskContinuation {
    /**
     * Slot whose type depends on the constructor used, such as a SavedStateStore, Resources, a
     * Messenger, a factory or a map.
     */
    public Object first;
    public Object second;
    /**
     * Role tag; createEncoder and getSupportedCodecs treat 4 as the simulcast pair and every other
     * value as a primary factory plus a software factory.
     */
    public final int kind;

    public ServiceHolder(int kind, Object first) {
        this.kind = kind;
        this.first = first;
    }

    /**
     * Kind 4 leaves both slots null for a caller to fill; 7 and 12 create concurrent or
     * synchronized weak-key maps; every other kind builds a TypeCache with an AtomicReference
     * beside it.
     */
    public ServiceHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 4:
                break;
            case 7:
                this.first = new ConcurrentHashMap();
                this.second = new ReferenceQueue();
                break;
            case 12:
                this.first = Collections.synchronizedMap(new WeakHashMap());
                this.second = Collections.synchronizedMap(new WeakHashMap());
                break;
            default:
                // Math.min(64, 1000) is 64, so TypeCache receives 64 and 4000.
                int size = Math.min(64, 1000);
                this.first = new TypeCache(size, 4000);
                this.second = new AtomicReference();
                break;
        }
    }

    public ServiceHolder(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 5: the given factory is the primary, and a SoftwareVideoEncoderFactory in second
     * supplies the software encoders.
     */
    public ServiceHolder(PrimaryEncoderFactory factory) {
        this.kind = 5;
        this.second = new SoftwareVideoEncoderFactory();
        this.first = factory;
    }

    /**
     * Arguments arrive second-first, the reverse of the three-argument constructor.
     */
    public ServiceHolder(Object second, Object first, int kind, boolean unused) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * Kind 1: first is the registry itself, and second is a kind-0 holder wrapping the same
     * registry.
     */
    public ServiceHolder(SavedStateStore registry) {
        this.kind = 1;
        this.first = registry;
        this.second = new ServiceHolder(0, registry);
    }

    /**
     * Kind 14 accepts two binder interfaces: a platform IMessenger goes into first, and the compat
     * interface is wrapped by MessengerCompatProxy into second, so exactly one slot is non-null.
     * Any other descriptor, including null, is logged and rejected with RemoteException.
     */
    public ServiceHolder(IBinder iBinder) throws RemoteException {
        this.kind = 14;
        String interfaceDescriptor = iBinder.getInterfaceDescriptor();
        if (Objects.equals(interfaceDescriptor, "android.os.IMessenger")) {
            this.first = new Messenger(iBinder);
            this.second = null;
        } else {
            if (!Objects.equals(interfaceDescriptor, "com.google.android.gms.iid.IMessengerCompat")) {
                Log.w("MessengerIpcClient", "Invalid interface descriptor: ".concat(String.valueOf(interfaceDescriptor)));
                throw new RemoteException();
            }
            this.second = new MessengerCompatProxy(iBinder);
            this.first = null;
        }
    }

    /**
     * Kind 6 stores the context's Resources and the package name that owns a fixed resource id;
     * getStringResource later uses both to look up strings by name.
     */
    public ServiceHolder(Context context) {
        this.kind = 6;
        ArgChecks.notNull(context);
        Resources resources = context.getResources();
        this.first = resources;
        this.second = resources.getResourcePackageName(2131755063);
    }

    /**
     * Delegates to the factory in first, with a null leading argument and the context in second.
     */
    @Override
    public final TypeDescriptor resolve(Type type) {
        return ((DescriptorFactory) this.first).create(null, type, (DescriptorContext) this.second);
    }

    /**
     * Each key is handed out at most once: it is removed after reading, and once the restored
     * bundle is empty the registry drops it, so later calls for any key return null. Calling
     * before performRestore has marked the registry restored goes to CoroutineGuard.fail.
     */
    public final Bundle consumeRestoredStateForKey(String key) {
        Bundle o;
        SavedStateStore registry = (SavedStateStore) this.first;
        if (!registry.restored) {
            CoroutineGuard.fail("You can 'consumeRestoredStateForKey' only after the corresponding component has moved to the 'CREATED' state");
            return null;
        }
        Bundle bundle = registry.restoredState;
        if (bundle == null) {
            return null;
        }
        if (bundle.containsKey(key)) {
            o = BundleUtils.requireBundle(bundle, key);
        } else {
            o = null;
        }
        bundle.remove(key);
        if (bundle.isEmpty()) {
            registry.restoredState = null;
        }
        return o;
    }

    /**
     * Scans every entry under the registry lock and keeps the provider whose key matches the
     * handles-provider key, or null when none is registered.
     */
    public final StateProvider getSavedStateHandlesProvider() {
        SavedStateStore registry = (SavedStateStore) this.first;
        synchronized (registry.lock) {
            Iterator it = registry.providers.entrySet().iterator();
            StateProvider provider = null;
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                String key = (String) entry.getKey();
                StateProvider savedStateProvider = (StateProvider) entry.getValue();
                if (CallRingController.nullSafeEquals(key, "androidx.lifecycle.internal.SavedStateHandlesProvider")) {
                    provider = savedStateProvider;
                }
            }
            return provider;
        }
    }

    /**
     * Kind 4 returns a SimulcastVideoEncoder wired to the two factories without creating encoders
     * yet; other kinds build both encoders at once.
     */
    @Override
    public VideoEncoder createEncoder(VideoCodecInfo codecInfo) {
        switch (this.kind) {
            case 4: {
                SimulcastVideoEncoder simulcastVideoEncoder = new SimulcastVideoEncoder();
                PrimaryEncoderFactory primary = (PrimaryEncoderFactory) this.first;
                PrimaryEncoderFactory fallback = (PrimaryEncoderFactory) this.second;
                simulcastVideoEncoder.primary = primary;
                simulcastVideoEncoder.fallback = fallback;
                simulcastVideoEncoder.info = codecInfo;
                return simulcastVideoEncoder;
            }
            default: {
                VideoEncoder createEncoder = ((SoftwareVideoEncoderFactory) this.second).createEncoder(codecInfo);
                VideoEncoder createEncoder2 = ((PrimaryEncoderFactory) this.first).createEncoder(codecInfo);
                // With both encoders present, the primary is wrapped with the software one as its
                // fallback; otherwise whichever exists is returned, the software one first, and
                // null when neither does.
                if (createEncoder2 != null && createEncoder != null) {
                    return new VideoEncoderFallback(createEncoder2, createEncoder);
                }
                return createEncoder != null ? createEncoder : createEncoder2;
            }
        }
    }

    /**
     * getIdentifier returns 0 for an unknown name, which maps to null here instead of reaching
     * getString, which would throw for that id.
     */
    public final String getStringResource(String str) {
        Resources resources = (Resources) this.first;
        int identifier = resources.getIdentifier(str, "string", (String) this.second);
        if (identifier == 0) {
            return null;
        }
        return resources.getString(identifier);
    }

    @Override
    public final void removeListener(PendingTask listener) {
        ((Map) ((ServiceHolder) this.second).second).remove((ResultSink) this.first);
    }

    /**
     * Fetches the options from first, then the factory from second, and packs them as a kind-4
     * TaggedPair with the factory ahead of the options.
     */
    @Override
    public final Object get() {
        EncoderOptions options = (EncoderOptions) ((ValueProvider) this.first).get();
        PrimaryEncoderFactory factory = (PrimaryEncoderFactory) ((InstanceProvider) this.second).get();
        return new TaggedPair(4, factory, options);
    }

    /**
     * Kind 4 lists the primary codecs before the fallback ones; other kinds list the software
     * codecs first, then the primary factory's.
     */
    @Override
    public final VideoCodecInfo[] getSupportedCodecs() {
        switch (this.kind) {
            case 4: {
                ArrayList arrayList = new ArrayList();
                PrimaryEncoderFactory primary = (PrimaryEncoderFactory) this.first;
                PrimaryEncoderFactory fallback = (PrimaryEncoderFactory) this.second;
                arrayList.addAll(Arrays.asList(primary.getSupportedCodecs()));
                arrayList.addAll(Arrays.asList(fallback.getSupportedCodecs()));
                return (VideoCodecInfo[]) arrayList.toArray(new VideoCodecInfo[arrayList.size()]);
            }
            default: {
                ArrayList arrayList = new ArrayList();

                VideoCodecInfo[] codecs = ((SoftwareVideoEncoderFactory) this.second).getSupportedCodecs();
                ArrayHelpers.addAll(arrayList, codecs);

                codecs = ((PrimaryEncoderFactory) this.first).getSupportedCodecs();
                ArrayHelpers.addAll(arrayList, codecs);

                return (VideoCodecInfo[]) arrayList.toArray(new VideoCodecInfo[0]);
            }
        }
    }

    /**
     * Attaches the registry if needed, then accepts a restore only while the owner's lifecycle is
     * below STARTED, and only once. The nested bundle under the registry key becomes
     * restoredState, or null when the incoming bundle lacks that key. A second restore goes to
     * CoroutineGuard.fail, and a late one goes to ErrorHelper.throwState.
     */
    public final void performRestore(Bundle savedState) {
        SavedStateStore registry = (SavedStateStore) this.first;
        // The registry's owner, not unnamed.LifecycleHolder (a lifecycle, with no owner).
        SavedStateOwner lifecycleOwner = registry.lifecycle;
        if (!registry.attached) {
            registry.attach();
        }
        if (lifecycleOwner.getLifecycle().currentState.compareTo(LifecycleState.STARTED) < 0) {
            if (!registry.restored) {
                Bundle savedState2 = null;
                if (savedState != null && savedState.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")) {
                    savedState2 = BundleUtils.requireBundle(savedState, "androidx.lifecycle.BundlableSavedStateRegistry.key");
                }
                registry.restoredState = savedState2;
                registry.restored = true;
                return;
            }
            CoroutineGuard.fail("SavedStateRegistry was already restored.");
            return;
        }
        ErrorHelper.throwState("performRestore cannot be called when owner is ", lifecycleOwner.getLifecycle().currentState);
    }

    /**
     * Keys are unique: registering a key already in use throws IllegalArgumentException and keeps
     * the first provider.
     */
    public final void registerSavedStateProvider(String key, StateProvider provider) {
        SavedStateStore registry = (SavedStateStore) this.first;
        synchronized (registry.lock) {
            if (!registry.providers.containsKey(key)) {
                registry.providers.put(key, provider);
            } else {
                throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
            }
        }
    }

    // Play services' Continuation.then, which TaskContinuation names onComplete.
    @Override
    public final Object onComplete(PendingTask task) {
        return resolveResult(task);
    }

    /**
     * Hands back a failed task, or one with a null result or without the google.messenger key,
     * unchanged; only a result carrying that key makes the client send the stored bundle, mapped
     * through BUNDLE_RESULT on the inline executor.
     */
    public final Object resolveResult(PendingTask saveData) {
        MessengerClient client = (MessengerClient) this.first;
        Bundle bundle = (Bundle) this.second;
        if (!saveData.isSuccessful()) {
            return saveData;
        }
        Bundle bundle2 = (Bundle) saveData.getResult();
        if ((bundle2 == null || !bundle2.containsKey("google.messenger"))) {
            return saveData;
        }
        return client.send(bundle).continueWith(InlineExecutor.INSTANCE, ResultMappers.BUNDLE_RESULT);
    }

    /**
     * Allowed only while the registry's allowSave is set. It creates the recreator registry
     * lazily, checks that HandlesRecreator has a no-argument constructor, and records its class
     * name in a LinkedHashSet, so repeated calls add it once.
     */
    public void enableSavedStateHandles() {
        if (((SavedStateStore) this.first).allowSave) {
            if ((RecreatorRegistry) this.second == null) {
                this.second = new RecreatorRegistry(this);
            }

            try {
                Class<HandlesRecreator> savedStateHandlesProvider = HandlesRecreator.class;
                savedStateHandlesProvider.getDeclaredConstructor();
            } catch (NoSuchMethodException e) {
                throw new IllegalArgumentException("Class " + HandlesRecreator.class.getSimpleName() + " must have default constructor in order to be automatically recreated", e);
            }
            RecreatorRegistry recreatorRegistry = (RecreatorRegistry) this.second;
            if (recreatorRegistry != null) {
                ((LinkedHashSet) recreatorRegistry.classNames).add(HandlesRecreator.class.getName());
                return;
            }
            return;
        }
        CoroutineGuard.fail("Can not perform this action after onSaveInstanceState");
    }

    /**
     * Merges any restored state not yet consumed with a fresh bundle from each registered
     * provider, where a provider overwrites a restored entry with the same key. The result is
     * written under the registry key only when it is non-empty.
     */
    public final void saveState(Bundle bundle) {
        SavedStateStore registry = (SavedStateStore) this.first;
        Bundle b = BundleBuilders.bundleOf(Arrays.copyOf(new Pair[0], 0));

        Bundle restoredState = registry.restoredState;
        if (restoredState != null) {
            b.putAll(restoredState);
        }

        synchronized (registry.lock) {
            for (Map.Entry entry : (Set<Map.Entry>) registry.providers.entrySet()) {
                String str = (String) entry.getKey();
                Bundle saved = ((StateProvider) entry.getValue()).saveState();
                // getClass on the key and on the saved bundle raises a NullPointerException for a
                // null before putBundle runs.
                str.getClass();
                saved.getClass();
                b.putBundle(str, saved);
            }
        }

        if (!b.isEmpty()) {
            bundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", b);
        }
    }

    /**
     * Looks up by descriptor under this object's monitor; getByClass reads the same cache with a
     * class key, and both pass false as the key's second argument.
     */
    public final ResolvedEntry getByType(TypeDescriptor descriptor) {
        Object entry;
        synchronized (this) {
            TypeCache cache = (TypeCache) this.first;
            CacheKey key = new CacheKey(descriptor, false);
            entry = ((CacheMap) cache.map).get(key);
        }
        return (ResolvedEntry) entry;
    }

    public final ResolvedEntry getByClass(Class jClass) {
        Object entry;
        synchronized (this) {
            TypeCache cache = (TypeCache) this.first;
            CacheKey key = new CacheKey(jClass, false);
            entry = ((CacheMap) cache.map).get(key);
        }
        return (ResolvedEntry) entry;
    }

    /**
     * Copies both maps under their own locks and then walks the copies, so callbacks run without
     * holding a lock and changes made during them do not disturb the loops. An entry qualifies
     * when forced is true or its Boolean value is true.
     */
    public final void notifyAllListeners(boolean forced, Status status) {
        HashMap hashMap;
        HashMap hashMap2;
        synchronized (((Map) this.first)) {
            hashMap = new HashMap((Map) this.first);
        }
        synchronized (((Map) this.second)) {
            hashMap2 = new HashMap((Map) this.second);
        }
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            if (!forced && !(Boolean) entry.getValue()) {
                continue;
            }
            entry.getKey().getClass();
            CoroutineGuard.abort();
            return;
        }
        // Each qualifying sink in second is failed with a StatusException wrapping status.
        for (Map.Entry entry : (Set<Map.Entry>) hashMap2.entrySet()) {
            if (!forced && !(Boolean) entry.getValue()) {
                continue;
            }
            ((ResultSink) entry.getKey()).fail(new StatusException(status));
        }
    }
}
