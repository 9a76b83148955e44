/*
 * ImageView that shows profile, group and room thumbnails. Most setters build a
 * ProfileImageRequest or GroupImageRequest and set its target to the square of the pixel size
 * ThumbType maps for the thumb type. For PROFILE_POPUP they switch the request to a dashboard
 * type, then hand it to ProfileImageLoader2 with a FadeInListener so a fresh load fades in.
 * setProfileNoImage and setLocalContactPhoto instead get a Bitmap at once and set a
 * CircleBitmapDrawable directly. setRoomImage passes no listener, so room images never fade.
 */
package jp.quatenex.line.barato.customview.thumbnail;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.model.UserProfile;

import unnamed.AccountManager;
import unnamed.BitmapUtils2;
import unnamed.IconBitmapLoader;
import unnamed.GroupImageRequest;
import unnamed.IconType2;
import unnamed.MembershipInfo;
import unnamed.ProfileImageLoader2;
import unnamed.ProfileImageRequest;

public class ThumbImageView extends ImageView {

    public ThumbImageView(Context context) {
        super(context);
        // Each constructor turns off the view's drawing cache, so all three must keep doing so to
        // behave alike.
        setWillNotCacheDrawing(true);
    }

    public ThumbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotCacheDrawing(true);
    }

    public ThumbImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotCacheDrawing(true);
    }

    public final void setMyProfileImage(ThumbType thumbType) {
        // Uses the profile AccountManager.getMyProfile returns; it is dereferenced in the next
        // method, so it must not be null.
        setMyProfileImage(AccountManager.getMyProfile(), thumbType);
    }

    public final void setMyProfileImage(UserProfile input, ThumbType thumbType) {
        // Unlike setProfileImage, the request is built from the profile's mid, picture path and
        // picture status rather than from an id alone.
        final ProfileImageRequest profileImage = new ProfileImageRequest(input.getMid(), ThumbType.isRounded(thumbType), input.getPicturePath(), input.getPictureStatus());

        final int imageSize = ThumbType.getImageSize(ApplicationHolder.getApplication(), thumbType);
        // The target is an area: a 48-pixel size asks for 2304 pixels. ThumbType.getImageSize
        // returns 0 for types it has no dimension for, such as TALK_MEMBER, PROFILE_POPUP or
        // DEFAULT_LARGE, so those requests get a target of 0.
        profileImage.setTargetPixels(imageSize * imageSize);

        // PROFILE_POPUP requests are retagged as DASHBOARD_PROFILE; other types keep the type the
        // constructor set.
        if(thumbType == ThumbType.PROFILE_POPUP) {
            profileImage.setProfileType(IconType2.DASHBOARD_PROFILE);
        }

        // The listener holds this view and compares its drawable on success, so the fade applies
        // only if this request's drawable is still shown.
        ProfileImageLoader2.displayProfileImage(this, profileImage, new FadeInListener(this));
    }
    /**
     * ThumbType에 따라 서로 다른 크기와 specialization을 가진 프로필 이미지로 설정한다.
     */
    public final void setProfileImage(String userId, ThumbType thumbType) {
        // Only the id and rounding go into the request. The overloads below add a picture id and
        // then a hash, and otherwise run the same steps.
        final ProfileImageRequest userProfileImage = new ProfileImageRequest(userId, ThumbType.isRounded(thumbType));

        final int imageSize = ThumbType.getImageSize(ApplicationHolder.getApplication(), thumbType);
        userProfileImage.setTargetPixels(imageSize * imageSize);
        if(thumbType == ThumbType.PROFILE_POPUP) {
            userProfileImage.setProfileType(IconType2.DASHBOARD_PROFILE);
        }
        ProfileImageLoader2.displayProfileImage(this, userProfileImage, new FadeInListener(this));

    }

    public final void setProfileImage(String userId, String pictureId, ThumbType thumbType) {

        final ProfileImageRequest userProfileImage = new ProfileImageRequest(userId, ThumbType.isRounded(thumbType), pictureId);

        final int imageSize = ThumbType.getImageSize(ApplicationHolder.getApplication(), thumbType);
        userProfileImage.setTargetPixels(imageSize * imageSize);
        if(thumbType == ThumbType.PROFILE_POPUP) {
            userProfileImage.setProfileType(IconType2.DASHBOARD_PROFILE);
        }
        ProfileImageLoader2.displayProfileImage(this, userProfileImage, new FadeInListener(this));

    }

    public final void setProfileImage(String userId, String pictureId, String hash, ThumbType thumbType) {
        final ProfileImageRequest userProfileImage = new ProfileImageRequest(userId, ThumbType.isRounded(thumbType), pictureId, hash);

        final int imageSize = ThumbType.getImageSize(ApplicationHolder.getApplication(), thumbType);
        userProfileImage.setTargetPixels(imageSize * imageSize);
        if(thumbType == ThumbType.PROFILE_POPUP) {
            userProfileImage.setProfileType(IconType2.DASHBOARD_PROFILE);
        }

        ProfileImageLoader2.displayProfileImage(this, userProfileImage, new FadeInListener(this));

    }

    public final void setProfileImage(String userId, String pictureId, String hash, ThumbType thumbType, int resId) {
        final ProfileImageRequest userProfileImage = new ProfileImageRequest(userId, ThumbType.isRounded(thumbType), pictureId, hash);

        final int imageSize = ThumbType.getImageSize(ApplicationHolder.getApplication(), thumbType);
        userProfileImage.setTargetPixels(imageSize * imageSize);
        if(thumbType == ThumbType.PROFILE_POPUP) {
            userProfileImage.setProfileType(IconType2.DASHBOARD_PROFILE);
        }

        ProfileImageLoader2.displayProfileImage(this, userProfileImage, new FadeInListener(this));


    }

    public final void setProfileNoImage(String userId, ThumbType thumbType) {
        // TALK_CONTACT is the fallback for a null type and for the types the switch leaves out,
        // PROFILE_POPUP and CALL_HISTORY_LIST.
        IconType2 iconType = IconType2.TALK_CONTACT;
        if(thumbType != null) {
            switch(thumbType) {
                case TALK_CONTACT:
                    iconType = IconType2.TALK_CONTACT;
                    break;
                case FRIEND_LIST:
                case TALK_FROM:
                case PUSH_POPUP:
                case TALK_MEMBER:
                    iconType = IconType2.PROFILE;
                    break;
                case NOTI_CENTER:
                case TALK_LIST:
                    iconType = IconType2.PROFILE_TALK_LIST;
                    break;
                case DEFAULT_LARGE:
                    iconType = IconType2.LARGE_PROFILE;
                    break;
            }
        }

        // The icon bitmap is loaded before returning and set without the loader, so there's no
        // fade. CircleBitmapDrawable reads its width, so the loader must return a bitmap.
        final Bitmap bitmap = IconBitmapLoader.loadBitmap(iconType, userId);
        setImageDrawable(new CircleBitmapDrawable(bitmap));
    }

    /**
     * Shows the photo of the device contact with this id, clipped to a circle; a contact without
     * one gets the default icon that setProfileNoImage draws.
     */
    public final void setLocalContactPhoto(long contactId, ThumbType thumbType) {
        // The numeric contact id is passed as its decimal string.
        final Bitmap photo = BitmapUtils2.loadContactPhoto(getContext(), String.valueOf(contactId));
        if (photo == null) {
            // A null userId goes to IconBitmapLoader, with the icon type still chosen from
            // thumbType.
            setProfileNoImage(null, thumbType);
        } else {
            setImageDrawable(new CircleBitmapDrawable(photo));
        }
    }

    public final void setProfileImageNoCache(String userId, String pictureId, String pictureHash, ThumbType thumbType) {
        // Builds and sends the same request as the four-argument setProfileImage.
        final ProfileImageRequest userProfileImage = new ProfileImageRequest(userId, ThumbType.isRounded(thumbType), pictureId, pictureHash);

        final int imageSize = ThumbType.getImageSize(ApplicationHolder.getApplication(), thumbType);
        userProfileImage.setTargetPixels(imageSize * imageSize);
        if(thumbType == ThumbType.PROFILE_POPUP) {
            userProfileImage.setProfileType(IconType2.DASHBOARD_PROFILE);
        }

        ProfileImageLoader2.displayProfileImage(this, userProfileImage, new FadeInListener(this));
    }

    public final void setProfileImageNoCache(String userId, String pictureId, String pictureHash, ThumbType thumbType, int resId) {
        final ProfileImageRequest userProfileImage = new ProfileImageRequest(userId, ThumbType.isRounded(thumbType), pictureId, pictureHash);

        final int imageSize = ThumbType.getImageSize(ApplicationHolder.getApplication(), thumbType);
        userProfileImage.setTargetPixels(imageSize * imageSize);
        if(thumbType == ThumbType.PROFILE_POPUP) {
            userProfileImage.setProfileType(IconType2.DASHBOARD_PROFILE);
        }

        ProfileImageLoader2.displayProfileImage(this, userProfileImage, new FadeInListener(this));
    }

    public final void setGroupImage(String groupId, String pictureHash, ThumbType thumbType) {
        // Group requests take the group id and picture hash; rounding still comes from
        // ThumbType.isRounded.
        final GroupImageRequest groupProfileImage = new GroupImageRequest(groupId, pictureHash, ThumbType.isRounded(thumbType));

        final int imageSize = ThumbType.getImageSize(ApplicationHolder.getApplication(), thumbType);
        groupProfileImage.setTargetPixels(imageSize * imageSize);
        if(thumbType == ThumbType.PROFILE_POPUP) {
            // Groups use setType with DASHBOARD_GROUP, where profile requests use setProfileType
            // with DASHBOARD_PROFILE.
            groupProfileImage.setType(IconType2.DASHBOARD_GROUP);
        }

        ProfileImageLoader2.displayProfileImage(this, groupProfileImage, new FadeInListener(this));
    }

    public final void setGroupImage(String groupId, String pictureHash, ThumbType thumbType, int resId) {
        final GroupImageRequest groupProfileImage = new GroupImageRequest(groupId, pictureHash, ThumbType.isRounded(thumbType));

        final int imageSize = ThumbType.getImageSize(ApplicationHolder.getApplication(), thumbType);
        groupProfileImage.setTargetPixels(imageSize * imageSize);
        if(thumbType == ThumbType.PROFILE_POPUP) {
            groupProfileImage.setType(IconType2.DASHBOARD_GROUP);
        }

        ProfileImageLoader2.displayProfileImage(this, groupProfileImage, new FadeInListener(this));
    }

    public final void setRoomImage(String roomId, MembershipInfo membershipInfo, ThumbType thumbType) {
        // Rooms are identified by room id plus membership info, and PROFILE_POPUP gets no
        // dashboard type here.
        final ProfileImageRequest roomProfileImage = new ProfileImageRequest(roomId, membershipInfo, ThumbType.isRounded(thumbType));

        final int imageSize = ThumbType.getImageSize(ApplicationHolder.getApplication(), thumbType);
        roomProfileImage.setTargetPixels(imageSize * imageSize);

        ProfileImageLoader2.displayProfileImage(this, roomProfileImage, null);
    }
}
