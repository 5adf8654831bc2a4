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

import shopserver.ShopServer;

import static com.pritavan.medickeeper.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(ServerTestRunner.class)
public class UpdateTest {

    @Before
    public void setUp() {
        reset();
        ShopServer.Version newer = new ShopServer.Version();
        newer.version = 11;
        newer.isForce = 1;
        server().data.versions.add(newer);
    }

    private WelcomeActivity offer() {
        WelcomeActivity welcome = start(WelcomeActivity.class, new Intent());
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
        assertArrayEquals(server().updateFile, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }

    @Test
    public void aNewerVersionIsOfferedInsteadOfLogin() {
        WelcomeActivity welcome = offer();
        idleFor(3000);
        assertNull(started(welcome));
    }

    @Test
    public void updateDownloadsAndInstallsWithThePermission() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WelcomeActivity welcome = offer();
        updateNow();
        assertInstalls(welcome);
    }

    @Test
    public void updateAsksForThePermissionFirst() throws Exception {
        WelcomeActivity welcome = offer();
        updateNow();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, shadowOf(welcome).getLastRequestedPermission().requestedPermissions);
        started(welcome);
        welcome.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("拒绝授权", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent asked = started(welcome);
        welcome.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(() -> started(welcome) != asked);
        assertInstalls(welcome);
    }
}
