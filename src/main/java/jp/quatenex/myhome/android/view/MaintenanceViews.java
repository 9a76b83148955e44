/*
 * Formats a maintenance time range and builds an error view that shows it. A timestamp of zero or
 * less counts as unset.
 */
package jp.quatenex.myhome.android.view;

import android.content.Context;
import android.view.View;

import java.text.DateFormat;
import java.util.Date;

import jp.quatenex.line.barato.customview.RetryErrorView;

import unnamed.TimeRange;

public final class MaintenanceViews
{

	public static String formatRange(TimeRange timeRange)
	{
		long start = timeRange.getStart();
		long end = timeRange.getEnd();
		// Example: start unset and end set gives "~ " plus the end; both set gives two lines
		// joined by "\n~ ".
		if (start <= 0L && end <= 0L) {
			return "";
		}
		if (start <= 0L) {
			return "~ " + formatDateTime(end);
		}
		if (end <= 0L) {
			return formatDateTime(start) + " ~";
		}
		return formatDateTime(start) + "\n~ " + formatDateTime(end);
	}

	public static View createMaintenanceView(Context context, TimeRange timeRange) {
		// A null context gives a null view, which callers must handle.
		if (context == null) {
			return null;
		}

		RetryErrorView retryErrorView = new RetryErrorView(context);

		retryErrorView.setImgResource(2130840587);
		retryErrorView.showImage();

		retryErrorView.setSubTitleText(2131166813);
		retryErrorView.showSubTitle();
		retryErrorView.setTitleText(context.getString(2131166874));

		long start = timeRange.getStart();
		long end = timeRange.getEnd();

		boolean validDate = false;
		// The range is shown only when both ends are set and start comes before end; otherwise the
		// maintenance text is hidden.
		if (start > 0L && end > 0L && start < end) {
			validDate = true;
		}

		if (validDate)
			retryErrorView.setMaintenanceText(formatDateTime(timeRange.getStart()) + "\n~ " + formatDateTime(timeRange.getEnd()));
		else {
			retryErrorView.hideMaintenanceText();
		}
		return retryErrorView;
	}

	private static String formatDateTime(long dateTime) {
		Date date = new Date(dateTime);
		// 2 is DateFormat.MEDIUM for the date and 3 is DateFormat.SHORT for the time, both in the
		// default locale.
		return DateFormat.getDateInstance(2).format(date) + " " + DateFormat.getTimeInstance(3).format(date);
	}
}
