/*
 * Keeps one cached Messages per supported language in static fields, creating each on first
 * request and returning the same instance afterwards; ErrorMessageResolver asks it for the set
 * matching the device locale.
 */
package unnamed;

/**
 * Provides lazily created messages for a language, falling back to the default messages.
 */
public final class MessagesProvider {

  /**
   * Volatile makes an instance created by one thread visible to other threads that read the field.
   */
  private static volatile Messages defaultMessages;
  private static volatile Messages japaneseMessages;
  private static volatile Messages koreanMessages;
  private static volatile Messages simplifiedChineseMessages;
  private static volatile Messages traditionalChineseMessages;

  private static Messages defaultMessages() {
    if (defaultMessages == null) {
      defaultMessages = new DefaultMessages();
    }
    return defaultMessages;
  }

  /**
   * Null, and any Language constant other than ko, ja, zh_CN and zh_TW, gets DefaultMessages.
   * Those four get KoreanMessages, JapaneseMessages, ChineseMessages and
   * TraditionalChineseMessages.
   */
  public static Messages getMessages(Language language) {
    Messages messages;
    if (language == null) {
      messages = defaultMessages();
    } else {
      switch (language) {
        case ko:
          if (koreanMessages == null) {
            koreanMessages = new KoreanMessages();
          }
          messages = koreanMessages;
          break;
        case ja:
          if (japaneseMessages == null) {
            japaneseMessages = new JapaneseMessages();
          }
          messages = japaneseMessages;
          break;
        case zh_CN:
          if (simplifiedChineseMessages == null) {
            simplifiedChineseMessages = new ChineseMessages();
          }
          messages = simplifiedChineseMessages;
          break;
        case zh_TW:
          if (traditionalChineseMessages == null) {
            traditionalChineseMessages = new TraditionalChineseMessages();
          }
          messages = traditionalChineseMessages;
          break;
        default:
          messages = defaultMessages();
      }
    }
    return messages;
  }
}
