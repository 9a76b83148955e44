package unnamed;

/**
 * Reads an API reply envelope: the body is given with setJson (or read from the reply's stream),
 * parse checks the envelope and fills the result, which getResult returns.
 */
public interface ResponseParser {
    void setJson(String json);

    void parse();

    Object getResult();
}
