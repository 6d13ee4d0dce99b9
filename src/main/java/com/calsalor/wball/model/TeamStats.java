/*
 * Holds one row of statistics: a name, a title, content and awayContent text, three figures kept
 * as strings, counts such as assist, cap, fault, foul, steals and the rebounds as ints, and score,
 * team, type and playingTime. Every field but id has both a getter and a setter, so a row is
 * filled and read field by field.
 */
package com.calsalor.wball.model;

public class TeamStats {
	private String id;
	private String content;
	private String title;
	private String awayContent;
	private String name;
	/**
	 * penalty, shoot and trey are strings, not numbers, so they hold whatever text they were set
	 * to; nothing here parses them.
	 */
	private String penalty;
	private String shoot;
	private String trey;
	private int assist;
	private int cap;
	/**
	 * Defensive, offensive and total rebounds are stored apart and nothing here adds the first two
	 * into the third, so whoever sets them keeps them in step.
	 */
	private int defensiveRebounds;
	private int fault;
	private int foul;
	private int offensiveRebounds;
	private int steals;
	private int team;
	private int totalRebounds;
	private int type;
	private int score;
	/**
	 * playingTime is the only fractional field; the int counts all start at 0.
	 */
	private double playingTime;

	public void setId(String id) { this.id = id; }
	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getAwayContent() { return awayContent; }
	public void setAwayContent(String awayContent) { this.awayContent = awayContent; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getPenalty() { return penalty; }
	public void setPenalty(String penalty) { this.penalty = penalty; }
	public String getShoot() { return shoot; }
	public void setShoot(String shoot) { this.shoot = shoot; }
	public String getTrey() { return trey; }
	public void setTrey(String trey) { this.trey = trey; }
	public int getAssist() { return assist; }
	public void setAssist(int assist) { this.assist = assist; }
	public int getCap() { return cap; }
	public void setCap(int cap) { this.cap = cap; }
	public int getDefensiveRebounds() { return defensiveRebounds; }
	public void setDefensiveRebounds(int defensiveRebounds) { this.defensiveRebounds = defensiveRebounds; }
	public int getFault() { return fault; }
	public void setFault(int fault) { this.fault = fault; }
	public int getFoul() { return foul; }
	public void setFoul(int foul) { this.foul = foul; }
	public int getOffensiveRebounds() { return offensiveRebounds; }
	public void setOffensiveRebounds(int offensiveRebounds) { this.offensiveRebounds = offensiveRebounds; }
	public int getSteals() { return steals; }
	public void setSteals(int steals) { this.steals = steals; }
	public int getTeam() { return team; }
	public void setTeam(int team) { this.team = team; }
	public int getTotalRebounds() { return totalRebounds; }
	public void setTotalRebounds(int totalRebounds) { this.totalRebounds = totalRebounds; }
	public int getType() { return type; }
	public void setType(int type) { this.type = type; }
	public int getScore() { return score; }
	public void setScore(int score) { this.score = score; }
	public double getPlayingTime() { return playingTime; }
	public void setPlayingTime(double playingTime) { this.playingTime = playingTime; }
}
