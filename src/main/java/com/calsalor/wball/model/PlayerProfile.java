/*
 * Carries one listed record: title, type, url, pic, duration, category and publish time, plus
 * begin and end numbers, a page number and a page size. Only title, url, duration, pic and pageNo
 * can be read back; the rest is written and held.
 */
package com.calsalor.wball.model;

public class PlayerProfile {
	private String id;
	private String title;
	private String type;
	private String url;
	private String duration;
	private String categoryId;
	private String publishTime;
	private String pic;
	/**
	 * The four int fields start at 0 and stay so until set; pageNo is the only one with a getter.
	 */
	private int beginNumber;
	private int endNumber;
	private int pageNo;
	private int pageSize;

	public void setId(String id) { this.id = id; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public void setType(String type) { this.type = type; }
	public String getUrl() { return url; }
	public void setUrl(String url) { this.url = url; }
	public String getDuration() { return duration; }
	public void setDuration(String duration) { this.duration = duration; }
	public void setCategoryId(String categoryId) { this.categoryId = categoryId; }
	public void setPublishTime(String publishTime) { this.publishTime = publishTime; }
	public String getPic() { return pic; }
	public void setPic(String pic) { this.pic = pic; }
	public void setBeginNumber(int beginNumber) { this.beginNumber = beginNumber; }
	public void setEndNumber(int endNumber) { this.endNumber = endNumber; }
	public int getPageNo() { return pageNo; }
	public void setPageNo(int pageNo) { this.pageNo = pageNo; }
	public void setPageSize(int pageSize) { this.pageSize = pageSize; }
}
