/*
 * Stand-in for the search dialog library (ir.mirrajabi.searchdialog), which is not served: an item
 * that the dialog lists and searches by its title.
 */
package ir.mirrajabi.searchdialog.core;

public interface Searchable {
    String getTitle();
}
