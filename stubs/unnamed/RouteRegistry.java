/*
 * Stands for OkHttp's RouteDatabase (R8 merged it with other classes; kind tells which, 11 is
 * the route database); nothing of it is called here.
 */
package unnamed;

public final class RouteRegistry {

    public final int kind;

    public RouteRegistry(int kind) {
        this.kind = kind;
    }
}
