/*
 * Caches the views of one event card (name, content, date, attachment indicator, the card itself
 * and an ad slot) so a RecyclerView adapter can bind each row by field access.
 */
package com.jalrovia.manager.daily.Utils;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.jalrovia.manager.daily.R;

public class EventViewHolder extends RecyclerView.ViewHolder {

    public TextView txtEventName;
    public TextView txtEventContent;
    public TextView txtEventDate;
    public ImageView imageEventAttachments;
    public CardView eventCard;
    public AdView adView;

    public EventViewHolder(View itemView) {
        super(itemView);

        // Every lookup returns null when the inflated layout has no view with that id, so a row
        // layout without an ad slot leaves adView null.
        txtEventName = itemView.findViewById(R.id.txt_event_name);
        txtEventContent = itemView.findViewById(R.id.txt_event_content);
        txtEventDate = itemView.findViewById(R.id.txt_event_date);
        imageEventAttachments = itemView.findViewById(R.id.image_event_attachments);
        eventCard = itemView.findViewById(R.id.event_card);
        adView = itemView.findViewById(R.id.ad_view);
    }
}
