package unnamed;

import com.fenlefen.phone.appels.visio.natif.ActiviteVisioNative;

import java.util.Locale;

/**
 * The native visio's one-second tick (kind 0), first posted one second after the scene is built.
 * Under the title it shows the phase: "Connexion…" while joining, "En attente du correspondant…"
 * once in the room, then the time since joining when the first remote image arrives. A join still
 * running STARTUP_LIMIT_MS after the tick first saw it falls back to the web page (the time spent
 * answering the permission request before the join does not count).
 */
public final class StartupCheck implements Runnable {
    /** How long joining may take before the web page takes over. */
    public static final long STARTUP_LIMIT_MS = 20000L;

    public final int kind;
    public final ActiviteVisioNative activity;
    /** When the tick first saw the join running, 0 before. */
    private long joinSeenAt;

    public StartupCheck(int kind, ActiviteVisioNative activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        ActiviteVisioNative activity = this.activity;
        if (activity.getFinishing()) {
            return;
        }
        long now = System.currentTimeMillis();
        ConnectionPhase phase = (ConnectionPhase) activity.getState().value;
        if (phase == ConnectionPhase.DEMARRAGE && activity.getJoinJob() != null) {
            if (this.joinSeenAt == 0L) {
                this.joinSeenAt = now;
            } else if (now - this.joinSeenAt >= STARTUP_LIMIT_MS) {
                activity.fallBackToWebPage("d\u00e9lai d'entr\u00e9e d\u00e9pass\u00e9", false);
                return;
            }
        }
        activity.getDuree().setText(label(phase, activity.getStartTime(), now));
        activity.handler.postDelayed(this, 1000L);
    }

    /** What the tick shows for a phase; elapsed time as mm:ss, or h:mm:ss from one hour. */
    public static String label(ConnectionPhase phase, long startTime, long now) {
        if (phase == ConnectionPhase.DEMARRAGE || startTime == 0L) {
            return "Connexion\u2026";
        }
        if (phase == ConnectionPhase.CONNECTE) {
            return "En attente du correspondant\u2026";
        }
        long seconds = Math.max(0L, (now - startTime) / 1000L);
        long hours = seconds / 3600L;
        if (hours > 0) {
            return String.format(Locale.ROOT, "%d:%02d:%02d", hours, seconds / 60L % 60L, seconds % 60L);
        }
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60L, seconds % 60L);
    }
}
