package jp.quatenex.myhome.android.activity;

// SKELETON
public class MyHomeNavigator {
}
