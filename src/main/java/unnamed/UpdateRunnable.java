/*
 * Runs one of two jobs chosen by action: 0 passes name to PushNotifier as an account token, and
 * any other value downloads an APK with ApkUpdater, verifies it and installs it. The outcome of
 * the update job is reported only by assigning ApkUpdater.state.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.File;

public final class UpdateRunnable implements Runnable {
    public final int action;
    public final Context context;
    public final String name;

    public UpdateRunnable(int i, Context context, String str) {
        this.action = i;
        this.context = context;
        this.name = str;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                Context context = this.context;
                String str = this.name;
                // The getClass calls act as null checks: a null context or name throws
                // NullPointerException before any work starts.
                context.getClass();
                str.getClass();
                PushNotifier.registerAccountToken(context, str);
                return;
            }
            default: {
                UpdateStatus status = UpdateStatus.ERREUR;
                Context context = this.context;
                String str = this.name;
                try {
                    context.getClass();
                    File downloadApk = ApkUpdater.downloadApk(context, str);
                    ApkUpdater.state = new UpdateState(UpdateStatus.VERIFICATION, 0L, 0L, null, 14);
                    // A non-null result means verification failed; the file is deleted so no
                    // rejected APK stays on disk, and the message becomes the error state.
                    String errorMessage = ApkUpdater.verifyApk(context, downloadApk);
                    if (errorMessage != null) {
                        downloadApk.delete();
                        ApkUpdater.state = new UpdateState(status, 0L, 0L, errorMessage, 6);
                        return;
                    }
                    // Only a file that passed verification is cached before installation starts.
                    ApkUpdater.cachedApk = downloadApk;
                    ApkUpdater.installApk(context, downloadApk);
                    return;
                } catch (UpdateException e) {
                    ApkUpdater.state = new UpdateState(status, 0L, 0L, e.getMessage(), 6);
                    return;
                } catch (Exception e2) {
                    Log.w("FenleFenMaj", "mise à jour : ".concat(e2.getClass().getSimpleName()));
                    ApkUpdater.state = new UpdateState(status, 0L, 0L, "Pas de réseau : la mise à jour n'a pas pu être téléchargée.", 6);
                    return;
                }
            }
        }
    }
}
