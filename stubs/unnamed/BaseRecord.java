/* Stands for the unidentified record base DefaultFlags extends; no member of it is used. */
package unnamed;

public abstract class BaseRecord {
}
