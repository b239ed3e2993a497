// Stands for an object of Firebase datatransport's generated Dagger graph (R8-renamed) that the
// runtime component (ResourceHolder) holds; only held, never called.
package unnamed;

public class ResourcePool {
}
