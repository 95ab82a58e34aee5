package com.daldevan.supertips;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.daldevan.supertips.news.RSSFeed;
import com.daldevan.supertips.news.RSSHandler;
import com.daldevan.supertips.news.logic.Champions;
import com.daldevan.supertips.news.logic.Premier;
import com.daldevan.supertips.news.logic.Top;
import com.daldevan.supertips.news.logic.Transfer;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import java.io.StringReader;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import standin.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    private MainActivity main;

    private RecyclerView openTab(int position, Class<? extends Fragment> tab, int items) throws Exception {
        if (main == null) {
            main = Launch.main();
            shadowOf(main).clickMenuItem(R.id.menu_news);
        }
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(position).select();
        RecyclerView list = Screen.list(main, tab);
        Screen.waitFor(tab.getSimpleName() + "'s items", () -> Screen.count(list) == items
                && !((SwipeRefreshLayout) list.getParent()).isRefreshing());
        return list;
    }

    @Test
    public void eachNewsTabListsItsFeed() throws Exception {
        assertEquals(Arrays.asList("Arsenal hold on at the Emirates", "Sat, 12 Dec 2026 18:00:00 GMT", "http://news.example/premier/1"),
                Screen.texts(Screen.row(openTab(0, Premier.class, 11), 0)));
        // Champions shows the first ten items of its feed, the others eleven.
        assertEquals(Arrays.asList("Late winner sends Porto through", "Sat, 12 Dec 2026 04:00:00 GMT", "http://news.example/champions/3"),
                Screen.texts(Screen.row(openTab(1, Champions.class, 10), 2)));
        assertEquals(Arrays.asList("Boxing Day fixtures out", "Wed, 09 Dec 2026 20:00:00 GMT", "http://news.example/top/11"),
                Screen.texts(Screen.row(openTab(2, Top.class, 11), 10)));
        assertEquals("Striker agrees personal terms", Screen.texts(Screen.row(openTab(3, Transfer.class, 11), 0)).get(0));
        assertEquals(4, ((TabLayout) main.findViewById(R.id.tab_layout)).getTabCount());
    }

    @Test
    public void aFeedOfFewerItemsIsListedWhole() throws Exception {
        main = Launch.main();
        HttpServer feeds = Launch.serve("<rss><channel><item><title>One</title><link>http://one</link></item>"
                + "<item><title>Two</title><link>http://two</link></item></channel></rss>");
        // Every feed now comes from this server, the JVM's HTTP proxy.
        System.setProperty("http.proxyPort", String.valueOf(feeds.getAddress().getPort()));
        try {
            shadowOf(main).clickMenuItem(R.id.menu_news);
            openTab(0, Premier.class, 2);
            openTab(1, Champions.class, 2);
            openTab(2, Top.class, 2);
            openTab(3, Transfer.class, 2);
        } finally {
            feeds.stop(0);
        }
    }

    @Test
    public void aSwipeReloadsTheFeed() throws Exception {
        RecyclerView premier = openTab(0, Premier.class, 11);
        SwipeRefreshLayout layout = (SwipeRefreshLayout) premier.getParent();
        Launch.swipe(layout);
        // The feed loads again in the background, into the list that the swipe cleared.
        assertTrue(layout.isRefreshing());
        Screen.waitFor("the reloaded feed", () -> !layout.isRefreshing());
        assertEquals(11, Screen.count(premier));
    }

    @Test
    public void tappingAnItemOpensItsArticle() throws Exception {
        RecyclerView top = openTab(2, Top.class, 11);
        Screen.row(top, 1).findViewById(R.id.lyt_parent).performClick();
        ReadNewsActivity article = Launch.next(main, ReadNewsActivity.class);
        assertEquals("Manager of the month named", article.getSupportActionBar().getTitle().toString());
        assertEquals("http://news.example/top/2", shadowOf((WebView) article.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void theHandlerTakesEachFormOfPicture() throws Exception {
        String rss = "<rss xmlns:media=\"http://search.yahoo.com/mrss/\"><channel><title>Channel</title><link>http://c</link>"
                + "<item><title>A</title><link>http://a</link><pubDate>d1</pubDate><media:thumbnail url=\"http://a.jpg\"/></item>"
                + "<item><title>B</title><media:content url=\"http://b.jpg\"><media:title>Caption</media:title></media:content>"
                + "<media:content url=\"http://b2.jpg\"/></item>"
                + "<item><title>C</title><enclosure type=\"image/jpeg\" url=\"http://c.jpg\"/></item>"
                + "<item><title>D</title></item></channel></rss>";
        XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
        RSSHandler handler = new RSSHandler();
        reader.setContentHandler(handler);
        reader.parse(new InputSource(new StringReader(rss)));
        RSSFeed feed = handler.getFeed();

        assertEquals(4, feed.getList().size());
        assertEquals(Arrays.asList("A", "http://a", "d1", "http://a.jpg"), fields(feed, 0));
        assertEquals(Arrays.asList("B", null, null, "http://b.jpg"), fields(feed, 1));
        assertEquals("http://c.jpg", feed.getItem(2).getThumburl());
        assertEquals(null, feed.getItem(3).getThumburl());
    }

    private static List<String> fields(RSSFeed feed, int i) {
        return Arrays.asList(feed.getItem(i).getTitle(), feed.getItem(i).getLink(), feed.getItem(i).getPubdate(), feed.getItem(i).getThumburl());
    }
}
