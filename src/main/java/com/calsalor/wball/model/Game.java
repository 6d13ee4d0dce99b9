/*
 * Mutable record for one team's row in a standings table: group, name, picture, win, draw, loss
 * and game counts, points, two rank fields and several record strings. compareTo orders rows by
 * group id and then by the rank fields, so a sorted list keeps each group together in rank order.
 */
package com.calsalor.wball.model;

public class Game implements Comparable<Game> {
	private String groupName;
	private String groupId;
	private String goals;
	private String grouped;
	private String name;
	private String id;
	private String pic;
	private String team;
	private String away;
	private String streak;
	private String divisionRecord;
	private String home;
	private String league;
	private String leagueRecord;
	private String recent;
	/**
	 * The counts and ranks stay 0 until their setters run.
	 */
	private int draw;
	private int games;
	private int lose;
	private int rank;
	private int scores;
	private int win;
	private int leagueRank;
	private double backward;

	public String getGroupName() { return groupName; }
	public void setGroupName(String groupName) { this.groupName = groupName; }
	public String getGroupId() { return groupId; }
	public void setGroupId(String groupId) { this.groupId = groupId; }
	public String getGoals() { return goals; }
	public void setGoals(String goals) { this.goals = goals; }
	public void setGrouped(String grouped) { this.grouped = grouped; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public void setId(String id) { this.id = id; }
	public String getPic() { return pic; }
	public void setPic(String pic) { this.pic = pic; }
	public void setTeam(String team) { this.team = team; }
	public void setAway(String away) { this.away = away; }
	public void setStreak(String streak) { this.streak = streak; }
	public void setDivisionRecord(String divisionRecord) { this.divisionRecord = divisionRecord; }
	public void setHome(String home) { this.home = home; }
	public void setLeague(String league) { this.league = league; }
	public void setLeagueRecord(String leagueRecord) { this.leagueRecord = leagueRecord; }
	public String getRecent() { return recent; }
	public void setRecent(String recent) { this.recent = recent; }
	public int getDraw() { return draw; }
	public void setDraw(int draw) { this.draw = draw; }
	public int getGames() { return games; }
	public void setGames(int games) { this.games = games; }
	public int getLose() { return lose; }
	public void setLose(int lose) { this.lose = lose; }
	public int getRank() { return rank; }
	public void setRank(int rank) { this.rank = rank; }
	public int getScores() { return scores; }
	public void setScores(int scores) { this.scores = scores; }
	public int getWin() { return win; }
	public void setWin(int win) { this.win = win; }
	public int getLeagueRank() { return leagueRank; }
	public void setLeagueRank(int leagueRank) { this.leagueRank = leagueRank; }
	public double getBackward() { return backward; }
	public void setBackward(double backward) { this.backward = backward; }

	// by group id, then by rank (football) or league rank (basketball)
	@Override
	public int compareTo(Game o) {
		// Group ids compare as strings, so "10" sorts before "9"; a null groupId on either side
		// throws NullPointerException.
		int c = groupId.compareTo(o.groupId);
		// A smaller rank sorts first: ranks 3 and 5 give -2, which puts rank 3 ahead.
		if (c == 0) c = rank - o.rank;
		// League rank decides only when both group and rank tie, for example when neither rank was
		// set and both are 0.
		return c != 0 ? c : leagueRank - o.leagueRank;
	}
}
