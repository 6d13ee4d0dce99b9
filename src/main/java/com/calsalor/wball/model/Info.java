/*
 * Carries one record's id, content, game id, publish date, title and url as plain strings; every
 * field has a setter, but only url can be read back.
 */
package com.calsalor.wball.model;

public class Info {
	private String id;
	private String content;
	private String gameId;
	private String publishDate;
	private String title;
	private String url;

	public void setId(String id) { this.id = id; }
	public void setContent(String content) { this.content = content; }
	public void setGameId(String gameId) { this.gameId = gameId; }
	public void setPublishDate(String publishDate) { this.publishDate = publishDate; }
	public void setTitle(String title) { this.title = title; }
	public String getUrl() { return url; }
	public void setUrl(String url) { this.url = url; }
}
