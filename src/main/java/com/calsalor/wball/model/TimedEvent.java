/*
 * Carries one timed entry: content, number, publisher and score text, with program, source and
 * remote ids and two time strings. Content, number, publisher and score can be read back; the ids,
 * source, time and pubTime are only written.
 */
package com.calsalor.wball.model;

public class TimedEvent {
	private String id;
	private String content;
	private String programId;
	private String source;
	private String number;
	private String remoteId;
	private String publisher;
	private String score;
	/**
	 * time and pubTime are separate strings; nothing here parses or compares them.
	 */
	private String time;
	private String pubTime;

	public void setId(String id) { this.id = id; }
	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
	public void setProgramId(String programId) { this.programId = programId; }
	public void setSource(String source) { this.source = source; }
	public String getNumber() { return number; }
	public void setNumber(String number) { this.number = number; }
	public void setRemoteId(String remoteId) { this.remoteId = remoteId; }
	public String getPublisher() { return publisher; }
	public void setPublisher(String publisher) { this.publisher = publisher; }
	public String getScore() { return score; }
	public void setScore(String score) { this.score = score; }
	public void setTime(String time) { this.time = time; }
	public void setPubTime(String pubTime) { this.pubTime = pubTime; }
}
