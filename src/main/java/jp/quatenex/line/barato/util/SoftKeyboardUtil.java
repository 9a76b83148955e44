/*
 * Hides or shows the soft keyboard through InputMethodManager. Each call returns false instead of
 * throwing when the context, view, window token or service is missing, or when the manager throws
 * an Exception.
 */
package jp.quatenex.line.barato.util;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class SoftKeyboardUtil {

    /**
     * ソフトキーボードを非表示にします。<br>
     * 想定外のエラーが発生した場合も処理を続行します。
     * 
     * @return 処理が成功した場合はtrue, 失敗した場合はfalse
     */
    public static boolean hideKeyboard(Activity activity) {
        // activity must be non-null, as it is dereferenced before any check; with no focused view
        // the result is false.
        return hideSoftInputFromView(activity, activity.getCurrentFocus());
    }

    /**
     * ソフトキーボードを非表示にします。<br>
     * 想定外のエラーが発生した場合も処理を続行します。
     * 
     * @return 処理が成功した場合はtrue, 失敗した場合はfalse
     */
    public static boolean hideSoftInputFromView(Context context, View view) {
        // A view not attached to a window has a null token, which hideSoftInputFromToken turns
        // into false.
        return (context != null && view != null) ? hideSoftInputFromToken(context,
                view.getWindowToken()) : false;
    }

    private static boolean hideSoftInputFromToken(Context context, IBinder windowToken) {
        boolean isSuccess = false;
        try {
            if (windowToken != null) {
                InputMethodManager imm = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // Flags 0 means no hide conditions; the result is whatever the manager
                    // reports.
                    isSuccess = imm.hideSoftInputFromWindow(windowToken, 0);
                }
            }
        }
        catch (final Exception e) {
            // NOP
        }
        return isSuccess;
    }

    /**
     * ソフトキーボードを表示します。<br>
     * 想定外のエラーが発生した場合も処理を続行します。
     * 
     * @return 処理が成功した場合はtrue, 失敗した場合はfalse
     */
    public static boolean showSoftInput(Context context, View view) {
        boolean isSuccess = false;
        try {
            if (context != null && view != null) {
                InputMethodManager imm = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // The view must be able to take input for the manager to report success.
                    isSuccess = imm.showSoftInput(view, 0);
                }
            }
        }
        catch (final Exception e) {
            // NOP
        }
        return isSuccess;
    }

}
