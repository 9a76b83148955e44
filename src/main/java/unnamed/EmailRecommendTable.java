/*
 * Creates the email_recommend table with email as its named primary key, so each email appears
 * once.
 */
package unnamed;

public final class EmailRecommendTable extends DbTable {
    public EmailRecommendTable() {
        super("email_recommend", "CREATE TABLE email_recommend (email TEXT NOT NULL, contact_id TEXT NOT NULL, name TEXT NOT NULL, phonetic_family_name TEXT, status INTEGER NOT NULL, CONSTRAINT email_recommend_pk PRIMARY KEY (email))");
    }
}
