/*
 * Scales bitmaps for the two message preview types into a preview box sized in dp, and passes
 * profile and group previews through untouched. The box sizes live in static fields shared by all
 * callers. They start at zero and are filled from DisplayUtils on first use, whether through a
 * getter or the resize path.
 */
package jp.quatenex.line.barato.obs;

import android.graphics.Bitmap;

import java.util.Arrays;

import jp.quatenex.line.barato.ApplicationHolder;

import unnamed.BitmapResizer;
import unnamed.ConstraintOption;
import unnamed.DisplayUtils;
import unnamed.FitConstraint;
import unnamed.GravityOption;
import unnamed.GravityType;
import unnamed.ResizeOption;
import unnamed.ResizeParams;
import unnamed.ScaleConstraint;

public final class PreviewImageResizer
{
    /**
     * Zero means not yet computed; each getter and fitToPreview checks it before use.
     */
    private static int previewWidth = 0;
    private static int previewHeight = 0;

    private static int thumbWidth = 0;
    private static int thumbHeight = 0;

    /**
     * Takes ownership of source for the two message preview types: when the resizer returns a new
     * bitmap, the old one is recycled so only the result stays live. Every type not listed returns
     * null and leaves source unrecycled.
     */
    public static final Bitmap resizeByType(ImageType type, Bitmap source)
    {
        Bitmap resized = null;

        switch (type) {
            case IMAGE_MESSAGE_PREVIEW:
                resized = fitToPreview(source);
                // Recycling only on a different object keeps a bitmap returned as-is usable.
                if (resized != source) {
                    source.recycle();
                }
                source = resized;
                
                break;

            case IMAGE_PROFILE_PREVIEW:
            case IMAGE_GROUP_PREVIEW:
                break;

            case IMAGE_MESSAGE_MYHOME_PREVIEW:
                resized = fitToPreview(source);
                if (resized != source) {
                    source.recycle();
                }
                source = resized;
                break;

            default:
                source = null;
                break;
        }
        
        return source;
    }
    
    private static final Bitmap fitToPreview(Bitmap bitmap)
    {
        if (previewWidth == 0) {
            initSizes();
        }
        
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        
        int stdHeight = thumbHeight;
        int maxHeight = previewHeight;
        int stdWidth = thumbWidth;
        int maxWidth = previewWidth;
        
        // Preview and thumb sizes are both 120 by 45 dp, so the standard and maximum limits here
        // hold the same values.
        ConstraintOption resizeOption = new ConstraintOption();
        resizeOption.setScaleConstraint(ScaleConstraint.CONSTRAINT_ShrinkOnly);
        resizeOption.setFitConstraint(FitConstraint.CONSTRAINT_FitLargerOne);
        resizeOption.setStdWidth(stdWidth);
        resizeOption.setMaxWidth(maxWidth);
        resizeOption.setStdHeight(stdHeight);
        resizeOption.setMaxHeight(maxHeight);
        
        GravityOption resizeOptionGraviry = new GravityOption();
        resizeOptionGraviry.setGravity(GravityType.OPTION_Center);
        resizeOptionGraviry.setStdWidth(stdWidth);
        resizeOptionGraviry.setMaxWidth(maxWidth);
        
        // The constraint option goes first and the centre gravity option second, together with the
        // source's own dimensions.
        ResizeParams option = ResizeParams.create(Arrays.asList(new ResizeOption[] { resizeOption, resizeOptionGraviry }), width, height);
        
        return BitmapResizer.resize(bitmap, option);

    }
    
    private static final void initSizes() {
        ApplicationHolder.getApplication();
        
        previewWidth = DisplayUtils.dpToPx(120.0F);
        previewHeight = DisplayUtils.dpToPx(45.0F);
        
        thumbWidth = DisplayUtils.dpToPx(120.0F);
        thumbHeight = DisplayUtils.dpToPx(45.0F);
    }
    
    
    public static int getPreviewWidth() {
        if (previewWidth == 0)
            initSizes();
        
        return previewWidth;
    }
    
    public static int getThumbWidth() {
        if (thumbWidth == 0)
            initSizes();
        
        return thumbWidth;
    }

}
