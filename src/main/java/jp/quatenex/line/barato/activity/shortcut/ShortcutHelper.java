/*
 * Builds launcher install-shortcut intents that open ShortcutLauncherActivity for a chat, call,
 * free call, group or dial target. createShortcut and createGroupShortcut hand the work to a
 * ShortcutIntentTask on a thread pool. The task calls createShortcutIntent, which looks the target
 * up in the chat, buddy and group stores to pick a label and icon, then wraps the launcher
 * activity's intent in an install intent. Icons come from the bitmap cache or local files, or, for
 * rooms, from a profile image loaded on the main thread while the worker waits on a latch.
 * decorateIcon then combines the icon with an action icon.
 */
package jp.quatenex.line.barato.activity.shortcut;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.LineApplication;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.obs.ChatDirectoryUtils;
import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.ThreadPoolManager;

import unnamed.AccountManager;
import unnamed.BitmapCacheKey;
import unnamed.BitmapCacheManager;
import unnamed.BitmapDecodeException;
import unnamed.BitmapUtils2;
import unnamed.BitmapWriter;
import unnamed.Buddy;
import unnamed.BuddyEntry;
import unnamed.BuddyStatus;
import unnamed.ChatCache;
import unnamed.ChatDao;
import unnamed.ChatRoomSettings2;
import unnamed.GroupDatabase;
import unnamed.MovieException;
import unnamed.RegistrationType;
import unnamed.StringUtils;

/**
 * Shortcut Utility.
 */
public final class ShortcutHelper {

    // can run at background thread
    static Intent createShortcutIntent(Context context, String targetId, String targetName, ShortcutType shortcutType,
                                       boolean isFromOS) {

        // Returns null when there is no context, or when neither an id nor a name is given. A
        // non-null targetId builds a chat, call or free-call shortcut for that id; otherwise
        // targetName is used as a group id. The method also returns null when the target cannot be
        // found.
        if (context == null || (StringUtils.isEmpty(targetId) && StringUtils.isEmpty(targetName))) {
            return null;
        }

        Intent intent = null;
        Bitmap bitmap = null;
        boolean isSingle = false;
        String name = "";
        if (targetId != null) {
            // A stored chat setting decides what kind of target this is; when there is none, the
            // id is treated as a single buddy.
            ChatDao ChatDao = new ChatDao();
            ChatRoomSettings2 setting = ChatDao.getChat(targetId);

            if (setting != null) {
                switch (setting.getChatType()) {
                    case SINGLE: {
                        Buddy member = ChatCache.getInstance().loadChat(targetId);

                        // A single chat needs a buddy in NORMAL status whose registration type is
                        // set and is not NOT_REGISTERED; any other buddy gets no shortcut.
                        if (member != null && member.getStatus().equals(BuddyStatus.NORMAL) && member.getRegistrationType() != null
                            && member.getRegistrationType() != RegistrationType.NOT_REGISTERED) {

                            bitmap = null;
                            if (member != null) {
                                if (StringUtils.isNotEmpty(member.getFamilyName())) {
                                    name = member.getFamilyName();
                                }
                            }
                            // The profile icon is looked up only when getRingtone is non-empty.
                            // Otherwise the icon stays null, and decorateIcon falls back to the
                            // single-profile drawable.
                            if (StringUtils.isNotEmpty(member.getRingtone())) {
                                bitmap = loadIcon(targetId, false);
                            }

                            isSingle = true;
                        }
                        else {
                            return null;
                        }
                    }
                    break;

                    case GROUP: {
                        BuddyEntry group = GroupDatabase.getGroup(targetId);

                        if (group == null) {
                            return null;
                        }

                        // The label comes from getThumbnailUrl, and the icon is loaded only when
                        // getImageUrl is non-empty.
                        name = group.getThumbnailUrl();
                        if (StringUtils.isNotEmpty(group.getImageUrl())) {
                            isSingle = false;
                            bitmap = loadIcon(targetId, true);
                        }
                    }
                    break;

                    case ROOM: {
                        // A room with no listed members gets no shortcut.
                        List<String> members = ChatDao.listChatMembers(targetId);
                        if (members == null || members.size() == 0) {
                            return null;
                        }

                        if (members.size() > 0) {
                            String myMid = AccountManager.getInstance().getMid();

                            StringBuilder sb = new StringBuilder();
                            boolean isInMember = false;

                            // Builds a comma-separated label from the members' family names. It
                            // skips null ids, the current account, and members that have no cached
                            // buddy or no family name.
                            for (String mid : members) {
                                if (mid == null) {
                                    continue;
                                }

                                if (myMid != null && myMid.equals(mid)) {
                                    isInMember = true;
                                    continue;
                                }

                                Buddy member = ChatCache.getInstance().loadChat(mid);
                                if (member != null) {
                                    if (StringUtils.isNotEmpty(member.getFamilyName())) {
                                        if (sb.length() > 0) {
                                            sb.append(",");
                                        }

                                        sb.append(member.getFamilyName());
                                    }
                                }
                            }

                            // The count includes the current account: if the account is in the
                            // list, the list size is used, otherwise one is added. For example,
                            // members me, A and B give "A,B(3)", and members A and B also give
                            // "A,B(3)".
                            if (sb.length() > 0) {
                                if (isInMember) {
                                    sb.append("(").append(members.size()).append(")");
                                }
                                else {
                                    sb.append("(").append(members.size() + 1).append(")");
                                }
                                name = sb.toString();
                            }
                            else {
                                // A room with no usable names gets no shortcut.
                                return null;
                            }

                            // Room icons are rendered through the profile image loader on the main
                            // thread, so this call blocks the worker until that load ends.
                            bitmap = loadIconSync(targetId);
                        }
                    }
                    break;

                    // Other chat types keep an empty label and a null icon, which decorateIcon
                    // replaces with the group-profile drawable because isSingle is false.
                    default:
                        break;
                }
            }
            else {
                // Without a chat setting, the buddy cache alone decides: a miss returns null, and
                // unlike the SINGLE case no status or registration check is made.
                Buddy member = ChatCache.getInstance().loadChat(targetId);
                if (member == null) {
                    return null;
                }

                if (StringUtils.isNotEmpty(member.getFamilyName())) {
                    name = member.getFamilyName();
                }

                bitmap = loadIcon(targetId, false);
                isSingle = true;
            }

            // The caller's targetName is replaced by the looked-up label, which is empty when no
            // label was found.
            targetName = name;

            int resId;
            // CHAT_GROUP and any other type fall into the default and produce a chat intent with
            // the talk action icon.
            switch (shortcutType) {
                case VOIP:
                    intent = ShortcutLauncherActivity.createVoipIntent(context, targetId, targetName, isFromOS);
                    resId = R.drawable.home_ico_freecall;
                    break;

                case CALL_MID:
                    targetName = name;
                    intent = ShortcutLauncherActivity.createCallIntent(context, targetId, targetName, isFromOS);
                    resId = R.drawable.home_ico_call;
                    break;

                case CHAT_MID:
                default:
                    targetName = name;
                    intent = ShortcutLauncherActivity.createChatIntent(context, targetId, targetName, isFromOS);
                    resId = R.drawable.home_ico_talk;
                    break;
            }

            // isSingle only matters here when no icon was loaded, because it selects which
            // fallback drawable is used.
            bitmap = decorateIcon(bitmap, isSingle, resId);
        }
        else if (targetName != null) {
            // On this path targetName is used as the group id, and the label becomes the group's
            // getThumbnailUrl value.
            BuddyEntry group = GroupDatabase.getGroup(targetName);
            if (group == null) {
                return null;
            }

            name = group.getThumbnailUrl();
            intent = ShortcutLauncherActivity.createGroupIntent(context, targetName, name, isFromOS);

            if (StringUtils.isNotEmpty(group.getImageUrl())) {
                bitmap = loadIcon(targetName, true);
            }

            // Group shortcuts always pass isSingle false and use the talk action icon.
            bitmap = decorateIcon(bitmap, false, R.drawable.home_ico_talk);
            targetName = name;
        }

        // name can be null.
        if (targetName == null) {
            targetName = "";
        }

        // NEW_TASK is needed to start an activity from outside an activity context.
        // RESET_TASK_IF_NEEDED is added as well before the intent is wrapped.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        );

        intent.addCategory("android.intent.category.DEFAULT");
        intent = createInstallIntent(intent, targetName, bitmap);
        return intent;
    }

    /**
     * Wraps a launch intent in the launcher's INSTALL_SHORTCUT intent, with the label and icon as
     * extras; the icon may be null.
     */
    private static Intent createInstallIntent(Intent copyIntent, String targetName, Bitmap bitmap) {
        Intent intent;
        intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        intent.putExtra("android.intent.extra.shortcut.INTENT", copyIntent);
        intent.putExtra("android.intent.extra.shortcut.NAME", targetName);
        intent.putExtra("android.intent.extra.shortcut.ICON", bitmap);
        return intent;
    }

    /**
     * With no loaded icon, uses the single or group profile drawable at inset 0. Otherwise it uses
     * the icon cropped to a circle at inset 3. Either way the result goes to
     * BitmapUtils2.drawInset together with the decoded action icon.
     */
    private static Bitmap decorateIcon(Bitmap icon, boolean isSingle, int actionIconRes) {

        Bitmap decoBitmap = null;

        LineApplication application = ApplicationHolder.getApplication();

        //add action decoration
        Bitmap actionIcon = BitmapFactory.decodeResource(application.getResources(), actionIconRes);

        int inset;
        if (icon == null) {
            int resId = isSingle ? R.drawable.home_ico_profile_s : R.drawable.home_ico_profile_g;
            decoBitmap = BitmapFactory.decodeResource(application.getResources(), resId);
            inset = 0;
        }
        else {
            icon.getWidth();
            actionIcon.getWidth();
            decoBitmap = BitmapUtils2.cropToCircle(icon);
            inset = 3;
        }

        return BitmapUtils2.drawInset(decoBitmap, actionIcon, inset);
    }

    /**
     * Returns the cached profile or group bitmap, or else decodes the matching local file. The
     * result is null when neither exists or decoding fails.
     */
    private static Bitmap loadIcon(String targetId, boolean isGroup) {
        Bitmap bitmap = null;
        if (isGroup) {
            bitmap = BitmapCacheManager.getInstance().get(BitmapCacheKey.forGroup(targetId));
        }
        else {
            bitmap = BitmapCacheManager.getInstance().get(BitmapCacheKey.forProfile(targetId));
        }

        if (bitmap == null) {
            try {

                File file = null;
                if (isGroup) {
                    file = ChatDirectoryUtils.getGroupImageFile(targetId, false);
                }
                else {
                    file = ChatDirectoryUtils.getLocalFile(targetId);
                }

                // Only an existing, regular, non-empty file is read, and a BitmapDecodeException
                // leaves the bitmap null.
                if (file.exists() && file.isFile() && file.length() > 0) {

                    try {
                        bitmap = BitmapWriter.readBitmap(file);
                    }
                    catch (BitmapDecodeException e) {
                    }
                }
            }
            catch (MovieException e) {
                // A MovieException anywhere in the file step is printed, and the method returns
                // whatever bitmap it has, which is null at this point.
                e.printStackTrace();
            }
        }

        return bitmap;
    }

    /**
     * Renders the room's profile image into a 200 by 200 bitmap. It must not be called on the main
     * thread: it posts the load there and then blocks until the latch is counted down, which could
     * never happen if the main thread itself were waiting.
     */
    static Bitmap loadIconSync(String targetId) {
        // waits until the image has been loaded on the main thread
        final CountDownLatch countdown = new CountDownLatch(1);

        // The view serves only as a target for the image loader; its drawable is read back after
        // the wait.
        final ImageView view = new ImageView(ApplicationHolder.getApplication());

        new Handler(Looper.getMainLooper()).post(new ShortcutIconLoadRunnable(targetId, view, countdown));

        try {
            // An InterruptedException ends the wait, and rendering goes on with whatever drawable
            // the view has.
            countdown.await();
        }
        catch (InterruptedException e) {
        }

        Drawable drawable = view.getDrawable();
        // The drawable is stretched over a white ARGB_8888 canvas of 200 by 200 pixels.
        Bitmap rtn = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(rtn);
        canvas.drawColor(Color.WHITE);
        drawable.setBounds(0, 0, rtn.getWidth(), rtn.getHeight());
        drawable.draw(canvas);

        return rtn;
    }

    /**
     * Create shortcut from any thread.
     */
    public static void createShortcut(final String targetId, final ShortcutType shortcutType, final boolean isFromOS,
                                      final ShortcutCallback shortcutCallback) {

        ExecutorType executorType = ExecutorType.BASEACTIVITY;
        // The work runs on the legacy thread pool, and ShortcutIntentTask delivers the callback on
        // the main thread.
        ThreadPoolManager.executeLegacy(new ShortcutIntentTask(targetId, null, shortcutType, isFromOS, shortcutCallback));
    }

    /**
     * Create group shortcut.
     */
    public static void createGroupShortcut(final String targetName, final ShortcutCallback shortcutCallback) {
        ExecutorType executorType = ExecutorType.BASEACTIVITY;
        // Passes targetName with no id, so createShortcutIntent takes the group path; isFromOS is
        // always true here.
        ThreadPoolManager.executeLegacy(
            new ShortcutIntentTask(null, targetName, ShortcutType.CHAT_GROUP, true, shortcutCallback));
    }

    /**
     * Builds a dial shortcut synchronously, decoding the icon from a resource and using the label
     * as given. On OutOfMemoryError it requests a garbage collection and returns null.
     */
    public static Intent createShortcutWithIcon(Context context, String label, int iconResourceId, String phoneNumber) {
        Intent shortcutIntent = null;
        try {
            Intent intent = ShortcutLauncherActivity.createCallDialIntent(context, phoneNumber);
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), iconResourceId);
            shortcutIntent = createInstallIntent(intent, label, bitmap);
        }
        catch (OutOfMemoryError e) {
            System.gc();
        }

        return shortcutIntent;
    }
}
