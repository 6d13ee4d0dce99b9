/*
 * Holds an entry with id, name, pic, rank and type; rank and type can be set but not read back,
 * and start at 0.
 */
package com.calsalor.wball.model;

public class Score {
	private String id;
	private String name;
	private String pic;
	private int rank;
	private int type;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getPic() { return pic; }
	public void setPic(String pic) { this.pic = pic; }
	public void setRank(int rank) { this.rank = rank; }
	public void setType(int type) { this.type = type; }
}
