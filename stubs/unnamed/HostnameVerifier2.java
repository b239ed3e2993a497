/*
 * Stands for OkHttp's OkHostnameVerifier; it hands on to the platform's default verifier, which
 * checks the host name against the certificate the same way.
 */
package unnamed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class HostnameVerifier2 implements HostnameVerifier {

    public static final HostnameVerifier2 INSTANCE = new HostnameVerifier2();

    private HostnameVerifier2() {
    }

    @Override
    public boolean verify(String host, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
    }
}
