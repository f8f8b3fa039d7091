/*
 * Checks the password gate in front of the editor and the reset by a mailed code. Each test starts
 * with an email, a password and the setPassword flag in Hawk. The reset test runs a local
 * GreenMail SMTP server and points the mail properties at it. It also puts a zero-bit random
 * source first, so the code in the mail is known. It then verifies that code, rejects a short
 * password and stores a new one.
 */
package com.jalrovia.manager.daily.Activities;

import android.content.Intent;
import android.widget.TextView;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.jalrovia.manager.daily.R;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import jakarta.mail.internet.MimeMessage;

import java.security.Provider;
import java.security.Security;
import java.security.SecureRandomSpi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The password asked at start, and its reset by a mailed code. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    @Before
    public void protectWithPassword() {
        Hawk.init(RuntimeEnvironment.getApplication()).build();
        Hawk.put("email", "me@diary.test");
        Hawk.put("password", "old-secret");
        // With setPassword present, MainActivity.loadEvent redirects to PasswordActivity unless
        // allowEntry is set.
        Hawk.put("setPassword", true);
    }

    @After
    public void forgetMailServer() {
        // Cleared after each test so later tests are not left pointing at a stopped server.
        System.clearProperty("mail.smtp.host");
        System.clearProperty("mail.smtp.port");
    }

    private static String startedActivity(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static void type(android.app.Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static CharSequence error(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getError();
    }

    @Test
    public void startAsksForThePasswordAndOnlyTheRightOneOpensTheEditor() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No entry has been granted yet, so the editor finishes at once and starts
        // PasswordActivity.
        assertTrue(main.isFinishing());
        assertEquals(PasswordActivity.class.getName(), startedActivity(main));

        PasswordActivity password = Robolectric.buildActivity(PasswordActivity.class).setup().get();
        type(password, R.id.txt_password, "guess");
        password.findViewById(R.id.btn_ok).performClick();
        // A wrong password puts an error on the field instead of moving on.
        assertEquals("Incorrect Password", error(password, R.id.txt_password).toString());

        type(password, R.id.txt_password, "old-secret");
        password.findViewById(R.id.btn_ok).performClick();
        assertEquals(MainActivity.class.getName(), startedActivity(password));

        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This editor stays open, so allowEntry was present when it started. loadEvent then
        // deleted it, so the next start asks for the password again.
        assertFalse(main.isFinishing());
        assertFalse(Hawk.contains("allowEntry"));
    }

    /** A random source of zero bits: the code drawn from it starts with zeros. */
    public static class ZeroRandom extends SecureRandomSpi {
        @Override
        protected void engineSetSeed(byte[] seed) {
        }

        @Override
        protected void engineNextBytes(byte[] bytes) {
            // Every requested byte is zero.
            java.util.Arrays.fill(bytes, (byte) 0);
        }

        @Override
        protected byte[] engineGenerateSeed(int length) {
            return new byte[length];
        }
    }

    @Test
    public void mailedCodeResetsThePassword() throws Exception {
        // A dynamic port keeps the server from clashing with anything already listening.
        GreenMail server = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
        server.setUser("notes.sender@mail.example", "YOUR_MAIL_PASSWORD");
        server.start();
        String code;
        try {
            System.setProperty("mail.smtp.host", "127.0.0.1");
            System.setProperty("mail.smtp.port", String.valueOf(server.getSmtp().getPort()));
            PasswordActivity password = Robolectric.buildActivity(PasswordActivity.class).setup().get();
            Provider zeros = new Provider("ZeroRandom", "1", "random source of zero bits") {
            };
            zeros.put("SecureRandom.Zero", ZeroRandom.class.getName());
            // Position 1 is the highest priority, so during the click this provider is consulted
            // before all others for SecureRandom. It is removed in finally so no other test draws
            // zeros.
            Security.insertProviderAt(zeros, 1);
            try {
                password.findViewById(R.id.txt_change_password).performClick();
            } finally {
                Security.removeProvider("ZeroRandom");
            }
            // Waits up to 10 seconds for one mail to arrive.
            assertTrue(server.waitForIncomingEmail(10000, 1));
            // Then polls up to 100 times at 50 ms, about 5 seconds in all, idling the main looper
            // so the posted toast and finish can run.
            for (int i = 0; i < 100 && !password.isFinishing(); i++) {
                Thread.sleep(50);
                shadowOf(getMainLooper()).idle();
            }
            assertEquals("an email is sent to me@diary.test", ShadowToast.getTextOfLatestToast());
            MimeMessage mail = server.getReceivedMessages()[0];
            assertEquals("me@diary.test", mail.getAllRecipients()[0].toString());
            // The code is the first word of the body; drawn from zero bits it is 000000, and it
            // must match what was stored under resetCode.
            code = GreenMailUtil.getBody(mail).trim().split("\\s+")[0];
            assertEquals("000000", code);
            assertEquals(code, Hawk.get("resetCode"));
        } finally {
            server.stop();
        }

        PasswordActivity reset = Robolectric.buildActivity(PasswordActivity.class).setup().get();
        // The change button stays disabled until a code has been verified.
        assertFalse(reset.findViewById(R.id.btn_change_password).isEnabled());
        type(reset, R.id.txt_verify_code, "WRONG1");
        reset.findViewById(R.id.btn_verify_code).performClick();
        assertEquals("Incorrect Code", error(reset, R.id.txt_verify_code).toString());
        type(reset, R.id.txt_verify_code, code.toLowerCase());
        reset.findViewById(R.id.btn_verify_code).performClick();
        assertTrue(reset.findViewById(R.id.btn_change_password).isEnabled());

        // Five characters fail the 8-character rule; new-secret has 10 characters and passes with
        // a matching confirmation.
        type(reset, R.id.txt_password, "short");
        reset.findViewById(R.id.btn_change_password).performClick();
        assertEquals("Password must contain 8 characters", error(reset, R.id.txt_password).toString());
        type(reset, R.id.txt_password, "new-secret");
        type(reset, R.id.txt_confirm_password, "new-secret");
        reset.findViewById(R.id.btn_change_password).performClick();
        assertEquals("new-secret", Hawk.get("password"));
        // A successful change clears resetEmail and opens the editor.
        assertFalse(Hawk.contains("resetEmail"));
        assertEquals(MainActivity.class.getName(), startedActivity(reset));
    }
}
