/*
 * Robolectric tests of the settings screen that drive its views and dialogs, then check both the
 * values kept in Hawk storage and what other screens show afterwards. One test picks a font style
 * and follows it from the settings summary to the typeface of the main screen's event content. The
 * other creates a password through the protection switch's dialog and then turns protection off
 * and on.
 */
package com.jalrovia.manager.daily.Activities;

import android.app.Dialog;
import android.graphics.Typeface;
import android.support.v7.app.AlertDialog;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.jalrovia.manager.daily.R;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The font style, and password protection with its password. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void chosenFontStyleIsStoredAndShownInSettingsAndEditor() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        TextView summary = settings.findViewById(R.id.txt_font_style_summary);
        // The summary reads Default before any style is chosen, so this test needs storage that
        // has no font_style entry yet.
        assertEquals("Default", summary.getText().toString());

        settings.findViewById(R.id.txt_font_style).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioGroup) dialog.findViewById(R.id.font_group)).check(R.id.rdb_font_pacifico);
        // Checking the radio button alone, with no confirming button press, is expected both to
        // close the dialog and to save the choice.
        assertFalse(dialog.isShowing());
        // Pacifico is stored as the number 4, not by name. The int cast makes the assertion
        // compare numbers instead of an Integer object with an int.
        assertEquals(4, (int) Hawk.get("font_style"));
        assertEquals("Pacifico", summary.getText().toString());

        // A freshly built MainActivity is expected to apply the stored style while it starts, so
        // the test does not go back through settings.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Typeface content = ((TextView) main.findViewById(R.id.txt_event_content)).getTypeface();
        // Robolectric's shadow keeps the asset path the Typeface was created from, so the family
        // name is the font file's path.
        assertEquals("fonts/pacifico.ttf", shadowOf(content).getFontDescription().getFamilyName());
    }

    @Test
    public void switchCreatesThePasswordAndTurnsProtectionOnAndOff() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Switch protection = settings.findViewById(R.id.switch_set_password);
        // Turning the switch on before any password exists opens the password dialog, which is
        // fetched as the latest dialog.
        protection.setChecked(true);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.txt_email)).setText("me@diary.test");
        ((TextView) dialog.findViewById(R.id.txt_password)).setText("secret-1");
        ((TextView) dialog.findViewById(R.id.txt_confirm_password)).setText("secret-2");
        // With mismatched passwords the positive button leaves the dialog open, puts an error on
        // the confirm field and stores no setPassword flag.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Password must be same", ((TextView) dialog.findViewById(R.id.txt_confirm_password)).getError().toString());
        assertFalse(Hawk.contains("setPassword"));

        ((TextView) dialog.findViewById(R.id.txt_confirm_password)).setText("secret-1");
        // With matching passwords the same button closes the dialog and stores the email, the
        // password and the setPassword flag.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("me@diary.test", Hawk.get("email"));
        assertEquals("secret-1", Hawk.get("password"));
        assertTrue(Hawk.contains("setPassword"));

        // With the password already stored, switching off removes only the flag. Switching on
        // again restores it at once, without filling in the dialog a second time.
        protection.setChecked(false);
        assertFalse(Hawk.contains("setPassword"));
        protection.setChecked(true);
        assertTrue(Hawk.contains("setPassword"));
    }
}
