/*
 * Adds a sticker index to the package id and version held by IntPair, so keys that differ only in
 * index are unequal and mix index into the hash.
 */
package jp.quatenex.line.barato.model;

public class IndexedStickerKey extends IntPair
{
    public final int index;

    public IndexedStickerKey(int packageId, int index, int version)
    {
        super(packageId, version);
        this.index = index;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = super.hashCode();
        result = prime * result + index;
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj) return true;
        if (!super.equals(obj)) return false;
        // The exact class check keeps this key from equaling an IntPair of another class that
        // holds the same pair values.
        if (getClass() != obj.getClass()) return false;
        IndexedStickerKey other = (IndexedStickerKey) obj;
        if (index != other.index) return false;
        return true;
    }
}
