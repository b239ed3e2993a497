/*
 * Runs the app under Robolectric as an interactive console and plays the host's side of it. run()
 * resolves and sets up the launcher activity, then feeds each line of standard input to handle().
 * handle() turns the line into page calls, intents, lifecycle steps, pushes, notification taps,
 * Telecom and network events, room events, update-server steps or view taps. After every command,
 * flush() idles the main looper, lets runServices() create, command and destroy the started
 * services captured by the ServiceStarts shadow, and prints what Rust.replies returns. The front
 * activity is held in controller and swapped by "ouvrir", which keeps the activity below as a tag
 * on the front one's decor view.
 */
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import re.fenlefen.phone.Rust;

/**
 * The start: the app under Robolectric as the launcher starts it, then one host event per line on
 * standard input, and what comes back printed. Type "aide" for the events.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = Start.ServiceStarts.class)
public class Start {
    /**
     * Printed by "aide" and after any unknown verb; the entries are joined with newlines, and the
     * "ouvrir" entry carries its own embedded newline so it spans two lines like the others.
     */
    private static final String HELP = String.join("\n",
            "invoke <plugin>|<commande> [json]     appel de la page (ex. invoke appels|etatMaj {})",
            "js <Interface>.<méthode> [json]       appel d'une interface JavaScript (ex. js FenlefenBarres.definir [\"#112233\",true])",
            "eval <json>                           réponse de la page au dernier script évalué (ex. eval false)",
            "intent <json>                         intent du système ou d'une notification ({action, data, extras})",
            "retour | pause | reprise | arret | demarrage",
            "permission accorder|refuser           réponse à la dernière demande de permissions",
            "push <json>                           message du service de push ({\"type\":\"appel-entrant\", ...})",
            "jeton <jeton>                         nouveau jeton du service de push",
            "diffusion <json>                      diffusion du système ou d'une notification ({action, extras})",
            "notifications                         cartes affichées",
            "services                              services démarrés en marche (Android les lance dès leur démarrage, voir README),",
            "                                      et si celui de la visio native, lié, tient le premier plan",
            "toucher <id> [plein|repondre|refuser] touche une carte (son contenu par défaut) ou l'un de ses boutons",
            "activites                             activités ouvertes depuis la dernière fois (écrans de réglages...)",
            "attendre <ms>                         laisse passer le temps",
            "telecom [refuser|focus|<action> <clé>] Telecom crée (ou refuse) les appels demandés ; action du système sur un appel :",
            "                                      repondre, rejeter, raccrocher, attente, reprise, sorties <types 1-4,...> <type courant>",
            "verrou oui|non                        l'écran se verrouille ou se déverrouille",
            "reseau wifi|cellulaire|aucun          le réseau par défaut change ; reseau secours <adresse>|perdu : le réseau demandé est donné (son adresse locale) ou perdu",
            "ouvrir                                la dernière activité lancée (visio) passe au premier plan, les événements vont à elle ;\n"
            + "                                      sans activité lancée, celle du dessous revient (et celle-ci passe dessous)",
            "salle <piste|fin-piste|arrivee|depart|reconnexion|retablie|deconnexion> [participant]  événement de la salle de la visio native",
            "appui <texte>                         l'utilisateur touche la vue de ce texte ou de cette description (boutons de la visio)",
            "maj bonne|mauvaise|autre|absente [port] sert l'APK de mise à jour sur 127.0.0.1 (signée comme l'application, d'une autre clé,",
            "                                      d'une autre application, ou 404) ; maj suite : sa seconde moitié part ;",
            "                                      maj autoriser : l'utilisateur autorise l'application à installer des applications",
            "etat                                  état de la fenêtre",
            "serveur [commande]                    standard et serveur de comptes sur 127.0.0.1 (serveur aide)",
            "quitter");

    /**
     * The activity that receives events. handle reads it once per command into a local, so a swap
     * made by "ouvrir" only takes effect for the next command.
     */
    private ActivityController<? extends Activity> controller;
    /**
     * Next success id for "invoke": n is the callback and n+1 the error id, then it moves on by 2,
     * so the pairs run 1/2, 3/4 and never overlap. "reseau secours" also derives its network id
     * from it.
     */
    private long nextCallback = 1;

    /**
     * Runs the single test method through JUnitCore so the console starts as a plain program; each
     * failure's trace goes to standard error, and the exit status is 0 only when the run
     * succeeded.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // The provider is registered before the activity is built, so the app can already find it
        // during its first create.
        java.security.Security.addProvider(new re.fenlefen.phone.DeviceKeyStore());
        // Robolectric's real binding: bindService creates the service, binds it, and the last unbind destroys it.
        System.setProperty("robolectric.bindRealServices", "true");
        // Resolves the launcher activity the way a launcher does: a MAIN/LAUNCHER intent limited
        // to the app's package, then its class is loaded by name from the resolved activity info.
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, PackageManager.MATCH_ALL);
        Class<? extends Activity> main = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // The explicit component and NEW_TASK flag give the activity the same intent shape a
        // launcher start would.
        launch.setClassName(app, main.getName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // setup() carries the activity through create, start, postCreate, resume and visible, so
        // it is in front before any command runs.
        this.controller = Robolectric.buildActivity(main, launch).setup();
        System.out.println("lancée : " + main.getName());
        // Flushes once so whatever the launch posted, started or sent back is run and printed
        // before the first command is read.
        flush();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        // The loop ends at end of input or at "quitter"; blank lines and lines starting with # are
        // skipped, so command scripts can carry their own comments.
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            if (line.equals("quitter")) {
                break;
            }
            // Echoing the command first keeps each command ahead of its effects in the transcript.
            System.out.println("> " + line);
            try {
                handle(line);
            } catch (Exception e) {
                System.out.println("erreur : " + e);
            }
            // Flushes after every command, failed ones included, so posted work and replies are
            // not left waiting for the next command.
            flush();
        }
    }

    /**
     * Splits at the first space: "js FenlefenBarres.definir [1]" gives verb "js" and rest
     * "FenlefenBarres.definir [1]"; a line with no space has an empty rest.
     */
    private void handle(String line) throws Exception {
        int space = line.indexOf(' ');
        String verb = space < 0 ? line : line.substring(0, space);
        String rest = space < 0 ? "" : line.substring(space + 1).trim();
        // Taken before the switch: for "ouvrir" this stays the activity that was in front when the
        // command began.
        Activity activity = this.controller.get();
        switch (verb) {
            case "invoke": {
                // "invoke appels|etatMaj {}" with nextCallback at 1 posts
                // {"cmd":"plugin:appels|etatMaj","callback":1,"error":2,"payload":{}} as a string
                // to ipc.postMessage; with no payload {} is used, and a payload that is not a JSON
                // object throws.
                int sp = rest.indexOf(' ');
                String cmd = sp < 0 ? rest : rest.substring(0, sp);
                String payload = sp < 0 ? "{}" : rest.substring(sp + 1);
                long callback = this.nextCallback;
                this.nextCallback += 2;
                JSONObject message = new JSONObject().put("cmd", "plugin:" + cmd).put("callback", callback)
                        .put("error", callback + 1).put("payload", new JSONObject(payload));
                callInterface("ipc.postMessage", new JSONArray().put(message.toString()));
                break;
            }
            case "js":
                // The target is the text before the first space and the arguments the JSON array
                // after it, or an empty array when there is no space; callInterface then picks a
                // method by name and argument count.
                callInterface(rest.split(" ", 2)[0], new JSONArray(rest.contains(" ") ? rest.split(" ", 2)[1] : "[]"));
                break;
            case "eval":
                // Hands the raw rest text to the last evaluateJavascript callback as the page's
                // result, e.g. "eval false" answers with false.
                Shadows.shadowOf(webView()).getLastEvaluatedJavascriptCallback().onReceiveValue(rest);
                break;
            case "intent":
                // Delivered through onNewIntent to the running activity, as when the system reuses
                // it.
                this.controller.newIntent(intentOf(new JSONObject(rest)));
                break;
            case "retour":
                activity.onBackPressed();
                break;
            case "pause":
                this.controller.pause();
                break;
            case "reprise":
                this.controller.resume();
                break;
            case "arret":
                // "arret" pauses before stopping, and "demarrage" goes restart, start, resume,
                // which expects the activity to have been stopped first.
                this.controller.pause().stop();
                break;
            case "demarrage":
                this.controller.restart().start().resume();
                break;
            case "permission": {
                // Answers the last permission request as a whole: "accorder" grants every
                // requested permission, any other word denies them all.
                org.robolectric.shadows.ShadowActivity.PermissionsRequest request = Shadows.shadowOf(activity).getLastRequestedPermission();
                boolean grant = rest.equals("accorder");
                int[] results = new int[request.requestedPermissions.length];
                for (int i = 0; i < results.length; i++) {
                    results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
                }
                if (grant) {
                    // Granting is also recorded on the application, so later permission checks by
                    // the app see the permissions as held.
                    Shadows.shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
                }
                // Delivered as Android delivers it, so the activity takes the next request too.
                Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
                // The who string is Android's prefix for permission results, so
                // dispatchActivityResult routes the answer to the permission-result path instead
                // of onActivityResult.
                Shadows.shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, answer);
                break;
            }
            case "push": {
                // Builds the push data map from a flat JSON object, e.g. {"type":"appel-entrant"}
                // becomes type=appel-entrant.
                java.util.Map<String, String> data = new java.util.HashMap<>();
                JSONObject json = new JSONObject(rest);
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    data.put(key, json.getString(key));
                }
                // The push library delivers off the main thread; the main thread keeps running meanwhile.
                com.fenlefen.phone.appels.push.ServicePush service = push();
                // The service is fetched on the main thread before the thread starts, so only
                // onMessageReceived runs off it.
                Thread delivery = new Thread(() -> service.onMessageReceived(new com.google.firebase.messaging.RemoteMessage(data)));
                // waitFor keeps the main looper and the started services running until delivery
                // ends, so whatever the handler posts or starts takes effect while it is still
                // running.
                waitFor(delivery);
                break;
            }
            case "jeton": {
                com.fenlefen.phone.appels.push.ServicePush service = push();
                // Same threaded delivery for a new token; rest is passed as typed.
                Thread delivery = new Thread(() -> service.handleNewToken(rest));
                waitFor(delivery);
                break;
            }
            case "diffusion": {
                Intent intent = intentOf(new JSONObject(rest));
                // Setting the package limits delivery to the app's own receivers.
                intent.setPackage(activity.getPackageName());
                activity.sendBroadcast(intent);
                break;
            }
            case "notifications": {
                android.app.NotificationManager manager = activity.getSystemService(android.app.NotificationManager.class);
                // Prints id, channel, title and text of every active card; the id is what
                // "toucher" takes.
                for (android.service.notification.StatusBarNotification posted : manager.getActiveNotifications()) {
                    android.os.Bundle extras = posted.getNotification().extras;
                    System.out.printf("carte %d [%s] %s — %s%n", posted.getId(), posted.getNotification().getChannelId(),
                            extras.getCharSequence(android.app.Notification.EXTRA_TITLE), extras.getCharSequence(android.app.Notification.EXTRA_TEXT));
                }
                break;
            }
            case "services":
                // Only started services kept by runServices are listed, with their foreground card
                // or 0; a service that is only bound never enters this map, so its foreground
                // state is read from ErrorReporter.inCall.
                for (org.robolectric.android.controller.ServiceController<? extends android.app.Service> running : this.services.values()) {
                    System.out.printf("service %s en marche : premier plan %d%n", running.get().getClass().getSimpleName(), foregroundId(running.get()));
                }
                System.out.println("service lié de la visio native au premier plan (ErrorReporter.inCall) : " + unnamed.ErrorReporter.inCall);
                break;
            case "toucher": {
                String[] words = rest.split(" ");
                android.app.NotificationManager manager = activity.getSystemService(android.app.NotificationManager.class);
                for (android.service.notification.StatusBarNotification posted : manager.getActiveNotifications()) {
                    // words[0] is the card id; it is parsed per card, so a non-number fails as
                    // soon as a card is active.
                    if (posted.getId() != Integer.parseInt(words[0])) {
                        continue;
                    }
                    android.app.Notification card = posted.getNotification();
                    String part = words.length > 1 ? words[1] : "";
                    // "plein" takes the full-screen intent, "repondre" and "refuser" the answer
                    // and decline intents in the extras; no word or any other word takes the
                    // content intent.
                    android.app.PendingIntent tapped = part.equals("plein") ? card.fullScreenIntent
                            : part.equals("repondre") ? card.extras.getParcelable(android.app.Notification.EXTRA_ANSWER_INTENT, android.app.PendingIntent.class)
                            : part.equals("refuser") ? card.extras.getParcelable(android.app.Notification.EXTRA_DECLINE_INTENT, android.app.PendingIntent.class)
                            : card.contentIntent;
                    if (tapped == null) {
                        System.out.println("rien à toucher");
                        continue;
                    }
                    // Each send hands over a fresh copy of the saved intent, as Android does.
                    Intent sent = new Intent(Shadows.shadowOf(tapped).getSavedIntent());
                    // Dispatch follows the pending intent's kind; a service start goes through
                    // ServiceStarts and is run by runServices at the next flush.
                    if (tapped.isActivity()) {
                        // The launcher activity is single-top: the tap reaches the running one as a new intent.
                        System.out.println("ouvre " + sent.getComponent().getShortClassName() + " " + sent.getExtras());
                        this.controller.newIntent(sent);
                    } else if (tapped.isBroadcast()) {
                        activity.sendBroadcast(sent);
                    } else {
                        activity.startService(sent);
                    }
                }
                break;
            }
            case "activites": {
                // Drains the shadow's queue of started activities, so each is printed once;
                // "ouvrir" reads the same queue, so an activity listed here can no longer be
                // opened by it.
                for (Intent started = Shadows.shadowOf(activity).getNextStartedActivity(); started != null; started = Shadows.shadowOf(activity).getNextStartedActivity()) {
                    System.out.println("activité " + started.getAction() + " " + started.getData() + " " + started.getExtras());
                }
                break;
            }
            case "attendre":
                // Advances the main looper's clock by the given milliseconds, running delayed
                // tasks that fall due; other threads are not sped up.
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(Long.parseLong(rest)));
                break;
            case "telecom": {
                // Telecom's part: it lets the self-managed account take calls, creates (or fails) the
                // requested connections, and passes on the actions of the system's call screens.
                re.fenlefen.phone.TelecomHost.permit();
                // With no words the step is "creer": pending connection requests are created.
                // Otherwise words[0] is "refuser", "focus" or an action applied to the call whose
                // key is words[1].
                String[] words = rest.isEmpty() ? new String[]{"creer"} : rest.split(" ");
                if (words[0].equals("creer") || words[0].equals("refuser")) {
                    re.fenlefen.phone.TelecomHost.answer(words[0].equals("creer"));
                } else if (words[0].equals("focus")) {
                    // "focus" builds a new service instance for the call, separate from the map of
                    // started services, and tells it focus was lost.
                    Robolectric.buildService(com.fenlefen.phone.appels.telecom.ServiceTelecom.class).create().get().onConnectionServiceFocusLost();
                }
                for (android.telecom.Connection connection : re.fenlefen.phone.TelecomHost.connections) {
                    // Connections that are not the app's own connection class are the failed
                    // requests and show "(échec)" in place of a key.
                    String key = connection instanceof unnamed.FenleFenConnection ? ((unnamed.FenleFenConnection) connection).callKey : "(échec)";
                    // Only the connection whose key matches words[1] receives the action; every
                    // connection is printed either way.
                    if (words.length > 1 && words[1].equals(key)) {
                        switch (words[0]) {
                            case "repondre": connection.onAnswer(); break;
                            case "rejeter": connection.onReject(); break;
                            case "raccrocher": connection.onDisconnect(); break;
                            case "attente": connection.onHold(); break;
                            case "reprise": connection.onUnhold(); break;
                            case "sorties": {
                                java.util.List<android.telecom.CallEndpoint> endpoints = new java.util.ArrayList<>();
                                // "telecom sorties k 1,2 2" offers endpoints "sortie 1" and
                                // "sortie 2" of types 1 and 2, then makes type 2 current; words[2]
                                // and words[3] are both required.
                                for (String type : words[2].split(",")) {
                                    endpoints.add(new android.telecom.CallEndpoint("sortie " + type, Integer.parseInt(type)));
                                }
                                connection.onAvailableCallEndpointsChanged(endpoints);
                                connection.onCallEndpointChanged(new android.telecom.CallEndpoint("sortie " + words[3], Integer.parseInt(words[3])));
                                break;
                            }
                            default: System.out.println("action inconnue : " + words[0]);
                        }
                        // Idling after the action lets the main-thread work it posted run before
                        // the call state is printed.
                        Shadows.shadowOf(Looper.getMainLooper()).idle();
                    }
                    System.out.printf("appel %s %s « %s » %s%s%n", key, android.telecom.Connection.stateToString(connection.getState()),
                            connection.getCallerDisplayName(), connection.getAddress(),
                            connection.getDisconnectCause() != null ? String.valueOf(connection.getDisconnectCause()).replaceAll("(?s).*Code: \\((\\w*)\\).*", " ($1)") : "");
                }
                break;
            }
            case "verrou":
                // Any word other than "oui" unlocks.
                Shadows.shadowOf(activity.getSystemService(android.app.KeyguardManager.class)).setKeyguardLocked(rest.equals("oui"));
                break;
            case "reseau": {
                // The system's side of the connectivity service: the default network changes, or the
                // network asked with requestNetwork comes (as a new network with the given address) or goes.
                android.net.ConnectivityManager connectivity = activity.getSystemService(android.net.ConnectivityManager.class);
                org.robolectric.shadows.ShadowConnectivityManager shadow = Shadows.shadowOf(connectivity);
                String[] words = rest.split(" ");
                // "secours <addr>" brings a requested network, "secours perdu" and "aucun" mean a
                // loss, and any other first word sets a new default network.
                boolean fallback = words[0].equals("secours");
                android.net.Network network = connectivity.getActiveNetwork();
                boolean lost = words[0].equals("aucun") || (fallback && words[1].equals("perdu"));
                if (fallback && !lost) {
                    // The id is 100 plus the current nextCallback, e.g. 101 before any invoke.
                    network = org.robolectric.shadows.ShadowNetwork.newInstance(100 + (int) this.nextCallback);
                    android.net.LinkProperties properties = new android.net.LinkProperties();
                    // The given address gets a /24 prefix; getByName also accepts a host name and
                    // resolves it.
                    properties.addLinkAddress(new android.net.LinkAddress(java.net.InetAddress.getByName(words[1]), 24));
                    shadow.setLinkProperties(network, properties);
                } else if (lost && !fallback) {
                    // No active info models having no default network; network still holds the
                    // previous active one, so default callbacks get onLost for it.
                    shadow.setActiveNetworkInfo(null);
                } else if (!fallback) {
                    // Any word other than "wifi" is treated as cellular.
                    boolean wifi = words[0].equals("wifi");
                    android.net.NetworkInfo info = org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                            wifi ? android.net.ConnectivityManager.TYPE_WIFI : android.net.ConnectivityManager.TYPE_MOBILE, 0, true, android.net.NetworkInfo.State.CONNECTED);
                    shadow.setActiveNetworkInfo(info);
                    // The active network is read back after setting the info, and capabilities
                    // with the matching transport are attached to it.
                    network = connectivity.getActiveNetwork();
                    android.net.NetworkCapabilities capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
                    Shadows.shadowOf(capabilities).addTransportType(wifi ? android.net.NetworkCapabilities.TRANSPORT_WIFI : android.net.NetworkCapabilities.TRANSPORT_CELLULAR);
                    shadow.setNetworkCapabilities(network, capabilities);
                }
                // A copy is iterated so callbacks can unregister themselves while being called.
                for (android.net.ConnectivityManager.NetworkCallback callback : new java.util.ArrayList<>(shadow.getNetworkCallbacks())) {
                    // Fallback events go only to FallbackCallback instances, default-network
                    // events only to the other callbacks.
                    if (fallback != callback instanceof unnamed.FallbackCallback) {
                        continue;
                    }
                    // A lost fallback is the network its request was given.
                    android.net.Network target = fallback && lost ? ((unnamed.FallbackCallback) callback).network : network;
                    // A null target, such as a fallback lost before it was given, produces no
                    // call.
                    if (target != null && lost) {
                        callback.onLost(target);
                    } else if (target != null) {
                        callback.onAvailable(target);
                    }
                }
                // The requester binds the process on its own thread: give it a moment to.
                for (int i = 0; i < 50 && fallback && !lost && !network.equals(connectivity.getBoundNetworkForProcess()); i++) {
                    Thread.sleep(20);
                }
                System.out.println("réseau actif " + connectivity.getActiveNetwork() + ", processus lié à " + connectivity.getBoundNetworkForProcess());
                break;
            }
            case "ouvrir": {
                // Android opens the activity the app started last, as the launcher's was: it comes to
                // the front and the next events go to it; the one below is kept on its window. With
                // nothing started (the user switches back), or when the app brings the one below
                // back (reordered, or single in its task), that one returns.
                Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
                // Intents without a component are skipped until an activity of the app turns up or
                // the queue is empty.
                while (started != null && started.getComponent() == null) {
                    // Not an activity of the app (the permission dialog, a browser): passed over.
                    started = Shadows.shadowOf(activity).getNextStartedActivity();
                }
                ActivityController<? extends Activity> previous = this.controller;
                // The activity below was stored as a tag by an earlier "ouvrir"; it is ignored
                // once it is finishing.
                Object below = activity.getWindow().getDecorView().getTag();
                ActivityController<? extends Activity> back = below instanceof ActivityController
                        && !((ActivityController<?>) below).get().isFinishing() ? (ActivityController<? extends Activity>) below : null;
                // Goes back to the activity below when nothing was started, or when the started
                // intent names its class and either asks for REORDER_TO_FRONT or the class's
                // launch mode is not standard, e.g. a single-top main activity started from the
                // visio.
                if (back != null && (started == null
                        || started.getComponent().getClassName().equals(back.get().getClass().getName())
                        && ((started.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0
                        || activity.getPackageManager().getActivityInfo(started.getComponent(), 0).launchMode != android.content.pm.ActivityInfo.LAUNCH_MULTIPLE))) {
                    // The current activity becomes the one below, unless it is finishing, in which
                    // case nothing is left below.
                    back.get().getWindow().getDecorView().setTag(activity.isFinishing() ? null : this.controller);
                    // newIntent delivers the started intent to the returning activity and returns
                    // the same controller.
                    this.controller = started == null ? back : back.newIntent(started);
                } else if (started != null) {
                    // A new activity is built from the started intent and set up; below it goes
                    // the previous front one, or, when that one is finishing, the one that was
                    // below it.
                    Class<? extends Activity> type = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
                    this.controller = Robolectric.buildActivity(type, started).setup();
                    this.controller.get().getWindow().getDecorView().setTag(activity.isFinishing() ? back : previous);
                } else {
                    System.out.println("aucune activité lancée");
                    // With nothing started and nothing below, no state changes and nothing is
                    // destroyed.
                    break;
                }
                if (activity.isFinishing()) {
                    // A finished activity that leaves the front is destroyed, as Android does.
                    previous.pause().stop().destroy();
                }
                System.out.println("au premier plan : " + this.controller.get().getClass().getSimpleName() + ", finie " + this.controller.get().isFinishing());
                break;
            }
            case "salle": {
                // The media server's side: an event of the native visio's room, as LiveKit sends it.
                java.lang.ref.WeakReference<com.fenlefen.phone.appels.visio.natif.ActiviteVisioNative> ref =
                        com.fenlefen.phone.appels.visio.natif.ActiviteVisioNative.activeInstance;
                // A missing or collected weak reference, or a visio with no session, prints "pas
                // de salle".
                com.fenlefen.phone.appels.visio.natif.ActiviteVisioNative visio = ref != null ? ref.get() : null;
                unnamed.LocalParticipant room = visio != null ? visio.mediaSession : null;
                if (room == null) {
                    System.out.println("pas de salle");
                    break;
                }
                String[] words = rest.split(" ");
                // The participant defaults to "correspondant".
                String who = words.length > 1 ? words[1] : "correspondant";
                // The current primary track is reused when present, otherwise a new one named
                // after the participant is made.
                unnamed.VideoTrackHolder track = visio.getPrimaryTrack() != null ? visio.getPrimaryTrack()
                        : new unnamed.VideoTrackHolder("vidéo " + who, new livekit.org.webrtc.VideoTrack("vidéo " + who));
                // Any word outside the listed ones yields Disconnected, whose reason is words[1]
                // when a second word is given, else SERVER_SHUTDOWN; e.g. "salle deconnexion
                // CLIENT_INITIATED".
                io.livekit.android.events.RoomEvent event =
                        words[0].equals("piste") ? new io.livekit.android.events.RoomEvent.TrackSubscribed(track, who)
                        : words[0].equals("fin-piste") ? new io.livekit.android.events.RoomEvent.TrackUnsubscribed(track, who)
                        : words[0].equals("arrivee") ? new io.livekit.android.events.RoomEvent.ParticipantConnected(who)
                        : words[0].equals("depart") ? new io.livekit.android.events.RoomEvent.ParticipantDisconnected(who)
                        : words[0].equals("reconnexion") ? new io.livekit.android.events.RoomEvent.Reconnecting()
                        : words[0].equals("retablie") ? new io.livekit.android.events.RoomEvent.Reconnected()
                        : new io.livekit.android.events.RoomEvent.Disconnected(rest.contains(" ") ? words[1] : "SERVER_SHUTDOWN");
                // The event is emitted straight into the room's event source; idling then runs the
                // handlers' posted work before the state is printed.
                room.events.source.emit(event);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                android.widget.TextView status = visio.getStatusView();
                System.out.printf("phase %s, grande vue %s, message « %s », finie %b%n", visio.getState().value,
                        visio.getPrimaryTrack() != null ? visio.getPrimaryTrack().name : "vide",
                        status != null && status.getParent() != null ? status.getText() : "", visio.isFinishing());
                break;
            }
            case "appui": {
                // The user taps the view that shows this text or has this description.
                java.util.ArrayDeque<android.view.View> views = new java.util.ArrayDeque<>();
                views.add(activity.getWindow().getDecorView());
                android.view.View tapped = null;
                while (tapped == null && !views.isEmpty()) {
                    android.view.View view = views.poll();
                    CharSequence label = view instanceof android.widget.TextView ? ((android.widget.TextView) view).getText() : view.getContentDescription();
                    if (label != null && label.toString().equals(rest) && view.isShown()) {
                        tapped = view;
                    }
                    for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                        views.add(((android.view.ViewGroup) view).getChildAt(i));
                    }
                }
                if (tapped == null) {
                    System.out.println("rien à toucher");
                    break;
                }
                // The click runs through the view's listener, and idling lets its posted work
                // finish before the state is read.
                tapped.performClick();
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                if (activity instanceof com.fenlefen.phone.appels.visio.natif.ActiviteVisioNative) {
                    com.fenlefen.phone.appels.visio.natif.ActiviteVisioNative visio = (com.fenlefen.phone.appels.visio.natif.ActiviteVisioNative) activity;
                    java.util.List<String> menu = new java.util.ArrayList<>();
                    // The menu entries are the TextView children of the overlay's first child, in
                    // order.
                    android.view.ViewGroup shown = visio.overlayLayout != null ? (android.view.ViewGroup) visio.overlayLayout.getChildAt(0) : null;
                    for (int i = 0; shown != null && i < shown.getChildCount(); i++) {
                        if (shown.getChildAt(i) instanceof android.widget.TextView) {
                            menu.add(((android.widget.TextView) shown.getChildAt(i)).getText().toString());
                        }
                    }
                    unnamed.LocalParticipant room = visio.mediaSession;
                    System.out.printf("micro %b, caméra %b, vignette %b, inversée %b, commandes %b, menu %s, sortie %s, finie %b%n",
                            visio.getMicEnabled(), visio.getCameraEnabled(), visio.getVignette().isShown(), visio.getSwapped(), visio.controlsVisible, menu,
                            room != null && room.outputSwitcher.session != null ? room.outputSwitcher.session.selected.name : "aucune", visio.isFinishing());
                }
                break;
            }
            case "maj": {
                // The update server and the system's package side (re.fenlefen.phone.UpdateHost).
                String[] words = rest.split(" ");
                if (words[0].equals("suite")) {
                    re.fenlefen.phone.UpdateHost.release();
                } else if (words[0].equals("autoriser")) {
                    re.fenlefen.phone.UpdateHost.allowInstalls();
                } else {
                    // Serves the APK of the named kind, with port 0 passed when no port is given.
                    System.out.println("APK servie : " + re.fenlefen.phone.UpdateHost.serve(words[0], words.length > 1 ? Integer.parseInt(words[1]) : 0));
                }
                break;
            }
            case "etat":
                // Colors print as eight hex digits with alpha first; window flags print in hex.
                System.out.printf("barre d'état #%08X, barre de navigation #%08X, drapeaux 0x%X, finie %b, tâche au fond %b%n",
                        activity.getWindow().getStatusBarColor(), activity.getWindow().getNavigationBarColor(),
                        activity.getWindow().getAttributes().flags, activity.isFinishing(),
                        Shadows.shadowOf(activity).isTaskMovedToBack());
                break;
            case "serveur":
                // The rest of the line is passed through unchanged, e.g. "serveur aide".
                System.out.println(re.fenlefen.phone.Serveurs.command(rest));
                break;
            case "aide":
                System.out.println(HELP);
                break;
            default:
                System.out.println("inconnu ; aide :\n" + HELP);
        }
    }

    /**
     * Created on first use by push() and kept, so push messages and tokens reach the same
     * instance.
     */
    private com.fenlefen.phone.appels.push.ServicePush pushService;

    /** The push service, created once as Android creates a service. */
    private com.fenlefen.phone.appels.push.ServicePush push() {
        // The service is only created, never started, so no start command runs for it.
        if (this.pushService == null) {
            this.pushService = Robolectric.buildService(com.fenlefen.phone.appels.push.ServicePush.class).create().get();
        }
        return this.pushService;
    }

    /**
     * The app's service starts, in order (Robolectric's own list holds its binds too). Android
     * creates a started service and runs its command at once, well before a network reply comes:
     * a start made by a push being delivered waits until the main thread has run it.
     */
    @org.robolectric.annotation.Implements(className = org.robolectric.shadows.ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
    public static class ServiceStarts extends org.robolectric.shadows.ShadowContextImpl {
        /**
         * Filled by startService on any thread and drained by runServices on the main thread,
         * hence a concurrent queue.
         */
        static final java.util.Queue<Intent> starts = new java.util.concurrent.ConcurrentLinkedQueue<>();
        /**
         * The thread currently delivering a push or token, set by waitFor before it starts.
         */
        static volatile Thread delivery;
        /**
         * The console whose runServices runs starts made on the delivery thread.
         */
        static volatile Start host;

        /** Also reached by startForegroundService, which Robolectric hands on to it. */
        @Override
        @org.robolectric.annotation.Implementation
        protected android.content.ComponentName startService(Intent service) {
            // super keeps Robolectric's own bookkeeping; a copy of the intent is queued so later
            // changes by the caller do not reach it.
            android.content.ComponentName started = super.startService(service);
            starts.add(new Intent(service));
            // On the delivery thread the start is run at once on the main looper and the caller
            // blocks until runServices is done; this works because waitFor's loop keeps idling the
            // main looper meanwhile. Starts from other threads wait for the next runServices.
            if (Thread.currentThread() == delivery) {
                java.util.concurrent.FutureTask<Void> run = new java.util.concurrent.FutureTask<>(() -> {
                    host.runServices();
                    return null;
                });
                new android.os.Handler(Looper.getMainLooper()).post(run);
                try {
                    run.get();
                } catch (Exception e) {
                    // A failure while running the services is rethrown on the delivery thread.
                    throw new IllegalStateException(e);
                }
            }
            return started;
        }
    }

    /** Runs a delivery thread to its end while the main thread runs what it posts and the services it starts. */
    private void waitFor(Thread thread) throws Exception {
        // Set before the thread starts so the shadow recognises it from its very first start.
        ServiceStarts.host = this;
        ServiceStarts.delivery = thread;
        thread.start();
        // Each round idles the main looper, runs services, then waits up to 20 ms; work posted
        // just before the thread ends is left for flush.
        while (thread.isAlive()) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            runServices();
            thread.join(20);
        }
    }

    /** The started services that run, by class name: one instance each, as Android keeps them. */
    private final java.util.Map<String, org.robolectric.android.controller.ServiceController<? extends android.app.Service>> services =
            new java.util.LinkedHashMap<>();
    /**
     * Shared across all services, so start ids run 1, 2, 3... over the whole session.
     */
    private int startId;

    /**
     * Android's side of the started services, at once and with no user step: a stopped one is
     * destroyed (stopService, or stopSelf at any time), each start reaches the running instance's
     * onStartCommand, created at its first start. Prints what ran. Bound services are created on
     * bind and destroyed at their last unbind by Robolectric's real binding (set in run).
     */
    private void runServices() throws Exception {
        // stopService requests recorded by Robolectric are handled first; each destroys the
        // matching running instance, if any.
        org.robolectric.shadows.ShadowApplication shadow = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        for (Intent stopped = shadow.getNextStoppedService(); stopped != null; stopped = shadow.getNextStoppedService()) {
            stop(stopped.getComponent().getClassName(), "stopService");
        }
        for (Intent started = ServiceStarts.starts.poll(); started != null; started = ServiceStarts.starts.poll()) {
            String name = started.getComponent().getClassName();
            // A self-stopped instance is destroyed before the new start, so the start creates a
            // fresh one.
            stopIfStoppedBySelf(name);
            org.robolectric.android.controller.ServiceController<? extends android.app.Service> service = this.services.get(name);
            if (service == null) {
                // Created once with its first start intent; later starts reuse the instance.
                service = Robolectric.buildService(Class.forName(name).asSubclass(android.app.Service.class), started).create();
                this.services.put(name, service);
                System.out.println("service " + service.get().getClass().getSimpleName() + " créé");
            }
            service.withIntent(started).startCommand(0, ++this.startId);
            // The latest wake lock of the whole process, not of this service.
            android.os.PowerManager.WakeLock lock = org.robolectric.shadows.ShadowPowerManager.getLatestWakeLock();
            System.out.printf("service %s : commande %s %s, premier plan %d, verrou d'écran tenu %b%n", service.get().getClass().getSimpleName(), started.getAction(),
                    started.getExtras(), foregroundId(service.get()), lock != null && lock.isHeld());
        }
        // A copy of the keys is walked because stop removes entries.
        for (String name : new java.util.ArrayList<>(this.services.keySet())) {
            stopIfStoppedBySelf(name);
        }
    }

    /** The card a service holds the foreground with, 0 when none. */
    private static int foregroundId(android.app.Service service) {
        org.robolectric.shadows.ShadowService state = Shadows.shadowOf(service);
        // A foreground that was stopped reads as 0 even though a last card id is still recorded.
        return state.isForegroundStopped() ? 0 : state.getLastForegroundNotificationId();
    }

    private void stopIfStoppedBySelf(String name) {
        org.robolectric.android.controller.ServiceController<? extends android.app.Service> service = this.services.get(name);
        // isStoppedBySelf is read from the shadow, so a stopSelf made at any point is caught at
        // the next runServices.
        if (service != null && Shadows.shadowOf(service.get()).isStoppedBySelf()) {
            stop(name, "stopSelf");
        }
    }

    private void stop(String name, String how) {
        // Removing first means a later start creates a new instance; an unknown name does nothing
        // and prints nothing.
        org.robolectric.android.controller.ServiceController<? extends android.app.Service> service = this.services.remove(name);
        if (service != null) {
            service.destroy();
            System.out.println("service " + service.get().getClass().getSimpleName() + " détruit (" + how + ")");
        }
    }

    private WebView webView() {
        // Searches the current front activity, so after "ouvrir" it looks in the new one.
        return findWebView(this.controller.get().getWindow().getDecorView());
    }

    private static WebView findWebView(android.view.View view) {
        // Depth-first: the first WebView met wins; null when the tree has none.
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Calls a method of a JavaScript interface the app gave the page, as the page would. */
    private void callInterface(String target, JSONArray args) throws Exception {
        // "FenlefenBarres.definir" splits at the first dot into interface "FenlefenBarres" and
        // method "definir".
        String[] parts = target.split("\\.", 2);
        Object bridge = Shadows.shadowOf(webView()).getJavascriptInterface(parts[0]);
        if (bridge == null) {
            System.out.println("pas d'interface " + parts[0]);
            return;
        }
        // The first public method with that name and argument count is called; JSON null becomes
        // Java null and other values are passed as org.json gives them, so a parameter type that
        // does not fit makes invoke throw.
        for (Method method : bridge.getClass().getMethods()) {
            if (method.getName().equals(parts[1]) && method.getParameterCount() == args.length()) {
                Object[] values = new Object[args.length()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = args.isNull(i) ? null : args.get(i);
                }
                method.invoke(bridge, values);
                return;
            }
        }
        System.out.println("pas de méthode " + target);
    }

    private static Intent intentOf(JSONObject json) throws Exception {
        // The action defaults to MAIN and the data, when present, is parsed as a Uri.
        Intent intent = new Intent(json.optString("action", Intent.ACTION_MAIN));
        if (json.has("data")) {
            intent.setData(Uri.parse(json.getString("data")));
        }
        JSONObject extras = json.optJSONObject("extras");
        if (extras != null) {
            for (Iterator<String> keys = extras.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = extras.get(key);
                // Booleans and integers keep their types; every other value is stored as its
                // string form, e.g. {"n":3,"b":true,"s":1.5} gives int 3, boolean true and string
                // "1.5".
                if (value instanceof Boolean) {
                    intent.putExtra(key, (Boolean) value);
                } else if (value instanceof Integer) {
                    intent.putExtra(key, (Integer) value);
                } else {
                    intent.putExtra(key, String.valueOf(value));
                }
            }
        }
        return intent;
    }

    /** Lets the main thread run what was posted, then prints what went back to the page. */
    private void flush() throws Exception {
        // Five rounds of idle, services and reply polling; the first waits up to 50 ms for a
        // reply, the others up to 100 ms, so a quiet flush waits about 450 ms, and later replies
        // print at the next flush.
        for (int round = 0; round < 5; round++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            runServices();
            String reply = Rust.replies.poll(round == 0 ? 50 : 100, TimeUnit.MILLISECONDS);
            while (reply != null) {
                System.out.println("<- " + reply);
                // After one reply arrives, the rest already queued are drained without waiting.
                reply = Rust.replies.poll();
            }
        }
    }
}
