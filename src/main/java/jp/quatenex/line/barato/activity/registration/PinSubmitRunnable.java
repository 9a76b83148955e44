/*
 * Captures a PIN and its call flag so that submitPin can run later on whatever thread executes
 * this runnable.
 */
package jp.quatenex.line.barato.activity.registration;

final class PinSubmitRunnable
    implements Runnable
{

    PinSubmitRunnable(InputPinActivity inputpinactivity, String s, boolean flag)
    {
        activity = inputpinactivity;
        pin = s;
        fromCall = flag;
    }

    @Override
    public final void run()
    {
        activity.submitPin(pin, fromCall);
    }

    final InputPinActivity activity;
    final String pin;
    final boolean fromCall;
}
