package com.calsalor.wball.model;

public class Profile {
	private String nickname;
	private String email;
	private String phone;
	private String name;
	private String address;
	private String city;
	private String state;

	public void setNickname(String nickname) { this.nickname = nickname; }
	public String getEmail() { return email; }
	public void setEmail(String email) { this.email = email; }
	public String getPhone() { return phone; }
	public void setPhone(String phone) { this.phone = phone; }
	public void setName(String name) { this.name = name; }
	public String getAddress() { return address; }
	public void setAddress(String address) { this.address = address; }
	public void setCity(String city) { this.city = city; }
	public String getState() { return state; }
	public void setState(String state) { this.state = state; }
}
