/*
 * Stands for OkHttp's Handshake (OkHttp is not served): the TLS version, cipher suite and
 * certificates of a session; the peer certificates are read lazily, on first use.
 */
package unnamed;

import java.util.List;

public final class TlsHandshake {

    public final TlsProtocolVersion tlsVersion;
    public final TlsCipherSuite cipherSuite;
    public final List localCertificates;
    private final ChangeListener peerCertificatesFn;
    private List peerCertificates;

    public TlsHandshake(TlsProtocolVersion tlsVersion, TlsCipherSuite cipherSuite,
            List localCertificates, ChangeListener peerCertificatesFn) {
        this.tlsVersion = tlsVersion;
        this.cipherSuite = cipherSuite;
        this.localCertificates = localCertificates;
        this.peerCertificatesFn = peerCertificatesFn;
    }

    public synchronized List peerCertificates() {
        if (peerCertificates == null) {
            peerCertificates = (List) peerCertificatesFn.get();
        }
        return peerCertificates;
    }
}
