/*
 * Sends queued conversion actions on a background thread once the install referrer is known, and
 * records each result through the tracker. It shares the tracker's queue, referrer, retry count
 * and stopped flag with ConversionTracker's own methods.
 */
package jp.quatenex.line.freecoins.sdk;

import java.util.Map;
import java.util.concurrent.TimeUnit;

final class ConversionTask implements Runnable {

	final ConversionTracker tracker;
	
	ConversionTask(ConversionTracker tracker) {
		this.tracker = tracker;
	}
	
	public final void run() {
		synchronized(this) {
			try {
				// Returns once a referrer is loaded or saved, or after the timeout meta-data
				// (120000 ms by default); the moment it returns is later reported as reftime, and
				// an interrupt ends the task without sending.
				tracker.referrerLatch.await(tracker.getIntMetaData("Line.ReferrerTimeout", 
						Integer.valueOf(120000)),
						TimeUnit.MILLISECONDS);
				tracker.referrerReceivedTime = System.currentTimeMillis();
			} catch (InterruptedException e) {
				if(tracker.debug) {
					e.printStackTrace();
				}
				return;
			}
		}
		
		try {
			while(!tracker.stopped && tracker.pendingActions.size() > 0) {
				String action = (String)tracker.pendingActions.peek();
				if(tracker.referrer != null && !tracker.referrer.equals("no_referrer")) {
					int result = 0;
					Map response = tracker.sendConversionRequest(action);
					if(response != null && response.get(action) != null) {
						// A null response, or one with no entry for this action, leaves result at
						// 0 and counts as a failure.
						result = Integer.parseInt((String) response.get(action));
					}
					tracker.saveStatus2(action, result);
					
					// retry failed sends with a growing delay, up to the configured limit
					if(tracker.retryCount < tracker.getIntMetaData("Line.RetryNum", 20) 
							&& result == 0) {
						tracker.retryCount++;
						try {
							// The delay grows linearly: the third failure in a row sleeps 3000 ms
							// before the same head action is tried again.
							Thread.sleep(tracker.retryCount * 1000);
						} catch (InterruptedException e) {
							if(tracker.debug) {
								e.printStackTrace();
							}
						}
					} else {
						tracker.pendingActions.poll();
						tracker.retryCount = 0;
					}
				} else {
					// no valid referrer arrived within the timeout
					tracker.stopped = true;
					tracker.saveReferrer("no_referrer", tracker.context);
					tracker.saveStatus2(action, -1);
					return;
				}
			}
		} catch (RuntimeException e) {
			if (tracker.debug) {
				e.printStackTrace();
				throw e;
			}
		}
	}
	
}
