/*
 * Holds the analytics sampling rates and upload limits, loaded from a private SharedPreferences
 * file when constructed and written back by saveSettings and the two time setters. Sample rates
 * are stored as one string of category=rate pairs and parsed on load. The constructor replaces
 * missing or invalid values with defaults, so a fresh instance always has at least one sample
 * rate.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseIntArray;

import jp.quatenex.line.barato.ApplicationHolder;

public class AnalyticsSettings {

    private static final String TAG = AnalyticsSettings.class.getSimpleName();

    // Preferencesキー
    private static final String KEY_SAMPLE_RATE = "l";
    private static final String KEY_LAST_UPLOAD_TIME = "u";
    private static final String KEY_LAST_UPDATE_TIME = "lut";
    private static final String KEY_FLUSH_COUNT = "f";
    private static final String KEY_MAX_COUNT = "c";
    private static final String KEY_MAX_SIZE = "s";
    private static final String KEY_INTERVAL = "i";

    private SparseIntArray mSampleRates;
    private long mMaxSize;          // default 8 KiB
    private int mMaxCount;          // default 3
    private int mIntervalSeconds;   // default 1 day (24 * 60 * 60)
    private long mLastUploadTime;
    private int mFlushCount;
    private long mLastUpdateTime;

    /**
     * デフォルト設定がふくまれるようにインスタンス構築時にチェックすること
     */
    protected AnalyticsSettings() {
        // Every field starts at -1, so if reading the preferences throws partway, the checks below
        // still fill in defaults for whatever was not read.
        mMaxSize = -1;
        mMaxCount = -1;
        mIntervalSeconds = -1;
        mLastUploadTime = -1;
        mFlushCount = -1;
        mLastUpdateTime = -1;
        try {
            final SharedPreferences pref = getPreferences();
            mLastUploadTime = pref.getLong(KEY_LAST_UPLOAD_TIME, -1);
            mSampleRates = parseSampleRates(pref.getString(KEY_SAMPLE_RATE, null));
            mMaxSize = pref.getLong(KEY_MAX_SIZE, 8192L);
            mMaxCount = pref.getInt(KEY_MAX_COUNT, 3);
            mIntervalSeconds = pref.getInt(KEY_INTERVAL, 86400);
            mFlushCount = pref.getInt(KEY_FLUSH_COUNT, 20);
            mLastUpdateTime = pref.getLong(KEY_LAST_UPDATE_TIME, -1);
        } catch (Throwable tr) {
        }

        // The checks accept different ranges. Max size and count must be positive, while interval
        // and flush count keep 0 and only negatives are replaced. With no stored rates, category 0
        // gets rate 2.
        if (mSampleRates == null) {
            mSampleRates = new SparseIntArray();
        }
        if (mSampleRates.size() == 0) {
            mSampleRates.put(0, 2);
        }
        if (mMaxSize <= 0) {
            mMaxSize = 8192L;
        }
        if (mMaxCount <= 0) {
            mMaxCount = 3;
        }
        if (mIntervalSeconds < 0) {
            mIntervalSeconds = 86400;
        }
        if (mFlushCount < 0) {
            mFlushCount = 20;
        }
    }

    public final boolean hasSampleRates() {
        // False only after saveSettings has cleared the rates, because the constructor always
        // leaves at least one; AnalyticsManager.isEnabled then turns logging off.
        return mSampleRates.size() > 0;
    }

    public final SparseIntArray getSampleRates() {
        return mSampleRates;
    }

    /**
     * サンプルレートを得る。ただし存在しない場合は全体のものを取得する。
     * 全体も無い場合は-1を返す
     */
    public final int getSampleRate(int category) {
        // Example: with {0=2, 5=1}, category 5 gives 1 and category 7 falls back to 2. A stored
        // negative rate also counts as missing and falls back.
        int sampleRate = mSampleRates.get(category, -1);
        return sampleRate < 0 ? mSampleRates.get(0, -1) : sampleRate;
    }

    public final long getMaxSize() {
        return mMaxSize;
    }

    public final int getMaxCount() {
        return mMaxCount;
    }

    public final int getIntervalSeconds() {
        return mIntervalSeconds;
    }

    public final long getLastUploadTime() {
        return mLastUploadTime;
    }

    public final int getFlushCount() {
        return mFlushCount;
    }

    public final long getLastUpdateTime() {
        return mLastUpdateTime;
    }

    public final void setLastUploadTime(long lastUploadTime) {
        // Only moves forward: the initial -1 accepts any later time, while an equal value, like an
        // older one, is neither kept nor written.
        if (mLastUploadTime < lastUploadTime) {
            mLastUploadTime = lastUploadTime;
            final SharedPreferences pref = getPreferences();
            pref.edit().putLong(KEY_LAST_UPLOAD_TIME, lastUploadTime).commit();
        } else {
            // これより古いUpload Timeを設定するときは無視する
        }
    }

    public final void setLastUpdateTime(long lastUpdateTime) {
        // Unlike the upload time, any different value, earlier or later, replaces the old one and
        // is committed synchronously.
        if (mLastUpdateTime != lastUpdateTime) {
            mLastUpdateTime = lastUpdateTime;
            final SharedPreferences pref = getPreferences();
            pref.edit().putLong(KEY_LAST_UPDATE_TIME, lastUpdateTime).commit();
        }
    }

    /**
     * 設定をPreferenceに保存する。
     */
    public final void saveSettings(SparseIntArray sampleRates, long maxSize, int maxCount, int interval) {
        final SharedPreferences pref = ApplicationHolder.getContext().getSharedPreferences(
                PrefFile.ANALYTICS_LOG_SETTINGS.fileName, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = pref.edit();

        // The in-memory rates are rebuilt as a copy, so later changes to the caller's array do not
        // reach this object. A null array leaves them empty, which disables logging until a new
        // instance loads the default {0=2}.
        if (sampleRates == null) {
            mSampleRates.clear();
        } else {
            mSampleRates.clear();
            for (int i = 0; i < sampleRates.size(); i++) {
                int eventCategory = sampleRates.keyAt(i);
                int sampleRate = sampleRates.valueAt(i);
                mSampleRates.put(eventCategory, sampleRate);
            }
        }
        String srString = null;
        // Example: {0=2, 5=1} is written as "0=2,5=1" once the trailing comma is removed. A null
        // or empty array removes the key instead.
        if (sampleRates != null && sampleRates.size() > 0) {
            StringBuilder strbuilder = new StringBuilder();
            for (int i = 0; i < sampleRates.size(); i++) {
                int eventCategory = sampleRates.keyAt(i);
                int sampleRate = sampleRates.valueAt(i);
                strbuilder.append(eventCategory).append("=").append(sampleRate).append(",");
            }
            if (strbuilder.length() > 0) {
                strbuilder.delete(strbuilder.length() - 1, strbuilder.length());
            }
            srString = strbuilder.toString();
        }
        if (srString == null) {
            editor.remove(KEY_SAMPLE_RATE);
        } else {
            editor.putString(KEY_SAMPLE_RATE, srString);
        }
        // These values are stored as given, with no range check. A non-positive size or count, or
        // a negative interval, is replaced by a default only when a new instance reads it back.
        mMaxSize = maxSize;
        editor.putLong(KEY_MAX_SIZE, maxSize);
        mMaxCount = maxCount;
        editor.putInt(KEY_MAX_COUNT, maxCount);
        mIntervalSeconds = interval;
        editor.putInt(KEY_INTERVAL, interval);
        if (editor != null) {
            editor.commit();
        }
    }

    /**
     * Pairsの文字列化されたものをSparseIntArrayに変換する
     * 解析できないペアは読み飛ばす
     */
    private static SparseIntArray parseSampleRates(String pairsString) {
    	SparseIntArray result = new SparseIntArray();
        if (pairsString != null) {
        	try {
        		// Each pair is parsed on its own, so "0=2,x=3,5" yields {0=2}: a bad number, or a
        		// pair without "=", throws and is skipped. A repeated key keeps its last value.
        		String[] pairs = pairsString.split("[,]");
        		for (String pair : pairs) {
        			try {
        				String[] keyValue = pair.split("=");
        				int key = Integer.parseInt(keyValue[0]);
        				int value = Integer.parseInt(keyValue[1]);
        				result.put(key, value);
        			} catch (Throwable tr) {
        			}
            	}
        	} catch (Throwable tr) {
        	}
        }
        return result;
    }

    private static SharedPreferences getPreferences() {
        return ApplicationHolder.getContext().getSharedPreferences(
                PrefFile.ANALYTICS_LOG_SETTINGS.fileName, Context.MODE_PRIVATE);
    }
}
