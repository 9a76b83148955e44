package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

/** A purchase error code shown as its message, in the user's language. */
public class ErrorMessageResolverTest {

    @Test
    public void givesTheMessageOfTheCodeInTheLanguageAsked() {
        Messages japanese = MessagesProvider.getMessages(Language.ja);
        assertEquals(japanese.purchaseLimitOnePerTime(), ErrorMessageResolver.resolveMessage(japanese, 102));
        assertEquals(japanese.purchaseIncompleteHelpAlt(), ErrorMessageResolver.resolveMessage(japanese, 402));
        assertEquals("", ErrorMessageResolver.resolveMessage(japanese, 777));
    }

    @Test
    public void withoutMessagesUsesTheDevicesLanguage() {
        Locale before = Locale.getDefault();
        try {
            Locale.setDefault(Locale.KOREA);
            assertEquals(MessagesProvider.getMessages(Language.ko).serverError(),
                    ErrorMessageResolver.resolveMessage(null, 292));
        } finally {
            Locale.setDefault(before);
        }
    }
}
