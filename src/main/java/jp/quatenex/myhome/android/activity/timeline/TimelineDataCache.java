/*
 * Process-wide store of Bundles that describe posts and post errors, keyed by a post's message or
 * by the given postId and read back through getBundles. Each put stamps its bundle with the
 * current time and first purges entries older than one hour, so stale entries linger only until
 * the next put. The single instance is created on the first getInstance call.
 */
package jp.quatenex.myhome.android.activity.timeline;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jp.quatenex.myhome.android.model.GroupSourceType;
import jp.quatenex.myhome.android.model2.Post;

import unnamed.PostErrorCode;
import unnamed.Validators;
import unnamed.StringUtils;

public final class TimelineDataCache
{
    private static volatile TimelineDataCache instance;
    private Map bundles = new HashMap();

    public static TimelineDataCache getInstance()
    {
        if (instance == null)
        {
            instance = new TimelineDataCache();
        }
        return instance;
    }

    private TimelineDataCache()
    {
    }


    public final void putPost(Post value, GroupSourceType sourceType)
    {
        Bundle bundle = new Bundle();
        bundle.putString("dataType", TimelineDataType.POST.name());
        if (StringUtils.isBlank(null))
        {
            bundle.putString("postId", null);
        }
        if (StringUtils.isBlank(null))
        {
            bundle.putString("mergeId", null);
        }
        if (StringUtils.isBlank(null))
        {
            bundle.putString("mid", null);
        }
        if (sourceType != null)
        {
            bundle.putString("sourceType", sourceType.name());
        }
        // The post itself is stored only when it is valid, but the bundle is keyed by its message
        // either way.
        if (Validators.isValidValue(value))
        {
            bundle.putSerializable("post", value);
        }
        bundle.putLong("timestamp", System.currentTimeMillis());
        removeExpired();
        // A later put for the same message replaces the earlier bundle.
        bundles.put(value.message, bundle);
    }

    public final void putError(PostErrorCode errorCode, String postId, String mid, GroupSourceType sourceType, String errorMessage)
    {
        Bundle bundle = new Bundle();
        bundle.putString("dataType", TimelineDataType.ERROR.name());
        // The error is stored by its numeric value, not its name.
        bundle.putInt("serverResult", errorCode.value);
        bundle.putString("mid", mid);
        bundle.putString("sourceType", sourceType.name());
        bundle.putString("serverErrorMessage", errorMessage);
        bundle.putLong("timestamp", System.currentTimeMillis());
        removeExpired();
        bundles.put(postId, bundle);
    }

    public final void clear()
    {
        bundles.clear();
    }

    public final Map getBundles()
    {
        // Returns the live map, so changes made by callers affect the cache.
        return bundles;
    }

    // drops entries older than one hour
    private void removeExpired()
    {
        if (!bundles.isEmpty())
        {
            final long curTime = System.currentTimeMillis();
            try
            {
                // For example, an entry stamped 4,000,000 ms ago is older than the 3,600,000 ms
                // limit and is removed.
                long expiryTime = curTime - 3600000;
                Iterator it = bundles.entrySet().iterator();
                while (it.hasNext())
                {
                    Map.Entry entry = (Map.Entry) it.next();
                    Bundle bundle = (Bundle) entry.getValue();
                    if (bundle.getLong("timestamp") < expiryTime)
                    {
                        it.remove();
                    }
                }
            }
            catch (Exception e)
            {
            }
        }
    }
}
