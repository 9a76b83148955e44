/*
 * Runnable posted by ContactLookupTask that hands its two stored strings to the profile dialog's
 * setPhoneNumberButton, so the button update runs on the thread of the dialog's handler.
 */
package jp.quatenex.line.barato.activity.profiledialog;

final class ContactApplyTask
  implements Runnable
{
  final ContactLookupTask task;
  final String mid;
  final String name;

  ContactApplyTask(ContactLookupTask paramContactLookupTask, String mid, String name)
  {
    this.task = paramContactLookupTask;
    this.mid = mid;
    this.name = name;
  }

  public final void run()
  {
    this.task.dialog.setPhoneNumberButton(this.mid, this.name);
  }
}
