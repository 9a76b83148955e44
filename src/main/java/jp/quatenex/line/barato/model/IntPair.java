/*
 * Immutable pair of ints with value-based equality and hashing, so it can serve as a map or set
 * key.
 */
package jp.quatenex.line.barato.model;

public class IntPair {
    public final int first;
    public final int second;

    public IntPair(int first, int second) {
        super();
        this.first = first;
        this.second = second;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Combines both fields as 31*(31+first)+second; for (1, 2), 31*32+2 gives 994.
        result = prime * result + first;
        result = prime * result + second;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        // An exact class check, so an instance of a subclass never equals an IntPair.
        if (getClass() != obj.getClass()) return false;
        IntPair other = (IntPair) obj;
        if (first != other.first) return false;
        if (second != other.second) return false;
        return true;
    }
}
