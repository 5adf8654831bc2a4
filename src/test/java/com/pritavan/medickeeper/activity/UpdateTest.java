/*
 * Checks the app update offered on the welcome screen: the offer replaces login, and the APK is
 * downloaded and handed to the installer. `setUp` adds a forced version 11 to the server so that
 * every test starts with an offer. `offer`, `updateNow` and `assertInstalls` run in that order,
 * and the download is judged by comparing the saved file byte for byte with the server's
 * `updateFile`. Other tests seed a half-written file with its download record, send the file
 * without a length, start two downloads at once, and ask for storage permission first.
 */
package com.pritavan.medickeeper.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;

import com.pritavan.medickeeper.ServerTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import cn.pritavan.network.DownLoadInfo;
import cn.pritavan.network.DownloadManager;
import com.pritavan.medickeeper.util.UpdataAPP;

import shopserver.ShopServer;

import static com.pritavan.medickeeper.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(ServerTestRunner.class)
public class UpdateTest {

    @Before
    public void setUp() {
        reset();
        // A version 11 marked forced is added after `reset()`, so the welcome screen finds a newer
        // build before it would go on to login.
        ShopServer.Version newer = new ShopServer.Version();
        newer.version = 11;
        newer.isForce = 1;
        server().data.versions.add(newer);
    }

    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private WelcomeActivity offer() {
        WelcomeActivity welcome = start(WelcomeActivity.class, new Intent());
        // The offer is shown asynchronously, so this waits until the latest dialog is the update
        // alert.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return welcome;
    }

    private static void updateNow() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Waits for the installer intent and checks that it opens the whole downloaded file. */
    private static void assertInstalls(WelcomeActivity welcome) throws Exception {
        waitFor(() -> started(welcome) != null);
        Intent install = started(welcome);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Comparing the whole file with the server's bytes catches both a short download and data
        // written twice or at the wrong offset.
        assertArrayEquals(server().updateFile, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }

    @Test
    public void aNewerVersionIsOfferedInsteadOfLogin() {
        WelcomeActivity welcome = offer();
        // Three seconds pass with nothing started, so while the offer is open the welcome screen
        // does not go on to login.
        idleFor(3000);
        assertNull(started(welcome));
    }

    @Test
    public void updateDownloadsAndInstallsWithThePermission() throws Exception {
        grantStorage();
        WelcomeActivity welcome = offer();
        updateNow();
        assertInstalls(welcome);
    }

    /** Where the update is saved, with no file left there by an earlier test. */
    private static File freshApk(WelcomeActivity welcome) {
        // The update's save location in the app's external files directory. Deleting it keeps a
        // file from another test from counting as a finished or partial download.
        File apk = new File(welcome.getExternalFilesDir(null), "medickeeper.apk");
        apk.delete();
        return apk;
    }

    @Test
    public void updateResumesAHalfDownloadedFile() throws Exception {
        grantStorage();
        WelcomeActivity welcome = offer();
        File apk = freshApk(welcome);
        // With, for example, a 1000-byte update, the first 500 bytes are written to disk and
        // recorded as downloaded. The installed file can only match if the rest is fetched
        // starting at byte 500 and appended after it.
        int half = server().updateFile.length / 2;
        Files.write(apk.toPath(), Arrays.copyOf(server().updateFile, half));
        DownloadManager.getInstance();
        DownLoadInfo info = new DownLoadInfo();
        info.fileUrl = server().fileUrl();
        info.saveFilePath = apk.getAbsolutePath();
        info.fileSize = server().updateFile.length;
        info.downloadedSize = half;
        info.save();
        updateNow();
        assertInstalls(welcome);
    }

    @Test
    public void updateWithoutALengthIsReadToItsEnd() throws Exception {
        grantStorage();
        // The server sends the file without a length, so the download has to keep reading until
        // the stream ends.
        server().unknownLength = true;
        WelcomeActivity welcome = offer();
        freshApk(welcome);
        updateNow();
        assertInstalls(welcome);
    }

    @Test
    public void aSecondUpdateWhileOneRunsIsRefusedAndAMissingFileIsReported() throws Exception {
        grantStorage();
        WelcomeActivity welcome = offer();
        freshApk(welcome);
        // The second call arrives while the first download is still running. It is refused at once
        // with the failure toast, and the first still completes.
        UpdataAPP.getInstance(welcome).updateAPP(server().fileUrl());
        UpdataAPP.getInstance(welcome).updateAPP(server().fileUrl());
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        assertInstalls(welcome);

        // The toast is cleared first so the wait below cannot be met by the earlier failure
        // message.
        ShadowToast.reset();
        UpdataAPP.getInstance(welcome).updateAPP(server().fileUrl().replace("medickeeper.apk", "missing.apk"));
        waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void updateAsksForThePermissionFirst() throws Exception {
        WelcomeActivity welcome = offer();
        updateNow();
        // Without the storage permission, choosing to update only requests it. A denial gives the
        // refusal toast and downloads nothing.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, shadowOf(welcome).getLastRequestedPermission().requestedPermissions);
        started(welcome);
        welcome.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("拒绝授权", ShadowToast.getTextOfLatestToast());

        grantStorage();
        // The intent latest at this point is kept, so the wait below ends only once a new one, the
        // installer, has been started.
        Intent asked = started(welcome);
        welcome.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(() -> started(welcome) != asked);
        assertInstalls(welcome);
    }
}
