/* Replacement for the XPopup library, which no registry here serves: its confirm popup as a plain AlertDialog. */
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
