/*
 * Groups the Event items of one round with its id, category id, round and roundStr text, games
 * text and now value.
 */
package com.calsalor.wball.model;

import java.util.ArrayList;

public class Round {
	private String categoryId;
	private String roundStr;
	private String games;
	private String id;
	private int now;
	private String round;
	/**
	 * Created empty, so getItems never returns null; it hands out this same list, so a caller that
	 * changes it changes the round, and addItem appends in call order.
	 */
	private ArrayList<Event> items = new ArrayList<Event>();

	public void setCategoryId(String categoryId) { this.categoryId = categoryId; }
	public String getRoundStr() { return roundStr; }
	public void setRoundStr(String roundStr) { this.roundStr = roundStr; }
	public void setGames(String games) { this.games = games; }
	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public int getNow() { return now; }
	public void setNow(int now) { this.now = now; }
	public void setRound(String round) { this.round = round; }

	public ArrayList<Event> getItems() { return items; }
	public void addItem(Event item) { items.add(item); }
}
