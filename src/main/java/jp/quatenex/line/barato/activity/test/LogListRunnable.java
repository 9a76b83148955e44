/*
 * Builds one line per analytics event file, holding its formatted timestamp, size in bytes and
 * absolute path, and passes the text to the activity's logMessage. A null or empty list still
 * calls logMessage, with an empty string.
 */
package jp.quatenex.line.barato.activity.test;

import android.text.format.DateFormat;

import java.util.List;

import unnamed.AnalyticsLogFile;
import unnamed.AnalyticsManager;

final class LogListRunnable
        implements Runnable
{

    @Override
    public final void run()
    {
        List<AnalyticsLogFile> logList = AnalyticsManager
                .getEventList();
        StringBuilder s = new StringBuilder();
        if (logList != null && logList.size() > 0) {
            for (AnalyticsLogFile l : logList) {
                // Each line holds the formatted time, then " size=" with File.length() in bytes,
                // then a space and the absolute path.
                s.append(
                        DateFormat.format("yyyy/MM/dd kk:mm:ss",
                                l.timestamp)).append(" size=")
                        .append(l.file.length()).append(" ")
                        .append(l.file.getAbsolutePath())
                        .append(System.getProperty("line.separator"));
            }

        }
        activity.logMessage(s.toString(), null);
    }

    LogListRunnable(final TestAnalyticsLogActivity activity)
    {
        super();
        this.activity = activity;
    }
    
    final TestAnalyticsLogActivity activity;
}
