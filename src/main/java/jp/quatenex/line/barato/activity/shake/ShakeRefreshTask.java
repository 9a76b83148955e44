/*
 * Makes the owner's controller show an error from a new TException, with true as the second
 * argument.
 */
package jp.quatenex.line.barato.activity.shake;

import org.apache.thrift.TException;


final class ShakeRefreshTask
	implements Runnable
{
	final ShakeRetryHandler owner;

	ShakeRefreshTask(ShakeRetryHandler paramHandler)
	{
		this.owner = paramHandler;
	}

	@Override
	public final void run()
	{
		this.owner.controller.showError(new TException(), true);
	}
}
