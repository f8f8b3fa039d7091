/*
 * Lists the stored events as cards, each showing a styled date, the name, the content and a marker
 * when the event has attachments, with a banner ad on every third row. Events are loaded from
 * RealmController in the constructor. Tapping a card stores that event's id in Hawk under "event"
 * and opens the edit activity.
 */
package com.jalrovia.manager.daily.Adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.jalrovia.manager.daily.Activities.EditEventActivity;
import com.jalrovia.manager.daily.Models.Event;
import com.jalrovia.manager.daily.R;
import com.jalrovia.manager.daily.Utils.EventViewHolder;
import com.jalrovia.manager.daily.Utils.FontManager;
import com.jalrovia.manager.daily.Utils.RealmController;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Calendar;

public class EventsAdapter extends RecyclerView.Adapter<EventViewHolder> {

    //list of events
    private ArrayList<Event> listOfEvents = new ArrayList<>();

    //initialize context
    private Context context;

    public EventsAdapter(Context context) {
        this.context = context;

        //check for number of events
        if (RealmController.getNumberOfEvents() > 0) {
            listOfEvents = RealmController.getAllEvents();
        }
    }

    @NonNull
    @Override
    public EventViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //inflate view
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_event, parent, false);

        //create ViewHolder object
        return new EventViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final EventViewHolder holder, final int position) {
        // Rows 0, 3, 6 and so on show the ad; with seven events, rows 0, 3 and 6 do. The other
        // rows must hide it explicitly because holders are reused, and MobileAds is initialized
        // again on each of these binds.
        if (position % 3 == 0) {
            // Initialize the Mobile Ads SDK.
            MobileAds.initialize(context, context.getString(R.string.app_id));

            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            // Start loading the ad in the background.
            holder.adView.loadAd(adRequest);
            holder.adView.setVisibility(View.VISIBLE);
        } else
            holder.adView.setVisibility(View.GONE);

        //get event
        final Event event = listOfEvents.get(position);

        //set event date
        Calendar calendar = Calendar.getInstance();
        // The event time is stored as a string of epoch milliseconds; a non-numeric value makes
        // parseLong throw NumberFormatException.
        calendar.setTimeInMillis(Long.parseLong(event.getTime()));

        String dayOfWeek = DateFormat.format("EEE", calendar).toString();
        String day = DateFormat.format("MMM d", calendar).toString();
        String year = DateFormat.format("yyyy", calendar).toString();

        holder.txtEventDate.setText(generateEventDate(dayOfWeek, day, year));

        //set event name and content
        holder.txtEventName.setText(event.getName());
        holder.txtEventContent.setText(event.getContent());

        //set attachment icon's visibility
        if (event.getListOfAttachments().size() > 0) {
            // Visibility is set in both branches because a recycled holder may still carry the
            // state of its previous event.
            holder.imageEventAttachments.setVisibility(View.VISIBLE);
        } else {
            holder.imageEventAttachments.setVisibility(View.GONE);
        }

        //set font style
        FontManager.setFontStyle(event.getFontStyle(), holder.txtEventContent, context, false);
        // Name and content get the same font style, read from the event; the final false is passed
        // to FontManager unchanged.
        FontManager.setFontStyle(event.getFontStyle(), holder.txtEventName, context, false);

        //handle click on item
        holder.eventCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same Hawk key that the toolbar search dialog writes, so the edit screen gets the
                // event either way.
                Hawk.put("event", event.getId());
                context.startActivity(new Intent(context, EditEventActivity.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        return listOfEvents.size();
    }

    /**
     * Builds the date as month and day, a comma, the year, a newline and then the weekday. Both
     * spans cover only the last three characters, so they style exactly the weekday when the
     * locale's EEE form is three characters long.
     */
    private SpannableString generateEventDate(String dayOfWeek, String day, String year) {
        String date = day + ", " + year + "\n" + dayOfWeek;

        SpannableString eventDate = new SpannableString(date);
        eventDate.setSpan(new RelativeSizeSpan(1.5f), date.length() - 3, date.length(), 0); // set size
        eventDate.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark)), date.length() - 3, date.length(), 0);// set color

        return eventDate;
    }
}
