package jp.quatenex.myhome.android.model;

// SKELETON
public enum MyHomeSourceType {
}
