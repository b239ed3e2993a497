/*
 * Fourteen shared zero-arity factories, one for each kind from 0 to 13, whose get switches on kind
 * to build or fetch a value. The values are audio device class lists, a random id, agent
 * serializers, a new DefaultValue, null, an empty list, the elapsed real-time clock, cleaner
 * providers chosen by what the platform offers, a platform variant chosen by SDK level, and a
 * DefaultWrapper.
 */
package unnamed;

import android.os.Build;
import android.os.SystemClock;

import io.livekit.android.room.types.AgentInputSerializer;
import io.livekit.android.room.types.AgentOutputSerializer;
import io.livekit.android.room.types.AgentSdkStateSerializer;

import kotlin.collections.EmptyList;
import kotlin.random.Random;

// Zero-argument factory whose result depends on the kind it was created with.
public final class DefaultFactory extends ArityLambda implements ChangeListener {
    public static final DefaultFactory SERVICES = new DefaultFactory(0, 0);
    public static final DefaultFactory RANDOM_ID = new DefaultFactory(0, 1);
    public static final DefaultFactory AGENT_INPUT = new DefaultFactory(0, 2);
    public static final DefaultFactory AGENT_OUTPUT = new DefaultFactory(0, 3);
    public static final DefaultFactory AGENT_SDK_STATE = new DefaultFactory(0, 4);
    public static final DefaultFactory SERVICES_ALT = new DefaultFactory(0, 5);
    public static final DefaultFactory DEFAULT_VALUE = new DefaultFactory(0, 6);
    public static final DefaultFactory NULL_VALUE = new DefaultFactory(0, 7);
    public static final DefaultFactory EMPTY_LIST = new DefaultFactory(0, 8);
    public static final DefaultFactory ELAPSED_CLOCK = new DefaultFactory(0, 9);
    public static final DefaultFactory CLEANER_PROVIDER = new DefaultFactory(0, 10);
    public static final DefaultFactory NET_CLEANER_PROVIDER = new DefaultFactory(0, 11);
    public static final DefaultFactory BUILD_SDK = new DefaultFactory(0, 12);
    public static final DefaultFactory DEFAULT_WRAPPER = new DefaultFactory(0, 13);
    /**
     * Selects the branch in get; set once in the constructor.
     */
    public final int kind;

    public DefaultFactory(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    /**
     * Each call evaluates its branch again, so kinds 1, 6, 9, 10, 11, 12 and 13 give a new value
     * every time, while kinds 2 to 4 and 8 return shared singletons.
     */
    @Override // unnamed.ChangeListener
    public final Object get() {
        switch (this.kind) {
            case 0:
                // CollectionBuilders.listOf was kotlin's listOf(vararg), i.e. ArrayUtils.asList;
                // EmptyListSingleton (kind 8) was kotlin's EmptyList.
                // The lists are the AudioSwitch device classes in preference order: kind 0 is
                // AudioSwitch's own default, kind 5 LiveKit AudioSwitchHandler's.
                // Kinds 0 and 5 list the same four classes, but kind 5 swaps Third and Fourth, so
                // consumers that rely on order differ.
                return ArrayUtils.asList(new Class[]{NamedAudioDevice.class, WiredHeadsetDevice.class, EarpieceDevice.class, SpeakerDevice.class});
            case 1: {
                // nextInt(2147418112) gives 0 to 2147418111, and adding 65536 shifts this to 65536
                // to 2147483647, so the id is never below 65536 and the sum cannot overflow.
                return Random.Default.nextInt(2147418112) + 65536;
            }
            case 2:
                return AgentInputSerializer.INSTANCE;
            case 3:
                return AgentOutputSerializer.INSTANCE;
            case 4:
                return AgentSdkStateSerializer.INSTANCE;
            case 5:
                return ArrayUtils.asList(new Class[]{NamedAudioDevice.class, WiredHeadsetDevice.class, SpeakerDevice.class, EarpieceDevice.class});
            case 6:
                return new DefaultValue();
            case 7:
                return null;
            case 8:
                return EmptyList.INSTANCE;
            case 9:
                // Boxed milliseconds since boot, taken through SystemClock.elapsedRealtime.
                return Long.valueOf(SystemClock.elapsedRealtime());
            case 10: {
                // Variant 0 when java.lang.ref.Cleaner is available, variant 1 otherwise.
                CleanerProvider cleanerProvider;
                try {
                    Class.forName("java.lang.ref.Cleaner");
                    cleanerProvider = new CleanerProvider(0);
                } catch (ClassNotFoundException unused) {
                    cleanerProvider = new CleanerProvider(1);
                }
                return cleanerProvider;
            }
            case 11: {
                // Reading UniffiLib.INSTANCE forces that class to initialize before the provider
                // is built.
                NativeLibrary library = uniffi.livekit_net.UniffiLib.INSTANCE;
                NetCleanerProvider netCleanerProvider;
                try {
                    Class.forName("java.lang.ref.Cleaner");
                    netCleanerProvider = new NetCleanerProvider(0);
                } catch (ClassNotFoundException unused) {
                    netCleanerProvider = new NetCleanerProvider(1);
                }
                return netCleanerProvider;
            }
            case 12: {
                NativeLibrary library = io.livekit.ffi.UniffiLib.INSTANCE;
                // API level 34 and above gets variant 0; anything older gets variant 1.
                return Build.VERSION.SDK_INT >= 34 ? new PlatformVariant(0) : new PlatformVariant(1);
            }
            // Covers kind 13 and any other value outside 0 to 12.
            default:
                return new DefaultWrapper(new WrapperContent());
        }
    }
}
