/*
 * Realm-persisted record holding one event's id, name, content, time text, font style and size,
 * and its attachments as raw byte arrays. RealmController builds one of these from an Event when
 * saving and reads them back to rebuild Events, so this class is the stored form and Event the
 * in-memory form.
 */
package com.jalrovia.manager.daily.Models;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/*
    This is the Realm Object Class that is stored in the realm database in place of an Event.
     - attachments are kept as RealmList<byte[]> listOfAttachments, since realm
       does not support an ArrayList of bitmaps
 */

public class File extends RealmObject {
    /**
     * Takes the attachment list as given; callers in RealmController fill it with byte arrays from
     * BitmapUtils.convertBitmapToByteArray before storing.
     */
    public File(String id, String name, String content, String time, int fontStyle, int fontSize, RealmList<byte[]> listOfAttachments) {
        this.id = id;
        this.name = name;
        this.content = content;
        this.time = time;
        this.fontStyle = fontStyle;
        this.fontSize = fontSize;
        this.listOfAttachments = listOfAttachments;
    }

    /**
     * Realm needs a public no-argument constructor to create managed instances; RealmController
     * also uses it and then fills the fields through setters.
     */
    public File() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getFontStyle() {
        return fontStyle;
    }

    public void setFontStyle(int fontStyle) {
        this.fontStyle = fontStyle;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public RealmList<byte[]> getListOfAttachments() {
        return listOfAttachments;
    }

    public void setListOfAttachments(RealmList<byte[]> listOfAttachments) {
        this.listOfAttachments = listOfAttachments;
    }

    /**
     * The primary key lets copyToRealmOrUpdate replace an existing record with the same id instead
     * of adding a duplicate, and lets lookups and deletes by id find one record.
     */
    @PrimaryKey
    String id;
    String name;
    String content;
    String time;
    int fontStyle;
    int fontSize;
    /**
     * Each entry is one encoded image, decoded back to a Bitmap on read; an empty list means the
     * event has no attachments.
     */
    RealmList<byte[]> listOfAttachments;
}
