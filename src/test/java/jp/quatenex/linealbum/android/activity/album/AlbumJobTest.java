package jp.quatenex.linealbum.android.activity.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.addfriend.AddfriendActivity;
import jp.quatenex.line.barato.activity.grouphome.GroupHomeActivity;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.linealbum.android.activity.album.image.AlbumDetailImageEndActivity;
import jp.quatenex.linealbum.android.activity.album.image.AlbumDetailImageInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AccountServiceClient;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.ErrorCode;
import unnamed.GridItemHolder;
import unnamed.Group;
import unnamed.MembershipQuery;

@RunWith(RobolectricTestRunner.class)
public class AlbumJobTest {

    /**
     * In a group's home the user makes an album of a photo picked in the gallery; the album holds and shows it, and
     * the photo opens in the album's viewer and its details (its size in pixels). An album whose photos failed to upload
     * offers them again from its row in the list and from its detail, and Retry sends them.
     */
    @Test
    public void anAlbumMadeWithAPickedPhotoShowsIt() throws Exception {
        JobRun run = new JobRun();
        JobRun.User bob = JobRun.user("2025550132", "Bob");
        MainActivity main = run.registerNewAccount("United states", "2025550131", "Alice");
        JobRun.User me = JobRun.me();
        bob.addFriend(me.mid);
        me.addFriend(bob.mid);
        AccountServiceClient talk = bob.talk();
        talk.send_createGroup(0, "Trip", Arrays.asList(me.mid));
        Group group = talk.recv_createGroup();
        talk = me.talk();
        talk.send_acceptGroupInvitation(0, group.id);
        talk.recv_acceptGroupInvitation();
        run.until(() -> MembershipQuery.isAcceptedMember(DatabaseManager.getReadable(DbType.MAIN), group.id, me.mid));
        File camera = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        camera.mkdirs();
        Files.copy(Paths.get("stubs/host/data/images/blue.png"), new File(camera, "photo.png").toPath());

        run.tap(main.getString(R.string.thk_main_tabbar_item_friend));
        run.tap(((ViewGroup) main.findViewById(R.id.main_header)).getChildAt(0));
        run.until(AddfriendActivity.class);
        run.back();
        run.until(MainActivity.class);
        run.tap("Trip");
        run.tap(main.getString(R.string.header_grouppost));
        run.until(GroupHomeActivity.class);
        run.tap(main.getString(R.string.chat_option_album));
        run.until(AlbumListActivity.class);
        run.tap(main.getString(R.string.album_list_new));
        run.untilShown("DCIM");
        run.tap("DCIM");
        run.untilShown(main.getString(R.string.gallery_attach));
        run.tap(R.id.image_select_layout);
        run.tap(main.getString(R.string.gallery_attach));
        MakeAlbumActivity make = run.until(MakeAlbumActivity.class);
        make.albumTitleEdit.setText("Beach");
        run.tap(make.makeButton);

        // the upload service sends the photo through object storage into the album, which the group's members read
        run.until(AlbumListActivity.class);
        String albums = "";
        for (int i = 0; i < 100 && !albums.contains("\"photoCount\":1"); i++) {
            run.host.run(Duration.ofMillis(100));
            albums = JobRun.server().request(bob.mid, "GET", "/album/v3/albums?homeId=" + group.id, new byte[0]);
        }
        assertTrue(albums, albums.contains("\"title\":\"Beach\"") && albums.contains("\"photoCount\":1"));
        // the list, left open through the upload, reloads and draws the album's preview
        View open = run.host.current().findViewById(android.R.id.content);
        run.until(() -> pictured(open, "Beach", 1));
        assertTrue(run.host.screen(), pictured(open, "Beach", 1));
        // a finger on the album's row opens it
        run.touch("Beach");
        run.until(AlbumDetailActivity.class);
        run.untilShown("1");
        // the photo's cell shows its thumbnail alone: nothing failed, so nothing offers a retry
        View thumbnail = run.view(R.id.grid_item_thumbnail);
        assertFalse(run.host.screen(), run.host.screen().contains("  Retry\n"));
        // the thumbnail fills its cell: a finger on the cell's middle opens the photo in the album's photo viewer, and
        // its details once it is downloaded
        View cell = ((ViewGroup) row(thumbnail)).getChildAt(0);
        assertEquals(cell.getWidth() + " x " + cell.getHeight(), thumbnail.getWidth() + " x " + thumbnail.getHeight());
        JobRun.touch(cell, 0.5, 0.5);
        AlbumDetailImageEndActivity viewer = run.until(AlbumDetailImageEndActivity.class);
        run.until(viewer::isPhotoDownloaded);
        run.tap(R.id.top_overlay_btn);
        run.until(AlbumDetailImageInfoActivity.class);
        run.untilShown("96 x 96");

        // an album Bob makes in the group is new to her: her album list marks it, and not her own
        JobRun.server().request(bob.mid, "POST", "/album/v3/album?homeId=" + group.id, "{\"title\":\"Party\"}".getBytes("UTF-8"));
        for (int i = 0; i < 5 && !(run.host.current() instanceof GroupHomeActivity); i++) {
            run.back();
        }
        run.until(GroupHomeActivity.class);
        run.tap(main.getString(R.string.chat_option_album));
        AlbumListActivity list = run.until(AlbumListActivity.class);
        run.untilShown("Party");
        View content = list.findViewById(android.R.id.content);
        assertTrue(markedNew(content, "Party"));
        assertFalse(markedNew(content, "Beach"));
        // Beach's row previews its photo, and a finger on the preview opens the album; Party, empty, offers its add
        // button by its word
        JobRun.touch(entry(content, "Beach").overlayLayout.findViewById(R.id.image_0), 0.5, 0.5);
        run.until(AlbumDetailActivity.class);
        run.back();
        run.until(AlbumListActivity.class);
        run.untilShown(main.getString(R.string.album_list_add_photos));

        // while the server refuses her, the three photos of her new album "Heron Nest" fail to upload: the album's row
        // shows its upload, and a finger on it offers to send it again
        Files.copy(Paths.get("stubs/host/data/images/red.png"), new File(camera, "photo2.png").toPath());
        Files.copy(Paths.get("stubs/host/data/images/green.png"), new File(camera, "photo3.png").toPath());
        JobRun.server().refuse(me.mid, ErrorCode.INTERNAL_ERROR);
        run.tap(main.getString(R.string.album_list_new));
        run.untilShown("DCIM");
        run.tap("DCIM");
        run.untilShown(main.getString(R.string.gallery_attach));
        for (View photo : shown(run.host.current().getWindow().getDecorView(), R.id.image_select_layout)) {
            JobRun.touch(photo, 0.5, 0.5);
            run.host.run(Duration.ofMillis(100));
        }
        run.tap(main.getString(R.string.gallery_attach));
        make = run.until(MakeAlbumActivity.class);
        make.albumTitleEdit.setText("Heron Nest");
        run.tap(make.makeButton);
        list = run.until(AlbumListActivity.class);
        run.untilShown("Heron Nest");
        // she scrolls down to the album's row, the last
        ListView rows = (ListView) list.findViewById(R.id.album_list);
        rows.setSelection(rows.getCount() - 1);
        run.host.run(Duration.ofMillis(100));
        // failed, the upload shows its progress wheel (status 4; a running one shows its other wheel)
        run.until(() -> entry(rows, "Heron Nest").selectionView.findViewById(R.id.wheel).isShown());
        View upload = entry(rows, "Heron Nest").selectionView;
        assertTrue(upload.getWidth() + " x " + upload.getHeight(), upload.getHeight() > 0);
        JobRun.touch(upload, 0.5, 0.5);
        run.untilShown(main.getString(R.string.retry));
        run.back();
        // none of its photos reached the album, whose detail shows the failed upload's cell, and its Retry sends the
        // photos again, once the server answers
        run.tap("Heron Nest");
        run.until(AlbumDetailActivity.class);
        run.until(() -> run.view(R.id.wheel).isShown());
        View wheel = run.view(R.id.wheel);
        assertTrue(run.host.screen(), wheel.isShown() && wheel.getHeight() > 0);
        JobRun.server().refuse(me.mid, null);
        JobRun.touch(wheel, 0.5, 0.5);
        run.tap(main.getString(R.string.retry));
        String sent = ".*\"title\":\"Heron Nest\"[^}]*\"photoCount\":3,.*";
        albums = albumsMatching(run, bob, group, sent);
        assertTrue(albums, albums.matches(sent));
        // the upload ends on the detail (its wheel and the reload's spinner go); Back, the list's row reads 3 and
        // previews the photos
        run.until(() -> shown(run.host.current().getWindow().getDecorView(), R.id.wheel).isEmpty() && run.dialog() == null);
        run.back();
        ListView back = (ListView) run.until(AlbumListActivity.class).findViewById(R.id.album_list);
        run.until(() -> pictured(back, "Heron Nest", 3) || scrollToEnd(back));
        assertEquals("3", entry(back, "Heron Nest").subLabel.getText().toString());
        assertTrue(run.host.screen(), pictured(back, "Heron Nest", 3));

        // a finger on the empty Party's "Add photos" opens the gallery for it: the photo picked goes into Party, whose
        // row then shows 1
        run.touch(main.getString(R.string.album_list_add_photos));
        run.tap("DCIM");
        run.untilShown(main.getString(R.string.gallery_attach));
        run.tap(R.id.image_select_layout);
        run.tap(main.getString(R.string.gallery_attach));
        run.until(MakeAlbumActivity.class);
        run.tap(main.getString(R.string.make_album_make_button));
        String added = ".*\"title\":\"Party\"[^}]*\"photoCount\":1,.*";
        albums = albumsMatching(run, bob, group, added);
        assertTrue(albums, albums.matches(added));
        View rows2 = run.until(AlbumListActivity.class).findViewById(R.id.album_list);
        run.until(() -> "1".equals(entry(rows2, "Party").subLabel.getText().toString()));
        assertEquals("1", entry(rows2, "Party").subLabel.getText().toString());

        // Album again: Heron Nest's three previews lie side by side in its tile, each drawn; a finger on the last opens it
        for (int i = 0; i < 5 && !(run.host.current() instanceof GroupHomeActivity); i++) {
            run.back();
        }
        run.tap(main.getString(R.string.chat_option_album));
        ListView again = (ListView) run.until(AlbumListActivity.class).findViewById(R.id.album_list);
        run.untilShown("Heron Nest");
        // the user scrolls to the list's end until Heron Nest's tile shows whole
        android.graphics.Rect seen = new android.graphics.Rect();
        run.until(() -> pictured(again, "Heron Nest", 3) && previews(entry(again, "Heron Nest"), 3)[2].getGlobalVisibleRect(seen)
                && seen.height() == previews(entry(again, "Heron Nest"), 3)[2].getHeight() || scrollToEnd(again));
        View[] places = previews(entry(again, "Heron Nest"), 3);
        for (int i = 1; i < 3; i++) {
            assertTrue(i + ": " + places[i].getLeft() + " < " + places[i - 1].getRight(), places[i].getLeft() >= places[i - 1].getRight());
        }
        assertTrue(run.host.screen(), pictured(again, "Heron Nest", 3));
        JobRun.touch(places[2], 0.5, 0.5);
        run.until(AlbumDetailActivity.class);
    }

    /** Bob's view of the group's albums, asked of the server until it matches the pattern or 10 s have passed. */
    private static String albumsMatching(JobRun run, JobRun.User bob, Group group, String pattern) throws Exception {
        String albums = "";
        for (int i = 0; i < 100 && !albums.matches(pattern); i++) {
            run.host.run(Duration.ofMillis(100));
            albums = JobRun.server().request(bob.mid, "GET", "/album/v3/albums?homeId=" + group.id, new byte[0]);
        }
        return albums;
    }

    /** The user's scroll to the list's last row; false, so that a wait goes on. */
    private static boolean scrollToEnd(ListView list) {
        list.setSelection(list.getCount() - 1);
        return false;
    }

    /** The first count preview places of the album's entry in the list. */
    private static View[] previews(GridItemHolder entry, int count) {
        int[] ids = {R.id.image_0, R.id.image_1, R.id.image_2};
        View[] places = new View[count];
        for (int i = 0; i < count; i++) {
            places[i] = entry.overlayLayout.findViewById(ids[i]);
        }
        return places;
    }

    /** Whether the album's entry in the list draws a picture in each of its first count preview places. */
    private static boolean pictured(View view, String title, int count) {
        boolean drawn = entry(view, title) != null;
        for (View place : drawn ? previews(entry(view, title), count) : new View[0]) {
            Drawable picture = place instanceof ImageView ? ((ImageView) place).getDrawable() : null;
            drawn &= picture != null && picture.getIntrinsicWidth() > 0 && place.isShown() && place.getWidth() > 0;
        }
        return drawn;
    }

    /** The list's row that holds the view. */
    private static View row(View view) {
        return view.getParent() instanceof ListView ? view : row((View) view.getParent());
    }

    /** The shown views with the id under the view, top to bottom. */
    private static List<View> shown(View view, int id) {
        List<View> found = new ArrayList<View>();
        if (view.getId() == id && view.isShown()) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(shown(((ViewGroup) view).getChildAt(i), id));
        }
        return found;
    }

    /** Whether the album's entry in the list shows its new mark. */
    private static boolean markedNew(View view, String title) {
        return entry(view, title).thumbnail.getVisibility() == View.VISIBLE;
    }

    /** The album's entry in the list. */
    private static GridItemHolder entry(View view, String title) {
        if (view.getTag() instanceof GridItemHolder && title.equals(((GridItemHolder) view.getTag()).label.getText().toString())) {
            return (GridItemHolder) view.getTag();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            GridItemHolder found = entry(((ViewGroup) view).getChildAt(i), title);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
