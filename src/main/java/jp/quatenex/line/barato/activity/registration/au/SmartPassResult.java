package jp.quatenex.line.barato.activity.registration.au;

import unnamed.SmartPassUserType;

/**
 * Brings the market library's answer to the check screen on the main thread.
 */
final class SmartPassResult implements Runnable
{
    final CheckAuUserTypeActivity activity;
    final SmartPassUserType type;

    SmartPassResult(CheckAuUserTypeActivity activity, SmartPassUserType type)
    {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void run()
    {
        if (!this.activity.isFinishing())
            this.activity.finishCheck(this.type);
    }
}
