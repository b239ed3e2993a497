/* Stand-in for the Tauri Android library (not served): the state of a permission alias. */
package app.tauri;

public enum PermissionState {
    GRANTED,
    DENIED,
    PROMPT,
    PROMPT_WITH_RATIONALE
}
