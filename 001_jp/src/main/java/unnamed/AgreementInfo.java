package unnamed;

/** One set of terms: a is its id, b its title and c the address of its full text. */
public final class AgreementInfo {
    public String a;
    public String b;
    public String c;
}
