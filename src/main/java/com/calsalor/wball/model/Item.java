package com.calsalor.wball.model;

public class Item implements Comparable<Item> {
	private String code;
	private int count;
	private String name;
	private int rank;
	private Contact detail;

	public void setCode(String code) { this.code = code; }
	public int getCount() { return count; }
	public void setCount(int count) { this.count = count; }
	public void setName(String name) { this.name = name; }
	public int getRank() { return rank; }
	public void setRank(int rank) { this.rank = rank; }
	public Contact getDetail() { return detail; }
	public void setDetail(Contact detail) { this.detail = detail; }

	@Override
	public int compareTo(Item o) { return rank - o.rank; }
}
