package unnamed;

/**
 * The answer to a permission request as the page reads it ("etat").
 */
public enum PermissionOutcome {
    ACCORDEE("accordee"),
    REFUSEE("refusee"),
    // Refused for good: the system will not ask again, only the settings can grant it.
    DEFINITIF("refuseeDefinitivement");

    public final String value;

    PermissionOutcome(String value) {
        this.value = value;
    }
}
