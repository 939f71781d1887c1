/* Replacement for the XPopup library, which no registry here serves: its confirm popup as a plain AlertDialog. */
package com.lxj.xpopup;

import android.app.AlertDialog;
import android.content.Context;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class XPopup {
    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /** A dialog with title and text; confirm calls confirmListener, cancel (unless hidden) cancelListener. */
        public AlertDialog asConfirm(CharSequence title, CharSequence content, CharSequence cancelText,
                                     CharSequence confirmText, OnConfirmListener confirmListener,
                                     OnCancelListener cancelListener, boolean isHideCancel) {
            // Returns an AlertDialog instead of the library's ConfirmPopupView, and it is only
            // created, not shown, so the caller's show() is AlertDialog's. Its buttons also
            // dismiss it on a click, as any AlertDialog button does.
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(content)
                    .setPositiveButton(confirmText, (dialog, which) -> {
                        if (confirmListener != null) confirmListener.onConfirm();
                    });
            if (!isHideCancel) {
                builder.setNegativeButton(cancelText, (dialog, which) -> {
                    if (cancelListener != null) cancelListener.onCancel();
                });
            }
            return builder.create();
        }
    }
}
