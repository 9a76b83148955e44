/*
 * Parcelable bundle that carries either a post or an error inside an Intent. createError and
 * fromPost build the two kinds, and attachTo and fromIntent store and read it under the key
 * "postParams". writeToParcel must keep the field order that PostParamsCreator reads back.
 */
package jp.quatenex.myhome.android.model2;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.PostErrorCode;

public final class PostParams implements Parcelable {

    public PostParamsType type = PostParamsType.UNDEFINED;
    public Post post;
    public String postKey, postTitle;
    public PostErrorCode errorType;
    public String errorMessage;

    /**
     * Package-private, so outside this package instances come only from the factories or from
     * parcel reading.
     */
    PostParams() {
    }

    public static PostParams createError(final String postKey, final String postTitle, final PostErrorCode errorType, final String errorMessage) {
        PostParams params = new PostParams();
        params.type = PostParamsType.ERROR;
        params.postKey = postKey;
        params.postTitle = postTitle;
        params.errorType = errorType;
        params.errorMessage = errorMessage;
        return params;
    }

    public static PostParams fromPost(Post post) {
        PostParams params = new PostParams();
        params.type = PostParamsType.POST;
        // The key is taken from the post's message, not an id; post must be non-null.
        params.postKey = post.message;
        params.postTitle = post.title;
        params.post = post;
        return params;
    }

    public static void attachTo(Intent intent, PostParams postParams) {
        // A null value is skipped, so the intent gains no extra.
        if (postParams != null) {
            intent.putExtra("postParams", postParams);
        }
    }

    public static PostParams fromIntent(Intent intent) {
        return (intent != null) ? (PostParams) intent.getParcelableExtra("postParams") : null;
    }

    public static boolean isUnavailable(PostParams model) {
        boolean dead = false;
        // Only these six error codes make the post unavailable; a null errorType or any other code
        // gives false. The model itself must be non-null.
        if (model.errorType != null) {
            switch (model.errorType) {
                case DELETED_POST:
                case BLINDED_POST:
                case ACCESS_DENIED_EXCEPTION:
                case BLOCKED_USER:
                case HOME_INACTIVE:
                case NOTFOUND_LINE_USER:
                    dead = true;
                    break;
            }
        }
        return dead;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The order is type, post, key, title, error code, message; changing it breaks reading in
        // PostParamsCreator.
        dest.writeSerializable(type);
        dest.writeSerializable(post);
        dest.writeString(postKey);
        dest.writeString(postTitle);
        dest.writeSerializable(errorType);
        dest.writeString(errorMessage);
    }

    /**
     * Parcelable reading looks up this CREATOR field to rebuild instances.
     */
    @SuppressWarnings("rawtypes")
    public static final Creator CREATOR = new PostParamsCreator();
}
