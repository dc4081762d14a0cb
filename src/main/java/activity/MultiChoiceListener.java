/*
 * Bridges a dialog's multi-choice clicks to the static AccountChooser.handleMultiChoiceClick. The
 * chooser, selection map and item labels are captured at construction and passed along with the
 * dialog, clicked index and checked state.
 */
package activity;

import android.content.DialogInterface;

import java.util.HashMap;
import java.util.Map;

import app.hook.AccountChooser;

public final class MultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
   public final AccountChooser owner;

   /**
    * Holds the caller's HashMap by reference, not a copy, so changes the handler makes are visible
    * to whoever created this listener.
    */
   public final Map selections;
   public final String[] items;

   public MultiChoiceListener(AccountChooser owner, HashMap selections, String[] items) {
      this.owner = owner;
      this.selections = selections;
      this.items = items;
   }
   @Override
   public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
      AccountChooser.handleMultiChoiceClick(owner, selections, items, dialog, which, isChecked);
   }
}
