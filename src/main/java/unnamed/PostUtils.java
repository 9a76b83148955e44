package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import jp.quatenex.line.barato.common.access.StickerInfo;
import jp.quatenex.myhome.android.model.StickerModel;
import jp.quatenex.myhome.android.model2.Post;

public final class PostUtils {
    
    public static StickerModel toStickerModel(StickerInfo stickerInfo) {
        StickerModel stickerModel = null;
        if (stickerInfo != null) {
            stickerModel = new StickerModel();
            stickerModel.stickerId = stickerInfo.getStickerId();
            stickerModel.packageId = stickerInfo.getPackageId();
            stickerModel.version = stickerInfo.getVersion();
            stickerModel.width = stickerInfo.getWidth();
            stickerModel.height = stickerInfo.getHeight();
            stickerModel.type = stickerInfo.getType();
        }
        
        return stickerModel;
    }
    
    public static void showSimpleToast(Activity activity, Post post, boolean isLike) {
        if (post == null || post.permissions == null) return;
        boolean likeAvailable = post.permissions.allowLike && post.permissions.notifyEnabled;
        if (!likeAvailable) return;
        
        String msg = activity.getString(isLike ? R.string.like_done : R.string.timeline_toast_comment_added);
        Toast toast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, activity.getResources().getDimensionPixelSize(R.dimen.myhome_toast_top_margin));
        toast.show();
    }
    
    public static void showToastInView(Activity activity, Post post, boolean isLike, ThrottledToast throttledToast) {
        boolean likeAvailable = post != null && (post.permissions != null && throttledToast != null) && post.permissions.allowLike && post.permissions.notifyEnabled;
        if (!likeAvailable) return;
        
        String msg = activity.getString(isLike ? R.string.like_done : R.string.timeline_toast_comment_added);
        throttledToast.showWithGravity(msg, true, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, activity.getResources().getDimensionPixelSize(R.dimen.myhome_toast_top_margin));
    }
    
    public static void applyErrorResult(final Post post, final ApiException errorResult) {
        PostErrorCode errorCode = PostErrorCode.fromCode(errorResult.code);
        if(errorCode == PostErrorCode.NOT_AVAILABLE_COMMENT_LIKE) {
            post.permissions.allowLike = false;
        } else if(errorCode == PostErrorCode.NOT_AVAILABLE_COMMENT) {
            post.permissions.allowComment = false;
            return;
        }
        post.permissions.allowComment = false;
    }
    
    /**
     * 주어진 카운트를 표시한다. 99999를 넘으면 "9999+"로 표시한다.
     */
    public static void setCountLabel(TextView textView, long cnt) {
        if(cnt > 99999) textView.setText("9999+");
        else textView.setText(String.valueOf(cnt)); 
    }

    /**
     * 주어진 카운트를 overLabeling 여부에 따라 특정 값 이상에서 상한을 제한한다.
     */
    public static void setCappedCountLabel(TextView textView, long cnt, boolean overLabeling) {
        if(cnt > 99999) textView.setText(overLabeling ? "99999+" : String.valueOf(cnt));
        else textView.setText(String.valueOf(cnt));
    }
    
    /**
     * 스티커 타입이 미리 로드 대상이면 key(text)가 없을 때 url로 지정하고 이미지를 미리 로드한다.
     */
    public static void queueStickerDownload(StickerModel model, final String url) {
        if ((model.type.hasAnimation() || model.type.hasSound())) {
            if (model.text == null) {
                model.text = url;
            }

            // preload image
            MyHomeImageLoader.preload(model.text);
        }
    }

    public static ProgressDialog createTaskDialog(final Context context, final AsyncTask<?,?,?> task) {
        ProgressDialog dialog = new CancellableProgressDialog(context, task);
        dialog.setMessage(context.getText(R.string.myhome_posting));
        return dialog;
    }

    /** An error's message: what failed, with what to do about it in the place of its %s, as the block list shows it. */
    public static SpannableStringBuilder buildErrorMessage(String title, String detail) {
        return buildHighlightedText(title, detail);
    }

    public static SpannableStringBuilder buildHighlightedText(String format, String param) {
        SpannableStringBuilder fullSb = new SpannableStringBuilder();
        int idx = format.indexOf("%s");
        if(idx > 0) fullSb.append(format, 0, idx);
        
        SpannableString postText = new SpannableString(param);
        postText.setSpan(new ForegroundColorSpan(0xFF55607F), 0,
                    postText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            postText.setSpan(new StyleSpan(Typeface.BOLD), 0,
                    postText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        fullSb.append(postText);

        fullSb.append(format, idx + 2, format.length());
        
        return fullSb;
    }
}
