package jp.quatenex.line.barato.activity.registration;

/**
 * A request of the age check that failed and that the user may run again.
 */
interface RetryAction
{
    void retry();
}
