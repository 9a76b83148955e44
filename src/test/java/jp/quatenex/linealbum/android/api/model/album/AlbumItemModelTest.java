package jp.quatenex.linealbum.android.api.model.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;

import java.util.Arrays;

import jp.quatenex.linealbum.android.api.model.photo.PhotoItemModel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The album server's album reply as the album screens read it. */
@RunWith(RobolectricTestRunner.class)
public class AlbumItemModelTest {

    @Test
    public void albumReplyGivesItsPhotosTheAlbumsId() throws Exception {
        AlbumItemModel album = AlbumItemModel.fromJson(new JSONObject(
                "{\"photos\":[{\"id\":7,\"oid\":\"o7\",\"shotted\":100},{\"id\":\"8\",\"oid\":\"o8\"}],"
                + "\"id\":\"42\",\"title\":\"Trip\",\"photoCount\":\"2\",\"owner\":{\"mid\":\"u1\"}}"));

        assertFalse(album.isEmpty());
        assertEquals("Trip", album.title);
        assertEquals(2, album.photoCount);
        assertEquals("u1", album.owner.mid);
        assertEquals(Arrays.asList(7L, 8L), album.getPhotoIds());
        PhotoItemModel first = (PhotoItemModel) album.photos.get(0);
        assertEquals(42L, first.albumId);
        assertEquals("o7", first.oid);
        assertEquals(100L, first.shotTime);
    }

    @Test
    public void roomsAlbumCountComesBackFromABundle() {
        AlbumRoomModel room = new AlbumRoomModel();
        room.albumCount = 3;
        Bundle bundle = new Bundle();
        bundle.putParcelable("room", room);
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(bundle);
        parcel.setDataPosition(0);
        Bundle read = parcel.readBundle(AlbumRoomModel.class.getClassLoader());
        assertEquals(3, ((AlbumRoomModel) read.getParcelable("room")).albumCount);
    }

    @Test
    public void replyWithoutAnAlbumIsEmpty() {
        assertTrue(AlbumItemModel.fromJson(null).isEmpty());
    }
}
