package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * OK button of the "no phone number yet" dialog: tells the callback, if any, then opens the phone
 * number registration page and closes the dialog. No request failed, so the callback gets no
 * exception.
 */
final class NoPhoneNumberListener implements DialogInterface.OnClickListener {
    private final ErrorCallback callback;
    private final Context context;

    NoPhoneNumberListener(ErrorCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (callback != null) {
            callback.onError(null);
        }
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PhoneRegistrationUrls.getPhoneRegistUrl())));
        DialogUtils.dismissSafely(dialog);
    }
}
