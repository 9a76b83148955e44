package jp.quatenex.line.barato.activity.test;

/**
 * Which cache FileCacheClearTask clears; ALL maps to the external storage directory.
 */
public enum CacheTarget
{
	ALL, PROFILE, STICKER
}
