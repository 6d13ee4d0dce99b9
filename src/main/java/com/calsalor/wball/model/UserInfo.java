package com.calsalor.wball.model;

public class UserInfo {
	private String coins;
	private String extra;
	private String userId;
	private String userName;
	private String token;
	private String email;
	private String phone;
	private String avatar;
	private String nickname;
	private String gender;
	private String birthday;
	private String region;
	private String sessionKey;
	private String extraKey;
	private String lastLogin;
	private String lastSync;
	private String deviceId;

	public String getCoins() { return coins; }
	public void setCoins(String coins) { this.coins = coins; }
	public String getExtra() { return extra; }
	public void setExtra(String extra) { this.extra = extra; }
	public String getUserId() { return userId; }
	public void setUserId(String userId) { this.userId = userId; }
	public String getUserName() { return userName; }
	public void setUserName(String userName) { this.userName = userName; }
	public String getToken() { return token; }
	public void setToken(String token) { this.token = token; }
	public String getEmail() { return email; }
	public void setEmail(String email) { this.email = email; }
	public String getPhone() { return phone; }
	public void setPhone(String phone) { this.phone = phone; }
	public void setAvatar(String avatar) { this.avatar = avatar; }
	public void setNickname(String nickname) { this.nickname = nickname; }
	public String getGender() { return gender; }
	public void setGender(String gender) { this.gender = gender; }
	public String getBirthday() { return birthday; }
	public void setBirthday(String birthday) { this.birthday = birthday; }
	public String getRegion() { return region; }
	public void setRegion(String region) { this.region = region; }
	public String getSessionKey() { return sessionKey; }
	public void setSessionKey(String sessionKey) { this.sessionKey = sessionKey; }
	public String getExtraKey() { return extraKey; }
	public void setExtraKey(String extraKey) { this.extraKey = extraKey; }
	public String getLastLogin() { return lastLogin; }
	public void setLastLogin(String lastLogin) { this.lastLogin = lastLogin; }
	public String getLastSync() { return lastSync; }
	public void setLastSync(String lastSync) { this.lastSync = lastSync; }
	public String getDeviceId() { return deviceId; }
	public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
}
