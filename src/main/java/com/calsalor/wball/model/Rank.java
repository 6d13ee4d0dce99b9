package com.calsalor.wball.model;

public class Rank {
	private String hint;
	private String title;
	private String subtitle;
	private String label;
	private int width;
	private int position;
	private int height;

	public void setHint(String hint) { this.hint = hint; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public void setSubtitle(String subtitle) { this.subtitle = subtitle; }
	public String getLabel() { return label; }
	public void setLabel(String label) { this.label = label; }
	public int getWidth() { return width; }
	public void setWidth(int width) { this.width = width; }
	public int getPosition() { return position; }
	public void setPosition(int position) { this.position = position; }
	public int getHeight() { return height; }
	public void setHeight(int height) { this.height = height; }
}
