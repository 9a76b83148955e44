/*
 * Test screen for the analytics logger: three text fields show the current settings, and six
 * buttons start the uploader tasks, save the edited settings, send a burst of test events, flush,
 * read the log file and list results. The fields are refilled from the settings on every onResume,
 * so unsaved edits are lost when the screen returns. File reading and listing run as runnables on
 * one lazily created executor, and every result or error is reported through logMessage, which
 * updates the text view on the UI thread.
 */
package jp.quatenex.line.barato.activity.test;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.service.TaskManager;
import jp.quatenex.line.barato.util.ThreadPoolManager;

import unnamed.AnalyticsEvent;
import unnamed.AnalyticsLogger;
import unnamed.AnalyticsManager;
import unnamed.AnalyticsSettings;
import unnamed.AnalyticsLogUploader;
import unnamed.EventCode;
import unnamed.EventParam;

public class TestAnalyticsLogActivity extends Activity implements View.OnClickListener
{
    TextView logView;
    EditText periodField;
    EditText countField;
    EditText intervalField;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_analytics_log);
        // The period field is filled from getMaxSize and saved as a long, unlike the two integer
        // fields.
        periodField = (EditText)findViewById(R.id.analytics_settings_period_edittext);
        countField = (EditText)findViewById(R.id.analytics_settings_count_edittext);
        intervalField = (EditText)findViewById(R.id.analytics_settings_interval_edittext);
        findViewById(R.id.analytics_start_regular_event_button).setOnClickListener(this);
        findViewById(R.id.analytics_settings_save_button).setOnClickListener(this);
        findViewById(R.id.analytics_test_send_event_button).setOnClickListener(this);
        findViewById(R.id.analytics_flush_button).setOnClickListener(this);
        findViewById(R.id.analytics_read_file_button).setOnClickListener(this);
        findViewById(R.id.analytics_list_result_button).setOnClickListener(this);
        logView = (TextView)findViewById(R.id.analytics_log_message_textview);
    }
    @Override
    protected void onResume()
    {
        super.onResume();
        // Reloaded on each resume so the fields reflect settings saved elsewhere while the screen
        // was hidden.
        AnalyticsSettings settings = AnalyticsManager.getInstance().getSettings();
        periodField.setText(String.valueOf(settings.getMaxSize()));
        countField.setText(String.valueOf(settings.getMaxCount()));
        intervalField.setText(String.valueOf(settings.getIntervalSeconds()));
    }

    public void onClick(View v)
    {
        switch(v.getId())
        {
        case R.id.analytics_start_regular_event_button:
            TaskManager.getInstance().runTasksOf(AnalyticsLogUploader.class);
            logMessage("started InactiveRegularEventManager.", null);
            break;
        case R.id.analytics_settings_save_button:
            AnalyticsSettings settings = AnalyticsManager.getInstance().getSettings();

            try
            {
                // Existing sample rates are passed back unchanged; only size, count and interval
                // come from the text fields.
                settings.saveSettings(settings.getSampleRates(),
                        Long.parseLong(periodField.getText().toString()),
                        Integer.parseInt(countField.getText().toString()),
                        Integer.parseInt(intervalField.getText().toString()));
            }
            catch (Exception e)
            {
                logMessage("failed save analytics log settings.", e);
            }
            break;
        case R.id.analytics_test_send_event_button:
            // Sends 1000 events, each carrying the same 80-character string, then one event with
            // several mixed-character strings.
            for (int i = 0; i < 1000; i++)
            {
                AnalyticsLogger.newEvent(EventCode.Api_Base.getCode())
                    .addString(EventCode.Api_Param_Base.getValue(),
                            "01234567890123456789012345678901234567890123456789012345678901234567890123456789").send();
            }
            AnalyticsLogger.newEvent(AnalyticsEvent.ADDFRIENDS_CLICK_ADDRESSBOOK_IN_ADD_FRIENDS.getCode())
                .addString(EventParam.ADDFRIENDS_MID.getCode(), "etst\u3066\u3055\u3062jfd\u3089s\u3061\u3078\u3044\u3042jsdlfj\uff1blv\u306b\uff1b\u3042sjrtl\u3058\u3083dsf\u3072\u3046dv\u306e\u3048rj\uff1b\u304a\u3061")
                .addString(EventParam.CHATS_CHAT_TYPE.getCode(), "abcd efg \\ hijk\u00a5nsdfas\u00a5r")
                .addString(EventParam.OFFICIALACCOUNT_BANNER_LINK.getCode(), "asdfasdf\u3042\u3048\u304a\u3044wt\u3093\u3094\u3041\u3044\u3048rny")
                .send();
            break;
        case R.id.analytics_flush_button:
            AnalyticsManager.flushAsync();
            break;
        case R.id.analytics_read_file_button:
            // The unlocked check skips the lock while a read is still running; the second check
            // under the lock keeps two quick clicks from submitting two readers.
            if (pendingTask == null || pendingTask.isDone())
            {
                synchronized(this)
                {
                    if (pendingTask == null || pendingTask.isDone())
                    {
                        pendingTask = getExecutor().submit(new LogFileReaderRunnable(this));
                    }
                }
            }
            break;
        case R.id.analytics_list_result_button:
            // Listing is not tracked like file reading, so each click queues another
            // LogListRunnable on the same executor.
            getExecutor().execute(new LogListRunnable(this));
            break;
        }
    }

    private ExecutorService executor;
    private Future pendingTask;

    /**
     * Created on first use and then reused, so all background work from this screen goes to one
     * executor.
     */
    private final ExecutorService getExecutor()
    {
        if (executor == null)
        {
            executor = ThreadPoolManager.newSerialExecutor();
        }
        return executor;
    }

    /**
     * Package-private so the runnables handed to the executor can report back; each call replaces
     * the view text rather than appending to it.
     */
    final void logMessage(String message, Throwable e)
    {
        StringBuilder builder = new StringBuilder(message);
        if (e != null)
        {
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            // The stack trace goes on the lines after the message, for example "failed save
            // analytics log settings." followed by the exception's trace.
            builder.append(System.getProperty("line.separator")).append(sw.toString());
        }
        // Views may only be touched on the main thread, so calls from executor threads are posted
        // through runOnUiThread.
        if (Looper.myLooper() == Looper.getMainLooper())
        {
            logView.setText(builder.toString());
        }
        else
        {
            runOnUiThread(new LogDisplayRunnable(this, builder));
        }
    }
}
