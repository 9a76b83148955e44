package jp.quatenex.gallery.android.activity;

// SKELETON
public class ChatPhotoListActivity {
}
