package unnamed;

import android.content.Context;

import com.linecorp.linekeep.dto.KeepContentDTO;
import com.linecorp.linekeep.util.ContentLoader;

/** Reads a kept video for its detail page; any other kind of content is an error there. */
public class VideoContentLoader extends ContentLoader {

    public VideoContentLoader(Context context, String clientId) {
        super(context, clientId);
    }

    @Override
    protected String check(KeepContentDTO content) {
        KeepContentType type = content.getFirstContentItem().getType();
        return type == KeepContentType.VIDEO ? null : clientId + " is " + type + ", not a video";
    }
}
