/*
 * Stands for Jackson's com.fasterxml.jackson.databind.PropertyName: its simple name.
 */
package unnamed;

public class NameInfo {
    public String simpleName;
}
