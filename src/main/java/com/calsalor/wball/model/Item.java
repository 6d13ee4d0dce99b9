/*
 * Holds a ranked entry that ties a Contact player to an assist count, rank, id and category id,
 * and sorts by rank.
 */
package com.calsalor.wball.model;

public class Item implements Comparable<Item> {
	private String categoryId;
	private int assist;
	private String id;
	private int rank;
	private Contact player;

	public void setCategoryId(String categoryId) { this.categoryId = categoryId; }
	public int getAssist() { return assist; }
	public void setAssist(int assist) { this.assist = assist; }
	public void setId(String id) { this.id = id; }
	public int getRank() { return rank; }
	public void setRank(int rank) { this.rank = rank; }
	public Contact getPlayer() { return player; }
	public void setPlayer(Contact player) { this.player = player; }

	/**
	 * Ascending by rank: rank 2 against rank 5 gives 2 - 5 = -3, so rank 2 comes first.
	 */
	@Override
	public int compareTo(Item o) { return rank - o.rank; }
}
