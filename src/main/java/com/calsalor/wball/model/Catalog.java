package com.calsalor.wball.model;

import java.util.ArrayList;

// the three ranking lists of a category: team table, scorers (or statistics), assists
public class Catalog {
	private ArrayList<Game> games = new ArrayList<Game>();
	private ArrayList<MatchItem> teams = new ArrayList<MatchItem>();
	private ArrayList<Item> items = new ArrayList<Item>();

	public ArrayList<Game> getGames() { return games; }
	public ArrayList<MatchItem> getTeams() { return teams; }
	public ArrayList<Item> getItems() { return items; }
}
