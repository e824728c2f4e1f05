/*
 * Ignores every dialog button click; callers share the static INSTANCE rather than creating new
 * listeners.
 */
package app.common.ui;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {

    public static final NoOpDialogClickListener INSTANCE = new NoOpDialogClickListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

}
