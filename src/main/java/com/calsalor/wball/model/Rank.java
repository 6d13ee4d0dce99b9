/*
 * Holds one event entry that EventXmlHandler builds from an event element's attributes. The
 * strings keep the text as given; team, timestamp and genre are parsed to int and stay 0 when
 * their attribute is absent.
 */
package com.calsalor.wball.model;

public class Rank {
	private String id;
	private String content;
	private String gameId;
	private String player;
	private int team;
	private int timestamp;
	private int genre;

	public void setId(String id) { this.id = id; }
	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
	public void setGameId(String gameId) { this.gameId = gameId; }
	public String getPlayer() { return player; }
	public void setPlayer(String player) { this.player = player; }
	public int getTeam() { return team; }
	public void setTeam(int team) { this.team = team; }
	public int getTimestamp() { return timestamp; }
	public void setTimestamp(int timestamp) { this.timestamp = timestamp; }
	public int getGenre() { return genre; }
	public void setGenre(int genre) { this.genre = genre; }
}
