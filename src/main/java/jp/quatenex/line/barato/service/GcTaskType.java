/*
 * Each constant pairs a log tag built from a class's simple name, a run interval, and the
 * preference key holding its next run time.
 */
package jp.quatenex.line.barato.service;

import java.util.concurrent.TimeUnit;

import jp.quatenex.myhome.android.activity.write.GalleryHelperForWriting;

import unnamed.CacheStore;
import unnamed.GeneralKey;
import unnamed.ImageCache;
import unnamed.PrefStore;
import unnamed.SerializableObjectDao;

enum GcTaskType {
	/**
	 * 86400000 ms is 24 hours and 864000000 ms is 10 days.
	 */
	GC_HOME_WRITE_CACHE(GalleryHelperForWriting.class, 86400000L, GeneralKey.GC_TIME_OF_HOME_WRITE_CACHE),
	GC_OBJECT_SERIALIZE(CacheStore.class, 864000000L, GeneralKey.GC_TIME_OF_OBJECT_SERIALIZE),
	GC_OBJECT_SERIALIZE_OLD(SerializableObjectDao.class, SerializableObjectDao.getExpiryMillis(), GeneralKey.GC_TIME_OF_OBJECT_SERIALIZE_OLD),
	GC_STICON_IMAGE_CACHE(ImageCache.class, 86400000L, GeneralKey.GC_TIME_OF_STICON_IMAGE_CACHE);

	final String tag;

	final long intervalMillis;

	final GeneralKey timeKey;

	long nextRunTime;

	GcTaskType(Class garbageCollectorClass, long intervalMillis, GeneralKey timeKey) {
		this.tag = "IREMgr." + garbageCollectorClass.getSimpleName();

		// A non-positive interval, for example from getExpiryMillis, is replaced by one hour.
		if (0 >= intervalMillis) {
			this.intervalMillis = TimeUnit.HOURS.toMillis(1);
		} else {
			this.intervalMillis = intervalMillis;
		}

		this.timeKey = timeKey;

		// Read once when the enum initialises. Without a stored value, the first run is one hour
		// after that moment.
		this.nextRunTime = PrefStore.get(timeKey, TimeUnit.HOURS.toMillis(1) + System.currentTimeMillis());
	}
}
