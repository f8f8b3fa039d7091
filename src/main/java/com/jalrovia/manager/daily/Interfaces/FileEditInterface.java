/*
 * Declares a callback that switches an implementer between read-only and editable modes.
 */
package com.jalrovia.manager.daily.Interfaces;

public interface FileEditInterface {
    void setReadOnlyMode(boolean isReadOnly);
}
