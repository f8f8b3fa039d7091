/*
 * Declares a single callback that asks the implementer to display the event list.
 */
package com.jalrovia.manager.daily.Interfaces;

public interface EventListManager {
    void showEventList();
}
