/*
 * Caches the views of one attachment row, an image and a delete button, so a RecyclerView adapter
 * can bind rows without repeated lookups.
 */
package com.jalrovia.manager.daily.Utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.jalrovia.manager.daily.R;

public class AttachmentViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageAttachment;
    public Button btnDeleteAttachment;

    public AttachmentViewHolder(View itemView) {
        super(itemView);

        // findViewById returns null if the row layout lacks this id.
        imageAttachment = itemView.findViewById(R.id.image_attachment);
        btnDeleteAttachment = itemView.findViewById(R.id.btn_delete_attachment);
    }
}
