/*
 * Stands for kotlinx-serialization-json's WriteMode (kotlinx-serialization-json is not served):
 * how a structure is written, chosen from its descriptor's kind.
 */
package unnamed;

public enum JsonKind {
    OBJ,
    LIST,
    MAP,
    POLY_OBJ
}
