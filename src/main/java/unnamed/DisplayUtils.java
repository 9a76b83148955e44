/*
 * Screen-size, density and status-bar helpers that read the application Context, plus setters that
 * paint a Window's status bar color on Lollipop and later. Density conversions multiply or divide
 * by DisplayMetrics.density. Width and height fall back to the WindowManager's default display
 * when resources report a non-positive size. setNavigationBarColor picks a theme color or a
 * default resource and hands it to applyStatusBarColor, which setStatusBarColor also uses.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.common.theme.ThemeAttribute;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;

/**
 * The size and density helpers read ApplicationHolder.getContext().
 */
public final class DisplayUtils
{
    public static int getStatusBarHeight()
    {
        int result = 0;
        Context context = ApplicationHolder.getContext();
        // Looks the platform dimension up by name; an id of 0 means none, so the result stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");

        if (resourceId > 0)
        {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static int dpToPx(final float dp)
    {
        // Adding 0.5 before the int cast rounds to nearest for positive values: 10dp at density
        // 2.625 is 26.25 + 0.5 = 26.75, giving 26. For negative dp the cast truncates toward zero
        // instead.
        return (int)(dp * getDensity() + 0.5f);
    }

    public static float pxToDp(final int px)
    {
        // No rounding: 27px at density 2.625 is about 10.29dp.
        return px / getDensity();
    }

    public static float getDensity()
    {
        return ApplicationHolder.getContext().getResources().getDisplayMetrics().density;
    }

    /**
     * Get DisplayMetrics width, the absolute width of the display in pixels.
     * Falls back to the default display's metrics if the resources report none.
     */
    public static int getScreenWidth()
    {
        Context context = ApplicationHolder.getContext();
        int width = context.getResources().getDisplayMetrics().widthPixels;
        if (width <= 0)
        {
            WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);
            width = metrics.widthPixels;
        }

        return width;
    }

    /**
     * Get DisplayMetrics height, the absolute height of the display in pixels.
     * Falls back to the default display's metrics if the resources report none.
     */
    public static int getScreenHeight()
    {
        Context context = ApplicationHolder.getContext();
        int height = context.getResources().getDisplayMetrics().heightPixels;
        if (height <= 0)
        {
            WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);
            height = metrics.heightPixels;
        }

        return height;
    }

    /** The most pixels an image shown over the whole screen needs: its width times its height. */
    public static int getMaxImageSize()
    {
        // Example: 1080 x 1920 gives 2073600.
        return getScreenWidth() * getScreenHeight();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setNavigationBarColor(Context context, Window window) {
        if (context == null || window == null) {
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }

        // -1 marks that no theme color was found, so a theme entry equal to -1 also falls through
        // to the default resource.
        int statusBarBgColor = -1;
        // The theme map may be missing or may lack BG_COLOR; either case leaves the -1 in place.
        Map statusBarBgColorMap = ThemeManager.getResourceMap(ThemeKey.NAVIGATION_BAR, ViewIds.header_status_color);
        if (statusBarBgColorMap != null) {
            Integer bgColor = (Integer) statusBarBgColorMap.get(ThemeAttribute.BG_COLOR);
            if (bgColor != null) {
                statusBarBgColor = bgColor;
            }
        }

        if (statusBarBgColor == -1) {
            statusBarBgColor = context.getResources().getColor(ColorResources.default_status_bar_bg);
        }

        // The chosen color is applied to the status bar through applyStatusBarColor.
        applyStatusBarColor(window, statusBarBgColor);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static void applyStatusBarColor(Window window, int color_i) {
        // The version is checked again here because setStatusBarColor calls in without a version
        // test of its own.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The window must draw system bar backgrounds itself, or setStatusBarColor has no
            // visible effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color_i);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setStatusBarColor(final Activity activity, final int color_i)
    {
        // A null activity is ignored; the version check happens in applyStatusBarColor.
        if (null == activity)
        {
            return;
        }
        applyStatusBarColor(activity.getWindow(), color_i);
    }
}
