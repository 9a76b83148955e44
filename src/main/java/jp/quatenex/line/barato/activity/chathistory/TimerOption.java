/*
 * Fixed timer durations in seconds, from 2 up to 604800 (seven days); their declaration order is
 * the order the timer dialog lists them in.
 */
package jp.quatenex.line.barato.activity.chathistory;

public enum TimerOption
{
    TIMER1(2L),
    TIMER2(5L),
    TIMER3(10L),
    TIMER4(60L),
    TIMER5(3600L),
    TIMER6(86400L),
    TIMER7(604800L);

    private TimerOption(long l)
    {
        seconds = l;
    }

    /**
     * Does a linear search for an exact seconds match. Any other value, such as 30, falls back to
     * TimerDialogHelper.defaultTimer, which is TIMER4.
     */
    public static TimerOption fromSeconds(long l)
    {
        TimerOption options[] = values();
        int i = options.length;
        int j = 0;
        TimerOption option;
        for(; j < i; j++)
        {
            option = options[j];
            if(option.seconds == l)
                return option;
        }

        return TimerDialogHelper.defaultTimer;
    }

    public long seconds;
}
