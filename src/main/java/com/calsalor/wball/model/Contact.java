package com.calsalor.wball.model;

public class Contact {
	private String city;
	private String zip;
	private String street;
	private String country;
	private String note;

	public String getCity() { return city; }
	public void setCity(String city) { this.city = city; }
	public String getZip() { return zip; }
	public void setZip(String zip) { this.zip = zip; }
	public void setStreet(String street) { this.street = street; }
	public String getCountry() { return country; }
	public void setCountry(String country) { this.country = country; }
	public void setNote(String note) { this.note = note; }
}
