package jp.quatenex.line.barato.customview.thumbnail;

import android.content.Context;

public enum ThumbType {
    /** friend 리스트 */
    FRIEND_LIST,
    /** Talk list */
    TALK_LIST,
    /** Talk message */
    TALK_FROM,
    /** Other member */
    TALK_MEMBER,
    /** notification center */
    NOTI_CENTER,
    /* talk contact */
    TALK_CONTACT,
    /* push popup */
    PUSH_POPUP,
    /* profile popup display */
    PROFILE_POPUP,
    /* Profile detail image. */
    DEFAULT_LARGE,
    /** Call history list */
    CALL_HISTORY_LIST;


    /**
     * Returns the side length in pixels. TALK_MEMBER, PROFILE_POPUP, DEFAULT_LARGE and null return
     * 0 without using context, and a new constant does the same until it gets a case.
     */
    public static int getImageSize(final Context context, final ThumbType thumbType) {

        // dimension resource ids
        int resId = -1;
        if (thumbType != null) {
            switch (thumbType) {
                case FRIEND_LIST:
                case CALL_HISTORY_LIST:
                    resId = 2131361929;
                    break;
                case NOTI_CENTER:
                    resId = 2131362017;
                    break;
                case TALK_LIST:
                    resId = 2131362020;
                    break;
                case TALK_FROM:
                    resId = 2131362019;
                    break;
                case TALK_CONTACT:
                    resId = 2131362021;
                    break;
                case PUSH_POPUP:
                    resId = 2131362025;
                    break;
            }
        }
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * Image를 Round 처리 할지 여부를 판단한다.
     *
     * @param thumbType thumbnail 이미지의 ThumbType
     * @return 결과값 ( true : Round 처리, false : Round 처리 하지않음 )
     */
    public static final boolean isRounded(ThumbType thumbType) {
        // TALK_CONTACT, DEFAULT_LARGE and null stay square, and every other type is rounded. A new
        // constant is square unless it is added here.
        if(thumbType != null) {
            switch (thumbType) {
                case FRIEND_LIST:
                case TALK_LIST:
                case TALK_FROM:
                case NOTI_CENTER:
                case PUSH_POPUP:
                case PROFILE_POPUP:
                case TALK_MEMBER:
                    return true;
            }
        }
        return false;
    }
}
