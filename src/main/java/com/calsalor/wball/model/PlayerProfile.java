package com.calsalor.wball.model;

public class PlayerProfile {
	private String name;
	private String timezone;
	private String website;
	private String country;
	private String address;
	private String city;
	private String language;
	private String zipCode;
	private int age;
	private int level;
	private int score;
	private int rank;

	public void setName(String name) { this.name = name; }
	public String getTimezone() { return timezone; }
	public void setTimezone(String timezone) { this.timezone = timezone; }
	public void setWebsite(String website) { this.website = website; }
	public String getCountry() { return country; }
	public void setCountry(String country) { this.country = country; }
	public String getAddress() { return address; }
	public void setAddress(String address) { this.address = address; }
	public void setCity(String city) { this.city = city; }
	public void setLanguage(String language) { this.language = language; }
	public String getZipCode() { return zipCode; }
	public void setZipCode(String zipCode) { this.zipCode = zipCode; }
	public void setAge(int age) { this.age = age; }
	public void setLevel(int level) { this.level = level; }
	public int getScore() { return score; }
	public void setScore(int score) { this.score = score; }
	public void setRank(int rank) { this.rank = rank; }
}
