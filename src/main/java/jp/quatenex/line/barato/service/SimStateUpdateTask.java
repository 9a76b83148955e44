/*
 * Runnable whose run makes a single call to AllianceCarrierManager.getInstanceRefreshing with
 * true.
 */
package jp.quatenex.line.barato.service;

import unnamed.AllianceCarrierManager;

final class SimStateUpdateTask implements Runnable
{
	final SimStateChangedReceiver receiver;

	SimStateUpdateTask(SimStateChangedReceiver receiver)
	{
		this.receiver = receiver;
	}

	@Override
	public final void run()
	{
		AllianceCarrierManager.getInstanceRefreshing(true);
	}
}
