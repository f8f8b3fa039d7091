/*
 * Declares a single callback for reacting to a tap on the font icon.
 */
package com.jalrovia.manager.daily.Interfaces;

public interface SeekBarManager {
    void onFontIconClick();
}
