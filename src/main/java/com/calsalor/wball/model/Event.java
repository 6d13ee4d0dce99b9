/*
 * Mutable record for one match as filled from server data: teams and their pictures, day and tee
 * time, score, ids for its live feed and score, paging numbers and a list of PlayerProfile
 * entries. Events sort by day and then tee time through compareTo, so both fields must be set on
 * every event before a list is sorted. Numeric fields stay 0 and strings null until their setters
 * run.
 */
package com.calsalor.wball.model;

import java.util.ArrayList;

public class Event implements Comparable<Event> {
	private String day;
	private String away;
	private String awayPic;
	private String home;
	private String homePic;
	private String id;
	private String roundId;
	private String score;
	private String teeTime;
	private String videos;
	private String liveXmlUrl;
	private String liveId;
	private String scoreId;
	private int beginNumber;
	private int endNumber;
	private int complete;
	private int pageNo;
	private int pageSize;
	private int pid;
	/**
	 * Starts empty and is never replaced, so getEntries never returns null.
	 */
	private ArrayList<PlayerProfile> entries = new ArrayList<PlayerProfile>();

	public String getDay() { return day; }
	public void setDay(String day) { this.day = day; }
	public String getAway() { return away; }
	public void setAway(String away) { this.away = away; }
	public String getAwayPic() { return awayPic; }
	public void setAwayPic(String awayPic) { this.awayPic = awayPic; }
	public String getHome() { return home; }
	public void setHome(String home) { this.home = home; }
	public String getHomePic() { return homePic; }
	public void setHomePic(String homePic) { this.homePic = homePic; }
	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public void setRoundId(String roundId) { this.roundId = roundId; }
	public String getScore() { return score; }
	public void setScore(String score) { this.score = score; }
	public String getTeeTime() { return teeTime; }
	public void setTeeTime(String teeTime) { this.teeTime = teeTime; }
	public void setVideos(String videos) { this.videos = videos; }
	public String getLiveXmlUrl() { return liveXmlUrl; }
	public void setLiveXmlUrl(String liveXmlUrl) { this.liveXmlUrl = liveXmlUrl; }
	public String getLiveId() { return liveId; }
	public void setLiveId(String liveId) { this.liveId = liveId; }
	public String getScoreId() { return scoreId; }
	public void setScoreId(String scoreId) { this.scoreId = scoreId; }
	public void setBeginNumber(int beginNumber) { this.beginNumber = beginNumber; }
	public void setEndNumber(int endNumber) { this.endNumber = endNumber; }
	public void setComplete(int complete) { this.complete = complete; }
	public void setPageNo(int pageNo) { this.pageNo = pageNo; }
	public void setPageSize(int pageSize) { this.pageSize = pageSize; }
	public void setPid(int pid) { this.pid = pid; }

	public ArrayList<PlayerProfile> getEntries() { return entries; }
	/**
	 * Appends without checking for duplicates and keeps insertion order.
	 */
	public void addEntry(PlayerProfile entry) { entries.add(entry); }
	/**
	 * Only the value 1 counts as complete; the default 0 and any other number read as not
	 * complete.
	 */
	public boolean isComplete() { return complete == 1; }

	// by day, then by tee time
	@Override
	public int compareTo(Event o) {
		// Both fields are compared as plain strings, character by character, so the order is
		// chronological only when the values share one zero-padded format; "9:30" sorts after
		// "10:00" because '9' is greater than '1'. A null day or tee time on either side throws
		// NullPointerException.
		int c = day.compareTo(o.day);
		// The tee time is consulted only when the days are equal.
		return c != 0 ? c : teeTime.compareTo(o.teeTime);
	}
}
