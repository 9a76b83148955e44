/*
 * Acts on the owner's controller. With forceRefresh set, it shows a new TException, passing
 * whether the shake detector is stopped. Otherwise it resets the shake when the detector is
 * stopped, or restarts the detector when it is running.
 */
package jp.quatenex.line.barato.activity.shake;

import org.apache.thrift.TException;


final class ShakeForceRefreshTask
	implements Runnable
{
	final ShakeResultHandler owner;
	final boolean forceRefresh;

	ShakeForceRefreshTask(ShakeResultHandler paramHandler, boolean paramBoolean)
	{
		this.owner = paramHandler;
		this.forceRefresh = paramBoolean;
	}

	@Override
	public final void run()
	{
		if (this.forceRefresh)
			this.owner.controller.showError(new TException(), !this.owner.controller.shakeDetector.isRunning());
		else if (!this.owner.controller.shakeDetector.isRunning())
			this.owner.controller.resetShake();
		else
			this.owner.controller.shakeDetector.restart();
	}
}
