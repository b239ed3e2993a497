/*
 * Tests the installerMaj and etatMaj commands, which download an update APK, check it, ask for the
 * right to install and then offer it to the system installer. UpdateHost serves named test APKs
 * and holds back half of each until release, so a test can read the state midway through a
 * download. The download runs on a worker thread, so settled and opened poll with a deadline
 * instead of reading once. ApkUpdater's static state and cached APK are reset before each test and
 * the host after it.
 */
package com.fenlefen.phone.appels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;

import re.fenlefen.phone.PageHarness;
import re.fenlefen.phone.UpdateHost;
import unnamed.ApkUpdater;
import unnamed.UpdateState;
import unnamed.UpdateStatus;

@RunWith(RobolectricTestRunner.class)
public class AppelsPluginMajTest {

    @Before
    public void idle() {
        // The state and the cached APK are static, so without this a checked APK from an earlier
        // test would be offered again at once.
        ApkUpdater.state = new UpdateState(UpdateStatus.REPOS, 0L, 0L, null);
        ApkUpdater.cachedApk = null;
    }

    @After
    public void resetHost() {
        UpdateHost.reset();
    }

    private static JSONObject installer(PageHarness page, String url) throws Exception {
        // The returned object is the state right after the command.
        return page.invoke("appels", "installerMaj", new JSONObject().put("url", url).toString()).getJSONObject("ok");
    }

    private static JSONObject etat(PageHarness page) throws Exception {
        return page.invoke("appels", "etatMaj", "{}").getJSONObject("ok");
    }

    /** The state once the download and the check are over. */
    private static JSONObject settled(PageHarness page) throws Exception {
        // Polls every 20 ms while etape is telechargement or verification; after 10 seconds it
        // returns the last state read, so a stuck download fails an assertion instead of hanging
        // the test.
        long deadline = System.currentTimeMillis() + 10_000;
        JSONObject etat;
        do {
            Thread.sleep(20);
            etat = etat(page);
        } while (etat.getString("etape").matches("telechargement|verification") && System.currentTimeMillis() < deadline);
        return etat;
    }

    /** The next screen the app opened; the worker opens the settings just after the state says so. */
    private static Intent opened() throws Exception {
        long deadline = System.currentTimeMillis() + 10_000;
        Intent intent;
        // getNextStartedActivity takes each started intent off the list, so successive calls see
        // successive screens.
        while ((intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) == null
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        return intent;
    }

    @Test
    public void installerMajAsksForTheRightThenOffersTheCheckedApkThroughTheAppsProvider() throws Exception {
        PageHarness page = PageHarness.launch();
        // Released before the command, the whole APK is sent at once and the download runs to its
        // end.
        String url = UpdateHost.serve("bonne", 0);
        UpdateHost.release();
        assertEquals("telechargement", installer(page, url).getString("etape"));
        // Installs not yet allowed: the phase stops at autorisation and the settings screen for
        // this package opens.
        assertEquals("autorisation", settled(page).getString("etape"));
        Intent screen = opened();
        assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", screen.getAction());
        assertEquals("package:re.fenlefen.phone", screen.getDataString());
        // Once allowed, the checked file is offered again: nothing is downloaded from this address.
        UpdateHost.allowInstalls();
        // With an APK already checked and installs now allowed, this address is ignored and the
        // phase goes straight to installation.
        JSONObject etat = installer(page, "http://127.0.0.1:9/inutile.apk");
        assertEquals("installation", etat.getString("etape"));
        assertEquals("Installation proposée : confirmez dans la fenêtre du système.", etat.getString("texte"));
        Intent offered = opened();
        assertEquals(Intent.ACTION_VIEW, offered.getAction());
        // The APK is offered as a content URI of the app's own provider, with read permission
        // granted to the opened screen.
        assertEquals(Uri.parse("content://re.fenlefen.phone.maj/maj/maj.apk"), offered.getData());
        assertEquals("application/vnd.android.package-archive", offered.getType());
        assertTrue((offered.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The URI leads the installer to the downloaded APK.
        try (Cursor apk = page.activity.getContentResolver().query(offered.getData(), null, null, null, null)) {
            assertTrue(apk.moveToFirst());
            // A query on that URI answers with the file's display name and its size.
            assertEquals("maj.apk", apk.getString(apk.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(UpdateHost.SIZE, apk.getLong(apk.getColumnIndex(OpenableColumns.SIZE)));
        }
        // Without a url the command fails with this message instead of returning a state.
        JSONObject refused = page.invoke("appels", "installerMaj", "{}");
        assertEquals("La mise à jour n'a pas pu démarrer.", refused.getString("message"));
    }

    @Test
    public void etatMajFollowsEachPhaseWithThePercentageWhileDownloading() throws Exception {
        PageHarness page = PageHarness.launch();
        // Idle: nothing received, no total and an empty text.
        assertEquals("{\"etape\":\"repos\",\"recus\":0,\"total\":0,\"texte\":\"\"}", etat(page).toString());
        installer(page, UpdateHost.serve("bonne", 0));
        JSONObject etat;
        long deadline = System.currentTimeMillis() + 10_000;
        // Polls without sleeping until half the APK has arrived.
        do {
            etat = etat(page);
        } while (etat.getLong("recus") < UpdateHost.SIZE / 2 && System.currentTimeMillis() < deadline);
        // The held-back half stops the download here, so the state stays put while it is read.
        long recus = etat.getLong("recus");
        assertEquals(UpdateHost.SIZE / 2, recus);
        assertEquals(UpdateHost.SIZE, etat.getLong("total"));
        // The percentage is reckoned with integer division: with half of an even size received,
        // recus * 100 / size gives 50.
        assertEquals("Téléchargement… " + recus * 100 / UpdateHost.SIZE + " %", etat.getString("texte"));
        // Started again while downloading, nothing changes: this address is never called.
        assertEquals(etat.toString(), installer(page, "http://127.0.0.1:9/maj.apk").toString());
        UpdateHost.release();
        assertEquals("Autorisez Ondeo à installer des applications, puis touchez « Installer ».", settled(page).getString("texte"));
        assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", opened().getAction());
    }

    @Test
    public void aFailedDownloadOrABadApkEndsInTheErrorPhaseWithItsText() throws Exception {
        PageHarness page = PageHarness.launch();
        // Each case is the name of the APK served and the text its error phase must carry.
        String[][] cases = {
                {"absente", "Le serveur de mise à jour a répondu 404."},
                {"mauvaise", "Signature de la mise à jour refusée."},
                {"autre", "Cette mise à jour n'est pas celle de l'application."}};
        for (String[] failure : cases) {
            installer(page, UpdateHost.serve(failure[0], 0));
            UpdateHost.release();
            JSONObject etat = settled(page);
            assertEquals(failure[0], "erreur", etat.getString("etape"));
            assertEquals(failure[1], etat.getString("texte"));
        }
        // A refused APK is not kept.
        assertFalse(new File(page.activity.getCacheDir(), "maj/maj.apk").exists());
        // A connection that fails gives the no-network text.
        installer(page, "http://127.0.0.1:9/maj.apk");
        assertEquals("Pas de réseau : la mise à jour n'a pas pu être téléchargée.", settled(page).getString("texte"));
        // A scheme other than http is refused before any download.
        installer(page, "ftp://127.0.0.1/maj.apk");
        assertEquals("Adresse de mise à jour refusée.", settled(page).getString("texte"));
    }
}
