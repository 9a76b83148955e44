package jp.quatenex.line.barato.paidcall.model;

/**
 * Where one page of a paid-call list sits: its index (from 0) and how many items a page holds.
 */
public final class PageInfo {
    public final int index;
    public final int size;

    public PageInfo(int index, int size) {
        this.index = index;
        this.size = size;
    }

    /** The position of this page's first item in the whole list. */
    public int getOffset() {
        return index * size;
    }
}
