/*
 * Keeps a volatile singleton slot and SQL text built once at class load that matches rows whose
 * status equals the recommended code; clearInstance only empties the slot.
 */
package unnamed;

import jp.quatenex.line.barato.AppConfig;
import jp.quatenex.line.barato.model.RecommendStatus;

public final class EmailRecommendDao extends BaseDao {
	private static volatile EmailRecommendDao instance;

	private static final Logger lockKey;

	private static final String countColumns[] = { "count(*)" };

	private static final String recommendedQuery;

	private static final String recommendedFilter;

	static {
		lockKey = AppConfig.logger;
		recommendedFilter = ((new StringBuilder("status=")).append(RecommendStatus.RECOMMENDED.code)).toString();
		// Lists the email and name of recommended rows sorted by phonetic family name; the status
		// code is written into the text, not bound as an argument.
		recommendedQuery = (new StringBuilder("SELECT email,name FROM email_recommend")).append(" WHERE status=").append(RecommendStatus.RECOMMENDED.code).append(" ORDER BY phonetic_family_name").toString();
	}

	public static void clearInstance() {
		instance = null;
	}
}
