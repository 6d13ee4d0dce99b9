package com.calsalor.wball.model;

public class TeamStats {
	private String shortName;
	private String fullName;
	private String logo;
	private String captain;
	private String coach;
	private String founded;
	private String stadium;
	private String website;
	private int played;
	private int won;
	private int drawn;
	private int lost;
	private int goalsFor;
	private int goalsAgainst;
	private int rank;
	private int yellowCards;
	private int redCards;
	private int fouls;
	private int points;
	private double rating;

	public void setShortName(String shortName) { this.shortName = shortName; }
	public String getFullName() { return fullName; }
	public void setFullName(String fullName) { this.fullName = fullName; }
	public String getLogo() { return logo; }
	public void setLogo(String logo) { this.logo = logo; }
	public String getCaptain() { return captain; }
	public void setCaptain(String captain) { this.captain = captain; }
	public String getCoach() { return coach; }
	public void setCoach(String coach) { this.coach = coach; }
	public String getFounded() { return founded; }
	public void setFounded(String founded) { this.founded = founded; }
	public String getStadium() { return stadium; }
	public void setStadium(String stadium) { this.stadium = stadium; }
	public String getWebsite() { return website; }
	public void setWebsite(String website) { this.website = website; }
	public int getPlayed() { return played; }
	public void setPlayed(int played) { this.played = played; }
	public int getWon() { return won; }
	public void setWon(int won) { this.won = won; }
	public int getDrawn() { return drawn; }
	public void setDrawn(int drawn) { this.drawn = drawn; }
	public int getLost() { return lost; }
	public void setLost(int lost) { this.lost = lost; }
	public int getGoalsFor() { return goalsFor; }
	public void setGoalsFor(int goalsFor) { this.goalsFor = goalsFor; }
	public int getGoalsAgainst() { return goalsAgainst; }
	public void setGoalsAgainst(int goalsAgainst) { this.goalsAgainst = goalsAgainst; }
	public int getRank() { return rank; }
	public void setRank(int rank) { this.rank = rank; }
	public int getYellowCards() { return yellowCards; }
	public void setYellowCards(int yellowCards) { this.yellowCards = yellowCards; }
	public int getRedCards() { return redCards; }
	public void setRedCards(int redCards) { this.redCards = redCards; }
	public int getFouls() { return fouls; }
	public void setFouls(int fouls) { this.fouls = fouls; }
	public int getPoints() { return points; }
	public void setPoints(int points) { this.points = points; }
	public double getRating() { return rating; }
	public void setRating(double rating) { this.rating = rating; }
}
