/*
 * Stands for OkHttp's Dispatcher (R8 merged it with other classes; kind tells which, 2 is the
 * dispatcher); nothing of it is called here.
 */
package unnamed;

public final class Dispatcher2 {

    public final int kind;

    public Dispatcher2(int kind) {
        this.kind = kind;
    }
}
