/*
 * Shows a list of bitmaps as attachment rows and lets each row delete its own bitmap. The adapter
 * keeps the very list object the caller passed in, so a deletion here also removes the bitmap from
 * the caller's list.
 */
package com.jalrovia.manager.daily.Adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrovia.manager.daily.R;
import com.jalrovia.manager.daily.Utils.AttachmentViewHolder;

import java.util.ArrayList;

public class AttachmentAdapter extends RecyclerView.Adapter<AttachmentViewHolder> {

    /**
     * Holds the caller's list after construction; the empty list made here is replaced at once.
     */
    ArrayList<Bitmap> listOfAttachments = new ArrayList<>();
    Context context;

    public AttachmentAdapter(ArrayList<Bitmap> listOfAttachments, Context context) {
        this.listOfAttachments = listOfAttachments;
        this.context = context;
    }

    @NonNull
    @Override
    public AttachmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //inflate view
        View view = LayoutInflater.from(context).inflate(R.layout.layout_attachment_view, parent, false);

        //create viewHolder
        return new AttachmentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AttachmentViewHolder holder, final int position) {
        //set image
        holder.imageAttachment.setImageBitmap(listOfAttachments.get(position));

        //handle onclick for deleting attachment
        holder.btnDeleteAttachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes from the shared list, tells the RecyclerView which row went, then
                // rebinds every row so each delete listener picks up its new position.
                listOfAttachments.remove(position);
                notifyItemRemoved(position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count follows the list, so an empty list shows no rows.
        return listOfAttachments.size();
    }
}
