/*
 * Delegates to LineNoticeHelper.fetchNoticesAndShowIfPossible and returns its result as the task's
 * success.
 */
package unnamed;

import jp.quatenex.line.barato.LineNoticeHelper;

final class NoticeTask implements TaskHandler
{
        @Override
        public final boolean execute()
        {
            return LineNoticeHelper.fetchNoticesAndShowIfPossible();
        }
}
