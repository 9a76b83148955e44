/*
 * Maps a scheme keyword to one fixed activity and never reads the path. The only extra it adds is
 * "extra_id", and only when the target is SettingsBaseFragmentActivity.
 */
package jp.quatenex.line.barato.activity.schemeservice;

import android.content.Context;
import android.content.Intent;

import jp.quatenex.line.barato.activity.setting.SettingsBaseFragmentActivity;

class ActivitySchemeAction extends BaseSchemeAction
{
    /**
     * Package-private so that PathSubNameSchemeAction can build its own intent for the same
     * target.
     */
    final Class<?> activityClass;
    final int extraId;
    private final String keyword;

    public ActivitySchemeAction(String keyword, Class<?> activityClass)
    {
        // -1 is the default id. It is still put into the intent if the target is
        // SettingsBaseFragmentActivity.
        this(keyword, activityClass, -1);
    }

    public ActivitySchemeAction(String keyword, Class<?> activityClass, int extraId)
    {
        this.keyword = keyword;
        this.activityClass = activityClass;
        this.extraId = extraId;
    }

    @Override
    public final String getKeyword()
    {
        return this.keyword;
    }

    @Override
    Intent resolveIntent(Context context, String path)
    {
        return this.activityClass == SettingsBaseFragmentActivity.class ? new Intent(context, activityClass).putExtra("extra_id",
                this.extraId) : new Intent(context, activityClass);
    }
}
