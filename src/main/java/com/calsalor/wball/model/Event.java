package com.calsalor.wball.model;

import java.util.ArrayList;

public class Event implements Comparable<Event> {
	private String code;
	private String date;
	private String time;
	private String city;
	private String country;
	private String name;
	private String venue;
	private String region;
	private String zone;
	private String host;
	private String referee;
	private String status;
	private String note;
	private int homeScore;
	private int awayScore;
	private int live;
	private int round;
	private int minute;
	private int period;
	private ArrayList<PlayerProfile> entries = new ArrayList<PlayerProfile>();

	public String getCode() { return code; }
	public void setCode(String code) { this.code = code; }
	public String getDate() { return date; }
	public void setDate(String date) { this.date = date; }
	public String getTime() { return time; }
	public void setTime(String time) { this.time = time; }
	public String getCity() { return city; }
	public void setCity(String city) { this.city = city; }
	public String getCountry() { return country; }
	public void setCountry(String country) { this.country = country; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public void setVenue(String venue) { this.venue = venue; }
	public String getRegion() { return region; }
	public void setRegion(String region) { this.region = region; }
	public String getZone() { return zone; }
	public void setZone(String zone) { this.zone = zone; }
	public void setHost(String host) { this.host = host; }
	public String getReferee() { return referee; }
	public void setReferee(String referee) { this.referee = referee; }
	public String getStatus() { return status; }
	public void setStatus(String status) { this.status = status; }
	public String getNote() { return note; }
	public void setNote(String note) { this.note = note; }
	public void setHomeScore(int homeScore) { this.homeScore = homeScore; }
	public void setAwayScore(int awayScore) { this.awayScore = awayScore; }
	public void setLive(int live) { this.live = live; }
	public void setRound(int round) { this.round = round; }
	public void setMinute(int minute) { this.minute = minute; }
	public void setPeriod(int period) { this.period = period; }

	public ArrayList<PlayerProfile> getEntries() { return entries; }
	public void addEntry(PlayerProfile entry) { entries.add(entry); }
	public boolean isLive() { return live == 1; }

	// by group code, then by tee time
	@Override
	public int compareTo(Event o) {
		int c = code.compareTo(o.code);
		return c != 0 ? c : zone.compareTo(o.zone);
	}
}
