/*
 * Stands for Jackson's com.fasterxml.jackson.databind.BeanProperty as the any-setter reads it: its name.
 */
package unnamed;

public class PropertyDescriptor {
    public Object name;
}
