/*
 * Distinct single-bit masks, so several can be ORed into one flags int.
 */
package unnamed;

/**
 * 連絡先の機能フラグ。
 */
public enum ContactFlag {
    VOICECALL(0x01), VIDEOCALL(0x02), MYHOME(0x04), BUDDY(0x08);
    
    public final int mask;
    private ContactFlag(final int val) {
        this.mask = val;
    }
}
