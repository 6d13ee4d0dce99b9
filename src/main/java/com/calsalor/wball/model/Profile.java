/*
 * Holds one posted entry: its content and difference text, the game and user ids, the user name
 * and the publish date, all as strings. The ids can only be written; content, difference, publish
 * date and user name can be read back.
 */
package com.calsalor.wball.model;

public class Profile {
	private String id;
	private String content;
	private String difference;
	private String gameId;
	private String publishDate;
	private String userId;
	private String userName;

	public void setId(String id) { this.id = id; }
	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
	public String getDifference() { return difference; }
	public void setDifference(String difference) { this.difference = difference; }
	public void setGameId(String gameId) { this.gameId = gameId; }
	public String getPublishDate() { return publishDate; }
	public void setPublishDate(String publishDate) { this.publishDate = publishDate; }
	public void setUserId(String userId) { this.userId = userId; }
	public String getUserName() { return userName; }
	public void setUserName(String userName) { this.userName = userName; }
}
