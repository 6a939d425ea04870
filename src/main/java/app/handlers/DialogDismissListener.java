/*
 * Closes the held dialog on click, whatever the type.
 */
package app.handlers;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    // 0: main screen dialog, anything else: player screen dialog; both close the dialog.
    public final int type;
    /**
     * Set once at construction, so every click dismisses this same dialog.
     */
    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                this.dialog.dismiss();
                break;
            }
            default: {
                this.dialog.dismiss();
                break;
            }
        }
    }
}
