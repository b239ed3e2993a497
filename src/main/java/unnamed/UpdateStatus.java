package unnamed;

/**
 * The steps of the in-app update, in the order the plug-in's texts follow (etatMaj gives the name
 * in lower case as "etape").
 */
public enum UpdateStatus {
    REPOS,
    TELECHARGEMENT,
    VERIFICATION,
    AUTORISATION,
    INSTALLATION,
    ERREUR
}
