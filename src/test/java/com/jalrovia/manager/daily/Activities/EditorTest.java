/*
 * Drives the editor's bottom navigation under Robolectric and checks each button: the image picker
 * and attachment removal, the read-only lock, the font size seek bar, the PDF picker and settings.
 * A picker result is faked by answering the recorded request with a content URI whose stream the
 * shadow content resolver supplies.
 */
package com.jalrovia.manager.daily.Activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalrovia.manager.daily.R;
import com.jalrovia.manager.daily.Utils.BitmapUtils;
import com.jalrovia.manager.daily.Utils.RealmController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;

import static android.os.Looper.getMainLooper;
import static com.jalrovia.manager.daily.Activities.EventsTest.navigationButton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The editor's bottom navigation. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /**
     * Clicks a navigation button, checks that it started a GET_CONTENT picker of the given type,
     * and returns that request so the test can answer it.
     */
    private static Intent pickerRequest(MainActivity main, int button, String type) {
        navigationButton(main, button).performClick();
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        assertEquals(type, request.getType());
        return request;
    }

    @Test
    public void imagesAreAttachedFromThePickerAndRemoved() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent request = pickerRequest(main, 4, "image/*");

        Uri image = Uri.parse("content://images/1");
        // An 8 by 6 bitmap as PNG bytes; the height of 6 is checked after decoding.
        byte[] png = BitmapUtils.convertBitmapToByteArray(Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888));
        // Makes openInputStream on this URI return the PNG bytes.
        shadowOf(main.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(png));
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent().setData(image));
        // Lets the adapter lay out the new item before it is counted and clicked.
        shadowOf(getMainLooper()).idle();
        RecyclerView attachments = main.findViewById(R.id.recycler_view_attachments);
        assertEquals(1, attachments.getAdapter().getItemCount());
        assertEquals(6, main.event.getListOfAttachments().get(0).getHeight());

        // The item's delete button empties the event's own list, which shows that the adapter
        // works on that list.
        attachments.getChildAt(0).findViewById(R.id.btn_delete_attachment).performClick();
        assertEquals(0, main.event.getListOfAttachments().size());
    }

    @Test
    public void lockMakesTheEventReadOnlyUntilUnlocked() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View lock = navigationButton(main, 1);
        // The lock toggles: the first click disables editing and the second enables it again.
        lock.performClick();
        assertFalse(main.findViewById(R.id.txt_event_content).isEnabled());
        lock.performClick();
        assertTrue(main.findViewById(R.id.txt_event_content).isEnabled());
    }

    @Test
    public void fontSizeFromTheSeekBarIsShownAndSaved() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SeekBar seekBar = main.findViewById(R.id.seek_bar_font_size);
        navigationButton(main, 2).performClick();
        assertEquals(View.VISIBLE, seekBar.getVisibility());
        seekBar.setProgress(30);
        TextView content = main.findViewById(R.id.txt_event_content);
        // Text size is reported in pixels, so 30 sp becomes 30 times the scaled density.
        assertEquals(30 * main.getResources().getDisplayMetrics().scaledDensity, content.getTextSize(), 0.01);
        main.findViewById(R.id.btn_save).performClick();
        // The size reached the store through the event, not through the text view.
        assertEquals(30, RealmController.getAllEvents().get(0).getFontSize());
    }

    @Test
    public void pdfButtonAsksForAPdfAndSettingsButtonOpensSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        pickerRequest(main, 6, "application/pdf");

        // Position 0 opens SettingsActivity.
        navigationButton(main, 0).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
