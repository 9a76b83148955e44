/*
 * Takes the dialog's settings results and applies them to its view. The string result is a cover
 * image URL, the boolean drives the add-friend badge, and the array supplies up to three cover
 * photos. The three listener fields are created lazily and reused across calls.
 */
package jp.quatenex.line.barato.activity.profiledialog;

import android.view.View;
import android.widget.LinearLayout;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.access.SettingsCallback;
import jp.quatenex.toybox.drawablefactory.DImageView;

import unnamed.ImageDownloadRequest;
import unnamed.StringUtils;

final class ProfileViewListener implements SettingsCallback
{
    private CoverImageLoadListener coverImageListener;
    private CoverClickListener coverClickListener;
    private PostEndClickListener friendClickListener;
    final ProfileDialog dialog;

    ProfileViewListener(ProfileDialog dialog)
    {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onStringResult(String coverUrl)
    {
        // Nothing happens for an empty URL or when isNormalMode is false.
        if (!StringUtils.isEmpty(coverUrl) && this.dialog.isNormalMode) {
            if (this.coverImageListener == null) {
                this.coverImageListener = new CoverImageLoadListener(this.dialog);
            }
            // For a buddy, a new click listener is installed on every call. Otherwise one is
            // installed only while showCover is set and none exists yet.
            if ((this.dialog.contact != null && this.dialog.contact.isBuddy()) || (this.dialog.showCover && this.coverClickListener == null)) {
                this.coverClickListener = new CoverClickListener(this.dialog);
                this.dialog.contentView.setOnClickListenerAtCover(this.coverClickListener);
            }
            ImageDownloadRequest request = new ImageDownloadRequest(coverUrl);
            this.dialog.imageDownloader.displayImageSource(this.dialog.contentView.coverImage, request, coverImageListener);
        }
    }

    @Override
    public final void onBooleanResult(boolean value)
    {
        // Ignored when userMid is null or when mode is 7 or 10.
        if (this.dialog.userMid != null && this.dialog.mode != 7 && this.dialog.mode != 10) {
            this.dialog.showBadge = value;
            ProfileDialogView contentView = this.dialog.contentView;
            int childCount = contentView.footerArea.getChildCount();
            if (childCount != 0) {
                LinearLayout footerArea = contentView.footerArea;
                // Only the last footer child is searched. A badge that is GONE stays GONE;
                // otherwise false makes it INVISIBLE, so it keeps its layout space.
                View footer = footerArea.getChildAt(childCount - 1);
                View badgeView = footer.findViewById(R.id.btn_add_freind_badge);
                if (badgeView != null && badgeView.getVisibility() != View.GONE) {
                    badgeView.setVisibility(value ? View.VISIBLE : View.INVISIBLE);
                }
            }
            if (this.dialog.contentView.userView.statusView.getVisibility() == View.VISIBLE) {
                this.dialog.contentView.setButtonsVisible(true, value);
            }
        }
    }

    @Override
    public final void onArrayResult(String[][] photoDatas)
    {
        if (photoDatas != null && this.dialog.isNormalMode && this.dialog.showCover) {
            if (this.friendClickListener == null) {
                this.friendClickListener = new PostEndClickListener(this.dialog);
            }
            ProfileDialogView contentView = this.dialog.contentView;
            View[] photoWrappers = new View[]{contentView.cover.findViewById(R.id.profile_cover_photo_wrapper_1), contentView.cover.findViewById(R.id.profile_cover_photo_wrapper_2), contentView.cover.findViewById(R.id.profile_cover_photo_wrapper_3)};
            // Places photos in the rightmost slots. With 2 entries, offset is 1: slot 0 stays
            // hidden, slot 1 shows entry 0 and slot 2 shows entry 1. With five entries, offset is
            // -2, so slots show entries 2 to 4 and only the last three appear.
            int offset = 3 - photoDatas.length;
            for (int i = 2; i >= 0; i--) {
                View wrapper = photoWrappers[i];
                // Every slot is hidden first, so slots without a photo stay invisible.
                wrapper.setVisibility(View.INVISIBLE);
                int photoIndex = i - offset;
                if (photoIndex >= 0) {
                    DImageView imageView = (DImageView) wrapper.findViewById(R.id.profile_cover_photo_image);
                    // Each entry holds the image URL at index 0 and an optional tag at index 1,
                    // which PostEndClickListener passes on to PostEndActivity.
                    ImageDownloadRequest request = new ImageDownloadRequest(photoDatas[photoIndex][0]);
                    this.dialog.imageDownloader.displayImageSource(imageView, request, new ProfileImageLoadListener(this.dialog, imageView));
                    if (StringUtils.isNotEmpty(photoDatas[photoIndex][1])) {
                        wrapper.setTag(photoDatas[photoIndex][1]);
                    }
                    wrapper.setOnClickListener(this.friendClickListener);
                }
            }
        }
    }
}
