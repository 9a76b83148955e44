package jp.quatenex.linecafe.android.helper;

import static org.junit.Assert.assertEquals;

import jp.quatenex.linecafe.android.api.model.post.LinkModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A link preview's title: the server's name for the link, else the link's host. */
@RunWith(RobolectricTestRunner.class)
public class LinkDomainHelperTest {

    @Test
    public void showsTheGivenNameElseTheHost() {
        LinkModel link = LinkModel.fromUrl("https://news.example.com/today/1");
        assertEquals("news.example.com", LinkDomainHelper.resolveDisplayName(link));
        link.displayName = "Example News";
        assertEquals("Example News", LinkDomainHelper.resolveDisplayName(link));
    }

    @Test
    public void aLinkWithoutPathShowsItsHost() {
        assertEquals("example.com", LinkDomainHelper.resolveDisplayName(LinkModel.fromUrl("https://example.com")));
    }
}
