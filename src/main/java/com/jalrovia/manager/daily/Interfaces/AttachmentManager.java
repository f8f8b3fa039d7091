/*
 * Declares a single callback for reacting to a tap on the attachment icon.
 */
package com.jalrovia.manager.daily.Interfaces;

public interface AttachmentManager {
    void onAttachmentIconClick();
}
