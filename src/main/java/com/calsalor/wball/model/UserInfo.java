/*
 * Holds a user's account and profile fields, plus code and msg values, all as strings.
 * SessionPrefs sets only userId, name, pic and password when it restores a user, and reads userId,
 * name and pic when it saves one, so every other field stays null after a restore until set again.
 */
package com.calsalor.wball.model;

public class UserInfo {
	/**
	 * code and msg are separate from message further down; each has its own getter and setter.
	 */
	private String code;
	private String msg;
	private String userId;
	private String address;
	private String birthday;
	private String company;
	private String email;
	/**
	 * ip and loginTime have setters only; nothing here reads them back.
	 */
	private String ip;
	private String loginTime;
	private String message;
	private String name;
	private String nickName;
	/**
	 * Holds whatever string a caller sets; SessionPrefs.saveUser stores the password passed to it,
	 * not this field.
	 */
	private String password;
	private String pic;
	private String profession;
	private String school;
	private String sex;

	public String getCode() { return code; }
	public void setCode(String code) { this.code = code; }
	public String getMsg() { return msg; }
	public void setMsg(String msg) { this.msg = msg; }
	public String getUserId() { return userId; }
	public void setUserId(String userId) { this.userId = userId; }
	public String getAddress() { return address; }
	public void setAddress(String address) { this.address = address; }
	public String getBirthday() { return birthday; }
	public void setBirthday(String birthday) { this.birthday = birthday; }
	public String getCompany() { return company; }
	public void setCompany(String company) { this.company = company; }
	public String getEmail() { return email; }
	public void setEmail(String email) { this.email = email; }
	public void setIp(String ip) { this.ip = ip; }
	public void setLoginTime(String loginTime) { this.loginTime = loginTime; }
	public String getMessage() { return message; }
	public void setMessage(String message) { this.message = message; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getNickName() { return nickName; }
	public void setNickName(String nickName) { this.nickName = nickName; }
	public String getPassword() { return password; }
	public void setPassword(String password) { this.password = password; }
	public String getPic() { return pic; }
	public void setPic(String pic) { this.pic = pic; }
	public String getProfession() { return profession; }
	public void setProfession(String profession) { this.profession = profession; }
	public String getSchool() { return school; }
	public void setSchool(String school) { this.school = school; }
	public String getSex() { return sex; }
	public void setSex(String sex) { this.sex = sex; }
}
