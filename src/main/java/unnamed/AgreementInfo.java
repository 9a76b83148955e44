package unnamed;

/** One set of terms: a is its id and b its title. */
public final class AgreementInfo {
    public String a;
    public String b;
}
