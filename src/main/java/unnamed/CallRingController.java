/*
 * Static helpers and abstract hooks for calls. The ring helpers coordinate through static fields
 * on ServiceSonnerie: instance, foregroundId, pendingId, pendingNotification and stationRinging.
 * notifyRing and scheduleIncomingCall decide which id should ring and then hand it to
 * scheduleRing. scheduleRing either asks a live service to ring or starts the service with
 * pendingNotification already set, and falls back to a plain notification if the start fails.
 * Alongside these sit helpers for call state and server actions, digit-string to BigDecimal
 * parsing, CIE colour conversion, JSON descriptor kinds, index range checks, TLS handshake capture
 * and coroutine exception reporting. Subclasses supply session and call creation.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import com.fenlefen.phone.appels.push.ServiceSonnerie;

import java.math.BigDecimal;
import java.security.cert.Certificate;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

import kotlin.ExceptionsKt;
import kotlin.UninitializedPropertyAccessException;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.serialization.descriptors.ContextAwareKt;
import kotlinx.serialization.descriptors.PolymorphicKind;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.modules.SerializersModule;

public abstract class CallRingController implements CallController {

    public static boolean enabled;

    /**
     * CAT02 chromatic adaptation matrix (XYZ to cone responses); cat02Inverse below maps cone
     * responses back to XYZ.
     */
    public static final float[][] cat02Forward =
            {
                    {0.401288F, 0.650173F, -0.051461F},
                    {-0.250268F, 1.204414F, 0.045854F},
                    {-0.002079F, 0.048952F, 0.953127F}
            };

    public static final float[][] cat02Inverse =
            {
                    {1.8620678F, -1.0112547F, 0.14918678F},
                    {0.38752654F, 0.62144744F, -0.00897398F},
                    {-0.0158415F, -0.03412294F, 1.0499644F}
            };

    /**
     * D65 reference white in XYZ on a 0 to 100 scale; labToArgb multiplies normalised x, y and z
     * by these.
     */
    public static final float[] whitePoint = {95.047F, 100.0F, 108.883F};

    /**
     * Linear sRGB to XYZ matrix; its middle row holds the luminance weights 0.2126, 0.7152 and
     * 0.0722.
     */
    public static final float[][] srgbToXyz =
            {
                    {0.41233894F, 0.35762063F, 0.18051042F},
                    {0.2126F, 0.7152F, 0.0722F},
                    {0.01932141F, 0.11916382F, 0.9503448F}
            };

    public static final Object lock = new Object();

    public static final NamedMarker NO_VALUE = new NamedMarker(29, "NO_VALUE");

    public CallRingController()
    {
    }

    /**
     * Parses chars[0..length) in two steps: one pass records sign, point, exponent and the
     * fraction digit count, then buildBigDecimal assembles the digits. Example "-12.5e3": start 1,
     * point at 3, scale 1, exponent 3, so scale becomes 1 - 3 = -2. Digits "12" at 10^3 give 12000
     * and "5" at 10^2 gives 500; the sum is set to scale -2 and negated to -1.25E+4.
     */
    public static BigDecimal parseBigDecimal(int length, char[] chars, int splitLength)
    {
        int exponentIndex = -1;
        int pointIndex = -1;
        int scale = 0;
        boolean signSeen = false;
        boolean exponentSignSeen = false;
        int start = 0;
        boolean negative = false;
        // A sign is a mantissa sign only before any exponent marker; after one it is left in the
        // exponent text for Integer.parseInt.
        for (int index = 0; index < length; ++index)
        {
            char c = chars[index];
            if (c == 'E' || c == 'e')
            {
                if (exponentIndex >= 0)
                {
                    throw new NumberFormatException("Multiple exponent markers");
                }

                exponentIndex = index;
            }
            else if (c == '.')
            {
                if (pointIndex >= 0)
                {
                    throw new NumberFormatException("Multiple decimal points");
                }

                pointIndex = index;
            }
            else if (c == '+' || c == '-')
            {
                if (exponentIndex < 0)
                {
                    if (signSeen)
                    {
                        throw new NumberFormatException("Multiple signs in number");
                    }

                    start = index + 1;
                    signSeen = true;
                    if (c == '-')
                    {
                        negative = true;
                    }
                }
                else
                {
                    if (exponentSignSeen)
                    {
                        throw new NumberFormatException("Multiple signs in exponent");
                    }

                    exponentSignSeen = true;
                }
            }
            else if (pointIndex >= 0 && exponentIndex == -1)
            {
                // chiffre de la partie fractionnaire
                ++scale;
            }
        }

        int exponent;
        if (exponentIndex >= 0)
        {
            // The exponent text keeps its own sign, so "e-3" parses as -3 and "e+3" as 3; an empty
            // exponent makes parseInt throw NumberFormatException.
            exponent = Integer.parseInt(new String(chars, exponentIndex + 1, length - exponentIndex - 1));
            // The subtraction is done in long so that a large exponent is reported with a message
            // instead of silently wrapping the int scale.
            long adjusted = scale - (long) exponent;
            if (adjusted > 2147483647L || adjusted < -2147483648L)
            {
                throw new NumberFormatException("Scale out of range: " + adjusted + " while adjusting scale "
                        + scale + " to exponent " + exponent);
            }

            scale = (int) adjusted;
            // Shortening length to the marker keeps the exponent digits out of the mantissa
            // assembled below.
            length = exponentIndex;
        }
        else
        {
            exponent = 0;
        }

        BigDecimal result;
        if (pointIndex >= 0)
        {
            // An empty integer part, as in ".5", has length 0 and so contributes BigDecimal.ZERO.
            BigDecimal integerPart = buildBigDecimal(chars, start, pointIndex - start, exponent, splitLength);
            int fractionLength = length - pointIndex - 1;
            // Fraction digits are placed fractionLength powers of ten lower than the integer
            // digits, so "5" in "12.5e3" lands at 10^2.
            result = integerPart.add(buildBigDecimal(chars, pointIndex + 1, fractionLength, exponent - fractionLength, splitLength));
        }
        else
        {
            result = buildBigDecimal(chars, start, length - start, exponent, splitLength);
        }

        // Forcing the counted scale makes "1.50" keep scale 2 instead of whatever scale the summed
        // parts happened to carry.
        if (scale != 0)
        {
            result = result.setScale(scale);
        }

        return negative ? result.negate() : result;
    }

    /* Retire de la pile les cadres jusqu'au dernier appartenant à la classe donnée. */
    public static void trimStackTrace(RuntimeException exception, String className)
    {
        StackTraceElement[] stackTrace = exception.getStackTrace();
        int length = stackTrace.length;
        int last = -1;
        for (int index = 0; index < length; index++)
        {
            if (className.equals(stackTrace[index].getClassName()))
            {
                last = index;
            }
        }

        // Keeps only the frames after the last match; with no match, last stays -1 and the whole
        // trace is kept.
        exception.setStackTrace(Arrays.copyOfRange(stackTrace, last + 1, length));
    }

    /**
     * Treats slots as a ring indexed by the low bits of index, which is correct only when
     * slots.length is a power of two; with length 8, index 10 maps to 10 & 7 = 2.
     */
    public static final void putSlot(Object[] slots, long index, Object value)
    {
        slots[(int) index & slots.length - 1] = value;
    }

    /* Démarre la sonnerie par le service ; repli sur une simple notification si le service ne peut démarrer. */
    public static void scheduleRing(Context context, int id, Notification notif, long deadline) {
        // With a live service the service rings directly and no Intent is sent.
        ServiceSonnerie service = ServiceSonnerie.instance;
        if (service != null) {
            // service déjà vivant : il sonne lui-même
            service.startRinging(id, notif, deadline);
            return;
        }
        // Set before the start request so the service can read the notification when it starts; it
        // is cleared again if starting fails.
        ServiceSonnerie.pendingNotification = notif;
        Intent intent = new Intent(context, ServiceSonnerie.class)
                .putExtra("fenlefen.sonnerie.id", id)
                .putExtra("fenlefen.sonnerie.echeance", deadline);
        try {
            ServiceStarter.start(context, intent);
        } catch (Exception e) {
            // On failure the notification is still shown without a service, and a missing
            // notification permission (SecurityException) is ignored.
            ServiceSonnerie.pendingNotification = null;
            Log.w("AppSonnerie", "sonnerie sans service (" + e.getClass().getSimpleName() + ")");
            try {
                new CallNotifier(context).show(id, notif);
            } catch (SecurityException ignored) {}
        }
    }

    /* Composante sRGB (0..255) linéarisée, sur une échelle de 0 à 100. */
    public static float linearizeChannel(int c) {
        // Applies the sRGB transfer curve: 0 gives 0 and 255 gives 100; values with s <= 0.04045
        // (c up to 10) use the linear segment.
        float s = c / 255.0F;
        float linear = s <= 0.04045F ? s / 12.92F
                : (float) Math.pow((s + 0.055F) / 1.055F, 2.4F);
        return 100.0F * linear;
    }

    /**
     * A foregroundId of 0 means that nothing is ringing. When before is false and this id is not the
     * ringing one, the call only refreshes a notification that is already visible. It never
     * creates a new one.
     */
    public static void notifyRing(Context context, int id, Notification notif, long deadline, boolean before) {
        CallNotifier notifier = new CallNotifier(context);

        // Taken when no ring was asked for and this id is not the one in the foreground.
        if (!before && ServiceSonnerie.foregroundId != id) {
            // sans sonnerie demandée : ne met à jour qu'une notification déjà affichée
            boolean shown = false;
            try {
                NotificationManager manager = context.getSystemService(NotificationManager.class);
                if (manager != null) {
                    StatusBarNotification[] list = manager.getActiveNotifications();
                    if (list != null) {
                        for (StatusBarNotification active : list) {
                            if (active.getId() == id) {
                                shown = true;
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                return;
            }
            if (!shown) {
                return;
            }

            try {
                notifier.show(id, notif);
            } catch (SecurityException ignored) {}
            return;
        }

        // Reached with before set or when this id already owns the foreground; a different
        // non-zero foregroundId keeps its ring.
        if (ServiceSonnerie.foregroundId != 0 && ServiceSonnerie.foregroundId != id) {
            // un autre appel sonne : simple notification
            Log.i("AppSonnerie",
                    "une sonnerie téléphonique est portée : appel chiffré en simple notification");
            try {
                notifier.show(id, notif);
            } catch (SecurityException ignored) {}
            return;
        }
        // Recorded before scheduling so that scheduleIncomingCall can tell this queued id apart
        // from another ring already in the foreground.
        ServiceSonnerie.pendingId = id;
        scheduleRing(context, id, notif, deadline);
    }

    public static void scheduleIncomingCall(Context context, String callId,
                                            String title, String text) {
        // Each getClass call throws NullPointerException on a null argument before any state
        // changes.
        context.getClass();
        callId.getClass();
        title.getClass();
        text.getClass();
        Notification notif = PushNotifier.stationCallNotification(
                context, callId, title, text);
        ServiceSonnerie.stationRinging = true;
        // une sonnerie d'appel déjà portée par le service garde son identifiant
        boolean reuseRing = ServiceSonnerie.foregroundId != 0 && ServiceSonnerie.foregroundId != ServiceSonnerie.pendingId;
        // With no other ring in the foreground, the incoming call uses the fixed id given here.
        int id = reuseRing ? ServiceSonnerie.foregroundId : 1276772355;
        Notification toShow = reuseRing
                ? PushNotifier.stationCallNotification(context, callId, title, text)
                : notif;
        // The ring deadline is 60000 ms, that is one minute from now.
        long deadline = System.currentTimeMillis() + 60000L;
        scheduleRing(context, id, toShow, deadline);
    }

    /* Renvoie le nouvel état d'appel, ou null si la transition est ignorée. */
    public static SessionState computeCallStateChange(CallStateSnapshot snap, CallEvent event)
    {
        // Throws NullPointerException when snap is null; event is dereferenced on the next line.
        snap.getClass();
        // Event ordinals map as follows: 0 to SONNE, 1 to NUMEROTATION, 2 and 4 to ACTIF, and 3 to
        // ATTENTE; any other ordinal goes to Failures.fail.
        int ordinal = event.ordinal();
        SessionState target;
        if (ordinal == 0) {
            target = SessionState.SONNE;
        } else if (ordinal == 1) {
            target = SessionState.NUMEROTATION;
        } else if (ordinal == 2) {
            target = SessionState.ACTIF;
        } else if (ordinal == 3) {
            target = SessionState.ATTENTE;
        } else if (ordinal == 4) {
            target = SessionState.ACTIF;
        } else {
            Failures.fail();
            return null;
        }

        // Example: with previous ACTIF, event 0 targets SONNE and gets null; with held set, event
        // 4 targets ACTIF and also gets null.
        SessionState previous = snap.state;
        // Null means nothing to apply. This covers a state that did not change and a ring or dial
        // that would replace an active or held call. It also covers ACTIF while held is set.
        if (target == previous
                || (target == SessionState.SONNE || target == SessionState.NUMEROTATION)
                        && (previous == SessionState.ACTIF || previous == SessionState.ATTENTE)
                || snap.held && target == SessionState.ACTIF) {
            return null;
        }
        return target;
    }

    /**
     * Picks how a descriptor is written in JSON. Any polymorphic kind becomes POLY_OBJ, a list
     * becomes LIST, and a map is judged by its key, as the branch below explains. All other kinds
     * become OBJ.
     */
    public static final JsonKind jsonKindOf(JsonOptions options, SerialDescriptor desc) {
        options.getClass();
        desc.getClass();
        SerialKind kind = desc.getKind();
        if (kind instanceof PolymorphicKind) {
            return JsonKind.POLY_OBJ;
        } else if (nullSafeEquals(kind, StructureKind.LIST.INSTANCE)) {
            return JsonKind.LIST;
        } else if (nullSafeEquals(kind, StructureKind.MAP.INSTANCE)) {
            // Map keys are judged after unwrapping inline wrappers. Primitive or enum keys give
            // MAP. Other keys are written as a LIST only when allowStructureMapKeys is set, and
            // otherwise raise a kind error.
            SerialDescriptor keyDescriptor = unwrapInlineDescriptor(desc.getElementDescriptor(0), options.module);
            SerialKind keyKind = keyDescriptor.getKind();
            if (!(keyKind instanceof PrimitiveKind) && !nullSafeEquals(keyKind, SerialKind.ENUM.INSTANCE)) {
                if (!options.settings.allowStructureMapKeys) {
                    throw JsonErrors.kindError(keyDescriptor);
                }
                return JsonKind.LIST;
            }
            return JsonKind.MAP;
        } else {
            return JsonKind.OBJ;
        }
    }

    /**
     * The stack is trimmed of this class's frames so the exception appears to come from the caller
     * that read the property.
     */
    public static void throwUninitialized(String propertyName)
    {
        String message = Messages.concat("lateinit property ", propertyName, " has not been initialized");
        UninitializedPropertyAccessException exception = new UninitializedPropertyAccessException(message);
        trimStackTrace(exception, CallRingController.class.getName());
        throw exception;
    }

    /* Construit le nombre par moitiés tant que la longueur dépasse splitLength. */
    public static BigDecimal buildBigDecimal(char[] chars, int offset, int length, int scale, int splitLength) {
        // Splits long digit runs in half, so no single BigDecimal(char[]) call parses more than
        // splitLength digits. Example: "123456" with splitLength 4 gives half 3. That makes "123"
        // at scale 3, which is 123000, plus "456" at scale 0, so 123456.
        if (length > splitLength) {
            int half = length / 2;
            return (buildBigDecimal(chars, offset, half, scale + length - half, splitLength)).add(buildBigDecimal(chars, offset + half, length - half, scale, splitLength));
        } else {
            return length == 0 ? BigDecimal.ZERO : (new BigDecimal(chars, offset, length)).scaleByPowerOfTen(scale);
        }
    }

    /**
     * Maps an AudioDeviceInfo type code to a device. Types 7 and 8, and on SDK 31 or later also
     * types 26 and 27, become a NamedAudioDevice labelled with the product name. Types 3, 4 and 22
     * become a wired headset, 1 an earpiece and 2 a speaker. Any other type gives null.
     */
    public static final AudioDevice createAudioDevice(AudioDeviceInfo info)
    {
        if (info.getType() != 7 && info.getType() != 8)
        {
            if (Build.VERSION.SDK_INT >= 31)
            {
                if (info.getType() == 26 || info.getType() == 27)
                {
                    return new NamedAudioDevice(info.getProductName().toString());
                }
            }

            if (info.getType() != 3 && info.getType() != 4 && info.getType() != 22)
            {
                if (info.getType() == 1)
                {
                    return new EarpieceDevice();
                }
                else
                {
                    if (info.getType() == 2)
                    {
                        return new SpeakerDevice();
                    }

                    return null;
                }
            }
            else
            {
                return new WiredHeadsetDevice();
            }
        }
        else
        {
            return new NamedAudioDevice(info.getProductName().toString());
        }
    }

    /**
     * Returns Y on the 0 to 100 scale for L* = 50: fy = 66/116 ≈ 0.569, and cubed times 100 that
     * is about 18.42.
     */
    public static float labThreshold()
    {
        return (float) Math.pow(0.5689655172413793, 3.0) * 100.0F;
    }

    /**
     * Each capacity bit that is set makes its field 0; a clear bit contributes Integer.MAX_VALUE.
     * For example, 3 gives (0, 0) and 1 gives (0, MAX). Both 0 and 2 give first MAX, and second is
     * also MAX: either the sum overflows negative or the bit-1 term is just 0.
     */
    public static ChannelOptions createChannelOptions(int capacity)
    {
        int first;
        if ((capacity & 1) != 0) {
            first = 0;
        } else {
            first = Integer.MAX_VALUE;
        }

        int total = ((capacity & 2) == 0 ? Integer.MAX_VALUE : 0) + first;
        // somme débordée : capacité illimitée
        int second = total >= 0 ? total : Integer.MAX_VALUE;

        return new ChannelOptions(first, second, BufferOverflow.SUSPEND);
    }

    /**
     * Unlike areEqual, this has no identity shortcut, so the result relies on first.equals(second)
     * whenever first is not null.
     */
    public static boolean nullSafeEquals(Object first, Object second) {
        if (first == null) {
            return second == null;
        } else {
            return first.equals(second);
        }
    }

    public static void stopRinging(Context context) {
        context.getClass();
        ServiceSonnerie service = ServiceSonnerie.instance;
        if (service != null) {
            // coupe la sonnerie sur le handler du service
            service.handler.post(new RingTimeoutTask(service, 1));
            // The stop task runs later on the service handler. If instance no longer refers to the
            // same service, including when it became null, the service is also stopped through the
            // context.
            if (service != ServiceSonnerie.instance) {
                // le service a été remplacé entre-temps : on l'arrête
                context.stopService(new Intent(context, ServiceSonnerie.class));
            }
        }
    }

    /**
     * Only the foreground ring is stopped; any other id just has its notification cancelled.
     */
    public static void stopRingingFor(Context context, int id) {
        context.getClass();
        if (ServiceSonnerie.foregroundId == id) {
            stopRinging(context);
        } else {
            new CallNotifier(context).cancel(id);
        }
    }

    /**
     * Returns the decoder itself when it is a JsonFormatDecoder; otherwise reports the Kotlin
     * class name through Failures.failWithType.
     */
    public static final JsonFormatDecoder asJsonDecoder(Decoder decoder) {
        decoder.getClass();
        JsonFormatDecoder jsonDecoder;
        if (decoder instanceof JsonFormatDecoder) {
            jsonDecoder = (JsonFormatDecoder) decoder;
        } else {
            jsonDecoder = null;
        }

        if (jsonDecoder != null) {
            return jsonDecoder;
        } else {
            Failures.failWithType("This serializer can be used only with Json format." +
                    "Expected Decoder to be JsonDecoder, got ", KotlinClasses.kotlinName(decoder.getClass()));
            return null;
        }
    }

    /**
     * Same check as asJsonDecoder for encoders, but it returns nothing on success.
     */
    public static final void verifyJsonEncoder(Encoder encoder) {
        encoder.getClass();
        JsonFormatEncoder jsonEncoder;
        if (encoder instanceof JsonFormatEncoder) {
            jsonEncoder = (JsonFormatEncoder) encoder;
        } else {
            jsonEncoder = null;
        }

        if (jsonEncoder == null) {
            Failures.failWithType("This serializer can be used only with Json format." +
                    "Expected Encoder to be JsonEncoder, got ", KotlinClasses.kotlinName(encoder.getClass()));
        }
    }

    /**
     * The module is only checked for null here; it is passed along unchanged on each recursive
     * step.
     */
    public static final SerialDescriptor unwrapInlineDescriptor(SerialDescriptor desc, SerializersModule module) {
        desc.getClass();
        module.getClass();
        // Contextual descriptors only have their captured class read and are returned as they
        // are. Inline descriptors are unwrapped recursively until a non-inline one is reached.
        if (nullSafeEquals(desc.getKind(), SerialKind.CONTEXTUAL.INSTANCE)) {
            ContextAwareKt.getCapturedKClass(desc);
            return desc;
        } else {
            return desc.isInline() ? unwrapInlineDescriptor(desc.getElementDescriptor(0), module) : desc;
        }
    }

    /**
     * The bounds check comes first: start -1, end 9 and size 5 throw IndexOutOfBoundsException.
     * Start 3, end 2 and size 5 pass the bounds and then go to throwIllegal. start == end is
     * allowed.
     */
    public static void checkStartEnd(int startIndex, int endIndex, int size) {
        if (startIndex >= 0 && endIndex <= size) {
            if (startIndex > endIndex) {
                CoroutineGuard.throwIllegal(Messages.rangeMessage(startIndex,
                        endIndex, "startIndex: ", " > endIndex: "));
            }

        } else {
            throw new IndexOutOfBoundsException("startIndex: " + startIndex + ", endIndex: " + endIndex
                    + ", size: " + size);
        }
    }

    public static void requireNonNullWithName(String name, Object value) {
        if (value == null) {
            RouteDatabase.throwNull(name);
        }

    }

    /**
     * Same rule as checkStartEnd, with fromIndex and toIndex wording in the messages.
     */
    public static void checkFromToRange(int fromIndex, int toIndex, int size) {
        if (fromIndex >= 0 && toIndex <= size) {
            if (fromIndex > toIndex) {
                CoroutineGuard.throwIllegal(Messages.rangeMessage(fromIndex,
                        toIndex, "fromIndex: ", " > toIndex: "));
            }

        } else {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex
                    + ", size: " + size);
        }
    }

    public static int compareInts(int first, int second) {
        int result;
        if (first < second) {
            result = -1;
        } else if (first == second) {
            result = 0;
        } else {
            result = 1;
        }

        return result;
    }

    /**
     * A SignalClient or an existing SafeFlowWrapper is returned as is, so a flow is never wrapped
     * twice.
     */
    public static final SessionProvider toSafeFlow(SessionProvider flow) {
        if (flow instanceof SignalClient) {
            return flow;
        } else {
            if (flow instanceof SafeFlowWrapper) {
                return flow;
            } else {
                return new SafeFlowWrapper(flow);
            }
        }
    }

    /**
     * Identity is checked first, so two nulls or the same instance are equal without calling
     * equals.
     */
    public static boolean areEqual(Object first, Object second) {
        boolean result;
        if (first == second) {
            result = true;
        } else if (first != null && first.equals(second)) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /* Échappe les octets à la manière d'un littéral C (octal pour les non imprimables). */
    public static String escapeBytes(ByteSequence bytes) {
        // The capacity is only a starting size; escapes can make the output up to four times
        // longer.
        StringBuilder builder = new StringBuilder(bytes.size());

        for (int i = 0; i < bytes.size(); ++i) {
            byte b = bytes.byteAt(i);
            switch (b) {
                case 7:
                    builder.append("\\a");
                    break;
                case '\n':
                    builder.append("\\n");
                    break;
                case 11:
                    builder.append("\\v");
                    break;
                case '\f':
                    builder.append("\\f");
                    break;
                case '\r':
                    builder.append("\\r");
                    break;
                case '\"':
                    builder.append("\\\"");
                    break;
                case '\'':
                    builder.append("\\\'");
                    break;
                case '\\':
                    builder.append("\\\\");
                    break;
                case '\b':
                    builder.append("\\b");
                    break;
                case '\t':
                    builder.append("\\t");
                    break;
                default:
                    // Printable ASCII 32 to 126 is copied unchanged; the named escapes above take
                    // priority over it.
                    if (b >= 32 && b <= 126) {
                        builder.append((char) b);
                    } else {
                        // Other bytes become three octal digits taken from the low 8 bits: byte -1
                        // gives "\377", 0 gives "\000" and 127 gives "\177".
                        builder.append('\\');
                        builder.append((char) ((b >>> 6 & 3) + 48));
                        builder.append((char) ((b >>> 3 & 7) + 48));
                        builder.append((char) ((b & 7) + 48));
                    }
            }
        }

        return builder.toString();
    }

    /**
     * Maps a call action to a server request. A "push:" token uses the push verbs with the prefix
     * removed: ordinal 0 answers, 1 and 2 refuse, and 3 and 4 give null. Any other token uses the
     * full token: 0 picks up, 1 and 2 hang up, 3 holds and 4 resumes. An unknown ordinal goes to
     * Failures.fail.
     */
    public static HttpResponse createCallAction(ActionKind kind, String token) {
        token.getClass();
        if (StringSearch.startsWith(token, "push:", false)) {
            String tok = StringBlank.substringAfter(token, "push:");
            int i = kind.ordinal();
            if (i != 0) {
                if (i == 1 || i == 2) {
                    return new HttpResponse("refuser_push", tok);
                }

                if (i == 3 || i == 4) {
                    return null;
                }
            } else {
                return new HttpResponse("repondre_push", tok);
            }
        } else {
            int i = kind.ordinal();
            if (i != 0) {
                if (i == 1 || i == 2) {
                    return new HttpResponse("raccrocher", token);
                }

                if (i == 3) {
                    return new HttpResponse("attente", token);
                }

                if (i == 4) {
                    return new HttpResponse("reprendre", token);
                }

                Failures.fail();
                return null;
            }

            return new HttpResponse("decrocher", token);
        }

        Failures.fail();
        return null;
    }

    public static final SessionProvider createBufferedFlow(FlowSource flow,
         CoroutineContextHolder context, int capacity, BufferOverflow bufferPolicy) {
        // Capacity 0 or -3 with SUSPEND needs no extra buffering, so the source flow is returned
        // unwrapped; every other combination is wrapped.
        if (capacity == 0 || capacity == -3) {
            if (bufferPolicy == BufferOverflow.SUSPEND) {
                return flow;
            }
        }

        return new BufferedChannelFlow(flow, context, capacity, bufferPolicy);
    }

    /**
     * Captures the negotiated protocol, cipher suite and certificates of an SSL session. A missing
     * or null cipher suite, or a missing or NONE protocol, is reported through the failure helpers
     * before any certificates are read.
     */
    public static TlsHandshake createTlsHandshake(SSLSession session) {
        List empty = CollectionsKt.emptyList();
        String cipherSuiteName = session.getCipherSuite();
        if (cipherSuiteName == null) {
            CoroutineGuard.requireNotNull("cipherSuite == null");
            return null;
        }

        if (cipherSuiteName.equals("TLS_NULL_WITH_NULL_NULL") || cipherSuiteName.equals("SSL_NULL_WITH_NULL_NULL")) {
            Failures.failWith("cipherSuite == ".concat(cipherSuiteName));
            return null;
        }

        TlsCipherSuite cipherSuite = TlsCipherSuite.Companion.forJavaName(cipherSuiteName);
        String protocol = session.getProtocol();
        if (protocol == null) {
            CoroutineGuard.requireNotNull("tlsVersion == null");
            return null;
        }

        if ("NONE".equals(protocol)) {
            Failures.failWith("tlsVersion == NONE");
            return null;
        }

        TlsProtocolVersion tlsVersion = TlsProtocolVersion.forJavaName(protocol);

        List peerCertificates;
        try {
            // An unverified peer gives an empty list instead of propagating
            // SSLPeerUnverifiedException; a non-null array is copied before it is made immutable.
            Certificate[] peers = session.getPeerCertificates();
            if (peers != null) {
                peerCertificates = Certificates.toImmutableList(Arrays.copyOf(peers, peers.length));
            } else {
                peerCertificates = empty;
            }
        } catch (SSLPeerUnverifiedException e) {
            peerCertificates = empty;
        }

        Certificate[] locals = session.getLocalCertificates();
        List localCerts;
        if (locals != null) {
            localCerts = Certificates.toImmutableList(Arrays.copyOf(locals, locals.length));
        } else {
            localCerts = empty;
        }

        // Local certificates are stored directly; peer certificates are passed through a
        // CertificateProvider.
        return new TlsHandshake(tlsVersion, cipherSuite, localCerts, new CertificateProvider(2, peerCertificates));
    }

    /**
     * Every handler in ExceptionHandlers.handlers is tried, and the failure of one does not stop
     * the others. Afterwards the exception is always delivered to the current thread's
     * uncaught-exception handler.
     */
    public static final void reportUncaughtException(CoroutineContextHolder context, Throwable t) {
        for (ExceptionHandler handler : (List<ExceptionHandler>) ExceptionHandlers.handlers) {
            try {
                handler.handleException(context, t);
            } catch (Throwable failure) {
                Throwable cause;
                // A handler that rethrows the same exception passes it on unwrapped. Any other
                // failure is wrapped, with the original exception added as suppressed.
                if (t == failure) {
                    cause = t;
                } else {
                    cause = new RuntimeException("Exception while trying to handle coroutine exception", failure);
                    ExceptionsKt.addSuppressed(cause, t);
                }

                Thread currentThread = Thread.currentThread();
                currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, cause);
            }
        }

        try {
            // Attaches the coroutine context as a suppressed label; any failure while doing so is
            // ignored so that delivery below still happens.
            ExceptionsKt.addSuppressed(t, new ContextLabel(context));
        } catch (Throwable ignored) {
        }

        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, t);
    }

    /* Gris de luminance L* donnée, en ARGB. */
    public static int labToArgb(float labL) {
        // Below 1 the result is opaque black (0xFF000000), and above 99 it is opaque white (-1,
        // that is 0xFFFFFFFF).
        if (labL < 1.0F) {
            return -16777216;
        } else if (labL > 99.0F) {
            return -1;
        } else {
            float fy = (labL + 16.0F) / 116.0F;
            float y;
            // L* > 8 matches fy^3 > 0.008856452, so y and the x and z terms below take the same
            // branch. For L* = 50: fy ≈ 0.569 and each normalised value is ≈ 0.1842.
            if (labL > 8.0F) {
                y = fy * fy * fy;
            } else {
                y = labL / 903.2963F;
            }

            float cube = fy * fy * fy;
            boolean aboveEpsilon = cube > 0.008856452F;
            float x = aboveEpsilon ? cube : (fy * 116.0F - 16.0F) / 903.2963F;
            float z = aboveEpsilon ? cube : (fy * 116.0F - 16.0F) / 903.2963F;

            // For L* = 50 this passes XYZ ≈ (17.51, 18.42, 20.06), which is a neutral grey under
            // D65.
            return Colors.toArgb(x * whitePoint[0], y * whitePoint[1], z * whitePoint[2]);
        }
    }

    /**
     * True when the subclass supplies non-null defaults from getDefaults.
     */
    public boolean isPresent() {
        return getDefaults() != null;
    }


    /**
     * Subclass hook that adjusts a TypeResolver with call options.
     */
    public abstract TypeResolver applyCallOptions(TypeResolver resolver);

    public abstract ContextualResult createSession(TypeReference reference, SessionOptions target, SessionScope scope);

    /**
     * Subclass hook that builds a CallHandle from a spec and a resolver.
     */
    public abstract CallHandle createCall(CallSpec callSpec, TypeResolver resolver);

    /**
     * Subclass hook that runs an SQL query with bound arguments and returns the matching entries.
     */
    public abstract List queryEntries(String sql, List args);

    public abstract TypeResolver getDefaults();

    /**
     * The int argument is not stored or read.
     */
    public CallRingController(int ignored)
    {
    }

}
