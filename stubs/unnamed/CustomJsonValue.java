/*
 * Stands for Jackson's com.fasterxml.jackson.databind.node.POJONode: a value that serializes itself.
 */
package unnamed;

public abstract class CustomJsonValue extends NodeValue {
}
