/*
 * Read-only after construction, with no setters. The items list is stored as given rather than
 * copied, so getItems returns the caller's own list.
 */
package com.rssfeed;

import java.util.List;

/**
 * One RSS 2.0 &lt;channel&gt;: its title, link, description and items.
 */
public class RSSFeed {

	private String title;
	private String link;
	private String description;
	private List<RSSItem> items;

	public RSSFeed(String title, String link, String description, List<RSSItem> items) {
		this.title = title;
		this.link = link;
		this.description = description;
		this.items = items;
	}

	public String getTitle() {
		return title;
	}

	public String getLink() {
		return link;
	}

	public String getDescription() {
		return description;
	}

	public List<RSSItem> getItems() {
		return items;
	}

}
