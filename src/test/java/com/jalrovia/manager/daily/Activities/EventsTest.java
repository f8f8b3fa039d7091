/*
 * Exercises events end to end under Robolectric: saving in the editor, listing in EventsActivity,
 * editing and deleting in EditEventActivity, reading back after Realm is initialised again, and
 * the search dialog. The static helpers writeEvent and navigationButton are shared with the other
 * test classes. Screens hand over through the intents each activity records as started, which the
 * tests then build and drive.
 */
package com.jalrovia.manager.daily.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrovia.manager.daily.Models.Event;
import com.jalrovia.manager.daily.R;
import com.jalrovia.manager.daily.Utils.RealmController;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import io.realm.Realm;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Write and save an event, list it, edit and delete it, find it by search. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    /**
     * Opens a fresh editor, types both fields and saves; the returned activity stays open for
     * further clicks.
     */
    static MainActivity writeEvent(String name, String content) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.txt_event_name)).setText(name);
        ((EditText) main.findViewById(R.id.txt_event_content)).setText(content);
        main.findViewById(R.id.btn_save).performClick();
        return main;
    }

    static View navigationButton(MainActivity main, int position) {
        // Runs pending main-thread work so the RecyclerView has laid out its children; before
        // that, getChildAt would return null.
        shadowOf(getMainLooper()).idle();
        return ((RecyclerView) main.findViewById(R.id.recycler_view_navigation)).getChildAt(position);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void savedEventIsListedEditedAndDeleted() {
        MainActivity main = writeEvent("Trip", "Went hiking");
        assertEquals("Event Saved", ShadowToast.getTextOfLatestToast());

        // Position 3 starts the event list.
        navigationButton(main, 3).performClick();
        Intent listIntent = shadowOf(main).getNextStartedActivity();
        ActivityController<EventsActivity> list = Robolectric.buildActivity(EventsActivity.class, listIntent).setup();
        shadowOf(getMainLooper()).idle();
        RecyclerView cards = list.get().findViewById(R.id.recycler_view_events);
        assertEquals(1, cards.getAdapter().getItemCount());
        assertEquals("Trip", text(cards.getChildAt(0), R.id.txt_event_name));

        // Clicking a card starts EditEventActivity on the chosen event.
        cards.getChildAt(0).findViewById(R.id.event_card).performClick();
        Intent editIntent = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(EditEventActivity.class.getName(), editIntent.getComponent().getClassName());
        EditEventActivity edit = Robolectric.buildActivity(EditEventActivity.class, editIntent).setup().get();
        assertEquals("Went hiking", text(edit.getWindow().getDecorView(), R.id.txt_event_content));
        ((EditText) edit.findViewById(R.id.txt_event_name)).setText("Trip home");
        edit.findViewById(R.id.btn_save).performClick();

        // Pausing and resuming the list rebuilds its adapter. There is still one card, now
        // renamed, because the save replaced the event with the same id.
        list.pause().resume();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, cards.getAdapter().getItemCount());
        assertEquals("Trip home", text(cards.getChildAt(0), R.id.txt_event_name));

        // Delete closes the editor, and the next resume shows an empty list without idling, since
        // the count comes straight from the new adapter.
        edit.findViewById(R.id.btn_delete).performClick();
        assertTrue(edit.isFinishing());
        list.pause().resume();
        assertEquals(0, cards.getAdapter().getItemCount());
    }

    @Test
    public void eventsLastAcrossRestartsWithTheirAttachmentsInOrder() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ArrayList<Bitmap> attachments = new ArrayList<>();
        attachments.add(Bitmap.createBitmap(10, 20, Bitmap.Config.ARGB_8888));
        attachments.add(Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888));
        // Two attachments of different heights, so their order can be checked after reading back.
        main.event.setListOfAttachments(attachments);
        main.findViewById(R.id.btn_save).performClick();

        // Initialises Realm again, as DailyApplication does at start, before reading the event
        // back.
        Realm.init(RuntimeEnvironment.getApplication());
        Event stored = RealmController.getAllEvents().get(0);
        assertEquals(2, stored.getListOfAttachments().size());
        // Heights of 20 then 40 show the attachments came back in the order saved.
        assertEquals(20, stored.getListOfAttachments().get(0).getHeight());
        assertEquals(40, stored.getListOfAttachments().get(1).getHeight());
    }

    @Test
    public void searchFindsEventsByNameAndOpensTheChosenOne() {
        writeEvent("Birthday", "Cake");
        MainActivity main = writeEvent("Summer Trip", "Sea");

        // Position 7 opens the search dialog, whose content is a text field followed by a results
        // list.
        navigationButton(main, 7).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup layout = dialog.findViewById(android.R.id.content);
        ViewGroup views = (ViewGroup) layout.getChildAt(0);
        ((EditText) views.getChildAt(0)).setText("TRIP");
        ListView results = (ListView) views.getChildAt(1);
        assertEquals(1, results.getAdapter().getCount());
        assertEquals("Summer Trip", results.getAdapter().getItem(0));

        // Choosing a result closes the dialog and opens the editor on that event.
        shadowOf(results).performItemClick(0);
        assertTrue(!dialog.isShowing());
        Intent editIntent = shadowOf(main).getNextStartedActivity();
        EditEventActivity edit = Robolectric.buildActivity(EditEventActivity.class, editIntent).setup().get();
        assertEquals("Summer Trip", text(edit.getWindow().getDecorView(), R.id.txt_event_name));
        // The second event saved is the one whose id is left in Hawk for
        // EditEventActivity.loadEvent.
        assertEquals(RealmController.getAllEvents().get(1).getId(), Hawk.get("event"));
    }
}
