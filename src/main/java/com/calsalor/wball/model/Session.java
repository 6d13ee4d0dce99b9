/*
 * Carries one listed record: id, title, brief, location, pic and picMiddle, url and urlbak,
 * category, publish time, and begin, end, page number and page size values. The id, the text
 * fields, both pics, url, publish time and pageNo can be read back; categoryId, urlbak and the
 * other int values are only written.
 */
package com.calsalor.wball.model;

public class Session {
	private String id;
	private String brief;
	private String categoryId;
	private String location;
	private String pic;
	private String picMiddle;
	private String publishTime;
	private String title;
	/**
	 * url and urlbak are stored apart; setting one leaves the other unchanged.
	 */
	private String url;
	private String urlbak;
	/**
	 * These int fields start at 0 until their setters run.
	 */
	private int beginNumber;
	private int endNumber;
	private int pageNo;
	private int pageSize;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getBrief() { return brief; }
	public void setBrief(String brief) { this.brief = brief; }
	public void setCategoryId(String categoryId) { this.categoryId = categoryId; }
	public String getLocation() { return location; }
	public void setLocation(String location) { this.location = location; }
	public String getPic() { return pic; }
	public void setPic(String pic) { this.pic = pic; }
	public String getPicMiddle() { return picMiddle; }
	public void setPicMiddle(String picMiddle) { this.picMiddle = picMiddle; }
	public String getPublishTime() { return publishTime; }
	public void setPublishTime(String publishTime) { this.publishTime = publishTime; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getUrl() { return url; }
	public void setUrl(String url) { this.url = url; }
	public void setUrlbak(String urlbak) { this.urlbak = urlbak; }
	public void setBeginNumber(int beginNumber) { this.beginNumber = beginNumber; }
	public void setEndNumber(int endNumber) { this.endNumber = endNumber; }
	public int getPageNo() { return pageNo; }
	public void setPageNo(int pageNo) { this.pageNo = pageNo; }
	public void setPageSize(int pageSize) { this.pageSize = pageSize; }
}
