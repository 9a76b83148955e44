package jp.quatenex.linealbum.android.api.model.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import jp.quatenex.linealbum.android.api.model.photo.PhotoRequestModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An album upload request handed to the upload screen: where it goes and each photo's edits survive the parcel. */
@RunWith(RobolectricTestRunner.class)
public class AlbumRequestModelTest {

    @Test
    public void survivesTheParcelWithItsPhotos() {
        AlbumRequestModel request = new AlbumRequestModel();
        assertTrue(request.isEmpty());
        request.albumId = 42L;
        request.groupId = "g1";
        request.mid = "u1";
        request.title2 = "Trip";
        request.sendNotification = true;
        PhotoRequestModel photo = new PhotoRequestModel();
        photo.uri = "content://media/1";
        photo.rotation = 90;
        photo.chatMessageId = 77L;
        photo.takenAt = 1400000000000L;
        photo.uploaded = true;
        request.photos.add(photo);
        assertFalse(request.isEmpty());

        Parcel parcel = Parcel.obtain();
        request.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        AlbumRequestModel read = (AlbumRequestModel) AlbumRequestModel.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(42L, read.albumId);
        assertEquals("g1", read.groupId);
        assertEquals("u1", read.mid);
        assertEquals("Trip", read.title2);
        assertTrue(read.sendNotification);
        PhotoRequestModel readPhoto = (PhotoRequestModel) read.photos.get(0);
        assertEquals("content://media/1", readPhoto.uri);
        assertEquals(90, readPhoto.rotation);
        assertEquals(77L, readPhoto.chatMessageId);
        assertEquals(1400000000000L, readPhoto.takenAt);
        assertTrue(readPhoto.uploaded);
    }
}
