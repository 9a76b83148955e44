/*
 * Mutable holder for two long values. The no-argument constructor leaves both at 0, and code
 * outside the package reaches each value only through its getter and setter.
 */
package jp.quatenex.line.barato.model;

public final class LongPair {
    protected long first;
    protected long second;

    public LongPair() {
    }

    public LongPair(long first, long second) {
        this.first = first;
        this.second = second;
    }

    public final void setFirst(long first) {
        this.first = first;
    }

    public final long getFirst() {
        return first;
    }

    public final void setSecond(long second) {
        this.second = second;
    }

    public final long getSecond() {
        return second;
    }
}
