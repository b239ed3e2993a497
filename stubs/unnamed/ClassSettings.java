/*
 * Stands for the Jackson per-class settings type ConfigBase.classSettings returns; no member is called.
 */
package unnamed;

public interface ClassSettings {
}
