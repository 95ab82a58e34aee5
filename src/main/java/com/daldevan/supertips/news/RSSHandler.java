package com.daldevan.supertips.news;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler for an RSS 2.0 feed: each item's title, link and pubDate, and its picture's url from
 * media:thumbnail, media:content or enclosure, whichever comes first.
 */
public class RSSHandler extends DefaultHandler {

    private final RSSFeed feed = new RSSFeed();
    private RSSItem item;
    private final StringBuilder text = new StringBuilder();

    public RSSFeed getFeed() {
        return feed;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // Each element starts with empty text, so a value is only the text read since its own
        // start tag.
        text.setLength(0);
        String name = name(localName, qName);
        if (name.equals("item")) {
            item = new RSSItem();
        } else if (item != null && item.getThumburl() == null
                && (name.equals("media:thumbnail") || name.equals("media:content") || name.equals("enclosure"))) {
            // The first of these elements sets the picture. One without a url attribute leaves it
            // null, so a later one can still set it.
            item.setThumburl(attributes.getValue("url"));
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        // The parser may deliver one element's text in several calls, so it is appended rather
        // than set.
        text.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        // Outside an item, such as the channel's own title and link, nothing is kept.
        if (item == null) {
            return;
        }
        String value = text.toString().trim();
        switch (name(localName, qName)) {
            // Only a closed item is added, so an item cut off by the end of the document is
            // dropped.
            case "item":
                feed.addItem(item);
                item = null;
                break;
            case "title":
                item.setTitle(value);
                break;
            case "link":
                item.setLink(value);
                break;
            case "pubDate":
                item.setPubdate(value);
                break;
        }
    }

    /**
     * The element's name as written, prefix included; a parser may give it as either name.
     */
    private static String name(String localName, String qName) {
        return qName == null || qName.isEmpty() ? localName : qName;
    }
}
