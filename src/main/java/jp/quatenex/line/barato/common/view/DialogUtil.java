package jp.quatenex.line.barato.common.view;

import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.net.Uri;

import jp.quatenex.line.barato.R;

import unnamed.ActionSheetDialog;
import unnamed.AlertDialogBuilder;
import unnamed.StringResourceIds;

/**
 * Builds and shows the app's simple dialogs: a message with an optional title and one or two
 * buttons, the common error dialogs, and the "install this app" prompt. Every method shows the
 * dialog when the context can show one (an activity that is not finishing) and returns it.
 * Texts are strings or string resource ids; a resource id of 0 or less means "none", and a
 * button given as a negative id gets the default label (OK for the positive, Cancel for the
 * negative one). A dialog whose positive listener is null only closes.
 */
public final class DialogUtil
{

    /** Id of the "too many requests, try again later" message. */
    private static final int EXCESSIVE_ACCESS_MESSAGE = 2131165395;

    private DialogUtil()
    {
    }

    private static CharSequence text(Context context, int resId)
    {
        return resId > 0 ? context.getText(resId) : null;
    }

    private static CharSequence label(Context context, Integer resId, int defaultResId)
    {
        if (resId == null)
        {
            return null;
        }
        return context.getText(resId.intValue() > 0 ? resId.intValue() : defaultResId);
    }

    private static ActionSheetDialog present(ActionSheetDialog dialog, Context context)
    {
        if (ActionSheetDialog.canShow(context))
        {
            dialog.show();
        }
        return dialog;
    }

    /** The one place that builds a dialog; a null button label leaves that button out. */
    private static ActionSheetDialog build(Context context, Integer iconId, CharSequence title, CharSequence message,
            CharSequence positive, OnClickListener positiveListener, CharSequence negative,
            OnClickListener negativeListener, boolean cancelable)
    {
        AlertDialogBuilder builder = new AlertDialogBuilder(context).setTitle(title).setMessage(message).setCancelable(cancelable);
        if (iconId != null)
        {
            builder.setIcon(iconId.intValue());
        }
        if (positive != null)
        {
            builder.setPositiveButton(positive, positiveListener);
        }
        if (negative != null)
        {
            builder.setNegativeButton(negative, negativeListener);
        }
        return present(builder.create(), context);
    }

    // --- full form: title, message, two buttons given by resource id, cancelable ---

    public static ActionSheetDialog createAndShowDialog(Context context, String title, String message, Integer positiveId,
            OnClickListener positive, Integer negativeId, OnClickListener negative, boolean cancelable)
    {
        return build(context, null, title, message, label(context, positiveId, StringResourceIds.confirm), positive,
                label(context, negativeId, StringResourceIds.cancel), negative, cancelable);
    }

    public static ActionSheetDialog show(Context context, String title, String message, Integer positiveId,
            OnClickListener positive, Integer negativeId, OnClickListener negative, boolean cancelable)
    {
        return createAndShowDialog(context, title, message, positiveId, positive, negativeId, negative, cancelable);
    }

    public static ActionSheetDialog showDialog(Context context, String title, String message, Integer positiveId,
            OnClickListener positive, Integer negativeId, OnClickListener negative, boolean cancelable)
    {
        return createAndShowDialog(context, title, message, positiveId, positive, negativeId, negative, cancelable);
    }

    public static ActionSheetDialog showConfirmDialog(Context context, String title, String message, Integer positiveId,
            OnClickListener positive, Integer negativeId, OnClickListener negative, boolean cancelable)
    {
        return createAndShowDialog(context, title, message, positiveId, positive, negativeId, negative, cancelable);
    }

    public static ActionSheetDialog showTwoButtonDialog(Context context, String title, String message, Integer positiveId,
            OnClickListener positive, Integer negativeId, OnClickListener negative, boolean cancelable)
    {
        return createAndShowDialog(context, title, message, positiveId, positive, negativeId, negative, cancelable);
    }

    public static ActionSheetDialog showAlertDialog(Context context, String title, String message, Integer positiveId,
            OnClickListener positive, Integer negativeId, OnClickListener negative, boolean cancelable)
    {
        return createAndShowDialog(context, title, message, positiveId, positive, negativeId, negative, cancelable);
    }

    public static ActionSheetDialog createDialog(Context context, String title, String message, Integer positiveId,
            OnClickListener positive, Integer negativeId, OnClickListener negative)
    {
        return createAndShowDialog(context, title, message, positiveId, positive, negativeId, negative, true);
    }

    public static ActionSheetDialog createTwoButtonDialog(Context context, String title, String message, Integer positiveId,
            OnClickListener positive, Integer negativeId, OnClickListener negative)
    {
        return createAndShowDialog(context, title, message, positiveId, positive, negativeId, negative, true);
    }

    public static ActionSheetDialog create(Context context, String title, String message, Integer positiveId,
            OnClickListener positive, Integer negativeId, OnClickListener negative)
    {
        return createAndShowDialog(context, title, message, positiveId, positive, negativeId, negative, true);
    }

    public static ActionSheetDialog createIconDialog(Context context, Integer iconId, String title, String message,
            Integer positiveId, OnClickListener positive, Integer negativeId, OnClickListener negative)
    {
        return build(context, iconId, title, message, label(context, positiveId, StringResourceIds.confirm), positive,
                label(context, negativeId, StringResourceIds.cancel), negative, true);
    }

    // --- one OK button ---

    private static ActionSheetDialog ok(Context context, CharSequence title, CharSequence message, OnClickListener listener)
    {
        return build(context, null, title, message, context.getText(StringResourceIds.confirm), listener, null, null, true);
    }

    public static ActionSheetDialog showAlert(Context context, String message, OnClickListener listener)
    {
        return ok(context, null, message, listener);
    }

    public static ActionSheetDialog showAlert(Context context, int messageId, OnClickListener listener)
    {
        return ok(context, null, text(context, messageId), listener);
    }

    public static ActionSheetDialog showAlert(Context context, String title, String message, OnClickListener listener)
    {
        return ok(context, title, message, listener);
    }

    /** An alert without a message of its own: the general error. */
    public static ActionSheetDialog showAlert(Context context, OnClickListener listener)
    {
        return createUnknownErrorDialog(context, listener);
    }

    public static ActionSheetDialog showAlertById(Context context, int messageId, OnClickListener listener)
    {
        return ok(context, null, text(context, messageId), listener);
    }

    public static ActionSheetDialog showAlertDialog(Context context, int titleId, int messageId, OnClickListener listener)
    {
        return ok(context, text(context, titleId), text(context, messageId), listener);
    }

    public static ActionSheetDialog show(Context context, String message, OnClickListener listener)
    {
        return ok(context, null, message, listener);
    }

    public static ActionSheetDialog show(Context context, int messageId, OnClickListener listener)
    {
        return ok(context, null, text(context, messageId), listener);
    }

    public static ActionSheetDialog show(Context context, String title, String message, OnClickListener listener)
    {
        return ok(context, title, message, listener);
    }

    public static ActionSheetDialog showDialog(Context context, int messageId, OnClickListener listener)
    {
        return ok(context, null, text(context, messageId), listener);
    }

    public static ActionSheetDialog showMessage(Context context, String message)
    {
        return ok(context, null, message, null);
    }

    public static ActionSheetDialog showMessage(Context context, String message, OnClickListener listener)
    {
        return ok(context, null, message, listener);
    }

    public static ActionSheetDialog showMessage(Context context, int messageId, OnClickListener listener)
    {
        return ok(context, null, text(context, messageId), listener);
    }

    public static ActionSheetDialog showMessage(Context context, int titleId, int messageId, OnClickListener listener)
    {
        return ok(context, text(context, titleId), text(context, messageId), listener);
    }

    public static ActionSheetDialog showResourceMessage(Context context, int titleId, int messageId, OnClickListener listener)
    {
        return ok(context, text(context, titleId), text(context, messageId), listener);
    }

    public static ActionSheetDialog showMessageDialog(Context context, String message, OnClickListener listener)
    {
        return ok(context, null, message, listener);
    }

    public static ActionSheetDialog showMessageDialog(Context context, int messageId, OnClickListener listener)
    {
        return ok(context, null, text(context, messageId), listener);
    }

    public static ActionSheetDialog showMessageDialog(Context context, int titleId, int messageId, OnClickListener listener)
    {
        return ok(context, text(context, titleId), text(context, messageId), listener);
    }

    public static ActionSheetDialog showSimpleDialog(Context context, int messageId, OnClickListener listener)
    {
        return ok(context, null, text(context, messageId), listener);
    }

    public static ActionSheetDialog showSimpleTextDialog(Context context, String message, OnClickListener listener)
    {
        return ok(context, null, message, listener);
    }

    public static ActionSheetDialog createMessageDialog(Context context, String message, OnClickListener listener)
    {
        return ok(context, null, message, listener);
    }

    public static ActionSheetDialog createResMessageDialog(Context context, int messageId, OnClickListener listener)
    {
        return ok(context, null, text(context, messageId), listener);
    }

    public static ActionSheetDialog createDialog(Context context, int messageId, OnClickListener listener)
    {
        return ok(context, null, text(context, messageId), listener);
    }

    public static ActionSheetDialog createDialogFromResIds(Context context, int titleId, int messageId, OnClickListener listener)
    {
        return ok(context, text(context, titleId), text(context, messageId), listener);
    }

    public static ActionSheetDialog createSingleButtonDialog(Context context, String title, String message, OnClickListener listener)
    {
        return ok(context, title, message, listener);
    }

    public static ActionSheetDialog createYesOnlyDialog(Context context, String title, String message, OnClickListener listener)
    {
        return build(context, null, title, message, context.getText(StringResourceIds.yes), listener, null, null, true);
    }

    public static ActionSheetDialog createActivityNotFoundDialog(Context context, String message, OnClickListener listener)
    {
        return ok(context, null, message, listener);
    }

    public static ActionSheetDialog showActivityNotFoundDialog(Context context, String name, OnClickListener listener)
    {
        return ok(context, name, context.getText(StringResourceIds.e_acitivity_not_found), listener);
    }

    /** A text without buttons, e.g. while something is in progress; it cannot be cancelled. */
    public static ActionSheetDialog showTextDialog(Context context, String title, String message, OnClickListener listener)
    {
        return build(context, null, title, message, null, listener, null, null, false);
    }

    // --- OK and Cancel ---

    /**
     * A confirmation: with a listener the user may also decline (Cancel); without one the dialog
     * only informs and has OK alone.
     */
    private static ActionSheetDialog confirm(Context context, CharSequence title, CharSequence message,
            OnClickListener listener, boolean cancelable)
    {
        return build(context, null, title, message, context.getText(StringResourceIds.confirm), listener,
                listener != null ? context.getText(StringResourceIds.cancel) : null, null, cancelable);
    }

    public static ActionSheetDialog createConfirmDialog(Context context, String title, String message, OnClickListener listener)
    {
        return confirm(context, title, message, listener, true);
    }

    public static ActionSheetDialog createConfirmDialogFromRes(Context context, int messageId, OnClickListener listener)
    {
        return confirm(context, null, text(context, messageId), listener, true);
    }

    public static ActionSheetDialog createCancelableConfirmDialog(Context context, String title, String message,
            OnClickListener listener, boolean cancelable)
    {
        return confirm(context, title, message, listener, cancelable);
    }

    public static ActionSheetDialog createDialogWithListener(Context context, String title, String message, OnClickListener listener)
    {
        return confirm(context, title, message, listener, true);
    }

    public static ActionSheetDialog showConfirm(Context context, String message, OnClickListener listener)
    {
        return confirm(context, null, message, listener, true);
    }

    public static ActionSheetDialog showConfirm(Context context, String title, String message, OnClickListener listener)
    {
        return confirm(context, title, message, listener, true);
    }

    public static ActionSheetDialog showConfirmDialog(Context context, String message, OnClickListener listener)
    {
        return confirm(context, null, message, listener, true);
    }

    public static ActionSheetDialog showConfirmDialog(Context context, int messageId, OnClickListener listener)
    {
        return confirm(context, null, text(context, messageId), listener, true);
    }

    public static ActionSheetDialog showConfirmDialog(Context context, String title, String message, OnClickListener listener)
    {
        return confirm(context, title, message, listener, true);
    }

    public static ActionSheetDialog showConfirmDialog(Context context, int titleId, int messageId, OnClickListener listener)
    {
        return confirm(context, text(context, titleId), text(context, messageId), listener, true);
    }

    public static ActionSheetDialog showConfirmDialog(Context context, String title, String message, OnClickListener listener,
            boolean cancelable)
    {
        return confirm(context, title, message, listener, cancelable);
    }

    public static ActionSheetDialog showConfirmAndCloseDialog(Context context, String title, String message, OnClickListener listener)
    {
        return build(context, null, title, message, context.getText(StringResourceIds.confirm), listener,
                context.getText(StringResourceIds.close), null, true);
    }

    public static ActionSheetDialog createConfirmCloseDialog(Context context, String title, String message, OnClickListener listener)
    {
        return showConfirmAndCloseDialog(context, title, message, listener);
    }

    public static ActionSheetDialog showConfirmAndCancelDialog(Context context, String title, String message, OnClickListener listener)
    {
        return confirm(context, title, message, listener, true);
    }

    public static ActionSheetDialog showConfirmAndCancelDialog(Context context, String title, String message,
            OnClickListener listener, boolean cancelable)
    {
        return confirm(context, title, message, listener, cancelable);
    }

    public static ActionSheetDialog showConfirmAndCancelDialog(Context context, String title, String message,
            OnClickListener positive, OnClickListener negative, boolean cancelable)
    {
        return build(context, null, title, message, context.getText(StringResourceIds.confirm), positive,
                context.getText(StringResourceIds.cancel), negative, cancelable);
    }

    public static ActionSheetDialog showOkCancelDialog(Context context, String title, String message, OnClickListener listener)
    {
        return build(context, null, title, message, context.getText(StringResourceIds.confirm), listener,
                context.getText(StringResourceIds.cancel), null, true);
    }

    public static ActionSheetDialog showYesNoDialog(Context context, String title, String message, OnClickListener listener)
    {
        return build(context, null, title, message, context.getText(StringResourceIds.yes), listener,
                context.getText(StringResourceIds.no), null, true);
    }

    /** The positive button carries the caller's label. */
    public static ActionSheetDialog showTwoButtonDialog(Context context, String message, String positive, OnClickListener listener)
    {
        return build(context, null, null, message, positive, listener, context.getText(StringResourceIds.cancel), null, true);
    }

    public static ActionSheetDialog createRetryCancelDialog(Context context, String title, String message,
            OnClickListener retry, OnClickListener cancel)
    {
        return build(context, null, title, message, context.getText(StringResourceIds.retry), retry,
                context.getText(StringResourceIds.cancel), cancel, false);
    }

    public static ActionSheetDialog showRetryDialog(Context context, String title, String message, OnClickListener retry,
            OnClickListener cancel)
    {
        return createRetryCancelDialog(context, title, message, retry, cancel);
    }

    public static ActionSheetDialog showRetryOrCancelDialog(Context context, String title, String message,
            OnClickListener retry, OnClickListener cancel)
    {
        return createRetryCancelDialog(context, title, message, retry, cancel);
    }

    // --- errors ---

    public static ActionSheetDialog createUnknownErrorDialog(Context context, OnClickListener listener)
    {
        return ok(context, null, context.getText(StringResourceIds.e_unknown), listener);
    }

    public static ActionSheetDialog createDefaultErrorDialog(Context context, OnClickListener listener)
    {
        return createUnknownErrorDialog(context, listener);
    }

    public static ActionSheetDialog showUnknownErrorDialog(Context context, OnClickListener listener)
    {
        return createUnknownErrorDialog(context, listener);
    }

    public static ActionSheetDialog showGeneralError(Context context, OnClickListener listener)
    {
        return createUnknownErrorDialog(context, listener);
    }

    public static ActionSheetDialog showGenericErrorDialog(Context context, OnClickListener listener)
    {
        return createUnknownErrorDialog(context, listener);
    }

    public static ActionSheetDialog showDefaultError(Context context, OnClickListener listener)
    {
        return createUnknownErrorDialog(context, listener);
    }

    public static ActionSheetDialog showFailureDialog(Context context, OnClickListener listener)
    {
        return createUnknownErrorDialog(context, listener);
    }

    public static ActionSheetDialog showErrorDialog(Context context)
    {
        return createUnknownErrorDialog(context, null);
    }

    public static ActionSheetDialog showErrorDialog(Context context, OnClickListener listener)
    {
        return createUnknownErrorDialog(context, listener);
    }

    public static ActionSheetDialog showErrorDialog(Context context, String message, OnClickListener listener)
    {
        return ok(context, null, message, listener);
    }

    public static ActionSheetDialog showErrorDialog(Context context, int messageId, OnClickListener listener)
    {
        return ok(context, null, text(context, messageId), listener);
    }

    public static ActionSheetDialog showErrorDialog(Context context, int titleId, int messageId, OnClickListener listener)
    {
        return ok(context, text(context, titleId), text(context, messageId), listener);
    }

    public static ActionSheetDialog createNetworkErrorDialog(Context context, OnClickListener listener)
    {
        return ok(context, null, context.getText(StringResourceIds.e_network), listener);
    }

    public static ActionSheetDialog createNotConnectedDialog(Context context, OnClickListener listener)
    {
        return createNetworkErrorDialog(context, listener);
    }

    public static ActionSheetDialog showNetworkError(Context context, OnClickListener listener)
    {
        return createNetworkErrorDialog(context, listener);
    }

    /** "A temporary problem occurred", with a button that only closes. */
    public static ActionSheetDialog showTemporaryErrorAlertDialog(Context context)
    {
        return ok(context, null, context.getText(R.string.err_temporary_problem_occured), null);
    }

    public static ActionSheetDialog showNetworkErrorDialog(Context context, OnClickListener listener)
    {
        return createNetworkErrorDialog(context, listener);
    }

    /** Loading failed for want of a connection: try again, or give up. */
    public static ActionSheetDialog showLoadErrorDialog(Context context, OnClickListener retry)
    {
        return createRetryCancelDialog(context, null, context.getString(StringResourceIds.e_network), retry, null);
    }

    public static ActionSheetDialog createStorageUnavailableDialog(Context context, OnClickListener listener)
    {
        return ok(context, null, context.getText(StringResourceIds.e_not_available_external_storage_message), listener);
    }

    public static ActionSheetDialog createStorageDialog(Context context)
    {
        return createStorageUnavailableDialog(context, null);
    }

    public static ActionSheetDialog showNotAvailableExternalStorageDialog(Context context)
    {
        return createStorageUnavailableDialog(context, null);
    }

    public static ActionSheetDialog showNotAvailableExternalStorageDialog(Context context, OnClickListener listener)
    {
        return createStorageUnavailableDialog(context, listener);
    }

    public static ActionSheetDialog showImageFileError(Context context)
    {
        return createStorageUnavailableDialog(context, null);
    }

    public static ActionSheetDialog showFileErrorDialog(Context context)
    {
        return createStorageUnavailableDialog(context, null);
    }

    public static ActionSheetDialog showSaveErrorDialog(Context context)
    {
        return createStorageUnavailableDialog(context, null);
    }

    public static ActionSheetDialog createStorageShortageDialog(Context context, OnClickListener listener)
    {
        return ok(context, null, context.getText(StringResourceIds.e_capacity_shortage_external_storage), listener);
    }

    public static ActionSheetDialog showNotFoundDialog(Context context, OnClickListener listener)
    {
        return ok(context, null, context.getText(R.string.msg_user_not_exist), listener);
    }

    public static ActionSheetDialog showExcessiveAccessDialog(Context context, OnClickListener listener)
    {
        return ok(context, null, context.getText(EXCESSIVE_ACCESS_MESSAGE), listener);
    }

    // --- another app is needed ---

    /** OK opens the app's page in the market so the user can install it; Cancel closes. */
    private static ActionSheetDialog install(Context context, String packageName, CharSequence message)
    {
        return build(context, null, null, message, context.getText(StringResourceIds.confirm),
                new MarketLinkListener(context, packageName), context.getText(StringResourceIds.cancel), null, true);
    }

    public static ActionSheetDialog showInstallDialog(Context context, String packageName, String message)
    {
        return install(context, packageName, message);
    }

    public static ActionSheetDialog showAppInstallDialog(Context context, String packageName, int messageId)
    {
        return install(context, packageName, text(context, messageId));
    }

    public static ActionSheetDialog showAppRequiredDialog(Context context, String packageName, int messageId)
    {
        return install(context, packageName, text(context, messageId));
    }

    public static ActionSheetDialog createDialogWithResMessage(Context context, String packageName, int messageId)
    {
        return install(context, packageName, text(context, messageId));
    }

    /** "appName is not installed"; without a name the message does not name the app. */
    public static ActionSheetDialog showAppNotInstalledDialog(Context context, String packageName, String appName)
    {
        CharSequence message = appName == null ? context.getText(StringResourceIds.e_app_not_installed)
                : context.getString(StringResourceIds.e_app_not_installed_with_name, appName);
        return install(context, packageName, message);
    }

    public static ActionSheetDialog showAppNotInstalledDialog(Context context, String packageName, int appNameId)
    {
        return showAppNotInstalledDialog(context, packageName, context.getString(appNameId));
    }

    /** Opens the market page of a package. */
    static final class MarketLinkListener implements OnClickListener
    {
        private final Context context;
        private final String packageName;

        MarketLinkListener(Context context, String packageName)
        {
            this.context = context;
            this.packageName = packageName;
        }

        @Override
        public void onClick(android.content.DialogInterface dialog, int which)
        {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            if (!(context instanceof android.app.Activity))
            {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try
            {
                context.startActivity(intent);
            }
            catch (android.content.ActivityNotFoundException e)
            {
                showActivityNotFoundDialog(context, packageName, null);
            }
        }
    }
}
