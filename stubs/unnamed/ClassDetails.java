/*
 * Stands for the Jackson class description ConfigBase.classSettings takes; no member is called.
 */
package unnamed;

public interface ClassDetails {
}
