/*
 * Stand-in for the two servers the app talks to (not served here), in one small HTTPS server on
 * 127.0.0.1: the station ("standard", /postes/...: push token registration with HTTP Basic, ring
 * details) and the account server (/comptes/v2/...: push token, incoming calls, conversations,
 * with a Bearer session). It holds only what the run gives it through commande(): the postes and
 * their passwords, the account sessions, the rings, the account's incoming calls and
 * conversations, and which push tokens the station refuses. The app insists on https, so the
 * server makes a self-signed certificate for 127.0.0.1 with the JDK's keytool (once per JVM) and
 * makes it the process's default trust, as the start and the tests need; the app's checks stay.
 */
package re.fenlefen.phone;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class Serveurs {
    private static final String PASSWORD = "serveurs";
    private static Serveurs running;

    private final HttpsServer server;
    public final String origin;
    /** identifiant → mot de passe. */
    private final Map<String, String> postes = new LinkedHashMap<>();
    /** identifiant → push tokens registered by that poste. */
    private final Map<String, Set<String>> posteTokens = new LinkedHashMap<>();
    private final Set<String> refusedTokens = new LinkedHashSet<>();
    /** ring id → DetailsSonnerie. */
    private final Map<String, JSONObject> rings = new LinkedHashMap<>();
    /** session token → push tokens registered under it. */
    private final Map<String, Set<String>> sessions = new LinkedHashMap<>();
    /** call id → conversation id, the account's incoming calls. */
    private final Map<String, String> calls = new LinkedHashMap<>();
    /** conversation id → name. */
    private final Map<String, String> conversations = new LinkedHashMap<>();
    /** "METHOD path status", one per request served. */
    public final List<String> requests = new ArrayList<>();

    private Serveurs(HttpsServer server) {
        this.server = server;
        this.origin = "https://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The running server, started (and trusted) on first use; its state is emptied each time. */
    public static Serveurs start() throws Exception {
        return start(0);
    }

    /** The same, listening on the port given (0: any free one) when it is not running yet. */
    public static synchronized Serveurs start(int port) throws Exception {
        if (running == null) {
            SSLContext ssl = sslContext();
            HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread thread = new Thread(r, "serveurs");
                thread.setDaemon(true);
                return thread;
            }));
            Serveurs serveurs = new Serveurs(server);
            server.createContext("/", serveurs::handle);
            server.start();
            running = serveurs;
        }
        running.clear();
        return running;
    }

    private synchronized void clear() {
        postes.clear();
        posteTokens.clear();
        refusedTokens.clear();
        rings.clear();
        sessions.clear();
        calls.clear();
        conversations.clear();
        requests.clear();
    }

    /**
     * One host command, answered in a line: (nothing, or the port to listen on) the origin; poste ID MOTDEPASSE; session
     * JETON; sonnerie ID {détails}; refuser JETON|tous; appel ID CONVERSATION; raccroche ID;
     * conversation ID NOM; auteur IDENTIFIANT JETON-MESSAGE NOM (the encrypted author of a message
     * push); etat.
     */
    public static String command(String line) throws Exception {
        boolean fresh = running == null;
        String[] words = line.trim().isEmpty() ? new String[0] : line.trim().split("\\s+", 4);
        String verb = words.length == 0 || words[0].matches("[0-9]{1,5}") ? "" : words[0];
        Serveurs s = fresh ? start(verb.isEmpty() && words.length > 0 ? Integer.parseInt(words[0]) : 0) : running;
        synchronized (s) {
            switch (verb) {
                case "":
                    return "serveurs " + s.origin + (fresh ? " (démarrés)" : "");
                case "poste":
                    s.postes.put(words[1], words[2]);
                    return "poste " + words[1] + " connu";
                case "session":
                    s.sessions.putIfAbsent(words[1], new LinkedHashSet<>());
                    return "session connue";
                case "sonnerie":
                    s.rings.put(words[1], new JSONObject(line.trim().split("\\s+", 3)[2]));
                    return "sonnerie " + words[1] + " : " + s.rings.get(words[1]).optString("etat");
                case "refuser":
                    if (words[1].equals("tous")) {
                        for (Set<String> tokens : s.posteTokens.values()) {
                            s.refusedTokens.addAll(tokens);
                        }
                    } else {
                        s.refusedTokens.add(words[1]);
                    }
                    // A refused token no longer rings anything.
                    for (Set<String> tokens : s.posteTokens.values()) {
                        tokens.removeAll(s.refusedTokens);
                    }
                    return s.refusedTokens.size() + " jeton(s) refusé(s)";
                case "appel":
                    s.calls.put(words[1], words[2]);
                    return "appel " + words[1] + " sonne";
                case "raccroche":
                    s.calls.remove(words[1]);
                    return "appel " + words[1] + " ne sonne plus";
                case "conversation":
                    s.conversations.put(words[1], line.trim().split("\\s+", 3)[2]);
                    return "conversation " + words[1] + " : " + s.conversations.get(words[1]);
                case "auteur":
                    return s.encryptAuthor(words[1], words[2], words[3]);
                case "etat":
                    return s.state().toString();
                default:
                    return "serveur : poste | session | sonnerie | refuser | appel | raccroche | conversation | auteur | etat";
            }
        }
    }

    /** The author of a message push as the station sends it: base64(nonce ‖ AES-GCM(name)), the message token as AAD. */
    public synchronized String encryptAuthor(String poste, String messageToken, String name) throws Exception {
        byte[] nonce = new byte[12];
        new SecureRandom().nextBytes(nonce);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(unnamed.KeyDerivation.deriveKey(poste, postes.get(poste)), "AES"),
                new GCMParameterSpec(128, nonce));
        cipher.updateAAD(messageToken.getBytes(StandardCharsets.UTF_8));
        byte[] sealed = cipher.doFinal(name.getBytes(StandardCharsets.UTF_8));
        byte[] envelope = new byte[12 + sealed.length];
        System.arraycopy(nonce, 0, envelope, 0, 12);
        System.arraycopy(sealed, 0, envelope, 12, sealed.length);
        return Base64.getEncoder().encodeToString(envelope);
    }

    /** What the servers hold: tokens per poste and per session, refused tokens, requests served. */
    public synchronized JSONObject state() throws Exception {
        JSONObject postesState = new JSONObject();
        for (Map.Entry<String, Set<String>> entry : posteTokens.entrySet()) {
            postesState.put(entry.getKey(), new JSONArray(entry.getValue()));
        }
        JSONArray accountTokens = new JSONArray();
        for (Set<String> tokens : sessions.values()) {
            for (String token : tokens) {
                accountTokens.put(token);
            }
        }
        return new JSONObject().put("postes", postesState).put("compte", accountTokens)
                .put("refuses", new JSONArray(refusedTokens)).put("requetes", new JSONArray(requests));
    }

    private void handle(HttpExchange exchange) {
        int status = 500;
        String answer = "{}";
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = new LinkedHashMap<>();
            String rawQuery = exchange.getRequestURI().getQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    String[] kv = pair.split("=", 2);
                    query.put(kv[0], kv.length > 1 ? kv[1] : "");
                }
            }
            String auth = exchange.getRequestHeaders().getFirst("authorization");
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(buffer);
            }
            String text = buffer.toString(StandardCharsets.UTF_8);
            JSONObject body = text.isEmpty() ? new JSONObject() : new JSONObject(text);
            synchronized (this) {
                if (path.startsWith("/postes/")) {
                    String poste = poste(auth);
                    if (poste == null) {
                        status = 401;
                    } else if (path.equals("/postes/jeton-push") && method.equals("POST")) {
                        String token = body.getString("jeton");
                        if (refusedTokens.contains(token)) {
                            status = 410;
                            answer = "{\"jetonInvalide\":true}";
                        } else {
                            posteTokens.computeIfAbsent(poste, k -> new LinkedHashSet<>()).add(token);
                            status = 200;
                        }
                    } else if (path.equals("/postes/jeton-push") && method.equals("DELETE")) {
                        Set<String> tokens = posteTokens.get(poste);
                        status = tokens != null && tokens.remove(body.getString("jeton")) ? 200 : 404;
                    } else if (path.equals("/postes/sonnerie") && method.equals("POST")) {
                        JSONObject ring = rings.get(body.optString("sonnerie"));
                        status = ring == null ? 404 : 200;
                        answer = ring == null ? answer : ring.toString();
                    } else {
                        status = 404;
                    }
                } else if (path.startsWith("/comptes/v2/")) {
                    Set<String> tokens = auth != null && auth.startsWith("Bearer ") ? sessions.get(auth.substring(7)) : null;
                    if (tokens == null) {
                        status = 401;
                    } else if (path.equals("/comptes/v2/jeton-push") && method.equals("POST")) {
                        tokens.add(body.getString("jeton"));
                        status = 200;
                    } else if (path.equals("/comptes/v2/appels/entrants") && method.equals("GET")) {
                        JSONArray list = new JSONArray();
                        for (Map.Entry<String, String> call : calls.entrySet()) {
                            list.put(new JSONObject().put("appel", call.getKey()).put("conversation", call.getValue()));
                        }
                        status = 200;
                        answer = new JSONObject().put("appels", list).toString();
                    } else if (path.equals("/comptes/v2/conversation") && method.equals("GET")) {
                        String name = conversations.get(query.get("id"));
                        status = name == null ? 404 : 200;
                        answer = name == null ? answer
                                : new JSONObject().put("conversation", new JSONObject().put("id", query.get("id")).put("nom", name)).toString();
                    } else {
                        status = 404;
                    }
                } else {
                    status = 404;
                }
                requests.add(method + " " + exchange.getRequestURI() + " " + status);
            }
        } catch (Exception e) {
            status = 400;
        }
        try {
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("content-type", "application/json");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (Exception ignored) {
        } finally {
            exchange.close();
        }
    }

    /** The poste the Basic credentials name, when its password is right. */
    private String poste(String auth) {
        if (auth == null || !auth.startsWith("Basic ")) {
            return null;
        }
        String pair = new String(Base64.getDecoder().decode(auth.substring(6)), StandardCharsets.UTF_8);
        int colon = pair.indexOf(':');
        if (colon < 0) {
            return null;
        }
        String poste = pair.substring(0, colon);
        return pair.substring(colon + 1).equals(postes.get(poste)) ? poste : null;
    }

    /** The server's key and certificate, made once per JVM, trusted by the process's HTTPS defaults. */
    private static SSLContext sslContext() throws Exception {
        String path = System.getProperty("fenlefen.serveurs.cles");
        if (path == null) {
            File file = File.createTempFile("serveurs", ".p12");
            file.delete();
            file.deleteOnExit();
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-alias", "serveurs", "-keyalg", "EC", "-groupname", "secp256r1", "-dname", "CN=127.0.0.1",
                    "-ext", "san=ip:127.0.0.1,dns:localhost", "-validity", "2", "-storetype", "PKCS12",
                    "-keystore", file.getPath(), "-storepass", PASSWORD, "-keypass", PASSWORD)
                    .redirectErrorStream(true).start();
            String output = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (keytool.waitFor() != 0) {
                throw new IllegalStateException("keytool : " + output);
            }
            path = file.getPath();
            System.setProperty("fenlefen.serveurs.cles", path);
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(path)) {
            store.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, PASSWORD.toCharArray());
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(store);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
        SSLContext.setDefault(context);
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        return context;
    }
}
