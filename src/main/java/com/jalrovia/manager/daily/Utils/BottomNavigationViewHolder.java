/*
 * Caches the single icon view of one bottom navigation item for a RecyclerView adapter.
 */
package com.jalrovia.manager.daily.Utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.jalrovia.manager.daily.R;

public class BottomNavigationViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageNavItem;

    public BottomNavigationViewHolder(View itemView) {
        super(itemView);

        imageNavItem = itemView.findViewById(R.id.image_nav_item);
    }
}
