package jp.quatenex.myhome.android.activity;

/** Hears whether following a post's author worked; error is null unless it failed. */
public interface UserActionCallback {
    void onResult(boolean followed, Throwable error);
}
