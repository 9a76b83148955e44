/*
 * Overwrites a Throwable's private detailMessage field by reflection. Any failure, such as the
 * field being absent or inaccessible, is logged at info level and the message stays as it was.
 */
package unnamed;

import java.lang.reflect.Field;

/**
 * {@link Throwable} に適用するヘルパー。
 * 
 */
public final class ThrowableHelper {

	/**
	 * 例外のメッセージをリフレクションで書き換える
	 * 
	 * @param e
	 * @param newMessage 新しいメッセージ
	 */
	public static void setDetailMessage(final Throwable e, final String newMessage) {
		try {
			Field field = Throwable.class.getDeclaredField("detailMessage");
			field.setAccessible(true);
			field.set(e, newMessage);
		}
		catch (Exception ex) {
			TbCommonLog.getLogger().info(ex);
		}
	}

}
