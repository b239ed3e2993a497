/*
 * Stands for OkHttp's ConnectionPool (R8 merged it with other classes; kind tells which, 11 is
 * the pool); nothing of it is called here.
 */
package unnamed;

public final class SocketPool {

    public final int kind;

    public SocketPool(int kind) {
        this.kind = kind;
    }
}
