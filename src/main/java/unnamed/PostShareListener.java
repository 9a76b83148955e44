package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import jp.quatenex.myhome.android.model2.Post;

final class PostShareListener implements DialogInterface.OnClickListener {
    private Activity activity;
    private Post post;
    
    public PostShareListener(final Activity activity, final Post post) {
        this.activity = activity;
        this.post = post;
    }
    
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        if (post.share != null && StringUtils.hasText(post.share.extra)) {
            ExternalLinkOpener.getInstance().open(activity, post.share.extra);
        }
        
        Toast.makeText(activity, R.string.timeline_toast_share_done, Toast.LENGTH_SHORT).show();
    }
}
