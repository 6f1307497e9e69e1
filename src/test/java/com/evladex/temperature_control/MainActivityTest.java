/*
 * Robolectric tests that click the activity's buttons, answer the dialogs those clicks raise, and
 * then check files under /etc, /sdcard and /tmp and the text of the latest toast. JUnit builds a
 * new test instance for each test, so each one starts with a freshly set-up activity, and the
 * After hook deletes every file a test can leave behind.
 */
package com.evladex.temperature_control;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * BACKUP is the conf file's name inside /sdcard; TRACE is only checked for existence, after
     * the switch-off flow.
     */
    static final File TP = new File("/etc/.tp"), TPP = new File("/etc/.tpp"),
            CONF = new File("/etc/thermal-engine-8992.conf"), SDCARD = new File("/sdcard"),
            BACKUP = new File(SDCARD, CONF.getName()), TRACE = new File("/tmp/reboot.trace");

    final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @After
    public void removeFiles() {
        // BACKUP comes before SDCARD in this list, so the directory is already empty when its own
        // delete runs.
        for (File f : new File[] {TP, TPP, CONF, BACKUP, SDCARD, TRACE}) f.delete();
    }

    /**
     * For each answer, clicks that button on the newest dialog and idles the main looper, so the
     * next dialog or toast exists before the next step.
     */
    void click(int id, int... answer) {
        activity.findViewById(id).performClick();
        for (int button : answer) {
            ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void write(File f) throws Exception {
        Files.writeString(f.toPath(), "thermal");
    }

    @Test
    public void startShowsFourButtons() {
        for (int id : new int[] {R.id.set, R.id.back, R.id.del, R.id.copy}) {
            assertTrue(activity.findViewById(id).isShown());
        }
    }

    @Test
    public void switchOffRenamesTpThenReboots() throws Exception {
        write(TP);
        // The second positive answer goes to whichever dialog is newest after the first one.
        click(R.id.set, BUTTON_POSITIVE, BUTTON_POSITIVE);
        assertTrue(TRACE.exists());
        assertFalse(TP.exists());
        assertEquals("thermal", Files.readString(TPP.toPath()));
        assertEquals("修改成功，重启生效", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void restoreRenamesTpp() throws Exception {
        write(TPP);
        click(R.id.back, BUTTON_POSITIVE);
        assertFalse(TPP.exists());
        assertEquals("thermal", Files.readString(TP.toPath()));
        assertEquals("恢复成功，重启生效", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void copyBacksUpToSdcard() throws Exception {
        write(CONF);
        SDCARD.mkdir();
        click(R.id.copy);
        assertEquals("thermal", Files.readString(BACKUP.toPath()));
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(BACKUP.getPath()));
    }

    @Test
    public void deleteRemovesConfOnlyOnDelete() throws Exception {
        write(CONF);
        // Checks that the negative answer keeps the file before the positive answer removes it.
        click(R.id.del, BUTTON_NEGATIVE);
        assertTrue(CONF.exists());
        click(R.id.del, BUTTON_POSITIVE);
        assertFalse(CONF.exists());
    }
}
