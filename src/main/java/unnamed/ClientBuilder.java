/*
 * Holds the mutable settings for building an HTTP client, each preset in the constructor. All
 * fields are public and set directly: there are no setter methods. The two interceptor lists are
 * final, so callers add to them rather than replace them.
 */
package unnamed;

import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.List;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Dispatcher;
import okhttp3.internal.tls.OkHostnameVerifier;

/** Mutable settings used to configure an HTTP client. */
public final class ClientBuilder {
  public Dispatcher dispatcher = new Dispatcher();
  public SocketPool connectionPool = new SocketPool(11);
  /**
   * These lists are raw and start empty. Interceptors are added to the existing list objects.
   */
  public final ArrayList interceptors = new ArrayList();
  public final ArrayList networkInterceptors = new ArrayList();
  public RouteRegistry routeDatabase = new RouteRegistry(11);
  /**
   * Both the connection pool and the route registry are built with the argument 11. Retry after a
   * connection failure is on by default.
   */
  public boolean retryOnConnectionFailure = true;
  public int connectTimeout;
  public int readTimeout;
  public int writeTimeout;
  public long minWebSocketMessageToCompress;
  public CallRingController cache;
  public NameResolver dns;
  public SocketFactory socketFactory;
  public SSLSocketFactory sslSocketFactory;
  public X509TrustManager trustManager;
  public HostnameVerifier hostnameVerifier;
  public PinPolicy certificatePinner;
  public AuthResponder proxyAuthenticator;
  public AuthResponder authenticator;
  public SpecSet connectionSpecs;
  public SpecSet cleartextSpecs;
  public boolean followRedirects;
  public boolean followSslRedirects;
  public List protocols;
  public List connectionSpecList;
  public ProxySelector proxySelector;

  /**
   * Defaults: redirects and SSL redirects are followed, both authenticators use
   * AuthResponder.DEFAULT, and the platform default socket factory is used. The connect, read and
   * write timeouts are each 10000, and the web socket compression threshold is 1024.
   */
  public ClientBuilder() {
    this.authenticator = AuthResponder.DEFAULT;
    this.followSslRedirects = true;
    this.followRedirects = true;
    this.connectionSpecs = SpecSet.PRIMARY;
    this.cleartextSpecs = SpecSet.CLEARTEXT;
    this.proxyAuthenticator = AuthResponder.DEFAULT;
    // The SSL socket factory, trust manager, cache and DNS fields are not set here, so they stay
    // null until a caller sets them.
    SocketFactory sf = SocketFactory.getDefault();
    this.socketFactory = sf;
    this.protocols = Protocols.DEFAULT_PROTOCOLS;
    this.connectionSpecList = Protocols.DEFAULT_SPECS;
    this.hostnameVerifier = OkHostnameVerifier.INSTANCE;
    this.certificatePinner = PinPolicy.DEFAULT;
    this.connectTimeout = 10000;
    this.readTimeout = 10000;
    this.writeTimeout = 10000;
    this.minWebSocketMessageToCompress = 1024;
  }
}
