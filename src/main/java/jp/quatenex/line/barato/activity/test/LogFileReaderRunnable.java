/*
 * Reads the pending analytics log file and hands its whole text, headed by the file's formatted
 * creation time, to the activity's logMessage.
 */
package jp.quatenex.line.barato.activity.test;

import android.text.format.DateFormat;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import unnamed.AnalyticsLogFile;
import unnamed.AnalyticsManager;

final class LogFileReaderRunnable
        implements Runnable
{

    @Override
    public final void run()
    {
        AnalyticsLogFile l = AnalyticsManager.getPendingStats();
        StringBuilder s = new StringBuilder();
        s.append("createdTime=")
                .append(DateFormat.format("yyyy/MM/dd kk:mm:ss", l.timestamp))
                .append(System.getProperty("line.separator"));
        BufferedReader r = null;
        try {
            r = new BufferedReader(new FileReader(l.file));
            String line;
            // Each line gets the platform line separator again, because readLine strips the
            // original line ending.
            while ((line = r.readLine()) != null) {
                s.append(line).append(System.getProperty("line.separator"));
            }
            activity.logMessage(s.toString(), null);
        } catch (Throwable th) {
            activity.logMessage("failed read currentLogFile", th);
        } finally {
            if (r != null) {
                try {
                    r.close();
                } catch (IOException ioe) {
                    Log.w(TestAnalyticsLogActivity.class.getSimpleName(),
                            "",
                            ioe);
                }
            }
        }
    }

    LogFileReaderRunnable(TestAnalyticsLogActivity a)
    {
        super();
        this.activity = a;
    }
    
    final TestAnalyticsLogActivity activity;
}
