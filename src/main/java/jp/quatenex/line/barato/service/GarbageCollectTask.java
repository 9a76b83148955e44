/*
 * Runs one cache cleanup job when its due time has passed, then moves the due time forward by the
 * job's interval and saves it under the job's key. The task's own next run time always mirrors the
 * job's.
 */
package jp.quatenex.line.barato.service;

import android.util.Log;

import unnamed.CacheStore;
import unnamed.ImageCache;
import unnamed.SerializableObjectDao;
import unnamed.PrefStore;

final class GarbageCollectTask extends PeriodicTask
{
	private final GcTaskType job;
	
	GarbageCollectTask(GcTaskType job)
	{
		this.job = job;
	}

	@Override
	protected final void onScheduled(long nextTime)
	{
	}

	@Override
	protected final void doWork()
	{
		if (job.nextRunTime <= System.currentTimeMillis()) {
			try {
				switch (job) {
					case GC_HOME_WRITE_CACHE: {
						jp.quatenex.myhome.android.activity.write.GalleryHelperForWriting.cleanUpCache();
						break;
					}
					case GC_STICON_IMAGE_CACHE: {
						ImageCache.clearMemory();
						break;
					}
					case GC_OBJECT_SERIALIZE: {
						CacheStore.gc();
						break;
					}
					case GC_OBJECT_SERIALIZE_OLD: {
						SerializableObjectDao.collectGarbage();
						break;
					}
				}
			} catch (Throwable t) {
			}
			
			// The due time moves forward even when the cleanup threw, because that failure is
			// ignored above.
			job.nextRunTime = System.currentTimeMillis() + job.intervalMillis;
			try {
				PrefStore.put(job.timeKey, job.nextRunTime);
			} catch (Exception e) {
				Log.w(job.tag, e);
			}
		}

		nextRunTime = job.nextRunTime;
	}
}
