/*
 * Holds one event's fields behind plain getters and setters, with no logic of its own.
 * MainActivity edits a single instance in place and passes it whole to RealmController.
 */
package com.jalrovia.manager.daily.Models;

import android.graphics.Bitmap;

import java.util.ArrayList;

/*
    This is the in-memory event that the screens edit and show; RealmController stores it as a File.
     - time holds epoch milliseconds as a String
 */

public class Event {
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

    public ArrayList<Bitmap> getListOfAttachments() {
        return listOfAttachments;
    }

    public void setListOfAttachments(ArrayList<Bitmap> listOfAttachments) {
        this.listOfAttachments = listOfAttachments;
    }

    String id;
    String name;
    String content;
    String time;
    /**
     * Passed unchanged to FontManager.setFontStyle.
     */
    int fontStyle;
    /**
     * Stays 0 until set; MainActivity gives new events 18, read as sp.
     */
    int fontSize;
    /**
     * Starts empty rather than null, so the editor can add attachments at once.
     * setListOfAttachments swaps in a different list object instead of filling this one.
     */
    ArrayList<Bitmap> listOfAttachments = new ArrayList<>();
}
