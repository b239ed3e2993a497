/* Stands for the unidentified source a ConstructorHolder is built from; no member of it is used. */
package unnamed;

public interface ConstructorSource {
}
