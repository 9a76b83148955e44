package jp.quatenex.line.barato;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.security.KeyStore;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.transport.THttpClient;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.activity.registration.InputPhoneActivity;
import jp.quatenex.line.barato.activity.registration.InputPinActivity;
import jp.quatenex.line.barato.activity.registration.InputProfileActivity;
import jp.quatenex.line.barato.activity.registration.SelectRegsiteringWayActivity;
import jp.quatenex.line.barato.activity.registration.TermsOfServiceActivity;

import stubs.host.Host;
import unnamed.ServerManager;
import stubs.server.StubServer;

import unnamed.AccountManager;
import unnamed.AccountServiceClient;
import unnamed.ContactRevision;
import unnamed.ProfileAttribute;
import unnamed.ServerManager;

/**
 * The job tests' fixture: the stand-in server (one per JVM), the program started through the host with its own
 * settings pointed at that server, and the user's part: taps, typing, the back key, a dialog's buttons, and the
 * registration of a new account through the registration screens. The app keeps its state in statics, which outlive
 * a Robolectric test: the program starts once per JVM, so a job test is a class named *JobTest (the build runs each
 * in a JVM of its own) with the one test that starts it.
 */
public final class JobRun {
    private static StubServer server;
    private static final ByteArrayOutputStream console = new ByteArrayOutputStream();
    // the waits end as soon as their condition holds; a busy machine needs the longer bound
    private static final Duration WAIT = Duration.ofSeconds(60);

    public final Host host = new Host();

    /** The stand-in server, started once; what it prints goes to the console and is kept for the user to read. */
    public static synchronized StubServer server() throws Exception {
        if (server == null) {
            server = StubServer.start(0, new PrintStream(new Tee(console, System.out), true));
            trust(System.getProperty("stub.keystore", "target/stub-server.p12"));
        }
        return server;
    }

    /** This JVM trusts the stand-in's key, as the README's javax.net.ssl.trustStore options make it. */
    private static void trust(String keyStore) throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            keys.load(in, "stand-in".toCharArray());
        }
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(keys);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, trust.getTrustManagers(), null);
        SSLContext.setDefault(context);
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
    }

    /** Points the app at the stand-in (the test menu's connection-info host) and starts it from the launcher. */
    public Activity start() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("jp.quatenex.line.barato.TestMenuActivity",
                Context.MODE_PRIVATE).edit().putString("DebugSettings.CONNINFO_HOST", server().getHost()).commit();
        // Robolectric made the application before the setting was there: the connection info and the server's
        // configurations are asked for as the application's start does it with the host set (ServerManagerBase.load,
        // ServerConfig.load).
        ServerManager.getInstance().refreshConnectionInfo();
        unnamed.ServerConfig.load();
        return host.launch(Duration.ofSeconds(1));
    }

    /** Runs the program until the given screen is on top, and returns it; fails with the screen shown if it is not. */
    public <T extends Activity> T until(Class<T> screen) {
        return waitFor(() -> screen.isInstance(host.current()) && !(dialog() instanceof ProgressDialog)
                ? screen.cast(host.current()) : null, "not reached " + screen.getSimpleName() + ": ");
    }

    /** Runs the program until the screen (or a dialog over it) shows the text; fails with the screen shown if not. */
    public void untilShown(String text) {
        waitFor(() -> host.screen().contains("  " + text + "\n") ? text : null, "not shown \"" + text + "\": ");
    }

    /** Runs the program until the condition holds (the stand-in's state, say), for WAIT at most. */
    public void until(java.util.function.BooleanSupplier condition) {
        long end = System.nanoTime() + WAIT.toNanos();
        while (!condition.getAsBoolean() && System.nanoTime() < end) {
            host.run(Duration.ofMillis(100));
        }
    }

    /** Runs the program until the lookup finds something, for WAIT at most; fails with the screen shown if not. */
    private <T> T waitFor(java.util.function.Supplier<T> lookup, String failure) {
        long end = System.nanoTime() + WAIT.toNanos();
        for (T found = lookup.get(); ; found = lookup.get()) {
            if (found != null) {
                return found;
            }
            if (System.nanoTime() > end) {
                throw new AssertionError(failure + host.screen());
            }
            host.run(Duration.ofMillis(100));
        }
    }

    /** The last line the stand-in printed that matches, its first group. */
    public static String printed(String regex) {
        Matcher m = Pattern.compile(regex).matcher(console.toString());
        String last = null;
        while (m.find()) {
            last = m.group(1);
        }
        return last;
    }

    // ---- the user's input

    public View view(int id) {
        return waitFor(() -> {
            Dialog dialog = dialog();
            View view = dialog == null ? null : dialog.findViewById(id);
            return view != null ? view : host.current().findViewById(id);
        }, "no view " + id + " on ");
    }

    /** The texts of the open chat's rows, each row as the list makes it. */
    public java.util.List<String> chatRows() {
        return rows((android.widget.ListView) view(R.id.chathistory_contents).findViewById(R.id.list));
    }

    /** The texts of the list's rows, each row as the list makes it (the ones scrolled away too). */
    public static java.util.List<String> rows(android.widget.AbsListView list) {
        java.util.List<String> texts = new java.util.ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            collectTexts(list.getAdapter().getView(i, null, list), texts);
        }
        return texts;
    }

    /** The view in a table (the More tab's grid) under the root that shows the text. */
    public static View inGrid(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && inTable(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = inGrid(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first shown view of the given kind in the view or under it, or null. */
    public static <T extends View> T find(View view, Class<T> kind) {
        if (kind.isInstance(view) && view.isShown()) {
            return kind.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), kind);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean inTable(View view) {
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent instanceof android.widget.TableLayout) {
                return true;
            }
        }
        return false;
    }

    private static void collectTexts(View view, java.util.List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public void tap(int id) {
        click(view(id));
    }

    /** Taps a view that has no id or text of its own (a header's icon button, a cell of a list). */
    public void tap(View view) {
        click(view);
    }

    /** Taps the shown view whose text (or, for a button with an image, whose description) is the given one. */
    public void tap(String text) {
        click(shownWithText(text));
    }

    /** A finger on the screen at a point of the view (the fractions of its width and height); the window routes it. */
    public static void touch(View view, double across, double down) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(0, 0, action, (float) (at[0] + view.getWidth() * across),
                    (float) (at[1] + view.getHeight() * down), 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** A finger on the middle of the shown view whose text is the given one, where it shows. */
    public void touch(String text) {
        touch(shownWithText(text), 0.5, 0.5);
    }

    /** Scrolls the lists shown, as the user reads down them, until the text shows. */
    public void scrollTo(String text) {
        shownWithText(text);
    }

    /** The shown view whose text is the given one, on a dialog or else on the screen. */
    private View shownWithText(String text) {
        return waitFor(() -> {
            Dialog dialog = dialog();
            // a dialog over a screen below the top one is behind the top screen, out of a finger's reach
            View view = dialog == null || underTopScreen(dialog) ? null : withText(dialog.getWindow().getDecorView(), text);
            // a finger reaches the one within the window first (the main tabs' pager keeps other pages laid out beside it)
            view = view != null ? view : withText(host.current().getWindow().getDecorView(), text, true);
            view = view != null ? view : withText(host.current().getWindow().getDecorView(), text);
            return view != null ? view : scrolledTo(host.current().getWindow().getDecorView(), text);
        }, "no \"" + text + "\" on ");
    }

    /**
     * Presses and holds the shown view whose text is the given one: the nearest view around it that takes a long
     * press, or in a list that takes it, its row.
     */
    public void longTap(String text) {
        View view = shownWithText(text);
        // a finger presses the one within the window (the main tabs' pager keeps its other pages laid out beside it)
        View seen = withText(view.getRootView(), text, true);
        view = seen != null ? seen : view;
        for (View row = view; row.getParent() instanceof View; row = (View) row.getParent()) {
            if (row.getParent() instanceof AdapterView && ((AdapterView<?>) row.getParent()).getOnItemLongClickListener() != null) {
                AdapterView<?> list = (AdapterView<?>) row.getParent();
                int position = list.getPositionForView(row);
                list.getOnItemLongClickListener().onItemLongClick(list, row, position, list.getItemIdAtPosition(position));
                host.run(Duration.ofMillis(100));
                return;
            }
            if (row.isLongClickable()) {
                row.performLongClick();
                host.run(Duration.ofMillis(100));
                return;
            }
        }
        view.performLongClick();
        host.run(Duration.ofMillis(100));
    }

    /** Types into a field (or the field inside the view). */
    public void type(int id, String text) {
        type(view(id), text);
    }

    /** Types into a field that has no id (or the field inside the view). */
    public void type(View view, String text) {
        EditText field = field(view);
        field.requestFocus();
        field.setText(text);
        host.run(Duration.ofMillis(100));
    }

    /** Picks the entry of a list or spinner that shows the given text. */
    public void choose(int id, String text) {
        AdapterView<?> list = (AdapterView<?>) view(id);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.setSelection(i);
                host.run(Duration.ofMillis(100));
                return;
            }
        }
        throw new AssertionError("no \"" + text + "\" in " + id);
    }

    /** Opens a link from outside the app (a browser or another app hands it on): the system delivers its VIEW intent. */
    public void open(String url) {
        RuntimeEnvironment.getApplication().startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse(url)).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
        host.run(Duration.ofMillis(500));
    }

    public void back() {
        Dialog dialog = dialog();
        if (dialog != null && !underTopScreen(dialog)) {
            dialog.onBackPressed();
        } else {
            // the key goes down and up, as a press does: the screen's own key handling, else its back action
            Activity top = host.current();
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        host.run(Duration.ofMillis(100));
    }

    /** Presses the button of the dialog shown that reads the given string resource. */
    public void dialogButton(int text) {
        String label = RuntimeEnvironment.getApplication().getString(text);
        click(waitFor(() -> {
            Dialog dialog = dialog();
            return dialog == null ? null : withText(dialog.getWindow().getDecorView(), label);
        }, "no dialog button \"" + label + "\" on "));
    }

    /** The dialog on top: the last one shown that is showing still. */
    public Dialog dialog() {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && !closedWithItsScreen(shown.get(i))) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** A dialog over a screen below the top one is hidden behind the top screen: the back key goes to the top screen. */
    private boolean underTopScreen(Dialog dialog) {
        Activity screen = screenOf(dialog);
        return screen != null && host.current() != null && screen != host.current();
    }

    /** A dialog left showing by a screen that is gone went away with the screen's window. */
    private static boolean closedWithItsScreen(Dialog dialog) {
        Activity screen = screenOf(dialog);
        return screen != null && screen.isDestroyed();
    }

    /** The screen whose window the dialog is over, or null for one over no screen. */
    private static Activity screenOf(Dialog dialog) {
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    // ---- registration

    /** From the start to the PIN screen: the phone-number way, the country and number, the terms. */
    public InputPinActivity reachPinScreen(String country, String phone) throws Exception {
        reachPhoneScreen();
        return pinScreenFrom(country, phone);
    }

    /** From the start to the phone-number screen. */
    public InputPhoneActivity reachPhoneScreen() throws Exception {
        start();
        until(SelectRegsiteringWayActivity.class);
        tap(R.id.way_inputphonenumber);
        return until(InputPhoneActivity.class);
    }

    /** From the phone-number screen shown to the PIN screen: the country and number, the terms. */
    public InputPinActivity pinScreenFrom(String country, String phone) {
        choose(R.id.country_selector, country);
        type(R.id.phone_input, phone);
        tap(R.id.phone_send_button);
        dialogButton(R.string.ok);
        until(TermsOfServiceActivity.class);
        tap(R.id.acceptButton);
        return until(InputPinActivity.class);
    }

    /** The PIN that the stand-in last sent to the number (it prints the SMS or the voice call). */
    public static String sentPin(String phone) {
        return printed(" to " + Pattern.quote(phone.replaceAll("[^0-9+]", "")) + " \\(.*PIN is (\\d+)");
    }

    /**
     * Registers a new account as a user does, on the stand-in: the phone-number way, the country and number, the
     * terms, the PIN that the stand-in sent, the profile name (contact use as the profile screen offers it), and the
     * sync; returns the main tabs.
     */
    public MainActivity registerNewAccount(String country, String phone, String name) throws Exception {
        reachPinScreen(country, phone);
        type(R.id.pin_code_input, sentPin(phone));
        tap(R.id.pin_send_button);
        until(InputProfileActivity.class);
        type(R.id.registration_profile_name, name);
        tap(R.id.registration_profile_next);
        return until(MainActivity.class);
    }

    // ---- the other users

    /**
     * Another user of the stand-in, who reaches it through the app's own talk client with the token of their phone;
     * each call of the client is its send_ and its recv_.
     */
    public static final class User {
        public final String mid;
        private final String token;

        User(String mid, String token) {
            this.mid = mid;
            this.token = token;
        }

        public AccountServiceClient talk() throws Exception {
            THttpClient http = new THttpClient("http://" + server().getHost() + "/S4");
            if (token != null) {
                http.setCustomHeader("X-Line-Access", token);
            }
            return new AccountServiceClient(new TCompactProtocol(http));
        }

        /** Adds the account as a friend, by its mid. */
        public void addFriend(String friend) throws Exception {
            AccountServiceClient talk = talk();
            talk.send_findAndAddContactsByMid(0, friend, ContactRevision.PHONE);
            talk.recv_findAndAddContactsByMid();
        }

        /** Gives the free sticker package to the account as a present, through the shop's client. */
        public void give(long packageId, String to) throws Exception {
            THttpClient http = new THttpClient("http://" + server().getHost() + "/shop");
            http.setCustomHeader("X-Line-Access", token);
            unnamed.ProductServiceClient2 shop = new unnamed.ProductServiceClient2(new TCompactProtocol(http));
            shop.sendBuyFreeProduct(to, null, 0, "en", "US", packageId);
            shop.receiveBuyFreeProduct();
        }
    }

    /** Registers another user's phone on the stand-in as a phone registers (the PIN the stand-in sent), with a name. */
    public static User user(String phone, String name) throws Exception {
        AccountServiceClient talk = new User(null, null).talk();
        talk.send_loginWithAuthorization("US", null, phone, "1.0", null, name + "'s phone", "en_US");
        String session = talk.recv_loginWithAuthorization().userMid;
        talk.send_registerDevice(session, sentPin(phone), "udid-" + phone, name + "'s phone");
        talk.recv_registerDevice();
        talk.send_getDeviceKey(session);
        User user = new User(server().accountOf(phone), talk.recv_getDeviceKey());
        talk = user.talk();
        talk.send_updateProfileAttribute(0, ProfileAttribute.DISPLAY_NAME, name);
        talk.recv_updateProfileAttribute();
        return user;
    }

    /** The app's user, as another device of theirs reaches the stand-in: with the app's token. */
    public static User me() {
        return new User(AccountManager.getProfile().getMid(), AccountManager.getInstance().getAccessToken());
    }

    private void click(View view) {
        if (!view.isShown() || !view.isEnabled()) {
            throw new AssertionError(view + " is not shown or not enabled on " + host.screen());
        }
        if (!view.isLaidOut()) {
            // a window that came up within this step (a dialog the test's own call raised) shows once its frame is drawn
            host.run(Duration.ofMillis(100));
        }
        // a finger reaches the view where it is laid out within the window with room, scrolled to as the screen scrolls
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        // a finger waits while the view slides in (a pager turning to the tab just tapped) until it comes to rest
        for (int i = 0; i < 10 && view.isShown() && !view.getGlobalVisibleRect(new Rect()); i++) {
            host.run(Duration.ofMillis(100));
        }
        if (!view.getGlobalVisibleRect(new Rect())) {
            StringBuilder around = new StringBuilder();
            for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
                around.append(v).append('\n');
            }
            throw new AssertionError(around + "has no room within the window on " + host.screen());
        }
        // a touch on a view that takes no clicks reaches the row or the view around it that does
        View target = view;
        for (; target.getParent() instanceof View && !target.hasOnClickListeners() && !target.isClickable();
                target = (View) target.getParent()) {
            if (target.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) target.getParent();
                int position = list.getPositionForView(target);
                list.performItemClick(target, position, list.getItemIdAtPosition(position));
                host.run(Duration.ofMillis(100));
                return;
            }
        }
        shadowOf(target.getParent() instanceof View ? target : view).checkedPerformClick();
        host.run(Duration.ofMillis(100));
    }

    /** Scrolls the lists shown, row by row, until a row shows the text; the view that shows it. */
    private View scrolledTo(View root, String text) {
        if (root instanceof android.widget.AbsListView && root.isShown()) {
            android.widget.AbsListView list = (android.widget.AbsListView) root;
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                list.setSelection(i);
                host.run(Duration.ofMillis(100));
                View found = withText(list, text);
                if (found != null) {
                    return found;
                }
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = scrolledTo(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static EditText field(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText field = field(((ViewGroup) view).getChildAt(i));
                if (field != null) {
                    return field;
                }
            }
        }
        return null;
    }

    public static View withText(View view, String text) {
        return withText(view, text, false);
    }

    private static View withText(View view, String text, boolean inWindow) {
        if (!view.isShown()) {
            return null;
        }
        if ((view instanceof TextView && text.contentEquals(((TextView) view).getText())
                || view.getContentDescription() != null && text.contentEquals(view.getContentDescription()))
                && (!inWindow || view.getGlobalVisibleRect(new Rect()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text, inWindow);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static final class Tee extends OutputStream {
        private final OutputStream a;
        private final OutputStream b;

        Tee(OutputStream a, OutputStream b) {
            this.a = a;
            this.b = b;
        }

        @Override
        public synchronized void write(int c) throws java.io.IOException {
            a.write(c);
            b.write(c);
        }

        @Override
        public synchronized void write(byte[] bytes, int off, int len) throws java.io.IOException {
            a.write(bytes, off, len);
            b.write(bytes, off, len);
        }
    }
}
