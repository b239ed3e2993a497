/*
 * Declares a single test that decides whether a given call matches.
 */
package unnamed;

public interface CallFilter {
    boolean matches(CallInfo callInfo);
}
