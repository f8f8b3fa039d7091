/*
 * Converts between in-memory Event objects, whose attachments are Bitmaps, and stored File
 * records, whose attachments are byte arrays, and performs the Realm reads, writes and deletes.
 * Each method opens the default Realm instance in a try-with-resources block so it is closed on
 * exit. Saves and deletes go through executeTransactionAsync, so they return before the write
 * completes and a read issued immediately afterwards may not see the change; reads and counting
 * run synchronously on the calling thread. Encoding uses BitmapUtils.convertBitmapToByteArray and
 * decoding uses convertCompressedByteArrayToBitmap.
 */
package com.jalrovia.manager.daily.Utils;

import android.graphics.Bitmap;

import com.jalrovia.manager.daily.Models.Event;
import com.jalrovia.manager.daily.Models.File;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;

public class RealmController {

    //this function is responsible for saving an event Object on to realm database
    public static void saveEvent(Event event) {
        //converting attachment bitmaps into byte arrays so that realm supports them
        RealmList<byte[]> attachmentList = new RealmList<>();

        // Built as a plain unmanaged object so it can be filled outside a transaction and copied
        // in later; it is final so the anonymous transaction can capture it.
        final File file = new File();

        file.setId(event.getId());
        file.setName(event.getName());
        file.setContent(event.getContent());
        file.setTime(event.getTime());
        file.setFontSize(event.getFontSize());
        file.setFontStyle(event.getFontStyle());

        // Encodes attachments in list order, so their order is kept on reload; an empty list
        // stores no attachments.
        for (Bitmap bitmap : event.getListOfAttachments())
            attachmentList.add(BitmapUtils.convertBitmapToByteArray(bitmap));

        file.setListOfAttachments(attachmentList);

        //the write is performed asynchronously on a background thread
        try (Realm myrealm = Realm.getDefaultInstance()) {
            // The transaction runs on a background thread, so any exception it throws never
            // reaches this method's caller.
            myrealm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Inserts a new record, or overwrites every field of an existing record that
                    // has the same primary key id.
                    realm.copyToRealmOrUpdate(file);
                }
            });
        }
    }

    //this function queries event based on its id and returns an event on success
    public static Event getEventById(String id) {

        Event event = new Event();
        ArrayList<Bitmap> attachmentList = new ArrayList<>();

        try (Realm myrealm = Realm.getDefaultInstance()) {
            // The id must exist: findFirst returns null for an unknown id, and the next line then
            // throws NullPointerException.
            File file = myrealm.where(File.class).equalTo("id", id).findFirst();

            event.setId(file.getId());
            event.setName(file.getName());
            event.setContent(file.getContent());
            event.setTime(file.getTime());
            event.setFontSize(file.getFontSize());
            event.setFontStyle(file.getFontStyle());

            // Fields and bitmaps are copied out while the Realm is still open, because managed
            // objects cannot be read after it closes.
            for (int i = 0; i < file.getListOfAttachments().size(); i++)
                attachmentList.add(BitmapUtils.convertCompressedByteArrayToBitmap(file.getListOfAttachments().get(i)));

            event.setListOfAttachments(attachmentList);
        }

        return event;
    }

    //this function returns all events stored in the database, in arraylist
    public static ArrayList<Event> getAllEvents() {
        ArrayList<Event> events = new ArrayList<>();
        ArrayList<Bitmap> attachmentList;

        try (Realm myrealm = Realm.getDefaultInstance()) {
            RealmResults<File> results = myrealm.where(File.class).findAll();

            // Copies the live results into a plain list before iterating; the records are still
            // managed and are read only inside the open block.
            ArrayList<File> files = new ArrayList<>(results);
            Event event;

            for (File file : files) {
                // A fresh list per record keeps events from sharing the same attachment list.
                attachmentList = new ArrayList<>();
                event = new Event();

                event.setId(file.getId());
                event.setName(file.getName());
                event.setContent(file.getContent());
                event.setTime(file.getTime());
                event.setFontSize(file.getFontSize());
                event.setFontStyle(file.getFontStyle());

                for (int i = 0; i < file.getListOfAttachments().size(); i++)
                    attachmentList.add(BitmapUtils.convertCompressedByteArrayToBitmap(file.getListOfAttachments().get(i)));

                // An empty database returns an empty list, never null.
                event.setListOfAttachments(attachmentList);
                events.add(event);
            }
        }

        return events;
    }

    //this function returns number of events i.e. number of files available in database
    public static int getNumberOfEvents() {
        int numberOfEvents = 0;

        try (Realm myrealm = Realm.getDefaultInstance()) {

            // Loads every record only to count it; the result is 0 when no records exist.
            numberOfEvents = myrealm.where(File.class).findAll().size();
        }

        return numberOfEvents;
    }

    //this function delete an Event based on Event id
    public static void deleteEventById(final String id) {

        try (Realm myrealm = Realm.getDefaultInstance()) {

            myrealm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {

                    // The lookup runs on the transaction's own Realm instance, because objects
                    // from the outer instance cannot be used on the background thread.
                    File file = realm.where(File.class).equalTo("id", id).findFirst();

                    // An unknown or already deleted id leaves file null, so the delete is skipped
                    // without an error.
                    if (file != null) {
                        file.deleteFromRealm();
                    }
                }
            });
        }
    }
}
