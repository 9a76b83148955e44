/*
 * Puts the builder's text into the activity's logView; the text is read when run executes, so
 * anything appended before then is included.
 */
package jp.quatenex.line.barato.activity.test;

final class LogDisplayRunnable
        implements Runnable
{

    @Override
    public final void run()
    {
        activity.logView.setText(this.builder.toString());
    }

    LogDisplayRunnable(final TestAnalyticsLogActivity activity,
            final StringBuilder builder)
    {
        super();
        
        this.activity = activity;
        this.builder = builder;
    }
    
    final TestAnalyticsLogActivity activity;
    final StringBuilder builder;
}
