/*
 * Click handler for a SweetAlert dialog button that runs an optional callback and then dismisses
 * the dialog.
 */
package app.ui.listeners;

import cn.pedant.SweetAlert.SweetAlertDialog;
import kotlin.jvm.functions.Function0;

public final class CheckoutDialogDismissListener implements SweetAlertDialog.OnSweetClickListener {
   public final Function0 callback;

   @Override
   public final void onClick(SweetAlertDialog dialog) {
      Function0 callback = this.callback;
      // A null callback is allowed; the dialog is dismissed in both cases, after the callback
      // returns.
      if (callback != null) {
         callback.invoke();
      }

      dialog.dismiss();
   }

   public CheckoutDialogDismissListener(Function0 callback) {
      this.callback = callback;
   }
}
