// Stands for the callable that Play services' Tasks.call runs (not served here).
package unnamed;

public interface Source {
    Object load() throws Exception;
}
