/*
 * Stand-in for the search dialog library (ir.mirrajabi.searchdialog): the dialog that a listener is
 * handed, so that it can dismiss it.
 */
package ir.mirrajabi.searchdialog.core;

import android.app.Dialog;
import android.content.Context;

public class BaseSearchDialogCompat extends Dialog {
    public BaseSearchDialogCompat(Context context) {
        super(context);
    }
}
