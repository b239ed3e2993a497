// Stands for androidx core's OnReceiveContentListener as stored in a view tag (R8-renamed): the
// same listener as ReceiveContentHandler.
package unnamed;

public interface ReceiveContentTag extends ReceiveContentHandler {
}
