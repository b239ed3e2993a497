// Stands for the base exception LiveKit raises when a received payload cannot be decoded.
package unnamed;

public class DecodingException extends Exception {

    public DecodingException() {
        super();
    }
}
