/*
 * Stands for OkHttp's Dispatcher (not served here); nothing of it is called here.
 */
package okhttp3;

public final class Dispatcher {

    public Dispatcher() {
    }
}
