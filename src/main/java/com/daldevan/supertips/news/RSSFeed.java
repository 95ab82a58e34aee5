package com.daldevan.supertips.news;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of one parsed feed, in the feed's order.
 */
public class RSSFeed {

    private final List<RSSItem> itemList = new ArrayList<>();

    /**
     * Package-private: only the parser in this package adds items.
     */
    void addItem(RSSItem item) {
        itemList.add(item);
    }

    public RSSItem getItem(int location) {
        return itemList.get(location);
    }

    /**
     * This is the live list, not a copy, so changes made through it change the feed.
     */
    public List<RSSItem> getList() {
        return itemList;
    }
}
