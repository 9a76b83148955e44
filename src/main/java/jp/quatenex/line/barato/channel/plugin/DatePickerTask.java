package jp.quatenex.line.barato.channel.plugin;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.apache.cordova.CallbackContext;

import unnamed.StringUtils;

/**
 * Lets the user pick a date for the page. The picker starts on the date the page gave as
 * "yyyy-MM-dd" (today when none), its button shows the page's label, and the picked date goes back
 * in the page's output pattern (a SimpleDateFormat pattern, "yyyy-MM-dd" when none or invalid).
 * Cancelling answers with an error.
 */
final class DatePickerTask implements Runnable, DatePickerDialog.OnDateSetListener, DialogInterface.OnCancelListener
{
	private static final String DEFAULT_FORMAT = "yyyy-MM-dd";

	final NativeUI nativeUI;
	final String buttonLabel;
	final CallbackContext callbackContext;
	final String inputFormat;
	final String outputFormat;

	DatePickerTask(NativeUI nativeUI, String buttonLabel, CallbackContext callbackContext, String inputFormat, String outputFormat)
	{
		this.nativeUI = nativeUI;
		this.buttonLabel = buttonLabel;
		this.callbackContext = callbackContext;
		this.inputFormat = inputFormat;
		this.outputFormat = outputFormat;
	}

	@Override
	public final void run()
	{
		Calendar calendar = Calendar.getInstance();
		long initial = NativeUI.parseDateToMillis(inputFormat);
		if (initial != 0)
		{
			calendar.setTimeInMillis(initial);
		}
		DatePickerDialog dialog = new DatePickerDialog(nativeUI.cordova.getActivity(), this,
				calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		if (StringUtils.isNotEmpty(buttonLabel))
		{
			dialog.setButton(DialogInterface.BUTTON_POSITIVE, buttonLabel, dialog);
		}
		dialog.setOnCancelListener(this);
		dialog.show();
	}

	@Override
	public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth)
	{
		Calendar picked = Calendar.getInstance();
		picked.clear();
		picked.set(year, month, dayOfMonth);
		SimpleDateFormat format;
		try
		{
			format = new SimpleDateFormat(StringUtils.isNotEmpty(outputFormat) ? outputFormat : DEFAULT_FORMAT, Locale.US);
		}
		catch (IllegalArgumentException e)
		{
			format = new SimpleDateFormat(DEFAULT_FORMAT, Locale.US);
		}
		callbackContext.success(format.format(picked.getTime()));
	}

	@Override
	public final void onCancel(DialogInterface dialog)
	{
		callbackContext.error("cancelled");
	}
}
