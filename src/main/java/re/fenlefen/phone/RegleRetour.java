/*
 * Holds the fixed set of intent extra keys that MainActivity treats as opening a call screen.
 */
package re.fenlefen.phone;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class RegleRetour {
    public static final Set allowedKeys = SetsKt.setOf(new String[]{"fenlefen.sonnerie", "fenlefen.repondre", "fenlefen.decrocher", "fenlefen.appel", "fenlefen.compte_appel", "fenlefen.compte_accepter"});
}
