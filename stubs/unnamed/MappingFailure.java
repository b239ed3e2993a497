/*
 * Stands for Jackson's com.fasterxml.jackson.databind.JsonMappingException under the (processor, message)
 * constructor R8 kept.
 */
package unnamed;

import java.io.Closeable;

public class MappingFailure extends com.fasterxml.jackson.databind.JsonMappingException {
    public MappingFailure(Object processor, String message) {
        super((Closeable) processor, message);
    }
}
