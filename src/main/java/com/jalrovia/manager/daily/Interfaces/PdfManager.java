/*
 * Declares a single callback for reacting to a tap on a PDF control.
 */
package com.jalrovia.manager.daily.Interfaces;

public interface PdfManager {
    void onPdfClick();
}
