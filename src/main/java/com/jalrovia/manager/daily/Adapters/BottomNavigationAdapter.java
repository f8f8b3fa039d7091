/*
 * Drives an eight-icon toolbar in which each bound icon gets a click listener. Depending on its
 * position, a click starts another activity, calls one of the four callbacks supplied by the host,
 * or opens a search dialog over the stored events. The callbacks are passed in once through the
 * constructor and are used only when an icon is clicked. The lock state is kept in the adapter and
 * flips on each press of the second icon, which sends the new mode to the file edit listener.
 * Picking a search result stores the event id in Hawk under "event" before the edit activity
 * starts, the same handover the events list uses.
 */
package com.jalrovia.manager.daily.Adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrovia.manager.daily.Activities.EditEventActivity;
import com.jalrovia.manager.daily.Activities.EventsActivity;
import com.jalrovia.manager.daily.Activities.PaintActivity;
import com.jalrovia.manager.daily.Activities.SettingsActivity;
import com.jalrovia.manager.daily.Interfaces.AttachmentManager;
import com.jalrovia.manager.daily.Interfaces.FileEditInterface;
import com.jalrovia.manager.daily.Interfaces.PdfManager;
import com.jalrovia.manager.daily.Interfaces.SeekBarManager;
import com.jalrovia.manager.daily.Models.SimpleSearchModel;
import com.jalrovia.manager.daily.R;
import com.jalrovia.manager.daily.Utils.BottomNavigationViewHolder;
import com.jalrovia.manager.daily.Utils.RealmController;
import com.orhanobut.hawk.Hawk;

import ir.mirrajabi.searchdialog.SimpleSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;

import java.util.ArrayList;

/**
 * Fixed eight-button toolbar. A button's position chooses both its icon and its action, so
 * listOfSelectedNavigationImages and the switch cases must stay in the same order.
 */
public class BottomNavigationAdapter extends RecyclerView.Adapter<BottomNavigationViewHolder> {

    //initialize vars
    private Context context;
    /**
     * Callbacks from the host, each reached from a single position: listener from 1,
     * seekBarManager from 2, attachmentManager from 4 and pdfManager from 6.
     */
    private final FileEditInterface listener;
    private final SeekBarManager seekBarManager;
    private final AttachmentManager attachmentManager;
    private final PdfManager pdfManager;

    //initialize images
    int[] listOfSelectedNavigationImages = {R.drawable.ic_settings_selected,
            R.drawable.ic_lock, R.drawable.ic_font_selected,
            R.drawable.ic_list_selected, R.drawable.ic_attachment_selected, R.drawable.ic_paint_selected, R.drawable.ic_pdf_selected,
            R.drawable.ic_search_selected};

    /**
     * Starts false, so the first press of position 1 turns read-only mode on, and later presses
     * alternate between on and off.
     */
    boolean isLocked = false;

    public BottomNavigationAdapter(Context context, FileEditInterface listener, SeekBarManager seekBarManager,
                                   AttachmentManager attachmentManager, PdfManager pdfManager) {
        this.context = context;
        this.listener = listener;
        this.seekBarManager = seekBarManager;
        this.attachmentManager = attachmentManager;
        this.pdfManager = pdfManager;
    }

    @NonNull
    @Override
    public BottomNavigationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //inflate layout
        View view = LayoutInflater.from(context).inflate(R.layout.layout_bottom_navigation_view,
                parent, false);
        //create viewHolder
        return new BottomNavigationViewHolder(view);
    }

    /**
     * Sets the icon by position, then attaches a listener that switches on that same captured
     * position; any position past 7 falls to the default case and does nothing.
     */
    @Override
    public void onBindViewHolder(@NonNull final BottomNavigationViewHolder holder, final int position) {
        //set image
        holder.imageNavItem.setBackgroundResource(listOfSelectedNavigationImages[position]);

        //set onClickListeners
        holder.imageNavItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (position) {
                    case 0:
                        //go to settings
                        context.startActivity(new Intent(context, SettingsActivity.class));
                        break;

                    case 1:
                        //handle on click for locking and unlocking
                        if (isLocked) {
                            // Replacing the background shows the current lock state on the button
                            // until the row is rebound, and rebinding resets it to the array's
                            // icon.
                            holder.imageNavItem.setBackgroundResource(R.drawable.ic_unlock);
                            isLocked = false;
                            listener.setReadOnlyMode(false);
                        } else {
                            holder.imageNavItem.setBackgroundResource(R.drawable.ic_lock);
                            isLocked = true;
                            listener.setReadOnlyMode(true);
                        }
                        break;

                    case 2:
                        //handle font type and size editor
                        seekBarManager.onFontIconClick();
                        break;

                    case 3:
                        //go to events activity
                        context.startActivity(new Intent(context, EventsActivity.class));
                        break;

                    case 4:
                        //handle on click for choosing attachments
                        attachmentManager.onAttachmentIconClick();
                        break;

                    case 5:
                        //go to paint activity
                        context.startActivity(new Intent(context, PaintActivity.class));
                        break;

                    case 6:
                        //handle on click for choosing pdf file
                        pdfManager.onPdfClick();
                        break;

                    // createSearchData runs on every press, so the dialog lists the events stored
                    // at that moment.
                    case 7:
                        //handle on click searching dialog

                        SimpleSearchDialogCompat<SimpleSearchModel> searchDialog = new SimpleSearchDialogCompat<>(context, "Events...",
                                "Search by event name", null, createSearchData(),
                                new SearchResultListener<SimpleSearchModel>() {
                                    // Dismisses the dialog before leaving. The Intent carries no
                                    // extras, so the chosen event is handed over as its id under
                                    // the Hawk key "event".
                                    @Override
                                    public void onSelected(BaseSearchDialogCompat baseSearchDialogCompat,
                                                           SimpleSearchModel searchable, int i) {
                                        //dismiss dialog
                                        baseSearchDialogCompat.dismiss();

                                        //save selected event id
                                        Hawk.put("event", searchable.getEventId());

                                        //start EditEvent activity
                                        context.startActivity(new Intent(context, EditEventActivity.class));
                                    }
                                });

                        searchDialog.show();

                        break;

                    default:
                        break;
                }
            }
        });
    }

    //search data built from all events
    private ArrayList<SimpleSearchModel> createSearchData() {
        // Pairs each event's name with its id, in the order getAllEvents returns them.
        ArrayList<SimpleSearchModel> items = new ArrayList<>();

        // The count is queried on every loop check and getAllEvents twice per event; with three
        // events the count is read four times and getAllEvents is called six times.
        for (int i = 0; i < RealmController.getNumberOfEvents(); i++)
            items.add(new SimpleSearchModel(RealmController.getAllEvents().get(i).getName(),
                    RealmController.getAllEvents().get(i).getId()));

        return items;
    }

    @Override
    public int getItemCount() {
        // The count is the array length, 8, so the number of rows matches the switch cases 0 to 7.
        return listOfSelectedNavigationImages.length;
    }
}
