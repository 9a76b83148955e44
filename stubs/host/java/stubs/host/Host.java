package stubs.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The host's part of running the program under Robolectric, as the Android system would do it: the application
 * comes from the manifest (Robolectric creates it), the launcher activity is started from the launcher intent,
 * and every activity the app starts is started in turn; a dialog that comes up gets the input focus. Time runs: the main looper's clock moves on while the
 * app's background threads work. Nothing of the app's own screens, flows or data is in here.
 */
public final class Host {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Set<Dialog> focused = Collections.newSetFromMap(new WeakHashMap<>());

    /** Starts the launcher activity of the manifest, and lets the program run for the given time. */
    public Activity launch(Duration settle) {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(launcher);
        return run(settle);
    }

    /** Lets the main looper and the background threads run for the given time, starting what the app starts. */
    public Activity run(Duration time) {
        long steps = Math.max(1, time.toMillis() / 100);
        for (long i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(100);
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                start(next);
            }
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && focused.add(dialog)) {
                    // the window manager gives a dialog that comes up the input focus
                    dialog.getWindow().getDecorView().dispatchWindowFocusChanged(true);
                }
            }
            for (int j = stack.size() - 1; j >= 0; j--) {
                if (stack.get(j).get().isFinishing()) {
                    stack.remove(j).pause().stop().destroy();
                }
            }
        }
        return current();
    }

    /** The activity on top, as the user sees it. */
    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    private void start(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null || info.activityInfo == null) {
                System.out.println("host: no activity handles " + intent);
                return;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("host: " + component.getClassName() + " is not in the program");
            return;
        }
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        stack.add(Robolectric.buildActivity(type, intent.setComponent(component)).setup());
    }

    /** The screen reached: the top activity's class and the texts shown on it and on a dialog over it. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        Activity top = current();
        out.append(top == null ? "(no activity)" : top.getClass().getName()).append('\n');
        if (top != null) {
            texts(top.getWindow().getDecorView(), out);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("dialog:\n");
            texts(dialog.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.append("  ").append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
