package com.calsalor.wball.model;

import java.util.ArrayList;

public class Round {
	private String tag;
	private String end;
	private String description;
	private String label;
	private int index;
	private String start;
	private ArrayList<Event> items = new ArrayList<Event>();

	public void setTag(String tag) { this.tag = tag; }
	public String getEnd() { return end; }
	public void setEnd(String end) { this.end = end; }
	public void setDescription(String description) { this.description = description; }
	public String getLabel() { return label; }
	public void setLabel(String label) { this.label = label; }
	public int getIndex() { return index; }
	public void setIndex(int index) { this.index = index; }
	public void setStart(String start) { this.start = start; }

	public ArrayList<Event> getItems() { return items; }
	public void addItem(Event item) { items.add(item); }
}
