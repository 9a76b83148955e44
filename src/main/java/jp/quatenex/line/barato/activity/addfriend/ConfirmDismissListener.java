package jp.quatenex.line.barato.activity.addfriend;

import android.content.DialogInterface;

final class ConfirmDismissListener implements DialogInterface.OnClickListener {
   final UserIdSearchCallbackImpl owner;

   ConfirmDismissListener(UserIdSearchCallbackImpl owner) {
      this.owner = owner;
   }

   /**
    * Any button on the confirm dialog runs the search again.
    */
   @Override
   public final void onClick(DialogInterface dialog, int which) {
      this.owner.activity.startSearch();
   }
}
