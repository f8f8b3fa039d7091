/*
 * Opens a stored event in MainActivity's editor. loadEvent fetches the event by the id kept in
 * Hawk, and getFontStyle returns the event's own style instead of the global one. The delete
 * button, which MainActivity leaves as the layout sets it, is shown here and wired to remove the
 * event.
 */
package com.jalrovia.manager.daily.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.jalrovia.manager.daily.Models.Event;
import com.jalrovia.manager.daily.Utils.RealmController;
import com.orhanobut.hawk.Hawk;

/**
 * MainActivity's editor on the stored event whose id Hawk holds under "event"; saving overwrites it.
 */
public class EditEventActivity extends MainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        btnDelete.setVisibility(View.VISIBLE);
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletes by the id the event was loaded with. EventsActivity rebuilds its list on
                // resume, so the card is gone once this screen finishes.
                RealmController.deleteEventById(event.getId());
                Toast.makeText(EditEventActivity.this, "Event Deleted", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    @Override
    protected Event loadEvent() {
        String id = Hawk.get("event");
        // Whatever this lookup returns becomes the edited event; a null here makes
        // MainActivity.onCreate stop before building the screen.
        return RealmController.getEventById(id);
    }

    @Override
    protected int getFontStyle() {
        // MainActivity.onResume applies this value, so an edited event keeps the style it was
        // saved with.
        return event.getFontStyle();
    }
}
