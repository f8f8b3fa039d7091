/*
 * Stand-in for the search dialog library (ir.mirrajabi.searchdialog): the dialog that a listener is
 * handed, so that it can dismiss it.
 */
package ir.mirrajabi.searchdialog.core;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;

public class BaseSearchDialogCompat extends AppCompatDialog {
    public BaseSearchDialogCompat(Context context) {
        super(context);
    }
}
