// Stands for the receiver type of the kotlin function references that R8 merged into
// SecureTokenGenerator's other modes (a bound `receiver::release`); only release() is called.
package unnamed;

public interface Releasable {
    void release();
}
