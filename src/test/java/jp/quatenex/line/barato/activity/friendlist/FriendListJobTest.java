package jp.quatenex.line.barato.activity.friendlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.addfriend.AddfriendActivity;
import jp.quatenex.line.barato.activity.imageviewer.ImageViewerActivity;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.customview.friend.FriendBasicRowView;
import jp.quatenex.line.barato.freecall.FreeCallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexTerminationCallT;
import stubs.server.StubServer;
import unnamed.AccountManager;
import unnamed.CallState;
import unnamed.PushType;

@RunWith(RobolectricTestRunner.class)
public class FriendListJobTest {

    @Test
    public void theFriendsTabListsTheStandInsFriendsAndGroupsAndBlocksHidesFavouritesAndDeletesFriends() throws Exception {
        JobRun run = new JobRun();
        run.registerNewAccount("United states", "2025550101", "Alice");
        // no friend yet: the zero view shows under the tab's rows, and a finger on it opens the add-friend screen
        run.touch("Tap here to find friends and add them.");
        run.until(AddfriendActivity.class);
        run.back();
        StubServer server = JobRun.server();
        String me = AccountManager.getProfile().getMid();
        String bob = server.addFriend(me, "2025550102", "Bob");
        String carol = server.addFriend(me, "2025550103", "Carol");
        String dave = server.addFriend(me, "2025550104", "Dave");
        server.addGroup(bob, "Hiking", me);
        run.untilShown("Dave");
        run.untilShown("Hiking");
        String screen = run.host.screen();
        assertTrue(screen, screen.contains("Friends 3") && screen.contains("Bob") && screen.contains("Carol")
                && screen.contains("Dave") && screen.contains("Group invitations 1") && screen.contains("Hiking")
                && !screen.contains("Tap here to find friends and add them."));
        // Dave's new picture: his row shows it within a few seconds, with no switch of tabs
        server.request(dave, "POST", "/talk/p/upload.nhn", png(200, 200));
        View tab = run.host.current().getWindow().getDecorView();
        run.until(() -> pictureWidth(tab, "Dave") == 200);
        assertEquals(200, pictureWidth(tab, "Dave"));
        // a finger on his row: his profile dialog shows the picture his row shows
        run.touch("Dave");
        run.until(() -> dialogPictureWidth(run) == 200);
        assertEquals(200, dialogPictureWidth(run));
        run.back();
        // his second new picture takes the first one's place on his row and in his dialog
        server.request(dave, "POST", "/talk/p/upload.nhn", png(180, 120));
        run.until(() -> pictureWidth(tab, "Dave") == 180);
        assertEquals(180, pictureWidth(tab, "Dave"));
        run.touch("Dave");
        run.until(() -> dialogPictureWidth(run) == 180);
        assertEquals(180, dialogPictureWidth(run));
        // a finger on the picture in his dialog: the viewer shows it
        JobRun.touch(run.view(R.id.profile_user_thumbnail), 0.5, 0.5);
        ImageView viewed = (ImageView) run.until(ImageViewerActivity.class).findViewById(R.id.image_viewer_bitmap);
        run.until(() -> viewed.getDrawable() != null);
        assertEquals(run.host.screen(), 180, viewed.getDrawable() == null ? -1 : viewed.getDrawable().getIntrinsicWidth());
        // a profile picture has no Save: the viewer's bar that holds it is hidden
        assertTrue(run.host.screen(), !run.view(R.id.image_viewer_action_button).isShown());
        run.back();
        // his third picture: the viewer opened again shows it, not the one it showed first
        server.request(dave, "POST", "/talk/p/upload.nhn", png(120, 160));
        run.until(() -> pictureWidth(tab, "Dave") == 120);
        run.touch("Dave");
        run.until(() -> dialogPictureWidth(run) == 120);
        JobRun.touch(run.view(R.id.profile_user_thumbnail), 0.5, 0.5);
        ImageView again = (ImageView) run.until(ImageViewerActivity.class).findViewById(R.id.image_viewer_bitmap);
        run.until(() -> again.getDrawable() != null && again.getDrawable().getIntrinsicWidth() == 120);
        assertEquals(run.host.screen(), 120, again.getDrawable() == null ? -1 : again.getDrawable().getIntrinsicWidth());
        run.back();

        // block: a first confirmation backed out of changes nothing
        run.longTap("Bob");
        run.tap("Block");
        run.back();
        assertEquals("FRIEND", server.relationOf(me, bob));
        run.longTap("Bob");
        run.tap("Block");
        run.tap("Confirm");
        run.until(() -> "FRIEND_BLOCKED".equals(server.relationOf(me, bob)));
        assertEquals("FRIEND_BLOCKED", server.relationOf(me, bob));
        // the stand-in blocks before the app hears back: its loading dialog (over the list, taking no touch) stays
        // until then, and a hide confirmed under it is refused
        run.until(() -> run.dialog() == null && !run.host.screen().contains("  Bob\n"));

        run.longTap("Carol");
        run.tap("Hide");
        run.tap("Confirm");
        run.until(() -> "FRIEND hidden".equals(server.relationOf(me, carol)));
        assertEquals("FRIEND hidden", server.relationOf(me, carol));

        run.tap("Dave");
        run.tap(R.id.profile_user_favorite);
        run.until(() -> "FRIEND favorite".equals(server.relationOf(me, dave)));
        assertEquals("FRIEND favorite", server.relationOf(me, dave));
        run.back();
        run.untilShown("Favorites 1");
        screen = run.host.screen();
        assertTrue(screen, screen.contains("Favorites 1") && screen.contains("Friends 1") && !screen.contains("Bob")
                && !screen.contains("Carol"));
        // a finger held on the favourite: the sheet's voice call calls him, as no call is going on
        run.longTap("Dave");
        run.tap(run.host.current().getString(R.string.voip_voice_call));
        run.until(FreeCallActivity.class);
        run.tap(R.id.voipcall_end_btn);
        run.until(MainActivity.class);
        // his call taken, the app opened again over it: the sheet's voice call only says that a call is going on
        String call = server.callFrom(dave, me, PushType.VOIP_VOICE);
        run.tap(run.until(FreeCallActivity.class).getString(R.string.voip_incoming_accept));
        run.host.home();
        run.host.deliver(tab.getContext().getPackageManager().getLaunchIntentForPackage(tab.getContext().getPackageName()), Duration.ofSeconds(2));
        run.until(MainActivity.class);
        run.longTap("Dave");
        run.tap(run.host.current().getString(R.string.voip_voice_call));
        run.untilShown(run.host.current().getString(R.string.voip_msg_not_availabe_call_for_calling));
        run.dialogButton(R.string.confirm);
        server.hangUp(call, AmpKitDexTerminationCallT.AMP_TERM_CALL_PEER.getValue());
        run.until(() -> !CallState.isInCall());

        // delete: from the friends settings' list of blocked users
        run.tap("Menu");
        run.tap("Settings");
        run.tap("Blocked users");
        run.host.run(Duration.ofSeconds(1));
        run.tap("Edit");
        run.tap("Delete");
        run.until(() -> "DELETED".equals(server.relationOf(me, bob)));
        assertEquals("DELETED", server.relationOf(me, bob));
        // the stand-in deleted it before its answer reaches the list
        run.untilShown("No one is blocked.");

        // show again: from the friends settings' list of hidden users, back into the friend list
        run.back();
        run.tap("Hidden users");
        run.untilShown("Carol");
        run.tap("Edit");
        run.tap("Show");
        run.until(() -> "FRIEND".equals(server.relationOf(me, carol)));
        assertEquals("FRIEND", server.relationOf(me, carol));
        run.untilShown("No one is hidden.");
        run.back();
        run.back();
        run.untilShown("Friends 2");
        assertTrue(run.host.screen(), run.host.screen().contains("Carol"));
    }

    /** A picture of the size, as a PNG file. */
    private static byte[] png(int width, int height) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    /** The width of the picture on the profile dialog shown (-1 for none). */
    private static int dialogPictureWidth(JobRun run) {
        Drawable picture = ((ImageView) run.view(R.id.profile_user_thumbnail)).getDrawable();
        return picture == null ? -1 : picture.getIntrinsicWidth();
    }

    /** The width of the picture on the Friends tab's row that shows the name (-1 for none). */
    private static int pictureWidth(View view, String name) {
        if (view instanceof TextView && name.contentEquals(((TextView) view).getText())) {
            for (View row = view; row.getParent() instanceof View; row = (View) row.getParent()) {
                if (row instanceof FriendBasicRowView) {
                    Drawable picture = ((ImageView) row.findViewById(R.id.friend_basic_row_thumbnail_view)).getDrawable();
                    return picture == null ? -1 : picture.getIntrinsicWidth();
                }
            }
        }
        int found = -1;
        for (int i = 0; found < 0 && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = pictureWidth(((ViewGroup) view).getChildAt(i), name);
        }
        return found;
    }
}
