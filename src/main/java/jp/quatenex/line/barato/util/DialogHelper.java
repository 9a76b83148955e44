/*
 * Turns failures into user-facing dialogs and message strings. createStateDialog switches on a
 * FailureReason and createErrorDialog on the exception's type, and both fall back to DialogUtil's
 * default error dialog. Service exceptions go through getServiceErrorMessage, which
 * getErrorMessage also uses when it returns plain text. Message strings are looked up through
 * ApplicationHolder.get(), except in showExpiryDialog, which reads them from the given activity
 * and shows its dialog itself instead of returning it.
 */
package jp.quatenex.line.barato.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.common.view.DialogUtil;
import unnamed.ActionSheetDialog;
import unnamed.AlertDialogBuilder;
import unnamed.DialogClickFinisher;
import unnamed.ImageFileException;
import unnamed.NotAvailableExternalStorageException;
import unnamed.NumberParser;
import unnamed.PaymentException;
import unnamed.DialogCancelFinisher;
import unnamed.ServiceException;
import unnamed.ShopException;
import org.apache.thrift.TException;
import jp.quatenex.line.barato.obs.FailureReason;
import jp.quatenex.line.barato.obs.net.ResponseCodeException;
import unnamed.StorageSpaceException;


public final class DialogHelper {

	/**
	 * Null state uses DialogUtil's default error dialog. Any state not listed gets the default error
	 * dialog.
	 */
	public static final Dialog createStateDialog(Context context, FailureReason state,
			DialogInterface.OnClickListener listener) {
		Dialog dialog = null;
		if (state == null) {
			dialog = DialogUtil.createDefaultErrorDialog(context,
					listener);
		} else {
			switch (state) {
			case NOT_CONNECTED:
				dialog = DialogUtil.createNotConnectedDialog(context, listener);
				break;

			case NOT_AVAILABLE_EXTERNAL_STORAGE:
				dialog = DialogUtil.createStorageUnavailableDialog(context, listener);
				break;

			case CAPACITY_SHORTAGE_EXTERNAL_STORAGE:
				dialog = DialogUtil.createStorageShortageDialog(context, listener);
				break;

			case EXPIRED_OR_NOTFOUND:
				// Uses the same message resource that createErrorDialog and getErrorMessage pick
				// for ResponseCodeException.
				dialog = DialogUtil.createResMessageDialog(context,
						 2131166338, listener);
				break;

			default:
				dialog = DialogUtil.createDefaultErrorDialog(context, listener);
				break;
			}
		}
		return dialog;
	}

	public static final Dialog createErrorDialog(Context context,
			Throwable throwable, DialogInterface.OnClickListener listener) {
		Dialog dialog = null;
		if (throwable != null) {
			// Checks run top to bottom and the first matching type wins; a null throwable and any
			// unmatched type both get the default error dialog.
			if (throwable instanceof ServiceException) {
				dialog = createServiceErrorDialog(context,
						(ServiceException) throwable, listener);
			} else if (throwable instanceof PaymentException) {
				// PaymentException shares the message that getServiceErrorMessage returns for
				// unlisted service codes.
				dialog = DialogUtil.createMessageDialog(context, ApplicationHolder.get().getString(2131166350), listener);
			} else if (throwable instanceof ImageFileException) {
				// ImageFileException gets the storage-unavailable dialog here, while
				// getErrorMessage returns the string resource it also uses for
				// NotAvailableExternalStorageException with any errorType other than 2.
				dialog = DialogUtil.createStorageUnavailableDialog(context, listener);
			} else if (throwable instanceof TException) {
				dialog = DialogUtil.createNotConnectedDialog(context, listener);
			} else if (throwable instanceof StorageSpaceException) {
				dialog = DialogUtil.createStorageShortageDialog(context, listener);
			} else if (throwable instanceof ResponseCodeException) {
				dialog = DialogUtil.createResMessageDialog(context,
						 2131166338, listener);
			} else {
				dialog = DialogUtil.createDefaultErrorDialog(context, listener);
			}
		} else{
			dialog = DialogUtil.createDefaultErrorDialog(context, listener);
		}
		return dialog;
	}

	public static final Dialog createServiceErrorDialog(Context context, ServiceException throwable, DialogInterface.OnClickListener listener){
		Dialog dialog = DialogUtil.createMessageDialog(context, getServiceErrorMessage(throwable), listener);
		
		return dialog;
	}


	public static void showExpiryDialog(Activity activity, ShopException exception)
	{
		StringBuilder sb = new StringBuilder(activity.getString(2131167845));
		
		if (exception.isSetParameterMap()) {
			// endTime is read from the exception's parameter map as a string, with -1 passed as
			// the fallback; only a positive result adds the end-time line.
			long timeLong = NumberParser.parseLong((String)exception.parameterMap.get("endTime"), -1L);
			if(timeLong > 0){
				// The long is formatted as epoch milliseconds in the default time zone, zero
				// padded as year.month.day hour:minute, and passed as the string resource's format
				// argument.
				String endDateString = String.format("%1$tY.%1$tm.%1$td %1$tH:%1$tM", timeLong);
				sb.append("\n").append(activity.getString(2131166279, new Object[] { endDateString}));
			}
		}
		ActionSheetDialog dialog = new AlertDialogBuilder(activity)
			.setMessage(sb.toString()).setPositiveButton(2131166292, new DialogClickFinisher(activity)).create();

		// Outside taps do not close it. The back key cancels it through DialogCancelFinisher.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnCancelListener(new DialogCancelFinisher(activity));
		dialog.show();
	}
	
	
	/**
	 * Text counterpart of createErrorDialog for callers that show messages themselves; a null
	 * throwable or one matching no check returns the caller's defaultMessageId, and
	 * PaymentException, which has no case here, ends there too.
	 */
	public static final String getErrorMessage(Throwable e, int defaultMessageId) {
		if (e != null) {
			if (e instanceof ServiceException) {
				return getServiceErrorMessage((ServiceException) e);
			}
			if (e instanceof ImageFileException) {
				return ApplicationHolder.get().getString(2131166346);
			}
			if (e instanceof NotAvailableExternalStorageException) {
				// errorType 2 yields the same text as StorageSpaceException; every other errorType
				// yields the same text as ImageFileException.
				if (((NotAvailableExternalStorageException) e).errorType == 2) {
					return ApplicationHolder.get().getString(2131166331);
				}
				return ApplicationHolder.get().getString(2131166346);
			}
			if (e instanceof TException) {
				return ApplicationHolder.get().getString(2131166342);
			}
			if (e instanceof StorageSpaceException) {
				return ApplicationHolder.get().getString(2131166331);
			}
			if (e instanceof ResponseCodeException) {
				return ApplicationHolder.get().getString(2131166338);
			}
		}
		return ApplicationHolder.get().getString(defaultMessageId);
		
	}

	public static final String getServiceErrorMessage(ServiceException e) {
		if (e.code != null) {
			// A null code, or a code other than the three cases, falls through to the generic
			// service message.
			switch (e.code) {
			case NOT_ALLOWED_ADD_CONTACT:
				return ApplicationHolder.get().getString(2131166332);
			case MESSAGE_DEFINED_ERROR:
				// MESSAGE_DEFINED_ERROR shows the exception's reason field as the message, without
				// any resource lookup.
				return e.reason;
			case EXTERNAL_SERVICE_NOT_AVAILABLE:
				return ApplicationHolder.get().getString(2131166339);
			}
		}
		return ApplicationHolder.get().getString(2131166350);
		
	}
}
