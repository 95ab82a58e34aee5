/*
 * Plain holder of four strings that RSSHandler fills: trimmed title, link and pubDate text, and
 * thumburl from the first picture element's url attribute. A field stays null when its element is
 * missing.
 */
package com.daldevan.supertips.news;

import java.io.Serializable;

/**
 * One news item of a feed. Serializable, so it can be carried to ReadNewsActivity.
 */
public class RSSItem implements Serializable {

    private String title;
    private String link;
    private String pubdate;
    /**
     * RSSHandler checks this for null, so only the first picture element of an item is kept.
     */
    private String thumburl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getPubdate() {
        return pubdate;
    }

    public void setPubdate(String pubdate) {
        this.pubdate = pubdate;
    }

    public String getThumburl() {
        return thumburl;
    }

    public void setThumburl(String thumburl) {
        this.thumburl = thumburl;
    }
}
