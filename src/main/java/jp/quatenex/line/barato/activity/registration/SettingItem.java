package jp.quatenex.line.barato.activity.registration;

import android.graphics.drawable.Drawable;

/**
 * One row of a settings list: the icon its holder shows.
 */
final class SettingItem
{
    Drawable icon;
}
