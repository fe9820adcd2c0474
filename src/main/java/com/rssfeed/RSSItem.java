package com.rssfeed;

/**
 * One &lt;item&gt; of an RSS 2.0 feed: its title, link, description and pubDate, as the feed
 * gives them. An element the item lacks stays an empty string.
 */
public class RSSItem {

	private String title;
	private String link;
	private String description;
	private String pubdate;

	public RSSItem(String title, String link, String description, String pubdate) {
		this.title = title;
		this.link = link;
		this.description = description;
		this.pubdate = pubdate;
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

	public String getPubdate() {
		return pubdate;
	}

}
