package com.jalrovia.manager.daily.Models;

import ir.mirrajabi.searchdialog.core.Searchable;

/*

        This class is used for showing Event File Names and EventId in Search Dialog list,
          where events are searched by their name.

 */

public class SimpleSearchModel implements Searchable {
    private String mTitle;
    private String eventId;

    /**
     * eventId lets a chosen search result be mapped back to the stored event.
     */
    public SimpleSearchModel(String title, String eventId) {
        this.mTitle = title;
        this.eventId = eventId;
    }

    /**
     * Resets both fields and returns this so calls can be chained.
     */
    public SimpleSearchModel setTitle(String title, String eventId) {
        mTitle = title;
        this.eventId = eventId;
        return this;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    public String getEventId() {
        return eventId;
    }
}
