package com.calsalor.wball.model;

public class Session {
	private String token;
	private String password;
	private String username;
	private String email;
	private String phone;
	private String address;
	private String city;
	private String country;
	private String zip;
	private String region;
	private int timeout;
	private int retries;
	private int port;
	private int limit;

	public String getToken() { return token; }
	public void setToken(String token) { this.token = token; }
	public String getPassword() { return password; }
	public void setPassword(String password) { this.password = password; }
	public void setUsername(String username) { this.username = username; }
	public String getEmail() { return email; }
	public void setEmail(String email) { this.email = email; }
	public String getPhone() { return phone; }
	public void setPhone(String phone) { this.phone = phone; }
	public String getAddress() { return address; }
	public void setAddress(String address) { this.address = address; }
	public String getCity() { return city; }
	public void setCity(String city) { this.city = city; }
	public String getCountry() { return country; }
	public void setCountry(String country) { this.country = country; }
	public String getZip() { return zip; }
	public void setZip(String zip) { this.zip = zip; }
	public void setRegion(String region) { this.region = region; }
	public void setTimeout(int timeout) { this.timeout = timeout; }
	public void setRetries(int retries) { this.retries = retries; }
	public int getPort() { return port; }
	public void setPort(int port) { this.port = port; }
	public void setLimit(int limit) { this.limit = limit; }
}
