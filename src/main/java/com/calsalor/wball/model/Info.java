package com.calsalor.wball.model;

public class Info {
	private String title;
	private String author;
	private String date;
	private String summary;
	private String source;
	private String url;

	public void setTitle(String title) { this.title = title; }
	public void setAuthor(String author) { this.author = author; }
	public void setDate(String date) { this.date = date; }
	public void setSummary(String summary) { this.summary = summary; }
	public void setSource(String source) { this.source = source; }
	public String getUrl() { return url; }
	public void setUrl(String url) { this.url = url; }
}
