package unnamed;

/**
 * An audio output of a Telecom call. The ordinals are those the route switches expect (earpiece,
 * speaker, Bluetooth, wired headset), and code is how the page names it in the "sortie_audio"
 * event ("current;available,...").
 */
public enum AudioRoute {
    ECOUTEUR("ecouteur"),
    HAUT_PARLEUR("haut_parleur"),
    BLUETOOTH("bluetooth"),
    CASQUE("casque");

    public final String code;

    AudioRoute(String code) {
        this.code = code;
    }
}
