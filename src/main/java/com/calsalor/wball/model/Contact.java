/*
 * Plain holder for a person shown in lists: a name, a picture reference and a team name, with an
 * id and a team id stored alongside. Every field stays null until its setter runs.
 */
package com.calsalor.wball.model;

public class Contact {
	private String name;
	private String pic;
	private String id;
	private String team;
	private String teamId;

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getPic() { return pic; }
	public void setPic(String pic) { this.pic = pic; }
	public void setId(String id) { this.id = id; }
	public String getTeam() { return team; }
	public void setTeam(String team) { this.team = team; }
	public void setTeamId(String teamId) { this.teamId = teamId; }
}
