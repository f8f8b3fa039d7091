/*
 * Stand-in for the search dialog library (ir.mirrajabi.searchdialog), which is not served: a working
 * dialog with the title, a search box and the items' titles. Typing keeps the titles that contain
 * the text, ignoring case; tapping one hands its item to the listener. Only a null filter is used
 * by this app, so the filter argument is not read.
 */
package ir.mirrajabi.searchdialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Locale;

import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;
import ir.mirrajabi.searchdialog.core.Searchable;

public class SimpleSearchDialogCompat<T extends Searchable> extends BaseSearchDialogCompat {

    public SimpleSearchDialogCompat(Context context, String title, String searchHint, Filter filter,
                                    final ArrayList<T> items, final SearchResultListener<T> listener) {
        super(context);
        setTitle(title);
        final ArrayList<T> shown = new ArrayList<>(items);
        final ArrayAdapter<String> titles = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        for (T item : shown) {
            titles.add(item.getTitle());
        }

        EditText search = new EditText(context);
        search.setHint(searchHint);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().toLowerCase(Locale.ROOT);
                shown.clear();
                titles.clear();
                for (T item : items) {
                    if (item.getTitle().toLowerCase(Locale.ROOT).contains(text)) {
                        shown.add(item);
                        titles.add(item.getTitle());
                    }
                }
            }
        });

        ListView list = new ListView(context);
        list.setAdapter(titles);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onSelected(SimpleSearchDialogCompat.this, shown.get(position), position);
            }
        });

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(search);
        layout.addView(list);
        setContentView(layout);
    }
}
