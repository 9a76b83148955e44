/*
 * Builds one text report about a failed operation and sends it through AccountManager.sendReport
 * in the OPS category. The report holds the operation's revision, the app version, OS release,
 * device product, the log context's channel, the operation type, an optional detail and an
 * optional stack trace. run swallows every exception, so reporting never fails the calling thread.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.PrintWriter;
import java.io.StringWriter;

import jp.quatenex.line.barato.ApplicationHolder;

final class ErrorReportTask
    implements Runnable
{

    ErrorReportTask(Operation operation1, LogContext logcontext1, String s1, Throwable throwable)
    {
        source = operation1;
        logContext = logcontext1;
        detail = s1;
        error = throwable;
    }

    @Override
    public final void run()
    {
        try
        {
            // Without an operation the revision is -1 and the type is "unspecified". A null
            // logContext instead throws below, and the catch silently drops the report.
            long revision;
            if(source != null)
                revision = source.revision;
            else
                revision = -1L;
            String operationType = source != null ? source.type.toString() : "unspecified";
            StringBuilder stringbuilder = new StringBuilder();
            // The revision is followed by the "\036" separator, and later fields are joined by
            // "__"; for example, revision 12 starts the report with "12\036" and then the version.
            stringbuilder.append(revision).append("\036");
            Context context = ApplicationHolder.getContext();
            String version = "unknown";
            try
            {
                // Only versionName is read.
                version = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA).versionName;
            }
            catch(PackageManager.NameNotFoundException e)
            {
                // the report goes out with "unknown" as version
            }
            stringbuilder.append(version).append("__").append(Build.VERSION.RELEASE).append("__").append(Build.PRODUCT).append("__");
            stringbuilder.append(logContext.channel).append("__").append(operationType);
            if(StringUtils.isNotEmpty(detail))
                stringbuilder.append("__").append(detail);
            if(error != null)
            {
                StringWriter stringwriter = new StringWriter();
                error.printStackTrace(new PrintWriter(stringwriter));
                // Stack trace newlines become "__", so the trace uses the same separator as the
                // other fields and the report has no line breaks.
                stringbuilder.append("__").append(stringwriter.toString().replace("\n", "__"));
            }
            AccountManager.getInstance().sendReport(revision, ReportCategory.OPS, stringbuilder.toString());
        }
        catch(Exception exception1)
        {
            // reporting failures are ignored
        }
    }

    final Operation source;
    final LogContext logContext;
    final String detail;
    final Throwable error;
}
