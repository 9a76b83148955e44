/*
 * Identifies a sticon by package id and code, held as IntPair's first and second values, plus a
 * mutable order number, sticker id and keyword. orderNum and stickerId start at -1 and keyword
 * starts at null.
 */
package jp.quatenex.line.barato.model;

/**
 * 
 * スティコンオブジェクトクラスです。
 */
public final class Sticon extends IntPair
{
    public int orderNum;
    public long stickerId;
    public String keyword;

    public Sticon(int packageId, int sticonCode)
    {
        super(packageId, sticonCode);
        orderNum = -1;
        stickerId = -1;
    }

    @Override
    public final String toString()
    {
        return "Sticon ["
            + "packageId=" + first
            + ", sticonCode=" + second
            + ", keyword=" + keyword
            + ", orderNum=" + orderNum
            + ", stickerId=" + stickerId
            + "]";
    }
}
