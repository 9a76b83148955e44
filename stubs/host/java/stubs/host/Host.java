package stubs.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Binder;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import androidx.test.platform.app.InstrumentationRegistry;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part of running the program under Robolectric, as the Android system would do it: the application
 * comes from the manifest (Robolectric creates it), the launcher activity is started from the launcher intent,
 * every activity the app starts is started in turn (a result goes back to the one that asked for it, which resumes),
 * each handed a parcelled copy of its intent, as it crosses to the system and back,
 * and every service it starts or binds runs, one instance each; a dialog that comes up gets the input focus. Time runs: the main looper's clock moves on while the
 * app's background threads work. Nothing of the app's own screens, flows or data is in here.
 */
public final class Host {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Set<Dialog> focused = Collections.newSetFromMap(new WeakHashMap<>());
    /** The request code that each activity of the stack was started with (-1: no result asked). */
    private final List<Integer> requests = new ArrayList<>();
    private final Map<ComponentName, Service> services = new HashMap<>();
    private final Map<ComponentName, Set<Object>> binds = new HashMap<>();
    private int startIds;
    /** The launcher is over the app's activities (the user went to the home screen). */
    private boolean home;
    /** What the app handed on to other programs (no activity of its own handles it), the latest last. */
    public final List<Intent> handedOn = new ArrayList<>();

    static {
        // binding reaches the real service of the app (Robolectric's own record of it, which started services share)
        System.setProperty("robolectric.bindRealServices", "true");
    }

    /** Starts the launcher activity of the manifest, and lets the program run for the given time. */
    public Activity launch(Duration settle) {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // the Play Store's billing service, bound by the app; its answers are those of BillingServiceStub (unpaid)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService"), new Binder());
        // the device's shared storage is mounted, as on a phone, with the media store that lists what is on it; its
        // internal and shared storage have room (1 GB each of 4 KB blocks, half free); the user touches the screen (touch mode)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 262144, 131072, 131072);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 262144, 131072, 131072);
        Robolectric.setupContentProvider(DeviceMedia.class, MediaStore.AUTHORITY);
        // the app targets API 22: the system grants the permissions its manifest asks for at install
        if (app.getApplicationInfo().targetSdkVersion < 23) {
            shadowOf(app).grantPermissions(requestedPermissions(app));
        }
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // a phone's cameras, one at the back and one at the front, and its graphics (OpenGL ES 2.0)
        for (int facing = 0; facing < 2; facing++) {
            Camera.CameraInfo camera = new Camera.CameraInfo();
            camera.facing = facing;
            camera.orientation = 90;
            ShadowCamera.addCameraInfo(facing, camera);
        }
        // a view's animation moves on as the screen's frames draw it (draw), by the clock; Robolectric's own frames for
        // it moved the clock on by the animation's length (a blinking text's cycle) wherever the looper was idled
        ShadowView.setUseRealViewAnimations(true);
        ConfigurationInfo graphics = new ConfigurationInfo();
        graphics.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(graphics);
        start(launcher);
        return run(settle);
    }

    private static String[] requestedPermissions(Application app) {
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The system delivers an intent from outside the app (a link, a shortcut), and the program runs for the given time. */
    public Activity deliver(Intent intent, Duration settle) {
        start(intent);
        return run(settle);
    }

    /** Lets the main looper and the background threads run for the given time, starting what the app starts. */
    public Activity run(Duration time) {
        long steps = Math.max(1, time.toMillis() / 100);
        for (long i = 0; i < steps; i++) {
            long step = System.nanoTime();
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && focused.add(dialog)) {
                    // the window manager gives a dialog that came up the input focus; the app takes it on the looper,
                    // before the frame that lays out and draws what it brings
                    dialog.getWindow().getDecorView().dispatchWindowFocusChanged(true);
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            draw();
            // each step lasts its 100 ms on the clock too, the work of the step and its frame within it
            sleep(Math.max(0, 100 - (System.nanoTime() - step) / 1000000));
            Intent next;
            List<Intent> started = new ArrayList<>();
            List<Integer> codes = new ArrayList<>();
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                // the activities' starts are logged twice, in the same order, the latest first: once more with their
                // request codes
                started.add(0, next);
                codes.add(0, stack.isEmpty() ? -1 : shadowOf(current()).getNextStartedActivityForResult().requestCode);
            }
            for (int j = 0; j < started.size(); j++) {
                start(started.get(j), codes.get(j));
            }
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                startService(next);
            }
            for (int j = stack.size() - 1; j >= 0; j--) {
                if (stack.get(j).get().isFinishing()) {
                    finish(j);
                }
            }
        }
        return current();
    }

    /** The screen draws the windows shown, as each frame does, which moves their views' scrolls on (a pager's turn). */
    private void draw() {
        List<View> windows = new ArrayList<>();
        if (!home && current() != null) {
            windows.add(current().getWindow().getDecorView());
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                windows.add(dialog.getWindow().getDecorView());
            }
        }
        for (View window : windows) {
            if (window.getWidth() > 0 && window.getHeight() > 0) {
                // the frame's time, which the views' animations are drawn at
                ReflectionHelpers.setField(ReflectionHelpers.getField(window, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
                window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
            }
        }
    }

    /**
     * The user goes to the home screen: the launcher comes up over the top activity, which is paused and stopped; the
     * app's process is no longer the one in front.
     */
    public void home() {
        if (!stack.isEmpty() && !home) {
            stack.get(stack.size() - 1).pause().stop();
        }
        home = true;
        inFront(false);
        run(Duration.ofMillis(100));
    }

    /** The system's importance of the app's process: in front while one of its activities is, else cached. */
    private static void inFront(boolean front) {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(),
                android.os.Process.myPid(), new String[] {app.getPackageName()});
        process.importance = front ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(process));
    }

    /** The screen goes off: the activity on top stops, and the system tells the app. */
    public void screenOff() {
        stack.get(stack.size() - 1).pause().stop();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        run(Duration.ofMillis(100));
    }

    /** The screen comes on and the user is back in the app: the activity on top comes to the front again. */
    public Activity screenOn(Duration settle) {
        stack.get(stack.size() - 1).restart().resume();
        return run(settle);
    }

    /** The activity on top, as the user sees it. */
    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    private void finish(int j) {
        ActivityController<? extends Activity> done = stack.remove(j);
        int request = requests.remove(j);
        done.pause();
        if (j == stack.size() && j > 0) {
            handResult(stack.get(j - 1).get(), request, done.get());
            stack.get(j - 1).restart().resume().visible();
        }
        done.stop().destroy();
    }

    /** Creates the service once (or takes the instance that a bind made) and hands it the start's intent. */
    private void startService(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0);
            if (info == null || info.serviceInfo == null) {
                System.out.println("host: no service handles " + intent);
                return;
            }
            component = new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
        }
        // Robolectric logs a bind as a start too: an intent that a new bind of the service accounts for is no start
        Object record = record(component);
        if (record != null && newBind(component, record)) {
            return;
        }
        Service service = services.get(component);
        if (service == null) {
            if (record == null) {
                // the host's own bind makes the instance that binds of the app reach, and keeps it alive
                RuntimeEnvironment.getApplication().bindService(new Intent().setComponent(component), new Holder(), 1);
                shadowOf(Looper.getMainLooper()).idle();
                record = record(component);
            }
            service = record == null ? null : (Service) field(record, "service");
            if (service == null) {
                System.out.println("host: " + component.getClassName() + " is not in the program");
                return;
            }
            services.put(component, service);
        }
        service.onStartCommand(intent, 0, ++startIds);
    }

    private boolean newBind(ComponentName component, Object record) {
        Set<Object> seen = binds.computeIfAbsent(component, c -> new HashSet<>());
        for (Object connection : (Set<?>) field(record, "connections")) {
            if (seen.add(connection)) {
                return true;
            }
        }
        return false;
    }

    /** Robolectric's record of the bound service: its instance and connections. */
    private static Object record(ComponentName component) {
        Object instrumentation = Shadow.extract(((android.app.ActivityThread) RuntimeEnvironment.getActivityThread())
                .getInstrumentation());
        return ((Map<?, ?>) field(field(instrumentation, "realBoundServices"), "records")).get(component);
    }

    private static Object field(Object owner, String name) {
        try {
            java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class Holder implements android.content.ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, android.os.IBinder binder) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }

    private void start(Intent intent) {
        start(intent, -1);
    }

    private void start(Intent intent, int request) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null || info.activityInfo == null) {
                System.out.println("host: no activity handles " + intent);
                handedOn.add(intent);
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
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
            // a new task that clears the old one: the system finishes every activity of the task first
            for (int j = stack.size() - 1; j >= 0; j--) {
                ActivityController<? extends Activity> cleared = stack.remove(j);
                requests.remove(j);
                cleared.get().finish();
                if (j == stack.size() && !home) {
                    cleared.pause().stop();
                }
                cleared.destroy();
            }
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && !home) {
            // a start that clears the top: the system finishes the activities above the one it starts (and that one
            // too, unless it is single-top)
            int at = stack.size() - 1;
            while (at >= 0 && !type.isInstance(stack.get(at).get())) {
                at--;
            }
            for (int j = stack.size() - 1; at >= 0 && j > ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 ? at : at - 1); j--) {
                stack.get(j).get().finish();
                finish(j);
            }
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 && !home && type.isInstance(current())) {
            // a single-top start of the activity on top: the system hands it the intent (onNewIntent), no new one
            stack.get(stack.size() - 1).newIntent(parcelled(intent).setComponent(component));
            return;
        }
        // as the system does it: the one below pauses, the new one comes to the front, then the one below stops
        // (from the home screen the one below is stopped already)
        ActivityController<? extends Activity> below = stack.isEmpty() || home ? null : stack.get(stack.size() - 1).pause();
        inFront(true);
        ActivityController<? extends Activity> next = Robolectric.buildActivity(type, parcelled(intent).setComponent(component)).create();
        if (next.get().isFinishing()) {
            // an activity that finishes in onCreate is destroyed, not started, and the one below comes back, with the
            // result if it started it for one
            next.destroy();
            inFront(!home);
            if (below != null) {
                handResult(below.get(), request, next.get());
                below.resume();
            }
            return;
        }
        home = false;
        requests.add(request);
        stack.add(next.start().postCreate(null).resume().visible().topActivityResumed(true));
        if (below != null) {
            below.stop();
        }
    }

    /** The result of an activity started for one (request 0 or more), handed to the one that asked for it. */
    private static void handResult(Activity asked, int request, Activity done) {
        if (request >= 0) {
            shadowOf(asked).callOnActivityResult(request, shadowOf(done).getResultCode(),
                    parcelled(shadowOf(done).getResultIntent()));
        }
    }

    /** The intent as the other side gets it: written to a parcel and read back, its extras copies (null: none). */
    private static Intent parcelled(Intent intent) {
        if (intent == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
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
