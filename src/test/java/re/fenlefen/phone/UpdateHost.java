package re.fenlefen.phone;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;

/**
 * The update server and the system's package side for the tests and the start: an APK served on
 * 127.0.0.1, its second half held back until released so the progress can be read; the installed
 * app signed by its key; and, as Robolectric reads no APK, what the system would read from the
 * served archive registered for the file the app downloads it to.
 */
public final class UpdateHost {
    public static final int SIZE = 256 * 1024;
    private static HttpServer server;
    private static CountDownLatch held = new CountDownLatch(0);

    /**
     * Serves /maj.apk on port (0: any) and returns its URL: "bonne" this app signed by its key,
     * "mauvaise" signed by another key, "autre" another app, "absente" a 404.
     */
    public static String serve(String kind, int port) throws IOException {
        stop();
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager packages = Shadows.shadowOf(app.getPackageManager());
        packages.getInternalMutablePackageInfo(app.getPackageName()).signingInfo = signedBy("FenleFen");
        PackageInfo archive = new PackageInfo();
        archive.packageName = kind.equals("autre") ? "re.autre.appli" : app.getPackageName();
        archive.signingInfo = signedBy(kind.equals("mauvaise") ? "Inconnu" : "FenleFen");
        packages.setPackageArchiveInfo(new File(new File(app.getCacheDir(), "maj"), "maj.apk").getPath(), archive);
        CountDownLatch latch = new CountDownLatch(1);
        held = latch;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/maj.apk", exchange -> {
            if (kind.equals("absente")) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            exchange.sendResponseHeaders(200, SIZE);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(new byte[SIZE / 2]);
                out.flush();
                latch.await();
                out.write(new byte[SIZE / 2]);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/maj.apk";
    }

    /** Sends the rest of the APK. */
    public static void release() {
        held.countDown();
    }

    /** The user allows the app to install apps, in the screen the app opened. */
    public static void allowInstalls() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
    }

    /** Stops the server and takes the right to install apps back, which Robolectric keeps from test to test. */
    public static void reset() {
        stop();
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(false);
    }

    private static void stop() {
        release();
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static SigningInfo signedBy(String key) {
        SigningInfo info = new SigningInfo();
        Shadows.shadowOf(info).setSignatures(new Signature[]{new Signature(key.getBytes(StandardCharsets.UTF_8))});
        return info;
    }
}
