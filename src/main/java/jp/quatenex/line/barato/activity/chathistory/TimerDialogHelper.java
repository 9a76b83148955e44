/*
 * Builds and shows a list dialog for choosing a timer duration, and turns second counts into
 * localized labels. The dialog lists every TimerOption in declaration order, and
 * TimerOptionClickListener maps the tapped index back through TimerOption.values(), so both sides
 * depend on that ordering. The static formatters share the unit thresholds 60, 3600, 86400 and
 * 604800 seconds and truncate by integer division. defaultTimer is the fallback that
 * TimerOption.fromSeconds returns.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionSheetDialog;
import unnamed.AlertDialogBuilder;

public final class TimerDialogHelper
{

    /**
     * Starts with no dialog; the first showTimerDialog call creates one.
     */
    TimerDialogHelper(Context context)
    {
        dialog = null;
        this.context = context;
    }

    /**
     * Formats the current room theme's seconds with formatDuration, so the label follows whatever
     * timer the room has set.
     */
    public static String getTimerLabel(Context context)
    {
        return formatDuration(context, ChatHistoryManager.getRoom().getTheme().seconds);
    }

    /**
     * Returns at once while a dialog from an earlier call is still showing, so repeated taps do
     * not stack dialogs. The title joins a string resource, " : " and the room's current timer
     * label. The dialog is shown only when ActionSheetDialog.canShow allows it for this context;
     * otherwise it is built and left hidden.
     */
    public final void showTimerDialog(TimerSelectionListener selectionListener)
    {
        if(dialog != null && dialog.isShowing())
            return;
        String title = context.getString(0x7f070460) + " : " + getTimerLabel(context);
        dialog = (new AlertDialogBuilder(context)).setTitle(title).setItems(buildTimerItems(), new TimerOptionClickListener(this, selectionListener)).setCancelable(true).create();
        dialog.setCanceledOnTouchOutside(true);
        if(ActionSheetDialog.canShow(context))
            dialog.show();
    }

    /**
     * Produces one label per TimerOption in enum order, so item index i stands for
     * TimerOption.values()[i]. Each label is a plural string for the largest whole unit that fits,
     * with the count passed as the quantity and as both format arguments. A negative duration
     * gives an empty label.
     */
    private CharSequence[] buildTimerItems()
    {
        List items = new ArrayList();
        // the spelled-out duration is appended for non-English locales only
        boolean showDuration = !context.getResources().getConfiguration().locale.getLanguage().equals("en");
        TimerOption options[] = TimerOption.values();
        int optionCount = options.length;
        for(int i = 0; i < optionCount; i++)
        {
            TimerOption option = options[i];
            Context itemContext = context;
            long seconds = option.seconds;
            String label;
            if(seconds < 0L)
            {
                label = "";
            } else
            {
                StringBuilder builder = new StringBuilder();
                if(seconds >= 60L)
                {
                    if(seconds >= 3600L)
                    {
                        if(seconds >= 86400L)
                        {
                            // 0x93a80 is 604800 seconds, seven days; 0x15180 below is 86400, one
                            // day.
                            if(seconds >= 0x93a80L)
                            {
                                int count = (int)(seconds / 0x93a80L);
                                Object args[] = new Object[2];
                                args[0] = Integer.valueOf(count);
                                args[1] = Integer.valueOf(count);
                                builder.append(itemContext.getResources().getQuantityString(0x7f090028, count, args));
                            } else
                            {
                                int count = (int)(seconds / 0x15180L);
                                Object args[] = new Object[2];
                                args[0] = Integer.valueOf(count);
                                args[1] = Integer.valueOf(count);
                                builder.append(itemContext.getResources().getQuantityString(0x7f090024, count, args));
                            }
                        } else
                        {
                            int count = (int)(seconds / 3600L);
                            Object args[] = new Object[2];
                            args[0] = Integer.valueOf(count);
                            args[1] = Integer.valueOf(count);
                            builder.append(itemContext.getResources().getQuantityString(0x7f090025, count, args));
                        }
                    } else
                    {
                        int count = (int)(seconds / 60L);
                        Object args[] = new Object[2];
                        args[0] = Integer.valueOf(count);
                        args[1] = Integer.valueOf(count);
                        builder.append(itemContext.getResources().getQuantityString(0x7f090026, count, args));
                    }
                } else
                {
                    int count = (int)seconds;
                    Object args[] = new Object[2];
                    args[0] = Integer.valueOf(count);
                    args[1] = Integer.valueOf(count);
                    builder.append(itemContext.getResources().getQuantityString(0x7f090027, count, args));
                }
                // Example: TIMER6 (86400) picks the day plural with count 1, and outside English
                // the label also gets formatDuration(86400) appended in parentheses.
                if(showDuration)
                    builder.append(" (").append(formatDuration(itemContext, seconds)).append(")");
                label = builder.toString();
            }
            items.add(label);
        }
        return (CharSequence[])items.toArray(new CharSequence[items.size()]);
    }

    /**
     * Picks the unit from the thresholds and truncates. For example, 5400 seconds is at least 3600
     * and under 86400, so it formats as 5400 / 3600 = 1 hour, dropping the half hour. Negative
     * input returns an empty string.
     */
    public static String formatDuration(Context context, long seconds)
    {
        if(seconds < 0L)
            return "";
        if(seconds < 60L)
        {
            Object args[] = new Object[1];
            args[0] = Long.valueOf(seconds);
            return context.getString(0x7f07057b, args);
        }
        if(seconds < 3600L)
        {
            Object args[] = new Object[1];
            args[0] = Integer.valueOf((int)(seconds / 60L));
            return context.getString(0x7f07057a, args);
        }
        if(seconds < 86400L)
        {
            Object args[] = new Object[1];
            args[0] = Integer.valueOf((int)(seconds / 3600L));
            return context.getString(0x7f070579, args);
        }
        if(seconds < 0x93a80L)
        {
            Object args[] = new Object[1];
            args[0] = Integer.valueOf((int)(seconds / 86400L));
            return context.getString(0x7f070578, args);
        } else
        {
            Object args[] = new Object[1];
            args[0] = Integer.valueOf((int)(seconds / 0x93a80L));
            return context.getString(0x7f07057c, args);
        }
    }

    /**
     * Uses the same thresholds and truncation as formatDuration, but each unit is a plural
     * resource chosen by the count, with that count as the only format argument. For example, 120
     * seconds gives the minute plural with count 2.
     */
    public static String formatDurationShort(Context context, long l)
    {
        if(l < 0L)
            return "";
        StringBuilder builder = new StringBuilder();
        if(l < 60L)
        {
            int i = (int)l;
            Object args[] = new Object[1];
            args[0] = Integer.valueOf(i);
            builder.append(context.getResources().getQuantityString(0x7f09002c, i, args));
        } else
        if(l < 3600L)
        {
            int j = (int)(l / 60L);
            Object args[] = new Object[1];
            args[0] = Integer.valueOf(j);
            builder.append(context.getResources().getQuantityString(0x7f09002b, j, args));
        } else
        if(l < 86400L)
        {
            int k = (int)(l / 3600L);
            Object args[] = new Object[1];
            args[0] = Integer.valueOf(k);
            builder.append(context.getResources().getQuantityString(0x7f09002a, k, args));
        } else
        if(l < 0x93a80L)
        {
            int days = (int)(l / 86400L);
            Object args[] = new Object[1];
            args[0] = Integer.valueOf(days);
            builder.append(context.getResources().getQuantityString(0x7f090029, days, args));
        } else
        {
            int weeks = (int)(l / 0x93a80L);
            Object args[] = new Object[1];
            args[0] = Integer.valueOf(weeks);
            builder.append(context.getResources().getQuantityString(0x7f09002d, weeks, args));
        }
        return builder.toString();
    }

    /**
     * Fallback returned by TimerOption.fromSeconds when no option matches; the static block sets
     * it to TIMER4, 60 seconds.
     */
    public static final TimerOption defaultTimer;
    /**
     * The last dialog built, kept so showTimerDialog can tell whether one is still on screen.
     */
    private ActionSheetDialog dialog;
    private Context context;

    static 
    {
        defaultTimer = TimerOption.TIMER4;
    }
}
