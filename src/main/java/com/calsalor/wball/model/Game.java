package com.calsalor.wball.model;

public class Game implements Comparable<Game> {
	private String slug;
	private String label;
	private String hint;
	private String creator;
	private String language;
	private String version;
	private String category;
	private String summary;
	private String title;
	private String releaseDate;
	private String subtitle;
	private String genre;
	private String developer;
	private String publisher;
	private String platform;
	private int ageRating;
	private int duration;
	private int rank;
	private int minPlayers;
	private int maxPlayers;
	private int playCount;
	private int votes;
	private double rating;

	public String getSlug() { return slug; }
	public void setSlug(String slug) { this.slug = slug; }
	public String getLabel() { return label; }
	public void setLabel(String label) { this.label = label; }
	public String getHint() { return hint; }
	public void setHint(String hint) { this.hint = hint; }
	public void setCreator(String creator) { this.creator = creator; }
	public String getLanguage() { return language; }
	public void setLanguage(String language) { this.language = language; }
	public void setVersion(String version) { this.version = version; }
	public String getCategory() { return category; }
	public void setCategory(String category) { this.category = category; }
	public void setSummary(String summary) { this.summary = summary; }
	public void setTitle(String title) { this.title = title; }
	public void setReleaseDate(String releaseDate) { this.releaseDate = releaseDate; }
	public void setSubtitle(String subtitle) { this.subtitle = subtitle; }
	public void setGenre(String genre) { this.genre = genre; }
	public void setDeveloper(String developer) { this.developer = developer; }
	public void setPublisher(String publisher) { this.publisher = publisher; }
	public String getPlatform() { return platform; }
	public void setPlatform(String platform) { this.platform = platform; }
	public int getAgeRating() { return ageRating; }
	public void setAgeRating(int ageRating) { this.ageRating = ageRating; }
	public int getDuration() { return duration; }
	public void setDuration(int duration) { this.duration = duration; }
	public int getRank() { return rank; }
	public void setRank(int rank) { this.rank = rank; }
	public int getMinPlayers() { return minPlayers; }
	public void setMinPlayers(int minPlayers) { this.minPlayers = minPlayers; }
	public int getMaxPlayers() { return maxPlayers; }
	public void setMaxPlayers(int maxPlayers) { this.maxPlayers = maxPlayers; }
	public int getPlayCount() { return playCount; }
	public void setPlayCount(int playCount) { this.playCount = playCount; }
	public int getVotes() { return votes; }
	public void setVotes(int votes) { this.votes = votes; }
	public double getRating() { return rating; }
	public void setRating(double rating) { this.rating = rating; }

	// by group label, then by rank (football) or league rank (basketball)
	@Override
	public int compareTo(Game o) {
		int c = label.compareTo(o.label);
		if (c == 0) c = minPlayers - o.minPlayers;
		return c != 0 ? c : votes - o.votes;
	}
}
