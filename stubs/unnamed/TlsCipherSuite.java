/*
 * Stands for OkHttp's CipherSuite (OkHttp is not served): one instance per Java cipher suite
 * name, looked up through its Companion.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class TlsCipherSuite {

    public static final Companion Companion = new Companion();

    public final String javaName;

    private TlsCipherSuite(String javaName) {
        this.javaName = javaName;
    }

    @Override
    public String toString() {
        return javaName;
    }

    public static final class Companion {

        private final Map<String, TlsCipherSuite> instances = new LinkedHashMap<>();

        private Companion() {
        }

        /* OkHttp also treats the "SSL_" and "TLS_" spellings of a name as one suite. */
        public synchronized TlsCipherSuite forJavaName(String javaName) {
            TlsCipherSuite suite = instances.get(javaName);
            if (suite == null) {
                suite = instances.get(secondaryName(javaName));
                if (suite == null) {
                    suite = new TlsCipherSuite(javaName);
                }
                instances.put(javaName, suite);
            }
            return suite;
        }

        private static String secondaryName(String javaName) {
            if (javaName.startsWith("TLS_")) {
                return "SSL_" + javaName.substring(4);
            }
            if (javaName.startsWith("SSL_")) {
                return "TLS_" + javaName.substring(4);
            }
            return javaName;
        }
    }
}
