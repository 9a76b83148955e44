/*
 * UI-thread task posted by PinIvrStarter that submits its stored phone value as the PIN, with
 * false.
 */
package jp.quatenex.line.barato.activity.registration;

final class PinIvrFailureRunnable
    implements Runnable
{

    PinIvrFailureRunnable(PinIvrStarter pinIvrStarter)
    {
        parent = pinIvrStarter;
    }

    @Override
    public final void run()
    {
        parent.activity.submitPin(parent.phone, false);
    }

    final PinIvrStarter parent;
}
