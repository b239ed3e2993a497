// Stands for Firebase datatransport's SQLiteEventStore.Function: work done on the open database.
package unnamed;

public interface DatabaseFunction {
    Object apply(Object input);
}
