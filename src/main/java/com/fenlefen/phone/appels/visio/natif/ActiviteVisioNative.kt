/*
 * Runs a native video call screen. onCreate reads the room link, access grant and call details
 * from the launching intent, derives a key from the link's fragment and builds the view tree in
 * code. Once microphone permission (and camera permission, unless the call is audio-only) is held,
 * it launches the join coroutine on a main-thread supervisor scope. Two track holders feed a
 * full-screen renderer and a draggable corner thumbnail, which can be swapped, while a title bar
 * and a control pill fade out after a delay. Hang-up, back, background, destruction and
 * pre-first-frame failures all go through the finishing flag, so release runs at most once through
 * them, and startup failures reopen the call in the web visio activity.
 */
package com.fenlefen.phone.appels.visio.natif

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.GestureDetector
import android.view.Gravity
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.fenlefen.phone.appels.encours.ServiceAppelEnCours
import com.fenlefen.phone.appels.visio.ActiviteVisio

import java.lang.ref.WeakReference
import java.util.logging.Level
import java.util.logging.Logger

import livekit.org.webrtc.Logging

import re.fenlefen.phone.R

import unnamed.VisioSessionCoroutine
import unnamed.NotificationBuilders
import unnamed.ThumbnailSizes
import unnamed.StartupCheck
import unnamed.LogLevel
import unnamed.ConnectionReason
import unnamed.ConnectionPool
import unnamed.ErrorReporter
import unnamed.PushNotifier
import unnamed.SceneClick
import unnamed.UrlParser
import unnamed.MainDispatcherLoader
import unnamed.VisioMenuAction
import unnamed.SystemInsetsListener
import unnamed.SceneLayoutListener
import unnamed.PhaseHolder
import unnamed.CallListener
import unnamed.AccessGrant
import unnamed.FadeEnd
import unnamed.CallJournal
import kotlinx.coroutines.Job
import unnamed.ActionClick
import unnamed.HintLongClick
import kotlinx.coroutines.cancel
import unnamed.CallActionListener
import unnamed.ConnectionSpec
import unnamed.ThumbnailTouch
import unnamed.RoomKeys
import unnamed.DeferredTask
import unnamed.ChangeListener
import unnamed.ConnectionPhase
import unnamed.VideoTrackHolder
import unnamed.BackCallback
import unnamed.MicrophoneUpdate
import kotlin.jvm.internal.Ref
import unnamed.BackCompat
import unnamed.ThumbnailGestures
import unnamed.LocalParticipant
import unnamed.CallFlags
import unnamed.ThumbnailScale
import unnamed.ThumbnailOutline
import unnamed.EventStream
import kotlinx.coroutines.SupervisorJob
import unnamed.RoomEventCollector
import io.livekit.android.renderer.TextureViewRenderer
import kotlinx.coroutines.CoroutineScope
import unnamed.CallActionDispatcher
import unnamed.ThumbnailCorner
import io.livekit.android.util.LKLog

class ActiviteVisioNative : Activity() {

    companion object {
        /**
         * Receives the action chosen in sendActionAndReturn together with the call id. It is
         * volatile so that a value written on another thread is seen here.
         */
        @JvmField
        @Volatile
        var pendingCallback: CallActionListener? = null

        /**
         * Set in onCreate only when native startup is chosen. release clears it only if it still
         * points to this activity, so an older instance's teardown never unsets a newer one.
         */
        @JvmField
        @Volatile
        var activeInstance: WeakReference<ActiviteVisioNative>? = null
    }

    /**
     * With a supervisor job, one failing child does not cancel its siblings. release cancels the
     * whole scope, so anything launched on it stops at teardown.
     */
    @JvmField val scope: CoroutineScope = CoroutineScope(SupervisorJob() + MainDispatcherLoader.dispatcher)
    /**
     * Main-looper handler for the delayed UI tasks. release clears every callback posted to it.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())
    /**
     * Starts at DEMARRAGE. attachTracks moves it to PREMIERE_IMAGE, and endCall or an unforced
     * fallback sets TERMINE. fallBackToWebPage reads it to refuse a fallback once the first frame
     * is shown.
     */
    val state = PhaseHolder(15, false).apply { value = ConnectionPhase.DEMARRAGE }

    var roomConnection: ChangeListener? = null
    @JvmField var mediaSession: LocalParticipant? = null
    var callId: String? = null
    /**
     * Result of the last updateMicrophone run. refreshControlButtons reads it to pick the mic icon
     * and colour.
     */
    var micEnabled = true
    var cameraEnabled = true
    /**
     * One of the conditions updateMicrophone requires before it turns the microphone on, alongside
     * busy and inBackground.
     */
    @JvmField var recordingAllowed = true
    var serviceBound = false
    /**
     * False when the link fragment contains "auto-audio". In that case CAMERA permission is not
     * requested in onCreate.
     */
    @JvmField var cameraOn = true
    var inBackground = false
    /**
     * Key taken from the link fragment. A null value at startup sends the call to the web
     * fallback. release overwrites it with zeros and then drops it.
     */
    var secretBytes: ByteArray? = null
    /**
     * Kept in a field because onCreate strips the extra from the intent, and fallBackToWebPage
     * still needs it.
     */
    var url = ""
    var accessCredentials: AccessGrant? = null
    /**
     * Guard shared by endCall, onDestroy, onStop, fallBackToWebPage and the permission callback.
     * Once it is true, none of them runs teardown or a join again.
     */
    var finishing = false
    var busy = false


    // UI vues
    lateinit var racine: FrameLayout
    lateinit var grande: TextureViewRenderer
    lateinit var petite: TextureViewRenderer
    lateinit var vignette: FrameLayout
    lateinit var languette: ImageButton
    lateinit var haut: LinearLayout
    lateinit var titreDuree: TextView
    lateinit var duree: TextView
    lateinit var boutonCamera: ImageButton
    lateinit var boutonMicro: ImageButton
    lateinit var boutonRetourner: ImageButton
    /**
     * Non-null only while a menu overlay is attached. onBackPressed uses it to close the menu
     * before hanging up.
     */
    @JvmField var overlayLayout: FrameLayout? = null
    var statusView: TextView? = null
    lateinit var pilule: LinearLayout


    var callerName: String? = null

    var startTime: Long = 0L

    var sessionReady = false

    /**
     * Index into ThumbnailSizes.sizes, used by placeThumbnail. It must stay inside that array's
     * bounds.
     */
    var sizeIndex = 0

    /**
     * When true, attachTracks sends the secondary track to the big view and the primary track to
     * the thumbnail.
     */
    var swapped = false

    /**
     * When true, the thumbnail is hidden and the side tab is shown in its place.
     */
    var thumbnailToggled = false

    var primaryTrack: VideoTrackHolder? = null
    var secondaryTrack: VideoTrackHolder? = null

    @JvmField var controlsVisible = true

    /**
     * placeThumbnail and showMenu read index 1 as the top inset and index 3 as the bottom inset,
     * in pixels.
     */
    @JvmField var insets = intArrayOf(0, 0, 0, 0)

    var thumbnailCorner = ThumbnailCorner.HAUT_DROIT

    /**
     * Non-null once the join has been launched. Both launch sites check it, so the join starts
     * once even if the permission callback also fires.
     */
    var joinJob: Job? = null

    /**
     * Action names from the "actions" string-array extra. buildScene adds the chat button only if
     * "discussion" is among them.
     */
    @JvmField var actions: Set<String> = emptySet()

    var creationTime: Long = 0L
    /**
     * Posted 1000 ms after the scene is built in onCreate.
     */
    val delayedCheck = StartupCheck(0, this)

    /**
     * Posted by scheduleControlsHide 4000 ms after the latest interaction.
     */
    @JvmField val endCallListener = DeferredTask(this, 1)
    /**
     * Installed as CallFlags.listener just before each join launch. release removes it only if it
     * is still the installed listener.
     */
    val stopTask = CallListener(1, this)
    val connectionTask = ConnectionPool(4, this)

    // Recalcule l'etat du micro et le transmet a la session si elle est prete
    fun updateMicrophone() {
        // The microphone is on only if every condition holds: recording allowed, RECORD_AUDIO
        // granted, not busy, not in background, and not locked globally.
        val enabled = recordingAllowed &&
                checkSelfPermission("android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED &&
                !busy && !inBackground && !CallFlags.micLocked
        // Stored even when the session is not ready yet, so the button reflects it and
        // onRoomJoined can resend it later.
        micEnabled = enabled
        // updateMicrophone can run before buildScene has assigned the lateinit buttons. Touching
        // them then would throw, so the refresh is skipped.
        if (::boutonMicro.isInitialized) {
            refreshControlButtons()
        }
        val session = mediaSession
        if (session == null || !sessionReady) {
            return
        }
        // Delivered asynchronously on the activity scope, so the call returns before the session
        // applies the change.
        NotificationBuilders.launch(scope, null, MicrophoneUpdate(session, enabled, null), 3)
    }

    // Once in the room, the session gets the microphone state worked out so far
    fun onRoomJoined() {
        // updateMicrophone reaches the session only once sessionReady is set, which the join has
        // just done, so it is called again here.
        updateMicrophone()
        scheduleControlsHide()
    }

    // Masque les commandes apres 4 s d'inactivite
    fun scheduleControlsHide() {
        // Removing the pending runnable first restarts the 4 s countdown on each call, instead of
        // stacking several hide runnables.
        handler.removeCallbacks(endCallListener)
        handler.postDelayed(endCallListener, 4000L)
    }

    /**
     * Builds a round control of visio_button_size: a tap runs the action and a long press gets a
     * handler built with the same label. buildScene relies on the LinearLayout params set here
     * when it adds the gap margins.
     */
    fun createControlButton(icon: Int, label: Int, colorRes: Int, action: ChangeListener): ImageButton {
        val button = ImageButton(this)
        button.setImageResource(icon)
        button.background = circle(colorRes)
        button.contentDescription = getString(label)
        val size = dimen(R.dimen.visio_button_size).toInt()
        button.layoutParams = LinearLayout.LayoutParams(size, size)
        button.scaleType = ImageView.ScaleType.CENTER
        button.setOnClickListener(ActionClick(action, 0))
        button.setOnLongClickListener(HintLongClick(this, label, button))
        return button
    }

    // Rebranche les pistes video sur la grande vue et la vignette selon l'inversion
    fun attachTracks() {
        // Read once so that both picks below agree, even if the flag flips during the call.
        val swappedNow = swapped
        val bigTrack = if (swappedNow) secondaryTrack else primaryTrack
        val smallTrack = if (swappedNow) primaryTrack else secondaryTrack
        // Each track is detached from both views before reattaching, so a track never feeds two
        // views or the same view twice. Failures are ignored because a track may already be gone.
        for (track in listOfNotNull(primaryTrack, secondaryTrack)) {
            try {
                track.removeSink(grande)
                track.removeSink(petite)
            } catch (e: Throwable) {
            }
        }
        if (bigTrack != null) {
            // Example: with swapped true and both tracks present, secondary goes to grande and
            // primary goes to petite.
            bigTrack.addSink(grande)
        }
        if (smallTrack != null) {
            smallTrack.addSink(petite)
        }
        // The thumbnail shows only with a second track that is not collapsed. The tab shows only
        // when that thumbnail is collapsed.
        vignette.visibility = if (secondaryTrack != null && !thumbnailToggled) View.VISIBLE else View.GONE
        languette.visibility = if (secondaryTrack == null || !thumbnailToggled) View.GONE else View.VISIBLE
        // The first primary track moves the phase only from DEMARRAGE or CONNECTE, so TERMINE is
        // never overwritten. After this, unforced web fallback does nothing.
        if (primaryTrack != null) {
            val phase = state.value as ConnectionPhase
            if (phase == ConnectionPhase.DEMARRAGE || phase == ConnectionPhase.CONNECTE) {
                state.value = ConnectionPhase.PREMIERE_IMAGE
            }
        }
    }

    /**
     * Reports the action and call id to pendingCallback if one is set, then brings the app's
     * launch activity forward. REORDER_TO_FRONT reuses an existing instance instead of stacking a
     * new one. Launch errors are ignored, and this screen is not finished here.
     */
    fun sendActionAndReturn(action: String) {
        pendingCallback?.onAction(action, callId)
        try {
            val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
            if (launchIntent != null) {
                startActivity(launchIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * Builds the whole view tree in code: the full-screen renderer, gradient title bar, thumbnail
     * with flip button, side tab and bottom control pill. Every lateinit view is assigned here, so
     * this must run before anything that reads them; onCreate falls back to the web page if it
     * throws.
     */
    fun buildScene() {
        val root = FrameLayout(this)
        root.setBackgroundColor(color(R.color.visio_background))
        racine = root
        val big = TextureViewRenderer(this)
        grande = big
        racine.addView(big, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        val top = LinearLayout(this)
        top.orientation = LinearLayout.VERTICAL
        top.background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(color(R.color.visio_gradient_top), color(R.color.visio_gradient_middle), color(R.color.visio_gradient_bottom))
        )
        // The 56 dp bottom padding lets the gradient fade out below the text.
        top.setPadding(dimen(R.dimen.visio_margin).toInt(), 0, dimen(R.dimen.visio_margin).toInt(), dp(56).toInt())
        haut = top
        val title = TextView(this)
        title.text = callerName ?: getString(R.string.visio_default_title)
        title.setTextColor(color(R.color.visio_title_text))
        title.textSize = 22.0f
        title.typeface = Typeface.DEFAULT_BOLD
        title.maxLines = 1
        title.ellipsize = TextUtils.TruncateAt.END
        titreDuree = title
        val duration = TextView(this)
        duration.text = "00:00"
        duration.setTextColor(color(R.color.visio_secondary_text))
        duration.textSize = 15.0f
        // "tnum" asks for tabular digits, so the width of the ticking duration stays steady.
        duration.fontFeatureSettings = "tnum"
        duree = duration
        val subtitle = TextView(this)
        subtitle.text = getString(R.string.visio_encrypted)
        subtitle.setTextColor(color(R.color.visio_secondary_text))
        subtitle.textSize = 13.0f
        haut.addView(titreDuree)
        haut.addView(duree)
        haut.addView(subtitle)
        racine.addView(haut, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.TOP))
        petite = TextureViewRenderer(this)
        val thumbnail = FrameLayout(this)
        thumbnail.outlineProvider = ThumbnailOutline(this)
        // The renderer is clipped to the outline supplied by ThumbnailOutline.
        thumbnail.clipToOutline = true
        thumbnail.elevation = dp(6)
        // Hidden until attachTracks finds a second track.
        thumbnail.visibility = View.GONE
        vignette = thumbnail
        thumbnail.addView(petite, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        val flipButton = ImageButton(this)
        flipButton.setImageResource(R.drawable.ic_visio_flip)
        flipButton.background = circle(R.color.visio_pill)
        flipButton.contentDescription = getString(R.string.visio_flip)
        flipButton.scaleType = ImageView.ScaleType.CENTER
        flipButton.setPadding(dp(6).toInt(), dp(6).toInt(), dp(6).toInt(), dp(6).toInt())
        flipButton.setOnClickListener(SceneClick(this, 0))
        boutonRetourner = flipButton
        val flipSize = dimen(R.dimen.visio_flip_button_size).toInt()
        val flipParams = FrameLayout.LayoutParams(flipSize, flipSize, Gravity.BOTTOM or Gravity.END)
        flipParams.setMargins(0, 0, dp(6).toInt(), dp(6).toInt())
        vignette.addView(boutonRetourner, flipParams)
        // Added at 0×0. placeThumbnail sets the real size and position once the root has a width.
        racine.addView(vignette, FrameLayout.LayoutParams(0, 0))
        // These holders persist across touch events. ThumbnailTouch and ThumbnailScale share them,
        // and the scaling flag is passed to both.
        val downX = Ref.FloatRef()
        val downY = Ref.FloatRef()
        val viewX = Ref.FloatRef()
        val viewY = Ref.FloatRef()
        val dragging = Ref.BooleanRef()
        val scaling = Ref.BooleanRef()
        val gestures = GestureDetector(this, ThumbnailGestures(this))
        val scaleGestures = ScaleGestureDetector(this, ThumbnailScale(scaling, this))
        vignette.setOnTouchListener(
            ThumbnailTouch(gestures, scaleGestures, downX, downY, viewX, viewY, dragging, scaling, this)
        )
        val tab = ImageButton(this)
        tab.setImageResource(R.drawable.ic_visio_tab)
        val tabBackground = GradientDrawable()
        tabBackground.setColor(color(R.color.visio_pill))
        tabBackground.cornerRadius = dp(10)
        tab.background = tabBackground
        tab.contentDescription = getString(R.string.visio_show_thumbnail)
        // Turned 90°. The negative top margin below lifts it 100 dp above the vertical centre.
        tab.rotation = 90.0f
        tab.visibility = View.GONE
        tab.setOnClickListener(SceneClick(this, 1))
        languette = tab
        val tabParams = FrameLayout.LayoutParams(
            dimen(R.dimen.visio_tab_width).toInt(), dimen(R.dimen.visio_tab_height).toInt(), Gravity.END or Gravity.CENTER_VERTICAL
        )
        tabParams.topMargin = -(dp(100).toInt())
        racine.addView(tab, tabParams)
        val pill = LinearLayout(this)
        pill.orientation = LinearLayout.HORIZONTAL
        pill.gravity = Gravity.CENTER
        val pillPadding = dimen(R.dimen.visio_pill_padding).toInt()
        pill.setPadding(pillPadding, pillPadding, pillPadding, pillPadding)
        val pillBackground = GradientDrawable()
        pillBackground.setColor(color(R.color.visio_pill))
        // A radius far larger than the pill's height gives fully rounded ends at any size.
        pillBackground.cornerRadius = dp(999)
        pill.background = pillBackground
        pilule = pill
        boutonCamera = createControlButton(R.drawable.ic_visio_camera, R.string.visio_camera, R.color.visio_button, VisioMenuAction(this, 0))
        boutonMicro = createControlButton(R.drawable.ic_visio_mic, R.string.visio_mic, R.color.visio_button, VisioMenuAction(this, 1))
        val chatButton = createControlButton(R.drawable.ic_visio_chat, R.string.visio_chat, R.color.visio_button, VisioMenuAction(this, 2))
        val moreButton = createControlButton(R.drawable.ic_visio_more, R.string.visio_more, R.color.visio_button, VisioMenuAction(this, 3))
        val hangUpButton = createControlButton(R.drawable.ic_visio_hang_up, R.string.visio_hang_up, R.color.visio_hang_up, VisioMenuAction(this, 4))
        val gap = dimen(R.dimen.visio_button_gap).toInt()
        // Only the first button goes without the left gap. Example: without chat, four buttons are
        // added and three get the gap.
        var index = 0
        // Le bouton de discussion n'apparait que si l'action est proposee
        for (button in listOfNotNull(
            boutonCamera,
            boutonMicro,
            if (!actions.contains("discussion")) null else chatButton,
            moreButton,
            hangUpButton
        )) {
            pilule.addView(button)
            if (index > 0) {
                (button.layoutParams as LinearLayout.LayoutParams).leftMargin = gap
            }
            index++
        }
        racine.addView(pilule, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        grande.setOnClickListener(SceneClick(this, 2))
        racine.setOnApplyWindowInsetsListener(SystemInsetsListener(this))
        // Insets are requested after the content is set, so the listener registered above is in
        // place when the root dispatches them.
        setContentView(racine)
        racine.requestApplyInsets()
        racine.addOnLayoutChangeListener(SceneLayoutListener(this))
        // Initial icons reflect the default micEnabled and cameraEnabled values, and the auto-hide
        // countdown starts.
        refreshControlButtons()
        scheduleControlsHide()
    }

    fun color(id: Int): Int {
        return resources.getColor(id, theme)
    }

    fun dimen(id: Int): Float {
        return resources.getDimension(id)
    }

    /**
     * Converts dp to pixels without rounding. Example: at density 2.75, dp(6) is 16.5f, and
     * callers' toInt() truncates it to 16.
     */
    fun dp(value: Int): Float {
        return value * resources.displayMetrics.density
    }

    /**
     * Declared Nothing, so it ends only by exception, including cancellation of the coroutine it
     * runs in. The cast throws ClassCastException if the event source is not an EventStream.
     */
    suspend fun collectRoomEvents(session: LocalParticipant): Nothing {
        val stream = session.events.source as EventStream
        stream.flow.collect(RoomEventCollector(0, this))
    }

    /**
     * The finishing check stops a second hang-up from repeating teardown. The phase is set to
     * TERMINE before release, and the close callback fires only after teardown.
     */
    fun endCall() {
        if (finishing) {
            return
        }
        state.value = ConnectionPhase.TERMINE
        finishing = true
        release()
        ActiviteVisio.callback?.onVisioClosed(callId)
        finish()
    }

    /**
     * Detaches the open overlay from its parent and forgets it. With no menu open it only restarts
     * the hide countdown.
     */
    fun closeMenu() {
        val overlay = overlayLayout
        if (overlay != null) {
            val parent = overlay.parent as? ViewGroup
            parent?.removeView(overlay)
        }
        overlayLayout = null
        scheduleControlsHide()
    }

    /**
     * Fades the pill, title bar and flip button over 250 ms. On show, views become visible and
     * enabled before the fade so that it can be seen, and the countdown restarts. On hide, the end
     * action receives each view and the target state.
     */
    fun setControlsVisible(visible: Boolean) {
        controlsVisible = visible
        val alpha = if (visible) 1.0f else 0.0f
        for (view in listOf<View>(pilule, haut, boutonRetourner)) {
            view.animate().alpha(alpha).setDuration(250L).withEndAction(FadeEnd(view, visible, 0)).start()
            if (visible) {
                view.visibility = View.VISIBLE
                view.isEnabled = true
            }
        }
        if (visible) {
            scheduleControlsHide()
        }
    }

    // Libere la session, les vues video, la cle et le scope
    fun release() {
        // The null token removes every pending runnable, including the hide and the delayed
        // startup check.
        handler.removeCallbacksAndMessages(null)
        if (activeInstance?.get() === this) {
            activeInstance = null
        }
        // The global listener is cleared only if it is still this activity's stopTask.
        if (CallFlags.listener === stopTask) {
            CallFlags.listener = null
        }
        val connection = roomConnection
        if (connection != null) {
            try {
                connection.get()
            } catch (e: Throwable) {
            }
        }
        roomConnection = null
        // The key array is zeroed in place before the reference is dropped.
        secretBytes?.fill(0)
        secretBytes = null
        // Unbinds only when bound. The flag is reset even if unbinding throws.
        if (serviceBound) {
            try {
                ErrorReporter.unbind(this)
            } catch (e: Throwable) {
            }
            serviceBound = false
        }
        ErrorReporter.binder = null
        // The field is cleared before the session is closed, so updateMicrophone stops sending to
        // it.
        val session = mediaSession
        mediaSession = null
        try {
            primaryTrack?.removeSink(grande)
            primaryTrack?.removeSink(petite)
        } catch (e: Throwable) {
        }
        try {
            secondaryTrack?.removeSink(grande)
            secondaryTrack?.removeSink(petite)
        } catch (e: Throwable) {
        }
        try {
            session?.disconnect()
            if (session != null) {
                session.disconnect()
                session.connection.close()
            }
        } catch (e: Throwable) {
        }
        // The renderers exist only after buildScene. grande stands for both, since petite is
        // assigned in the same method.
        if (::grande.isInitialized) {
            try {
                grande.release()
                petite.release()
            } catch (e: Throwable) {
            }
        }
        // Cancelled last. Coroutines still running are cancelled, and any later launch on this
        // scope is cancelled at once.
        scope.cancel()
    }

    /**
     * Builds a full-width text row of visio_menu_item_height whose tap runs the given action. It
     * is used for the menus passed to showMenu.
     */
    fun createMenuItem(label: String, action: ChangeListener): TextView {
        val item = TextView(this)
        item.text = label
        item.textSize = 16.0f
        item.setTextColor(color(R.color.visio_menu_text))
        item.gravity = Gravity.CENTER_VERTICAL
        item.setPadding(dp(20).toInt(), 0, dp(20).toInt(), 0)
        item.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, dimen(R.dimen.visio_menu_item_height).toInt())
        item.setOnClickListener(ActionClick(action, 1))
        return item
    }

    /**
     * Back first closes an open menu and only otherwise hangs up. On API 33 and above, onCreate
     * also registers BackCallback.
     */
    override fun onBackPressed() {
        if (overlayLayout != null) {
            closeMenu()
            return
        }
        endCall()
    }

    /**
     * Logging is silenced before super.onCreate. Class.forName with initialize=true forces the
     * WebRTC Logging class to load before its java.util.logging logger is switched off.
     */
    override fun onCreate(bundle: Bundle?) {
        LKLog.loggingLevel = LogLevel.OFF
        LKLog.logger = CallActionDispatcher.quietSink
        Class.forName(Logging::class.java.name, true, Logging::class.java.classLoader)
        val logger = CallActionDispatcher.webrtcLogger ?: Logger.getLogger("livekit.org.webrtc.Logging")
        logger.level = Level.OFF
        logger.useParentHandlers = false
        // Storing the logger keeps a strong reference. LogManager holds loggers weakly, so an
        // unreferenced logger could lose its OFF level.
        CallActionDispatcher.webrtcLogger = logger
        super.onCreate(bundle)
        url = intent.getStringExtra("url") ?: ""
        accessCredentials = ConnectionSpec.grant(intent.getStringExtra("accesUrl"), intent.getStringExtra("accesJeton"))
        // The link and grant extras are removed once copied, so they no longer sit in this
        // activity's intent.
        intent.removeExtra("url")
        intent.removeExtra("accesUrl")
        intent.removeExtra("accesJeton")
        val appel = intent.getStringExtra("appel")
        // A missing or blank call id becomes null, and the web fallback then passes "" in its
        // place.
        callId = if (appel == null || appel.isBlank()) null else appel
        // Trimmed, with an empty name turned into null, so the title shows the default string
        // instead.
        callerName = intent.getStringExtra("nom")?.trim()?.takeIf { it.isNotEmpty() }
        val actionsExtra = intent.getStringArrayExtra("actions")
        actions = actionsExtra?.toSet() ?: emptySet()
        creationTime = System.currentTimeMillis()
        var uri: Uri? = null
        try {
            uri = Uri.parse(url)
        } catch (e: Throwable) {
        }
        // An "auto-audio" marker in the URI fragment starts audio-only. The camera is off, and its
        // permission is not requested below.
        val autoAudio = uri?.fragment?.contains("auto-audio") == true
        cameraOn = !autoAudio
        // Any failure to derive the key gives null, which sends the call to the web fallback
        // below.
        secretBytes = if (uri != null) {
            try {
                RoomKeys.extractKeyFromFragment(uri)
            } catch (e: Throwable) {
                null
            }
        } else {
            null
        }
        // A restored instance whose url is empty finishes at once, without release, since nothing
        // has been started yet.
        if (bundle != null && url.isEmpty()) {
            finishing = true
            finish()
            return
        }
        // The native path needs a parsed link, a room found by UrlParser and a key. Otherwise the
        // call goes to the web page.
        if (uri != null && UrlParser.roomOf(uri) != null && secretBytes != null) {
            activeInstance = WeakReference(this)
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            try {
                buildScene()
            } catch (e: Throwable) {
                fallBackToWebPage("sc\u00e8ne impossible : " + e.javaClass.simpleName, false)
                return
            }
            handler.postDelayed(delayedCheck, 1000L)
            if (Build.VERSION.SDK_INT >= 33) {
                BackCompat.register(onBackInvokedDispatcher, BackCallback(0, this))
            }
            // Lists the permissions still missing. Request code 4208 is matched in
            // onRequestPermissionsResult, which then starts the join.
            val missing = ArrayList<String>()
            if (checkSelfPermission("android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                missing.add("android.permission.RECORD_AUDIO")
            }
            if (cameraOn && checkSelfPermission("android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                missing.add("android.permission.CAMERA")
            }
            if (missing.isEmpty()) {
                if (joinJob == null) {
                    CallFlags.listener = stopTask
                    joinJob = NotificationBuilders.launch(scope, null, VisioSessionCoroutine(this, null), 3)
                }
            } else {
                requestPermissions(missing.toTypedArray(), 4208)
            }
            // Return here so that the fallback below is reached only for an unusable link.
            return
        }
        fallBackToWebPage("lien ou cl\u00e9 illisible", false)
    }

    /**
     * Covers destruction when no other exit has run. It journals DESTRUCTION with the current
     * in-call flag, releases and reports the close, but does not set TERMINE.
     */
    override fun onDestroy() {
        if (!finishing) {
            finishing = true
            CallJournal.instance.record(this, callId, ConnectionReason.DESTRUCTION, ErrorReporter.inCall)
            release()
            ActiviteVisio.callback?.onVisioClosed(callId)
        }
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The join starts whatever the user answered, because grant results are not inspected. The
        // code 4208 match ignores unrelated requests.
        if (requestCode == 4208 && !finishing && joinJob == null) {
            CallFlags.listener = stopTask
            joinJob = NotificationBuilders.launch(scope, null, VisioSessionCoroutine(this, null), 3)
        }
    }

    override fun onStop() {
        super.onStop()
        // Skipped while finishing, during system finishing or during a configuration change such
        // as rotation.
        if (!finishing && !isFinishing && !isChangingConfigurations) {
            // The call survives in the background if ErrorReporter.inCall or
            // ServiceAppelEnCours.foreground is true. Example: with both false, stillInCall is
            // false, so ARRIERE_PLAN is journalled and the call ends.
            val stillInCall = if (!ErrorReporter.inCall) {
                ServiceAppelEnCours.foreground
            } else {
                true
            }
            val reason = ConnectionReason.ARRIERE_PLAN
            if (!stillInCall) {
                CallJournal.instance.record(this, callId, reason, stillInCall)
                endCall()
            }
        }
    }

    /**
     * Needs boutonMicro and boutonCamera to be assigned, so callers must run after buildScene, as
     * updateMicrophone checks.
     */
    fun refreshControlButtons() {
        boutonMicro.setImageResource(if (micEnabled) R.drawable.ic_visio_mic else R.drawable.ic_visio_mic_off)
        boutonMicro.background = circle(if (micEnabled) R.color.visio_button else R.color.visio_button_off)
        boutonCamera.setImageResource(if (cameraEnabled) R.drawable.ic_visio_camera else R.drawable.ic_visio_camera_off)
        boutonCamera.background = circle(if (cameraEnabled) R.color.visio_button else R.color.visio_button_off)
    }

    // Affiche un menu au-dessus de la pilule de commandes
    fun showMenu(menu: LinearLayout) {
        // Any previous menu is removed first, so at most one overlay exists.
        closeMenu()
        val overlay = FrameLayout(this)
        overlay.setOnClickListener(SceneClick(this, 3))
        val params =
            FrameLayout.LayoutParams(dimen(R.dimen.visio_menu_width).toInt(), WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        val bottomInset = insets[3]
        val pillMargin = dimen(R.dimen.visio_pill_bottom_margin)
        val withButton = dimen(R.dimen.visio_button_size) + pillMargin
        val pillHeight = dimen(R.dimen.visio_pill_padding) * 2.0f + withButton
        // Places the menu just above the pill. Example: with a bottom inset of 48, pill margin 24,
        // button 56, padding 8 and density 1, pillHeight is 16 + 56 + 24 = 96, so the margin is 48
        // + 12 + 96 = 156.
        params.bottomMargin = bottomInset + (dp(12) + pillHeight).toInt()
        overlay.addView(menu, params)
        racine.addView(overlay, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        overlayLayout = overlay
    }

    // Place la vignette dans son coin, entre la barre du haut et la pilule
    fun placeThumbnail(animate: Boolean) {
        // Returns early before buildScene, or before the first layout while the root width is
        // still 0.
        if (!::vignette.isInitialized) {
            return
        }
        if (racine.width == 0) {
            return
        }
        val sizes = ThumbnailSizes.sizes
        val size = sizes[sizeIndex]
        val widthDp = size.width
        val heightDp = size.height
        val params = vignette.layoutParams as FrameLayout.LayoutParams
        params.width = dp(widthDp).toInt()
        params.height = dp(heightDp).toInt()
        vignette.layoutParams = params
        val width = dp(sizes[sizeIndex].width)
        val height = dp(sizes[sizeIndex].height)
        val margin = dimen(R.dimen.visio_margin)
        val topInset = insets[1].toFloat()
        val top = dimen(R.dimen.visio_thumbnail_top) + topInset
        val bottomInset = insets[3].toFloat()
        val pillTop = dimen(R.dimen.visio_pill_bottom_margin) + bottomInset
        val withButton = dimen(R.dimen.visio_button_size) + pillTop
        val bottom = dimen(R.dimen.visio_pill_padding) * 2.0f + withButton + margin
        val corner = thumbnailCorner
        val rootWidth = racine.width.toFloat()
        val rootHeight = racine.height.toFloat()
        // Example: with a root 1080 wide, margin 16 and a thumbnail 120 wide, a right corner gives
        // x = 1080 − 16 − 120 = 944, and a left corner gives x = 16.
        val targetX = if (corner != ThumbnailCorner.HAUT_GAUCHE && corner != ThumbnailCorner.BAS_GAUCHE) {
            rootWidth - margin - width
        } else {
            margin
        }
        val lowest = rootHeight - bottom - height
        val wantedY = if (corner == ThumbnailCorner.HAUT_GAUCHE || corner == ThumbnailCorner.HAUT_DROIT) top else lowest
        // Clamped to the top limit. Example: with top 104, bottom 160 and thumbnail height 160, a
        // root 800 high gives y = 480, but a root 400 high gives lowest = 80, which is raised to
        // 104.
        val targetY = Math.max(top, wantedY)
        // Resetting the pivot and scale undoes any pinch scaling before the thumbnail is moved.
        vignette.pivotX = 0.0f
        vignette.pivotY = 0.0f
        vignette.scaleX = 1.0f
        vignette.scaleY = 1.0f
        if (animate) {
            vignette.animate().x(targetX).y(targetY).setDuration(250L).start()
            return
        }
        // A running slide is cancelled so it cannot overwrite the direct placement.
        vignette.animate().cancel()
        vignette.x = targetX
        vignette.y = targetY
    }

    // Bascule vers la visio web quand la visio native ne peut pas demarrer
    fun fallBackToWebPage(reason: String, force: Boolean) {
        // Without force, it acts only before the first frame and marks TERMINE. With force, it
        // skips the phase check and leaves the phase unchanged. The reason is only logged.
        if (finishing) {
            return
        }
        if (!force) {
            val phase = state.value as ConnectionPhase
            if (phase == ConnectionPhase.TERMINE || phase == ConnectionPhase.PREMIERE_IMAGE) {
                return
            }
            state.value = ConnectionPhase.TERMINE
        }
        finishing = true
        Log.w("NorvaVisio", "visio native : repli sur la page ($reason)")
        // The shared flags are set under the lock before teardown and before the web activity
        // starts. If starting it fails, they are reset and the close is reported instead.
        synchronized(PushNotifier.VISIO_LOCK) {
            PushNotifier.visioOpening = true
            PushNotifier.visioClosedEarly = false
        }
        release()
        try {
            startActivity(
                Intent(this, ActiviteVisio::class.java).putExtra("url", url)
                    .putExtra("appel", callId ?: "")
            )
        } catch (e: Throwable) {
            synchronized(PushNotifier.VISIO_LOCK) {
                PushNotifier.visioOpening = false
                PushNotifier.visioClosedEarly = false
            }
            ActiviteVisio.callback?.onVisioClosed(callId)
        }
        // Finishes in every case, whether or not the web activity started.
        finish()
    }

    /**
     * Builds an oval filled with the resolved colour, used for the round buttons.
     */
    fun circle(colorRes: Int): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.OVAL
        drawable.setColor(color(colorRes))
        return drawable
    }
}
