/* Stands for OkHttp's Dns; no member of it is called here. */
package unnamed;

public interface NameResolver {
}
