/*
 * Dialog button listener whose onClick ignores every click, shared through one static instance.
 */
package app.common.ui;

import android.content.DialogInterface;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {

    public static final EmptyDialogClickListener instance = new EmptyDialogClickListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
