/*
 * Click handler for the video call activity, with actionId choosing what get does there. It can
 * toggle the camera or recording, send a named action, open the overflow or audio output menu, end
 * the call, or close the menu. Each menu is a rounded vertical LinearLayout whose items are new
 * VisioMenuAction or DeviceChoiceAction instances, so choosing an item runs another branch. get
 * returns Unit.INSTANCE in every case.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import com.fenlefen.phone.appels.visio.natif.ActiviteVisioNative;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public final class VisioMenuAction implements ChangeListener {
    /**
     * 0 camera, 1 recording, 2 discussion, 3 overflow menu, 4 end call, 5 audio menu, 6 to 8 named
     * actions; any other value only closes the menu.
     */
    public final int actionId;
    public final ActiviteVisioNative activity;

    public VisioMenuAction(ActiviteVisioNative activiteVisioNative, int actionId) {
        this.actionId = actionId;
        this.activity = activiteVisioNative;
    }

    @Override // unnamed.ChangeListener
    public final Object get() {
        ActiviteVisioNative activiteVisioNative;
        int actionId = this.actionId;
        int index = 0;
        ActiviteVisioNative activiteVisioNative2 = this.activity;
        // Reused per branch: in case 3 it gets the client entry, and in case 5 it gets the
        // selected audio device, which is compared against each option.
        Object obj = null;
        switch (actionId) {
            case 0:
                LocalParticipant visioSession = activiteVisioNative2.mediaSession;
                // The camera toggles only when there is a media session and camera permission has
                // been granted; otherwise the click does nothing.
                if (visioSession != null && activiteVisioNative2.checkSelfPermission("android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                    // The flag is flipped and the buttons are redrawn before the CameraToggleTask
                    // starts, so the controls change without waiting for the task.
                    activiteVisioNative2.cameraOn = !activiteVisioNative2.cameraOn;
                    activiteVisioNative2.refreshControlButtons();
                    NotificationBuilders.launch(activiteVisioNative2.scope, null, new CameraToggleTask(visioSession, activiteVisioNative2, null), 3);
                    activiteVisioNative2.scheduleControlsHide();
                }
                break;
            case 1:
                // Flips the flag and lets updateMicrophone apply it, then restarts the timer that
                // hides the controls.
                activiteVisioNative2.recordingAllowed = !activiteVisioNative2.recordingAllowed;
                activiteVisioNative2.updateMicrophone();
                activiteVisioNative2.scheduleControlsHide();
                break;
            case 2:
                activiteVisioNative2.sendActionAndReturn("discussion");
                break;
            case 3:
                // Acts as a toggle: if a menu overlay is open it closes, otherwise the menu is
                // built.
                if (activiteVisioNative2.overlayLayout != null) {
                    activiteVisioNative2.closeMenu();
                } else {
                    // Cancels the pending endCallListener callback on the handler before the menu
                    // opens.
                    activiteVisioNative2.handler.removeCallbacks(activiteVisioNative2.endCallListener);
                    LinearLayout linearLayout = new LinearLayout(activiteVisioNative2);
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(activiteVisioNative2.color(R.color.visio_surface));
                    gradientDrawable.setCornerRadius(activiteVisioNative2.dimen(R.dimen.visio_menu_radius));
                    linearLayout.setBackground(gradientDrawable);
                    linearLayout.setElevation(activiteVisioNative2.dp(12));
                    String string = activiteVisioNative2.getString(R.string.visio_action_discussion);
                    string.getClass();
                    // The discussion entry is always present and opens the audio menu through
                    // action 5.
                    HttpResponse httpResponse = new HttpResponse(string, new VisioMenuAction(activiteVisioNative2, 5));
                    HttpResponse iaEntry = null;
                    // The remaining entries appear only when the activity's action set contains
                    // their key. The same keys are passed to sendActionAndReturn in cases 6
                    // to 8.
                    if (activiteVisioNative2.actions.contains("a_lia")) {
                        String string2 = activiteVisioNative2.getString(R.string.visio_action_ia);
                        string2.getClass();
                        activiteVisioNative = activiteVisioNative2;
                        iaEntry = new HttpResponse(string2, new VisioMenuAction(activiteVisioNative2, 6));
                    } else {
                        activiteVisioNative = activiteVisioNative2;
                    }
                    HttpResponse httpResponse2 = null;
                    if (activiteVisioNative.actions.contains("transferer")) {
                        String string3 = activiteVisioNative.getString(R.string.visio_action_transfer);
                        string3.getClass();
                        httpResponse2 = new HttpResponse(string3, new VisioMenuAction(activiteVisioNative, 7));
                    }
                    HttpResponse clientEntry = null;
                    if (activiteVisioNative.actions.contains("fiche_client")) {
                        String string4 = activiteVisioNative.getString(R.string.visio_action_client);
                        string4.getClass();
                        clientEntry = new HttpResponse(string4, new VisioMenuAction(activiteVisioNative, 8));
                        obj = clientEntry;
                    }
                    // Absent entries are dropped, so the order is always discussion, then IA,
                    // transfer and client for whichever of those the action set holds.
                    List entries = ArrayHelpers.listOfNonNull(new HttpResponse[]{httpResponse, iaEntry, httpResponse2, clientEntry});
                    for (Object entry : entries) {
                        int nextIndex = index + 1;
                        HttpResponse httpResponse3 = (HttpResponse) entry;
                        linearLayout.addView(activiteVisioNative.createMenuItem((String) httpResponse3.first, (ChangeListener) httpResponse3.second));
                        // Dividers go only between items: three entries get two dividers.
                        if (index < entries.size() - 1) {
                            View view = new View(activiteVisioNative);
                            view.setBackgroundColor(activiteVisioNative.color(R.color.visio_divider));
                            // Full width, with a height of 1 pixel.
                            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
                            linearLayout.addView(view);
                        }
                        index = nextIndex;
                    }
                    activiteVisioNative.showMenu(linearLayout);
                }
                break;
            case 4:
                activiteVisioNative2.endCall();
                break;
            case 5:
                activiteVisioNative2.closeMenu();
                // Without a session or an output switcher, options stays empty and the menu shows
                // only the none entry.
                LocalParticipant visioSession2 = activiteVisioNative2.mediaSession;
                AudioController outputSwitcher = null;
                if (visioSession2 != null) {
                    outputSwitcher = visioSession2.outputSwitcher;
                }
                List options = EmptyList.INSTANCE;
                if (outputSwitcher != null) {
                    AudioSession deviceState = outputSwitcher.session;
                    if (deviceState != null) {
                        obj = deviceState.selected;
                    }
                    AudioSession deviceState2 = outputSwitcher.session;
                    if (deviceState2 != null) {
                        // A copy of the device list, so the menu is unaffected if the session's
                        // list changes later.
                        options = Lists.copyOf(deviceState2.devices);
                    }
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(options, 10));
                    for (AudioDevice outputDevice : (List<AudioDevice>) options) {
                        String label = outputDevice.name;
                        // Labels are matched in lowercase under Locale.ROOT, so "Earpiece" and
                        // "EARPIECE" get the same French label.
                        String lowerCase = label.toLowerCase(Locale.ROOT);
                        lowerCase.getClass();
                        int hash = lowerCase.hashCode();
                        // Each hash test is followed by equals on the literal, so a hash collision
                        // alone cannot relabel a device; unknown names keep their own label.
                        if (hash != -874598431) {
                            if (hash != -805885608) {
                                if (hash == 983172303 && lowerCase.equals("speakerphone")) {
                                    label = "Haut-parleur";
                                }
                            } else if (lowerCase.equals("earpiece")) {
                                label = "Écouteur du téléphone";
                            }
                        } else if (lowerCase.equals("wired headset")) {
                            label = "Casque filaire";
                        }
                        // An option counts as current when it equals the session's selected
                        // device; with no selection, none is marked.
                        boolean isSelected = outputDevice.equals(obj);
                        arrayList.add(new DeviceOption(label, isSelected, outputDevice));
                    }
                    options = arrayList;
                }
                LinearLayout linearLayout2 = new LinearLayout(activiteVisioNative2);
                linearLayout2.setOrientation(LinearLayout.VERTICAL);
                GradientDrawable gradientDrawable2 = new GradientDrawable();
                gradientDrawable2.setColor(activiteVisioNative2.color(R.color.visio_surface));
                gradientDrawable2.setCornerRadius(activiteVisioNative2.dimen(R.dimen.visio_menu_radius));
                linearLayout2.setBackground(gradientDrawable2);
                linearLayout2.setElevation(activiteVisioNative2.dp(12));
                // When no device is available, the single none entry uses action 9, which falls to
                // the default branch and only closes the menu.
                if (options.isEmpty()) {
                    String string5 = activiteVisioNative2.getString(R.string.visio_audio_none);
                    string5.getClass();
                    linearLayout2.addView(activiteVisioNative2.createMenuItem(string5, new VisioMenuAction(activiteVisioNative2, 9)));
                } else {
                    for (DeviceOption option : (List<DeviceOption>) options) {
                        boolean selected = option.selected;
                        String label = option.label;
                        if (selected) {
                            // The current device's label is passed into the
                            // visio_suffix_end_current string resource, so it reads differently
                            // from the others.
                            label = activiteVisioNative2.getString(R.string.visio_suffix_end_current, label);
                        }
                        label.getClass();
                        linearLayout2.addView(activiteVisioNative2.createMenuItem(label, new DeviceChoiceAction(index, activiteVisioNative2, option)));
                    }
                }
                activiteVisioNative2.showMenu(linearLayout2);
                break;
            case 6:
                // Each of cases 6 to 8 closes the menu before sending its action.
                activiteVisioNative2.closeMenu();
                activiteVisioNative2.sendActionAndReturn("a_lia");
                break;
            case 7:
                activiteVisioNative2.closeMenu();
                activiteVisioNative2.sendActionAndReturn("transferer");
                break;
            case 8:
                activiteVisioNative2.closeMenu();
                activiteVisioNative2.sendActionAndReturn("fiche_client");
                break;
            // Covers action 9 and any other id outside 0 to 8.
            default:
                activiteVisioNative2.closeMenu();
                break;
        }
        return Unit.INSTANCE;
    }
}
