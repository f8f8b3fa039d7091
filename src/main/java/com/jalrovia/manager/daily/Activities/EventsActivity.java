/*
 * Lists the stored events as cards in a vertical RecyclerView. onCreate initialises Hawk and sets
 * the layout manager. A new adapter is created in each onResume, which is where the list first
 * appears and where it is refreshed after returning from the editor.
 */
package com.jalrovia.manager.daily.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jalrovia.manager.daily.Adapters.EventsAdapter;
import com.jalrovia.manager.daily.R;
import com.orhanobut.hawk.Hawk;

public class EventsActivity extends AppCompatActivity {
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Hawk.init(this).build();
        setContentView(R.layout.activity_events);
        recyclerView = findViewById(R.id.recycler_view_events);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        //built again, so that events saved, edited or deleted meanwhile show as they now are
        recyclerView.setAdapter(new EventsAdapter(this));
    }
}
