package com.calsalor.wball.model;

public class Score {
	private String title;
	private String tag;
	private String desc;
	private int score;
	private int ranking;

	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getTag() { return tag; }
	public void setTag(String tag) { this.tag = tag; }
	public String getDesc() { return desc; }
	public void setDesc(String desc) { this.desc = desc; }
	public void setScore(int score) { this.score = score; }
	public void setRanking(int ranking) { this.ranking = ranking; }
}
