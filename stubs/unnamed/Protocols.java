/*
 * Stands for OkHttp's OkHttpClient.DEFAULT_PROTOCOLS and DEFAULT_CONNECTION_SPECS: HTTP/2 then
 * HTTP/1.1, and the TLS spec then the cleartext one.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class Protocols {

    public static final List DEFAULT_PROTOCOLS = Collections.unmodifiableList(Arrays.asList("h2", "http/1.1"));
    public static final List DEFAULT_SPECS = Collections.unmodifiableList(Arrays.asList(SpecSet.PRIMARY, SpecSet.CLEARTEXT));

    private Protocols() {
    }
}
