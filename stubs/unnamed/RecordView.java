/* Stands for the unidentified record interface DefaultFlags implements; no member of it is used. */
package unnamed;

public interface RecordView {
}
