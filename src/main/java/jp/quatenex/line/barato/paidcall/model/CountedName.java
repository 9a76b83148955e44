/*
 * Pairs a name with an integer count, both given to the constructor.
 */
package jp.quatenex.line.barato.paidcall.model;

public final class CountedName {
    public String name;
    public int count;

    public CountedName(String name, int count) {
        this.name = name;
        this.count = count;
    }
}
