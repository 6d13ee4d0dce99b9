/*
 * Collects a Rank for each event element a SAX parser reports, in document order, and getEvents
 * returns that list once the parse is done. Every other element is passed over, so event elements
 * are found at any depth.
 */
package com.calsalor.wball.parser;

import com.calsalor.wball.model.Rank;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;

/*
 * 解析文字直播的XML: 每个event元素是一条直播, 属性名与livelist的JSON字段相同
 */
public class EventXmlHandler extends DefaultHandler {
	private ArrayList<Rank> events = new ArrayList<Rank>();

	public ArrayList<Rank> getEvents() {
		return events;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		// Both names are checked because a namespace-aware parser fills localName, while a plain
		// one leaves it empty and gives only qName.
		if (!"event".equals(localName) && !"event".equals(qName)) return;
		Rank item = new Rank();
		String v;
		if ((v = value(attributes, "id")) != null) item.setId(v);
		if ((v = value(attributes, "content")) != null) item.setContent(v);
		if ((v = value(attributes, "gameId")) != null) item.setGameId(v);
		if ((v = value(attributes, "player")) != null) item.setPlayer(v);
		// trim lets " 12 " parse as 12; text that is still not a number throws
		// NumberFormatException out of startElement and ends the parse.
		if ((v = value(attributes, "team")) != null) item.setTeam(Integer.parseInt(v.trim()));
		if ((v = value(attributes, "timestamp")) != null) item.setTimestamp(Integer.parseInt(v.trim()));
		if ((v = value(attributes, "genre")) != null) item.setGenre(Integer.parseInt(v.trim()));
		events.add(item);
	}

	// by plain name, or by local name when the parser works with namespaces
	private static String value(Attributes attributes, String name) {
		String v = attributes.getValue(name);
		return v != null ? v : attributes.getValue("", name);
	}
}
