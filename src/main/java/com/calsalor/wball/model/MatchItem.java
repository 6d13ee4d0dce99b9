package com.calsalor.wball.model;

public class MatchItem implements Comparable<MatchItem> {
	private String referee;
	private String status;
	private String venue;
	private String time;
	private String homeName;
	private String score;
	private int side;
	private int homeScore;
	private int awayScore;
	private double homeOdds;
	private double awayOdds;
	private double drawOdds;
	private Contact team;

	public void setReferee(String referee) { this.referee = referee; }
	public String getStatus() { return status; }
	public void setStatus(String status) { this.status = status; }
	public void setVenue(String venue) { this.venue = venue; }
	public String getTime() { return time; }
	public void setTime(String time) { this.time = time; }
	public String getHomeName() { return homeName; }
	public void setHomeName(String homeName) { this.homeName = homeName; }
	public String getScore() { return score; }
	public void setScore(String score) { this.score = score; }
	public int getSide() { return side; }
	public void setSide(int side) { this.side = side; }
	public void setHomeScore(int homeScore) { this.homeScore = homeScore; }
	public int getAwayScore() { return awayScore; }
	public void setAwayScore(int awayScore) { this.awayScore = awayScore; }
	public double getHomeOdds() { return homeOdds; }
	public void setHomeOdds(double homeOdds) { this.homeOdds = homeOdds; }
	public void setAwayOdds(double awayOdds) { this.awayOdds = awayOdds; }
	public void setDrawOdds(double drawOdds) { this.drawOdds = drawOdds; }
	public Contact getTeam() { return team; }
	public void setTeam(Contact team) { this.team = team; }

	// by statistics type, then by rank
	@Override
	public int compareTo(MatchItem o) {
		return awayScore != o.awayScore ? awayScore - o.awayScore : side - o.side;
	}
}
