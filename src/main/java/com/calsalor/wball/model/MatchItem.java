/*
 * Holds one entry of a statistics table: the player as a Contact, the team and stat names, its
 * rank and type, and the matches, total, average and averageTime figures. A sorted list of these
 * falls into blocks by type, each block in rank order.
 */
package com.calsalor.wball.model;

public class MatchItem implements Comparable<MatchItem> {
	private String categoryId;
	/**
	 * goals is kept as text, unlike the numeric totals below.
	 */
	private String goals;
	private String id;
	private String statName;
	private String name;
	private String teamName;
	private int rank;
	private int matches;
	private int type;
	private double average;
	private double averageTime;
	private double total;
	private Contact player;

	public void setCategoryId(String categoryId) { this.categoryId = categoryId; }
	public String getGoals() { return goals; }
	public void setGoals(String goals) { this.goals = goals; }
	public void setId(String id) { this.id = id; }
	public String getStatName() { return statName; }
	public void setStatName(String statName) { this.statName = statName; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getTeamName() { return teamName; }
	public void setTeamName(String teamName) { this.teamName = teamName; }
	public int getRank() { return rank; }
	public void setRank(int rank) { this.rank = rank; }
	public void setMatches(int matches) { this.matches = matches; }
	public int getType() { return type; }
	public void setType(int type) { this.type = type; }
	public double getAverage() { return average; }
	public void setAverage(double average) { this.average = average; }
	public void setAverageTime(double averageTime) { this.averageTime = averageTime; }
	public void setTotal(double total) { this.total = total; }
	public Contact getPlayer() { return player; }
	public void setPlayer(Contact player) { this.player = player; }

	// by statistics type, then by rank
	@Override
	public int compareTo(MatchItem o) {
		// Example: type 1 rank 3 sorts before type 2 rank 1, because 1 - 2 = -1; within type 1,
		// rank 2 sorts before rank 4.
		return type != o.type ? type - o.type : rank - o.rank;
	}
}
