/*
 * Ticks the on-air countdown once a second, dispatching event 400 with OnAirController's
 * remainingSeconds.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class CountdownHandler extends Handler
{
	final OnAirController controller;
	
	CountdownHandler(OnAirController controller)
	{
		this.controller = controller;
	}
	
	@Override
	public final void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		if (this.controller.remainingSeconds >= 0)
		{
			// Sends the value and then decrements it: from 5 it sends 5 down to 0, and the next
			// message sees -1 and stops the loop.
			EventDispatcher.getInstance().dispatch(400, Integer.valueOf(this.controller.remainingSeconds--));
			sendEmptyMessageDelayed(7000, 1000l);
		}
	}
}
