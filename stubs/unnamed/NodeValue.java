/*
 * Stands for Jackson's com.fasterxml.jackson.databind.JsonNode as a child of a container node.
 */
package unnamed;

public abstract class NodeValue extends BaseNode {
}
