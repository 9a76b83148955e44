package jp.quatenex.line.barato.activity.test;

/**
 * Which cache CacheClearTask2 clears; ALL maps to the external storage directory.
 */
public enum CacheTarget
{
	ALL, PROFILE, STICKER
}
