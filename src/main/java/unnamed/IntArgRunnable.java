/*
 * Runs one of five deferred actions chosen by switchId, using an untyped target plus an int and an
 * object argument. Case 0 checks an incoming account call against the server on the calling
 * thread. It then either stops the ring or rebuilds the notification with the conversation title.
 * Cases 1 to 3 deliver activity results through a result registry or a dispatcher. Any other id
 * runs a script in a web view and passes the int to the callback.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.util.Log;

import com.fenlefen.phone.appels.push.ServiceSonnerie;

import java.util.HashMap;

import kotlin.text.Regex;

import org.json.JSONArray;
import org.json.JSONObject;

import re.fenlefen.phone.RustWebView;

public final class IntArgRunnable implements Runnable {
  public final int switchId;
  public final Object target;
  public final int argInt;
  public final Object argObj;

  public IntArgRunnable(Object target, int argInt, Object argObj, int switchId) {
    this.switchId = switchId;
    this.target = target;
    this.argInt = argInt;
    this.argObj = argObj;
  }

  /**
   * Same fields as the other constructor, with the int and object parameters in the other order,
   * so callers can use either order.
   */
  public IntArgRunnable(Object target, Object argObj, int argInt, int switchId) {
    this.switchId = switchId;
    this.target = target;
    this.argObj = argObj;
    this.argInt = argInt;
  }

  @Override
  public final void run() {
    switch (this.switchId) {
      case 0:
        Context context = (Context) this.target;
        AccountCall appel = (AccountCall) this.argObj;
        int notificationId = this.argInt;
        String callId = appel.callId;
        // Ask the account whether the call still rings, then look up its conversation title.
        Object resoudreAppelCompte = null;
        // With no stored account the whole case does nothing, and the existing notification is
        // left as it is.
        AccountSession account = AccountStore.readAccount(context);
        if (account != null) {
          try {
            HttpResponse incoming = MissedCallNotifier.sendRequest(context, account, "GET", "/comptes/v2/appels/entrants?attendre=0", null);
            int incomingStatus = ((Number) incoming.first).intValue();
            String incomingBody = (String) incoming.second;
            if (incomingStatus == 200) {
              // Only an explicit FALSE dismisses the ring. A null result, such as when presence
              // can't be decided, falls through to the title lookup.
              if (CallRingController.areEqual(CallJsonCodec.appelsAppelKeyPresent(incomingBody, callId), Boolean.FALSE)) {
                resoudreAppelCompte = DismissAction.INSTANCE;
              } else {
                String conversationId = null;
                try {
                  JSONArray calls = new JSONObject(incomingBody).optJSONArray("appels");
                  if (calls != null) {
                    int count = calls.length();
                    for (int index = 0; index < count; index++) {
                      JSONObject call = calls.optJSONObject(index);
                      // The loop stops at the first entry whose call id matches. If that entry's
                      // conversation fails the ID pattern, no later entry is tried and no title is
                      // fetched.
                      if (call == null || !CallRingController.areEqual(call.optString("appel"), callId)) {
                        continue;
                      }
                      String candidate = call.optString("conversation");
                      Regex conversationPattern = CallJsonCodec.ID;
                      if (conversationPattern.matches(candidate)) {
                        conversationId = candidate;
                      }
                      break;
                    }
                  }
                } catch (Exception ignored) {
                }
                if (conversationId != null) {
                  HttpResponse conversation = MissedCallNotifier.sendRequest(context, account, "GET", "/comptes/v2/conversation?id=" + conversationId + "&espace=ouvert", null);
                  int conversationStatus = ((Number) conversation.first).intValue();
                  String conversationBody = (String) conversation.second;
                  if (conversationStatus == 200) {
                    String title = CallJsonCodec.extraireTitreConversation(conversationBody);
                    if (title != null) {
                      resoudreAppelCompte = new UpdateTitle(title);
                    }
                  }
                }
              }
            }
          } catch (Exception e) {
            Log.i("AppliAppelCompte", "nom de l'appel (" + StringBlank.takeFirst(6, callId) + ") non relu : titre neutre gardé");
          }
        }
        if (resoudreAppelCompte instanceof DismissAction) {
          Log.i("AppliAppelCompte", "appel (" + StringBlank.takeFirst(6, appel.callId) + ") ne sonne plus pour moi : sonnerie arrêtée");
          MissedCallNotifier.dismissNotification(context, appel.callId);
        } else if (resoudreAppelCompte instanceof UpdateTitle) {
          // The title is cached under the caller names' lock before the notification is rebuilt.
          synchronized (MissedCallNotifier.callerNames) {
            MissedCallNotifier.callerNames.put(appel.callId, ((UpdateTitle) resoudreAppelCompte).title);
          }
          int foregroundId = ServiceSonnerie.foregroundId;
          // Example: foregroundId 0 means nothing is ringing in the foreground, so this is false.
          // A nonzero id equal to notificationId means this call is the one ringing, so it is also
          // false.
          boolean otherRinging = foregroundId != 0 && foregroundId != notificationId;
          String title = ((UpdateTitle) resoudreAppelCompte).title;
          String text = appel.video ? "Appel vidéo chiffré · Personnel" : "Appel chiffré · Personnel";
          // The deadline is in epoch seconds, as the push gave it, and is converted to
          // milliseconds in long arithmetic.
          CallRingController.notifyRing(context, notificationId, PushNotifier.accountCallNotification(context, appel, new NotificationContent(title, text), otherRinging), 1000L * appel.expiresAt, false);
        } else if (resoudreAppelCompte != null) {
          Failures.noBranchMatched();
        }
        return;
      case 1:
        ResultRegistry activityResultRegistry = (ResultRegistry) this.target;
        int i = this.argInt;
        Object obj = ((ValueHolder) this.argObj).value;
        // An unknown request code drops the result silently.
        final String str3 = (String) activityResultRegistry.requestCodeToKey.get(i);
        if (str3 != null) {
          ReserveEntry reserveEntry = (ReserveEntry) activityResultRegistry.keyToCallback.get(str3);
          // With no live callback, the value is kept in parsedResults for a later registration,
          // and its pending entry is removed.
          if ((reserveEntry != null ? reserveEntry.callback : null) == null) {
            activityResultRegistry.pendingResults.remove(str3);
            activityResultRegistry.parsedResults.put(str3, obj);
          } else {
            ActivityResultCallback resultCallback = reserveEntry.callback;
            // The callback fires only if the key was still marked launched. Removing it means a
            // second delivery for the same key is skipped.
            if (activityResultRegistry.launchedKeys.remove(str3)) {
              resultCallback.onResult(obj);
            }
          }
        }
        return;
      case 2:
        ResultRegistry activityResultRegistry2 = (ResultRegistry) this.target;
        int i2 = this.argInt;
        IntentSender.SendIntentException sendIntentException = (IntentSender.SendIntentException) this.argObj;
        // The send failure is reported as result code 0, with the exception in an intent under the
        // intent-sender action.
        activityResultRegistry2.dispatchResult(i2, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", sendIntentException));
        return;
      case 3:
        ResultDispatcher resultDispatcher = (ResultDispatcher) this.target;
        int i3 = this.argInt;
        Object obj2 = this.argObj;
        resultDispatcher.listener.deliver(i3, obj2);
        return;
      default:
        RustWebView rustWebView = (RustWebView) this.target;
        String str6 = (String) this.argObj;
        int i4 = this.argInt;
        // The callback receives the web view and argInt, so the script's result can be matched
        // back to this request.
        rustWebView.evaluateJavascript(str6, new EvaluateCallback(rustWebView, i4));
        return;
    }
  }
}
