package com.calsalor.wball.model;

public class TimedEvent {
	private String id;
	private String player;
	private String title;
	private String tag;
	private String timestamp;
	private String eventType;
	private String detail;
	private String minute;
	private String extra;
	private String source;

	public void setId(String id) { this.id = id; }
	public String getPlayer() { return player; }
	public void setPlayer(String player) { this.player = player; }
	public void setTitle(String title) { this.title = title; }
	public void setTag(String tag) { this.tag = tag; }
	public String getTimestamp() { return timestamp; }
	public void setTimestamp(String timestamp) { this.timestamp = timestamp; }
	public void setEventType(String eventType) { this.eventType = eventType; }
	public String getDetail() { return detail; }
	public void setDetail(String detail) { this.detail = detail; }
	public String getMinute() { return minute; }
	public void setMinute(String minute) { this.minute = minute; }
	public void setExtra(String extra) { this.extra = extra; }
	public void setSource(String source) { this.source = source; }
}
