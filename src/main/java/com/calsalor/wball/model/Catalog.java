/*
 * Groups three lists of different element types for one category. Each list starts empty, never
 * null, and the getters hand out the live lists, so callers fill them in place.
 */
package com.calsalor.wball.model;

import java.util.ArrayList;

// the three ranking lists of a category: team table, scorers (or statistics), assists
public class Catalog {
	private ArrayList<Game> teams = new ArrayList<Game>();
	private ArrayList<MatchItem> scorers = new ArrayList<MatchItem>();
	private ArrayList<Item> assists = new ArrayList<Item>();

	public ArrayList<Game> getTeams() { return teams; }
	public ArrayList<MatchItem> getScorers() { return scorers; }
	public ArrayList<Item> getAssists() { return assists; }
}
