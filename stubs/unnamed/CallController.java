/*
 * Stands for the library interface of the abstract base that R8 merged into CallRingController; none of its members is called here.
 */
package unnamed;

public interface CallController {
}
