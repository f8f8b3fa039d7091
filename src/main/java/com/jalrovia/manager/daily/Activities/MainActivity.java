/*
 * Runs the event editor. onCreate gets the event from loadEvent, fills the name, content, font
 * size and attachment strip from it, and wires the save button and the bottom navigation; if
 * loadEvent returns null, nothing is built and onResume returns early too. The seek bar and the
 * pickers write into the shared event object directly, while Save copies the text fields in and
 * hands the event to RealmController. onResume applies the font style and attaches a drawing left
 * in Hawk, and picker results come back through onActivityResult as bitmaps added to the list the
 * attachment adapter shows.
 */
package com.jalrovia.manager.daily.Activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Toast;

import com.jalrovia.manager.daily.Adapters.AttachmentAdapter;
import com.jalrovia.manager.daily.Adapters.BottomNavigationAdapter;
import com.jalrovia.manager.daily.Interfaces.AttachmentManager;
import com.jalrovia.manager.daily.Interfaces.FileEditInterface;
import com.jalrovia.manager.daily.Interfaces.PdfManager;
import com.jalrovia.manager.daily.Interfaces.SeekBarManager;
import com.jalrovia.manager.daily.Models.Event;
import com.jalrovia.manager.daily.R;
import com.jalrovia.manager.daily.Utils.BitmapUtils;
import com.jalrovia.manager.daily.Utils.FontManager;
import com.jalrovia.manager.daily.Utils.RealmController;
import com.orhanobut.hawk.Hawk;

import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

/**
 * The launcher and the editor of a new event. EditEventActivity reuses it for a stored event.
 */
public class MainActivity extends AppCompatActivity implements FileEditInterface, SeekBarManager,
        AttachmentManager, PdfManager {

    /**
     * Request codes for the two pickers; onActivityResult tells an image result from a PDF result
     * only by these.
     */
    private static final int PICK_IMAGE = 1;
    private static final int PICK_PDF = 2;

    /**
     * Null when loadEvent sent the user to the password screen. It is protected so
     * EditEventActivity and the tests in this package can reach it.
     */
    protected Event event;
    protected EditText txtEventName;
    protected EditText txtEventContent;
    /**
     * Looked up here but left as the layout sets it; only EditEventActivity makes it visible and
     * gives it a handler.
     */
    protected Button btnDelete;
    private SeekBar seekBarFontSize;
    /**
     * Kept so onResume and onActivityResult can announce attachments after adding them to the
     * event's list.
     */
    private RecyclerView.Adapter attachmentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hawk must be ready before loadEvent, which reads it.
        Hawk.init(this).build();
        event = loadEvent();
        // No layout is set on this path, so every view field stays null; onResume checks event for
        // the same reason.
        if (event == null) {
            return;
        }
        setContentView(R.layout.activity_main);

        txtEventName = findViewById(R.id.txt_event_name);
        txtEventContent = findViewById(R.id.txt_event_content);
        txtEventName.setText(event.getName());
        txtEventContent.setText(event.getContent());
        // The size is in sp, so the default 18 shows as 18 times the scaled density in pixels.
        txtEventContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, event.getFontSize());

        RecyclerView attachments = findViewById(R.id.recycler_view_attachments);
        attachments.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter is built over the event's own list, so adding to that list and then
        // notifying is enough to show a new attachment.
        attachmentAdapter = new AttachmentAdapter(event.getListOfAttachments(), this);
        attachments.setAdapter(attachmentAdapter);

        seekBarFontSize = findViewById(R.id.seek_bar_font_size);
        // Seek bar progress is the font size in sp, one step per sp.
        seekBarFontSize.setProgress(event.getFontSize());
        seekBarFontSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is ignored, so a programmatic setProgress also resizes the text and
                // updates the event; EditorTest relies on this.
                event.setFontSize(progress);
                txtEventContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        RecyclerView navigation = findViewById(R.id.recycler_view_navigation);
        navigation.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The tests show position 1 toggling read-only mode, position 2 the font seek bar,
        // position 4 the image picker and position 6 the PDF picker, all handled by this
        // activity's callbacks.
        navigation.setAdapter(new BottomNavigationAdapter(this, this, this, this, this));

        Button btnSave = findViewById(R.id.btn_save);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text fields reach the event only on save; font size and attachments were
                // already written to it as they changed.
                event.setName(txtEventName.getText().toString());
                event.setContent(txtEventContent.getText().toString());
                // Each save sets the time to the current epoch milliseconds, so it records the
                // last save rather than the creation.
                event.setTime(String.valueOf(System.currentTimeMillis()));
                // The event keeps the id it was created or loaded with. EventsTest shows one card
                // both before and after saving an edit.
                RealmController.saveEvent(event);
                Toast.makeText(MainActivity.this, "Event Saved", Toast.LENGTH_SHORT).show();
            }
        });
        btnDelete = findViewById(R.id.btn_delete);
    }

    //a new event, once the password, when one is set, has been given
    protected Event loadEvent() {
        // A password is set but no entry has been granted, so the editor hands over to
        // PasswordActivity and closes, and the null return stops onCreate.
        if (Hawk.contains("setPassword") && !Hawk.contains("allowEntry")) {
            startActivity(new Intent(this, PasswordActivity.class));
            finish();
            return null;
        }
        // The grant is used up here, so each new editor asks for the password again, as
        // PasswordTest checks.
        Hawk.delete("allowEntry");
        Event newEvent = new Event();
        // A random UUID gives the new event its id before its first save.
        newEvent.setId(UUID.randomUUID().toString());
        newEvent.setFontSize(18);
        return newEvent;
    }

    //the font style that the content shows in
    protected int getFontStyle() {
        // The global style kept in Hawk, or 0 when none was chosen; EditEventActivity overrides
        // this with the event's own style.
        return Hawk.get("font_style", 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (event == null) {
            return;
        }
        // Runs on every resume, so a style chosen on another screen shows on return.
        event.setFontStyle(getFontStyle());
        FontManager.setFontStyle(event.getFontStyle(), txtEventContent, this, false);

        //a drawing saved by PaintActivity becomes an attachment
        if (Hawk.contains("drawing")) {
            byte[] drawing = Hawk.get("drawing");
            event.getListOfAttachments().add(BitmapUtils.convertCompressedByteArrayToBitmap(drawing));
            // Removed right after use, so a later resume does not attach the same drawing again.
            Hawk.delete("drawing");
            attachmentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setReadOnlyMode(boolean isReadOnly) {
        txtEventName.setEnabled(!isReadOnly);
        txtEventContent.setEnabled(!isReadOnly);
    }

    @Override
    public void onFontIconClick() {
        // Each click flips the seek bar between visible and gone.
        seekBarFontSize.setVisibility(seekBarFontSize.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onAttachmentIconClick() {
        pick("image/*", PICK_IMAGE);
    }

    @Override
    public void onPdfClick() {
        pick("application/pdf", PICK_PDF);
    }

    /**
     * Both pickers use ACTION_GET_CONTENT with a MIME type; the chosen content comes back in
     * onActivityResult under requestCode.
     */
    private void pick(String type, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(type);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one that returns no URI, changes nothing.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try {
            if (requestCode == PICK_IMAGE) {
                try (InputStream stream = getContentResolver().openInputStream(data.getData())) {
                    event.getListOfAttachments().add(BitmapFactory.decodeStream(stream));
                }
            } else if (requestCode == PICK_PDF) {
                //each page of the pdf becomes an attachment
                try (ParcelFileDescriptor descriptor = getContentResolver().openFileDescriptor(data.getData(), "r");
                     PdfRenderer renderer = new PdfRenderer(descriptor)) {
                    for (int i = 0; i < renderer.getPageCount(); i++) {
                        PdfRenderer.Page page = renderer.openPage(i);
                        Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                        // PdfRenderer draws only the page content, so without this fill the blank
                        // parts of the page would stay transparent.
                        bitmap.eraseColor(Color.WHITE);
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                        // PdfRenderer allows one open page at a time, so each page is closed
                        // before the next openPage.
                        page.close();
                        event.getListOfAttachments().add(bitmap);
                    }
                }
            }
        } catch (IOException e) {
            // Pages rendered before the failure stay in the list, and the notify below still shows
            // them.
            Toast.makeText(this, "Could not open the file", Toast.LENGTH_SHORT).show();
        }
        // Runs for both request codes, and also after a caught failure.
        attachmentAdapter.notifyDataSetChanged();
    }
}
