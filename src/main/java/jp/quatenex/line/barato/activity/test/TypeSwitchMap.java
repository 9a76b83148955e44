/*
 * Maps the three StorageTarget constants built from a bare file name to 1 to 3; every target built
 * from a DbType keeps 0.
 */
package jp.quatenex.line.barato.activity.test;

final class TypeSwitchMap {
    /**
     * Indexed by StorageTarget.ordinal(); a NoSuchFieldError for a missing constant leaves only
     * that slot at 0.
     */
    static final int[] $SwitchMap$jp$naver$line$barato$activity$test$StorageTarget = new int[StorageTarget.values().length];

    static {
        try {
            $SwitchMap$jp$naver$line$barato$activity$test$StorageTarget[StorageTarget.MYHOME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$jp$naver$line$barato$activity$test$StorageTarget[StorageTarget.OBS_LOCAL_CACHE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$jp$naver$line$barato$activity$test$StorageTarget[StorageTarget.FTS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
