/*
 * Fetches sports data (categories, rounds, games, rankings, news, videos, live feeds, statistics,
 * comments and member records) from a remote HTTP backend and turns the JSON replies, and in one
 * case an XML reply, into model objects. Every fetch method follows the same path: fill a
 * parameter map, call HttpUtil.request with UTF-8, check the reply with ResponseValidator, remove
 * newlines when AppConfig reports SDK version "7", then walk the JSON and copy each present,
 * non-null key into a setter. Errors never reach the caller as exceptions from parsing: a rejected
 * reply yields an empty list, a fresh object, zero or null, and a parse exception is printed while
 * the partly built result is still returned. Member calls share parseMember. getXmlLives,
 * updateMember and uploadFile read the global AppConfig.currentEvent or AppConfig.currentUser, so
 * those must be set before the call.
 */
package com.calsalor.wball;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import com.calsalor.wball.parser.EventXmlHandler;
import com.calsalor.wball.storage.SessionPrefs;
import com.calsalor.wball.model.Catalog;
import com.calsalor.wball.model.Contact;
import com.calsalor.wball.model.Event;
import com.calsalor.wball.model.Game;
import com.calsalor.wball.model.Info;
import com.calsalor.wball.model.Item;
import com.calsalor.wball.model.MatchItem;
import com.calsalor.wball.model.PlayerProfile;
import com.calsalor.wball.model.Profile;
import com.calsalor.wball.model.Rank;
import com.calsalor.wball.model.Round;
import com.calsalor.wball.model.Score;
import com.calsalor.wball.model.Session;
import com.calsalor.wball.model.TeamStats;
import com.calsalor.wball.model.TimedEvent;
import com.calsalor.wball.model.UserInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xml.sax.SAXException;

/**
 * One instance holds the Context given at construction and a scratch buffer. Every public method
 * issues its request and parses the reply on the calling thread before returning, and each method
 * builds its own parameter map, so calls do not share request state. The only mutable state shared
 * between calls is the read buffer used by readStream.
 */
public class SportsDataService {
	
	private String tag="HttpData";
	/**
	 * Context from the constructor. getLives and uploadFile read this field directly. The other
	 * fetch methods take their own Context parameter, which shadows this field inside them.
	 */
	private Context context;
	/**
	 * Size of each read in readStream. Larger values mean fewer read calls per stream but a bigger
	 * buffer held for the life of the instance.
	 */
	private final int bufferSize = 1024;
	/**
	 * Scratch buffer shared by every readStream call on this instance. readStream locks on it, so
	 * two threads cannot fill it at the same time.
	 */
	private byte[] buffer = new byte[bufferSize];
	
	public SportsDataService(Context context){
		this.context=context;
	}
	
	private void init(){
		
	}
	
	/**
	 * Drains the stream into memory bufferSize bytes at a time, then decodes all collected bytes
	 * with ByteArrayOutputStream.toString(), which uses the platform default charset. An
	 * IOException while reading is printed, and the bytes read up to that point are still decoded
	 * and returned. In every path the input stream is reset and then closed, so the caller must
	 * not use it afterwards. On a stream without mark support, reset() throws IOException, and
	 * that exception leaves through the throws clause.
	 */
	private String readStream(InputStream is) throws Exception {
		ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
		int ch;
		try {
			// Holding the lock on the shared buffer for the whole loop keeps a second readStream
			// call from overwriting bytes that have not yet been copied out.
			synchronized (buffer) {
				// read returns the number of bytes it actually filled, or -1 at end of stream.
				// Only buffer[0..ch) is copied. For example, if three reads fill 1024, 1024 and
				// 452 bytes, exactly 2500 bytes are collected before the -1 ends the loop.
				while ((ch = is.read(buffer)) != -1) {
					bytestream.write(buffer, 0, ch);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (bytestream != null) {
				try {
					bytestream.flush();
					bytestream.close();
				} catch (Throwable t) {
					if (is != null) {
						is.reset();
						is.close();
					}
					throw t;
				}
			}
			// Normal exit path: the input stream is released here, once the byte buffer has been
			// closed.
			if (is != null) {
				is.reset();
				is.close();
			}
		}
		// Decoding happens only after all bytes are collected. This keeps multi-byte characters
		// that straddle a 1024-byte read boundary intact.
		String postData = bytestream.toString();
		return postData;
	}
	
	/*
	 * 获取分类
	 */
	public ArrayList<Score> getCategories(Context context){
		// Requests the category list with no parameters. Each element of outputCollection becomes
		// a Score carrying id, name, pic and the integer fields rank and type. If outputCollection
		// is missing, getJSONArray throws inside the try, and the empty list is returned.
		String httpUrl="http://203.0.113.10:8080/sports/categorylist.action";
		HashMap<String,String> params=new HashMap<String,String>();
		String response=HttpUtil.request(httpUrl, params, "UTF-8");
		String code="";
		ArrayList<Score> subItems=new ArrayList<Score>();
		// A reply that ResponseValidator rejects ends the call before any parsing, so the caller
		// gets an empty list rather than null.
		if(!ResponseValidator.isValid(response))return subItems;
		try {
			// Only when AppConfig reports SDK version "7" is every newline removed before parsing.
			// On every other version, the reply text goes to the JSON parser unchanged.
			if(AppConfig.getSdkVersion(context).equals("7"))response=response.replaceAll("\n","");
			JSONObject oj=new JSONObject(response);
			if(!oj.isNull("code"))code = oj.getString("code");
			JSONArray cs = oj.getJSONArray("outputCollection");
			int len=cs.length();
			Score subItem;
			JSONObject subObject;
			for(int i=0;i<len;i++){
				subItem=new Score();
				subObject = cs.getJSONObject(i);
				// isNull is true both for a missing key and for an explicit JSON null. In either
				// case the setter is skipped and the Score keeps its own default for that field.
				if(!subObject.isNull("id"))subItem.setId(subObject.getString("id"));
				if(!subObject.isNull("name"))subItem.setName(subObject.getString("name"));
				if(!subObject.isNull("pic"))subItem.setPic(subObject.getString("pic"));
				// getInt accepts a JSON number or a numeric string. Any other value throws, which
				// ends the loop: categories already added stay in the list and later ones are
				// dropped.
				if(!subObject.isNull("rank"))subItem.setRank(subObject.getInt("rank"));
				if(!subObject.isNull("type"))subItem.setType(subObject.getInt("type"));
				subItems.add(subItem);
			}
				
		}catch(Exception e){
			e.printStackTrace();
		}
		return subItems;
	}
	
	/**
	 * Fetches every round of a category plus the games of one round. Each element of round becomes
	 * a Round. The game object maps day labels to arrays of games. Each game becomes an Event
	 * tagged with its day label and is attached to a single chosen Round, so the other rounds come
	 * back without games.
	 */
	public ArrayList<Round> getRounds(Context context,String categoryId){
		String httpUrl="http://203.0.113.10:8080/sports/roundlist.action";
		HashMap<String,String> params=new HashMap<String,String>();
		params.put("categoryId", categoryId);
		String response=HttpUtil.request(httpUrl, params, "UTF-8");
		String code="";
		ArrayList<Round> subItems=new ArrayList<Round>();
		if(!ResponseValidator.isValid(response))return subItems;
		try {
			if(AppConfig.getSdkVersion(context).equals("7"))response=response.replaceAll("\n","");
			JSONObject oj=new JSONObject(response);
			if(!oj.isNull("code"))code = oj.getString("code");
			Round subItem;
			JSONObject subObject;
			JSONArray cs = oj.getJSONArray("round");
			// offset picks the round that receives all games. It starts at 0, so the first round
			// is used when no round has now equal to 1. When several rounds have now equal to 1,
			// the last of them wins because each match overwrites offset.
			int offset=0,len=cs.length();
			for(int i=0;i<len;i++){
				subItem=new Round();
				subObject = cs.getJSONObject(i);
				if(!subObject.isNull("categoryId"))subItem.setCategoryId(subObject.getString("categoryId"));
				if(!subObject.isNull("roundStr"))subItem.setRoundStr(subObject.getString("roundStr"));
				if(!subObject.isNull("games"))subItem.setGames(subObject.getString("games"));
				if(!subObject.isNull("id"))subItem.setId(subObject.getString("id"));
				if(!subObject.isNull("now"))subItem.setNow(subObject.getInt("now"));
				// round is read as an integer and then stored as a string. A value such as "3" or
				// 3 becomes "3", while a non-numeric value throws and stops parsing. getBRounds
				// reads the same key directly as a string.
				if(!subObject.isNull("round"))subItem.setRound(String.valueOf(subObject.getInt("round")));
				subItems.add(subItem);
				// Records the position of the round flagged as current. The list is searched with
				// equals, so this is the index of the first element equal to the Round just added.
				if(1==subItem.getNow())offset=subItems.indexOf(subItem);
			}
			if(!oj.isNull("game")){
			// getString on a nested object returns its JSON text. The text is parsed again to get
			// a JSONObject whose keys are day labels and whose values are arrays of games.
			String response2=oj.getString("game");
			JSONObject oj2=new JSONObject(response2);
			
			Event subEntry;
			JSONArray cs2;
			int len2;
			@SuppressWarnings("unchecked")
			Iterator<String> it = oj2.keys();  
	        // Each key is a day label. Every game in that key's array gets the label as its day,
	        // and within one day the array order is kept.
	        while (it.hasNext()) {
	        	String key = it.next();  
	            // getJSONArray throws if a day maps to anything but an array. That ends parsing,
	            // and the rounds keep only the games attached so far.
	            cs2 = oj2.getJSONArray(key);
	            len2=cs2.length();
	            for(int i=0;i<len2;i++){
					subEntry=new Event();
					subEntry.setDay(key);
					subObject = cs2.getJSONObject(i);
					if(!subObject.isNull("away"))subEntry.setAway(subObject.getString("away"));
					if(!subObject.isNull("awayPic"))subEntry.setAwayPic(subObject.getString("awayPic"));
					if(!subObject.isNull("home"))subEntry.setHome(subObject.getString("home"));
					if(!subObject.isNull("homePic"))subEntry.setHomePic(subObject.getString("homePic"));
					if(!subObject.isNull("id"))subEntry.setId(subObject.getString("id"));
					if(!subObject.isNull("roundId"))subEntry.setRoundId(subObject.getString("roundId"));
					if(!subObject.isNull("score"))subEntry.setScore(subObject.getString("score"));
					if(!subObject.isNull("teeTime"))subEntry.setTeeTime(subObject.getString("teeTime"));
					if(!subObject.isNull("videos"))subEntry.setVideos(subObject.getString("videos"));
					// The reply keys differ from the setters here. wordLive fills the live XML
					// URL, which is the property getXmlLives reads from AppConfig.currentEvent.
					// wordLive2 fills liveId.
					if(!subObject.isNull("wordLive"))subEntry.setLiveXmlUrl(subObject.getString("wordLive"));
					if(!subObject.isNull("wordLive2"))subEntry.setLiveId(subObject.getString("wordLive2"));
					// sid is stored as the score id and arrives as a string, matching the string
					// sid parameter of getScoreText.
					if(!subObject.isNull("sid"))subEntry.setScoreId(subObject.getString("sid"));
					if(!subObject.isNull("beginNumber"))subEntry.setBeginNumber(subObject.getInt("beginNumber"));
					if(!subObject.isNull("endNumber"))subEntry.setEndNumber(subObject.getInt("endNumber"));
					if(!subObject.isNull("isComplete"))subEntry.setComplete(subObject.getInt("isComplete"));
					if(!subObject.isNull("pageNo"))subEntry.setPageNo(subObject.getInt("pageNo"));
					if(!subObject.isNull("pageSize"))subEntry.setPageSize(subObject.getInt("pageSize"));
					if(!subObject.isNull("pid"))subEntry.setPid(subObject.getInt("pid"));
					// liveVideos is optional. Each entry becomes a PlayerProfile whose title comes
					// from the name key, and the profiles are attached to the Event in array order
					// through addEntry.
					if(!subObject.isNull("liveVideos")){
						JSONArray css=subObject.getJSONArray("liveVideos");
						int size=css.length();
						for(int k=0;k<size;k++){
							PlayerProfile citem=new PlayerProfile();
							JSONObject od = css.getJSONObject(k);
							if(!od.isNull("id"))citem.setId(od.getString("id"));
							if(!od.isNull("name"))citem.setTitle(od.getString("name"));
							if(!od.isNull("type"))citem.setType(od.getString("type"));
							if(!od.isNull("url"))citem.setUrl(od.getString("url"));
							subEntry.addEntry(citem);
						}
					}
					// All games from all day groups go into the single round chosen by offset. If
					// the round array was empty, get(0) throws here and the caught exception
					// leaves the list empty.
					subItems.get(offset).addItem(subEntry);
				}
	        }
				
		}
			
		}catch(Exception e){
			e.printStackTrace();
		}
		return subItems;
	}
	
	/**
	 * Same flow as getRounds against a different action, with two differences. Here round is read
	 * as a plain string, and game is a flat array with no day keys, so each game's day is cut from
	 * its tee time instead.
	 */
	public ArrayList<Round> getBRounds(Context context,String categoryId){
		String httpUrl="http://203.0.113.10:8080/sports/bRoundlist.action";
		HashMap<String,String> params=new HashMap<String,String>();
		params.put("categoryId", categoryId);
		String response=HttpUtil.request(httpUrl, params, "UTF-8");
		String code="";
		ArrayList<Round> subItems=new ArrayList<Round>();
		if(!ResponseValidator.isValid(response))return subItems;
		try {
			if(AppConfig.getSdkVersion(context).equals("7"))response=response.replaceAll("\n","");
			JSONObject oj=new JSONObject(response);
			if(!oj.isNull("code"))code = oj.getString("code");
			Round subItem;
			JSONObject subObject;
			JSONArray cs = oj.getJSONArray("round");
			Event subEntry;
			int offset=0,len=cs.length();
			for(int i=0;i<len;i++){
				subItem=new Round();
				subObject = cs.getJSONObject(i);
				if(!subObject.isNull("categoryId"))subItem.setCategoryId(subObject.getString("categoryId"));
				if(!subObject.isNull("roundStr"))subItem.setRoundStr(subObject.getString("roundStr"));
				if(!subObject.isNull("games"))subItem.setGames(subObject.getString("games"));
				if(!subObject.isNull("id"))subItem.setId(subObject.getString("id"));
				if(!subObject.isNull("now"))subItem.setNow(subObject.getInt("now"));
				// round is taken as a string without conversion, so a value like "3" is stored
				// unchanged and a non-numeric label is accepted as well.
				if(!subObject.isNull("round"))subItem.setRound(subObject.getString("round"));
				subItems.add(subItem);
				if(1==subItem.getNow())offset=subItems.indexOf(subItem);
			}
			if(!oj.isNull("game")){
			// cs and len are reused for the flat game array. The round array is no longer needed
			// once offset is known.
			cs = oj.getJSONArray("game");
			len=cs.length();
			for(int i=0;i<len;i++){
				subEntry=new Event();
				subObject = cs.getJSONObject(i);
				if(!subObject.isNull("away"))subEntry.setAway(subObject.getString("away"));
				if(!subObject.isNull("awayPic"))subEntry.setAwayPic(subObject.getString("awayPic"));
				if(!subObject.isNull("home"))subEntry.setHome(subObject.getString("home"));
				if(!subObject.isNull("homePic"))subEntry.setHomePic(subObject.getString("homePic"));
				if(!subObject.isNull("id"))subEntry.setId(subObject.getString("id"));
				if(!subObject.isNull("roundId"))subEntry.setRoundId(subObject.getString("roundId"));
				if(!subObject.isNull("score"))subEntry.setScore(subObject.getString("score"));
				if(!subObject.isNull("teeTime"))subEntry.setTeeTime(subObject.getString("teeTime"));
				if(!subObject.isNull("videos"))subEntry.setVideos(subObject.getString("videos"));
				// As in getRounds, wordLive becomes the live XML URL that getXmlLives later
				// fetches.
				if(!subObject.isNull("wordLive"))subEntry.setLiveXmlUrl(subObject.getString("wordLive"));//word live
				if(!subObject.isNull("wordLive2"))subEntry.setLiveId(subObject.getString("wordLive2"));
				if(!subObject.isNull("sid"))subEntry.setScoreId(subObject.getString("sid"));
				if(!subObject.isNull("beginNumber"))subEntry.setBeginNumber(subObject.getInt("beginNumber"));
				if(!subObject.isNull("endNumber"))subEntry.setEndNumber(subObject.getInt("endNumber"));
				if(!subObject.isNull("isComplete"))subEntry.setComplete(subObject.getInt("isComplete"));
				if(!subObject.isNull("pageNo"))subEntry.setPageNo(subObject.getInt("pageNo"));
				if(!subObject.isNull("pageSize"))subEntry.setPageSize(subObject.getInt("pageSize"));
				// The day can be derived only after teeTime has been set above. The text before
				// the first space becomes the day: for a tee time of the form "<day> <time>", the
				// day is "<day>". A tee time with no space makes indexOf return -1, substring
				// throws, and the remaining games are not parsed.
				if(!subObject.isNull("pid"))subEntry.setPid(subObject.getInt("pid"));
				// the group key is the date part of the tee time
				subEntry.setDay(subEntry.getTeeTime().substring(0, subEntry.getTeeTime().indexOf(" ")));
				// Each liveVideos entry becomes a PlayerProfile attached to the game. The name key
				// is stored as the title.
				if(!subObject.isNull("liveVideos")){
					JSONArray css=subObject.getJSONArray("liveVideos");
					int size=css.length();
					for(int k=0;k<size;k++){
						PlayerProfile citem=new PlayerProfile();
						JSONObject od = css.getJSONObject(k);
						if(!od.isNull("id"))citem.setId(od.getString("id"));
						if(!od.isNull("name"))citem.setTitle(od.getString("name"));
						if(!od.isNull("type"))citem.setType(od.getString("type"));
						if(!od.isNull("url"))citem.setUrl(od.getString("url"));
						subEntry.addEntry(citem);
					}
				}
				// Every game goes to the round flagged by now equal to 1, or to the first round if
				// none is flagged.
				subItems.get(offset).addItem(subEntry);
			}
				
		}
			
		}catch(Exception e){
			e.printStackTrace();
		}
		return subItems;
	}
	
	/**
	 * Parses exactly like getRounds, with integer round values, day-keyed games and all games
	 * attached to one round, but against the roundlist2 action. The two methods are separate
	 * copies, so a change to one parser does not reach the other.
	 */
	public ArrayList<Round> getRounds2(Context context,String categoryId){
		String httpUrl="http://203.0.113.10:8080/sports/roundlist2.action";
		HashMap<String,String> params=new HashMap<String,String>();
		params.put("categoryId", categoryId);
		String response=HttpUtil.request(httpUrl, params, "UTF-8");
		String code="";
		ArrayList<Round> subItems=new ArrayList<Round>();
		if(!ResponseValidator.isValid(response))return subItems;
		try {
			if(AppConfig.getSdkVersion(context).equals("7"))response=response.replaceAll("\n","");
			JSONObject oj=new JSONObject(response);
			if(!oj.isNull("code"))code = oj.getString("code");
			Round subItem;
			JSONObject subObject;
			JSONArray cs = oj.getJSONArray("round");
			int offset=0,len=cs.length();
			for(int i=0;i<len;i++){
				subItem=new Round();
				subObject = cs.getJSONObject(i);
				if(!subObject.isNull("categoryId"))subItem.setCategoryId(subObject.getString("categoryId"));
				if(!subObject.isNull("roundStr"))subItem.setRoundStr(subObject.getString("roundStr"));
				if(!subObject.isNull("games"))subItem.setGames(subObject.getString("games"));
				if(!subObject.isNull("id"))subItem.setId(subObject.getString("id"));
				if(!subObject.isNull("now"))subItem.setNow(subObject.getInt("now"));
				// Integer round converted to its decimal string, as in getRounds. A non-numeric
				// value throws and ends parsing.
				if(!subObject.isNull("round"))subItem.setRound(String.valueOf(subObject.getInt("round")));
				subItems.add(subItem);
				// Index of the current round. It stays 0 when no round has now equal to 1.
				if(1==subItem.getNow())offset=subItems.indexOf(subItem);
			}
			if(!oj.isNull("game")){
			String response2=oj.getString("game");
			// The game value is re-parsed from its JSON text into an object keyed by day label.
			JSONObject oj2=new JSONObject(response2);
			
			Event subEntry;
			JSONArray cs2;
			int len2;
			@SuppressWarnings("unchecked")
			Iterator<String> it = oj2.keys();  
	        while (it.hasNext()) {
	        	String key = it.next();  
	            cs2 = oj2.getJSONArray(key);
	            len2=cs2.length();
	            for(int i=0;i<len2;i++){
					subEntry=new Event();
					subEntry.setDay(key);
					subObject = cs2.getJSONObject(i);
					if(!subObject.isNull("away"))subEntry.setAway(subObject.getString("away"));
					if(!subObject.isNull("awayPic"))subEntry.setAwayPic(subObject.getString("awayPic"));
					if(!subObject.isNull("home"))subEntry.setHome(subObject.getString("home"));
					if(!subObject.isNull("homePic"))subEntry.setHomePic(subObject.getString("homePic"));
					if(!subObject.isNull("id"))subEntry.setId(subObject.getString("id"));
					if(!subObject.isNull("roundId"))subEntry.setRoundId(subObject.getString("roundId"));
					if(!subObject.isNull("score"))subEntry.setScore(subObject.getString("score"));
					if(!subObject.isNull("teeTime"))subEntry.setTeeTime(subObject.getString("teeTime"));
					if(!subObject.isNull("videos"))subEntry.setVideos(subObject.getString("videos"));
					// wordLive and wordLive2 map to the live XML URL and the live id, as in
					// getRounds.
					if(!subObject.isNull("wordLive"))subEntry.setLiveXmlUrl(subObject.getString("wordLive"));
					if(!subObject.isNull("wordLive2"))subEntry.setLiveId(subObject.getString("wordLive2"));
					if(!subObject.isNull("sid"))subEntry.setScoreId(subObject.getString("sid"));
					if(!subObject.isNull("beginNumber"))subEntry.setBeginNumber(subObject.getInt("beginNumber"));
					if(!subObject.isNull("endNumber"))subEntry.setEndNumber(subObject.getInt("endNumber"));
					if(!subObject.isNull("isComplete"))subEntry.setComplete(subObject.getInt("isComplete"));
					if(!subObject.isNull("pageNo"))subEntry.setPageNo(subObject.getInt("pageNo"));
					if(!subObject.isNull("pageSize"))subEntry.setPageSize(subObject.getInt("pageSize"));
					if(!subObject.isNull("pid"))subEntry.setPid(subObject.getInt("pid"));
					// Optional nested list of live videos. Each element becomes a PlayerProfile,
					// titled from its name key.
					if(!subObject.isNull("liveVideos")){
						JSONArray css=subObject.getJSONArray("liveVideos");
						int size=css.length();
						for(int k=0;k<size;k++){
							PlayerProfile citem=new PlayerProfile();
							JSONObject od = css.getJSONObject(k);
							if(!od.isNull("id"))citem.setId(od.getString("id"));
							if(!od.isNull("name"))citem.setTitle(od.getString("name"));
							if(!od.isNull("type"))citem.setType(od.getString("type"));
							if(!od.isNull("url"))citem.setUrl(od.getString("url"));
							subEntry.addEntry(citem);
						}
					}
					// All games land in the single round at offset, whichever day key they came
					// from.
					subItems.get(offset).addItem(subEntry);
				}
	        }
				
		}
			
		}catch(Exception e){
			e.printStackTrace();
		}
		return subItems;
	}
	
	/**
	 * Fetches the games of one round. outputCollection maps day labels to arrays of games, and all
	 * arrays are flattened into one list of Events, each tagged with its day label. If
	 * outputCollection is absent or null, the list is returned empty without an error.
	 */
	public ArrayList<Event> getGames(Context context,String roundId){
		String httpUrl="http://203.0.113.10:8080/sports/gamelist.action";
		HashMap<String,String> params=new HashMap<String,String>();
		params.put("roundId", roundId);
		String response=HttpUtil.request(httpUrl, params, "UTF-8");
		String code="";
		ArrayList<Event> subItems=new ArrayList<Event>();
		if(!ResponseValidator.isValid(response))return subItems;
		try {
			if(AppConfig.getSdkVersion(context).equals("7"))response=response.replaceAll("\n","");
			JSONObject oj=new JSONObject(response);
			if(!oj.isNull("code"))code = oj.getString("code");
			if(!oj.isNull("outputCollection")){
				// The nested object is read as JSON text and parsed again so its keys can be
				// iterated.
				String response2=oj.getString("outputCollection");
				JSONObject oj2=new JSONObject(response2);
				Event subItem;
				JSONObject subObject;
				JSONArray cs;
				int len;
				@SuppressWarnings("unchecked")
				Iterator<String> it = oj2.keys();  
		        while (it.hasNext()) {
		        	String key = it.next();  
		            cs = oj2.getJSONArray(key);
		            len=cs.length();
		            for(int i=0;i<len;i++){
						subItem=new Event();
						// The day comes from the map key, not from the game itself. Games under
						// the same key therefore share one day value.
						subItem.setDay(key);
						subObject = cs.getJSONObject(i);
						if(!subObject.isNull("away"))subItem.setAway(subObject.getString("away"));
						if(!subObject.isNull("awayPic"))subItem.setAwayPic(subObject.getString("awayPic"));
						if(!subObject.isNull("home"))subItem.setHome(subObject.getString("home"));
						if(!subObject.isNull("homePic"))subItem.setHomePic(subObject.getString("homePic"));
						if(!subObject.isNull("id"))subItem.setId(subObject.getString("id"));
						if(!subObject.isNull("roundId"))subItem.setRoundId(subObject.getString("roundId"));
						if(!subObject.isNull("score"))subItem.setScore(subObject.getString("score"));
						if(!subObject.isNull("teeTime"))subItem.setTeeTime(subObject.getString("teeTime"));
						if(!subObject.isNull("videos"))subItem.setVideos(subObject.getString("videos"));
						if(!subObject.isNull("wordLive"))subItem.setLiveXmlUrl(subObject.getString("wordLive"));
						// Here sid is copied before wordLive2. The order does not matter, since
						// each key fills a different field.
						if(!subObject.isNull("sid"))subItem.setScoreId(subObject.getString("sid"));
						if(!subObject.isNull("wordLive2"))subItem.setLiveId(subObject.getString("wordLive2"));
						if(!subObject.isNull("beginNumber"))subItem.setBeginNumber(subObject.getInt("beginNumber"));
						if(!subObject.isNull("endNumber"))subItem.setEndNumber(subObject.getInt("endNumber"));
						if(!subObject.isNull("isComplete"))subItem.setComplete(subObject.getInt("isComplete"));
						if(!subObject.isNull("pageNo"))subItem.setPageNo(subObject.getInt("pageNo"));
						if(!subObject.isNull("pageSize"))subItem.setPageSize(subObject.getInt("pageSize"));
						if(!subObject.isNull("pid"))subItem.setPid(subObject.getInt("pid"));
						// Optional live video list. Each element becomes a PlayerProfile with name
						// stored as title and is attached with addEntry.
						if(!subObject.isNull("liveVideos")){
							JSONArray cs2=subObject.getJSONArray("liveVideos");
							int size=cs2.length();
							for(int k=0;k<size;k++){
								PlayerProfile citem=new PlayerProfile();
								JSONObject od = cs2.getJSONObject(k);
								if(!od.isNull("id"))citem.setId(od.getString("id"));
								if(!od.isNull("name"))citem.setTitle(od.getString("name"));
								if(!od.isNull("type"))citem.setType(od.getString("type"));
								if(!od.isNull("url"))citem.setUrl(od.getString("url"));
								subItem.addEntry(citem);
							}
						}
						subItems.add(subItem);
					}
		        }
				
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
		return subItems;
	}
	/**
	 * Fetches the games of one round from the bGamelist action. games is a flat array, so the day
	 * is derived from each game's tee time rather than from a grouping key. If games is absent or
	 * null, an empty list is returned.
	 */
	public ArrayList<Event> getBGames(Context context,String roundId){
		String httpUrl="http://203.0.113.10:8080/sports/bGamelist.action";
		HashMap<String,String> params=new HashMap<String,String>();
		params.put("roundId", roundId);
		String response=HttpUtil.request(httpUrl, params, "UTF-8");
		String code="";
		ArrayList<Event> subItems=new ArrayList<Event>();
		if(!ResponseValidator.isValid(response))return subItems;
		try {
			if(AppConfig.getSdkVersion(context).equals("7"))response=response.replaceAll("\n","");
			JSONObject oj=new JSONObject(response);
			if(!oj.isNull("code"))code = oj.getString("code");
			JSONArray cs;
			JSONObject subObject;
			Event subItem;
			int len;
			// Without this check, a reply with no games key would throw from getJSONArray. With
			// it, the same reply simply yields an empty list.
			if(!oj.isNull("games")){
				cs = oj.getJSONArray("games");
				len=cs.length();
				for(int i=0;i<len;i++){
					subItem=new Event();
					subObject = cs.getJSONObject(i);
					if(!subObject.isNull("away"))subItem.setAway(subObject.getString("away"));
					if(!subObject.isNull("awayPic"))subItem.setAwayPic(subObject.getString("awayPic"));
					if(!subObject.isNull("home"))subItem.setHome(subObject.getString("home"));
					if(!subObject.isNull("homePic"))subItem.setHomePic(subObject.getString("homePic"));
					if(!subObject.isNull("id"))subItem.setId(subObject.getString("id"));
					if(!subObject.isNull("roundId"))subItem.setRoundId(subObject.getString("roundId"));
					if(!subObject.isNull("score"))subItem.setScore(subObject.getString("score"));
					if(!subObject.isNull("teeTime"))subItem.setTeeTime(subObject.getString("teeTime"));
					if(!subObject.isNull("videos"))subItem.setVideos(subObject.getString("videos"));
					if(!subObject.isNull("wordLive"))subItem.setLiveXmlUrl(subObject.getString("wordLive"));
					if(!subObject.isNull("wordLive2"))subItem.setLiveId(subObject.getString("wordLive2"));
					if(!subObject.isNull("sid"))subItem.setScoreId(subObject.getString("sid"));
					if(!subObject.isNull("beginNumber"))subItem.setBeginNumber(subObject.getInt("beginNumber"));
					if(!subObject.isNull("endNumber"))subItem.setEndNumber(subObject.getInt("endNumber"));
					if(!subObject.isNull("isComplete"))subItem.setComplete(subObject.getInt("isComplete"));
					if(!subObject.isNull("pageNo"))subItem.setPageNo(subObject.getInt("pageNo"));
					if(!subObject.isNull("pageSize"))subItem.setPageSize(subObject.getInt("pageSize"));
					// teeTime must already be copied before the day is cut from it. A tee time
					// without a space makes indexOf return -1 and substring throw, which stops the
					// loop and keeps only the earlier games.
					if(!subObject.isNull("pid"))subItem.setPid(subObject.getInt("pid"));
					// the group key is the date part of the tee time
					subItem.setDay(subItem.getTeeTime().substring(0, subItem.getTeeTime().indexOf(" ")));
					if(!subObject.isNull("liveVideos")){
						JSONArray cs2=subObject.getJSONArray("liveVideos");
						int size=cs2.length();
						for(int k=0;k<size;k++){
							PlayerProfile citem=new PlayerProfile();
							JSONObject od = cs2.getJSONObject(k);
							if(!od.isNull("id"))citem.setId(od.getString("id"));
							if(!od.isNull("name"))citem.setTitle(od.getString("name"));
							if(!od.isNull("type"))citem.setType(od.getString("type"));
							if(!od.isNull("url"))citem.setUrl(od.getString("url"));
							subItem.addEntry(citem);
						}
					}
					// Games keep the order of the games array, and nothing groups them by day.
					subItems.add(subItem);
				}
				
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
		return subItems;
	}
	
	/**
	 * Builds a Catalog with three lists. Teams come from rank, an object mapping group names to
	 * standings arrays. Scorers come from the score array and assists from the assist array. rank
	 * is optional, but score and assist are read without a null check. If score is missing, the
	 * Catalog comes back with teams only. If assist is missing, it comes back with teams and
	 * scorers.
	 */
	public Catalog getRanking(Context context,String categoryId){
		String httpUrl="http://203.0.113.10:8080/sports/ranklist.action";
		HashMap<String,String> params=new HashMap<String,String>();
		params.put("categoryId", categoryId);
		String response=HttpUtil.request(httpUrl, params, "UTF-8");
		String code="";
		Catalog list=new Catalog();
		if(!ResponseValidator.isValid(response))return list;
		try {
			if(AppConfig.getSdkVersion(context).equals("7"))response=response.replaceAll("\n","");
			JSONObject oj=new JSONObject(response);
			if(!oj.isNull("code"))code = oj.getString("code");
			JSONArray cs;
			JSONObject subObject;
			Game game;
			if(!oj.isNull("rank")){
				String response2=oj.getString("rank");
				// rank is parsed again from its JSON text so each group name can be visited as a
				// key.
				JSONObject oj2=new JSONObject(response2);
				@SuppressWarnings("unchecked")
				int len;
				Iterator<String> it = oj2.keys();  
		        while (it.hasNext()) {
		        	String key = it.next();  
		            cs = oj2.getJSONArray(key);
		            len=cs.length();
		            for(int i=0;i<len;i++){
		            	game=new Game();
		            	// The group name is the map key, while the group id comes from each row's
		            	// categoryId. Rows from one group therefore share a name, but their ids
		            	// depend on the data.
		            	game.setGroupName(key);
		            	subObject = cs.getJSONObject(i);
		            	if(!subObject.isNull("categoryId"))game.setGroupId(subObject.getString("categoryId"));
		            	if(!subObject.isNull("goals"))game.setGoals(subObject.getString("goals"));
		            	if(!subObject.isNull("grouped"))game.setGrouped(subObject.getString("grouped"));
		            	if(!subObject.isNull("name"))game.setName(subObject.getString("name"));
		            	if(!subObject.isNull("id"))game.setId(subObject.getString("id"));
		            	if(!subObject.isNull("pic"))game.setPic(subObject.getString("pic"));
		            	if(!subObject.isNull("team"))game.setTeam(subObject.getString("team"));
		            	if(!subObject.isNull("draw"))game.setDraw(subObject.getInt("draw"));
		            	if(!subObject.isNull("games"))game.setGames(subObject.getInt("games"));
		            	if(!subObject.isNull("lose"))game.setLose(subObject.getInt("lose"));
		            	if(!subObject.isNull("rank"))game.setRank(subObject.getInt("rank"));
		            	if(!subObject.isNull("scores"))game.setScores(subObject.getInt("scores"));
		            	if(!subObject.isNull("win"))game.setWin(subObject.getInt("win"));
		            	// Teams are appended in group order and then in array order, so all rows
		            	// of one group are contiguous.
		            	list.getTeams().add(game);
		            }
		        }
				
			}
			
			// score is required. A missing key throws here and ends parsing before any scorer or
			// assist is added.
			cs = oj.getJSONArray("score");
			MatchItem mi;
			Contact contact;
			int len=cs.length();
			for(int i=0;i<len;i++){
				mi=new MatchItem();
				subObject = cs.getJSONObject(i);
				if(!subObject.isNull("categoryId"))mi.setCategoryId(subObject.getString("categoryId"));
				if(!subObject.isNull("goals"))mi.setGoals(subObject.getString("goals"));
				if(!subObject.isNull("id"))mi.setId(subObject.getString("id"));
				if(!subObject.isNull("rank"))mi.setRank(subObject.getInt("rank"));
				// Each scorer's player is a nested object read without an isNull check. If it is
				// missing, getString throws, which keeps the scorers added so far and skips the
				// assist list entirely.
				String response2=subObject.getString("player");
				JSONObject oj2=new JSONObject(response2);
				contact=new Contact();
				if(!oj2.isNull("name"))contact.setName(oj2.getString("name"));
				if(!oj2.isNull("pic"))contact.setPic(oj2.getString("pic"));
				if(!oj2.isNull("id"))contact.setId(oj2.getString("id"));
				if(!oj2.isNull("team"))contact.setTeam(oj2.getString("team"));
				if(!oj2.isNull("teamId"))contact.setTeamId(oj2.getString("teamId"));
				// The Contact carries the player's team and team id separately from the
				// MatchItem's own categoryId.
				mi.setPlayer(contact);
				list.getScorers().add(mi);
			}
			
			Item item;
			// assist is required. A missing array throws, leaving the Catalog with teams and
			// scorers only.
			cs = oj.getJSONArray("assist");
			len=cs.length();
			for(int i=0;i<len;i++){
				item=new Item();
				subObject = cs.getJSONObject(i);
				if(!subObject.isNull("categoryId"))item.setCategoryId(subObject.getString("categoryId"));
				// The assist count is read as an integer. A non-numeric value throws and stops the
				// assist loop.
				if(!subObject.isNull("assist"))item.setAssist(subObject.getInt("assist"));
				if(!subObject.isNull("id"))item.setId(subObject.getString("id"));
				if(!subObject.isNull("rank"))item.setRank(subObject.getInt("rank"));
				// Same nested player layout as for scorers. A missing player object stops the
				// assist loop.
				String response2=subObject.getString("player");
				JSONObject oj2=new JSONObject(response2);
				contact=new Contact();
				if(!oj2.isNull("name"))contact.setName(oj2.getString("name"));
				if(!oj2.isNull("pic"))contact.setPic(oj2.getString("pic"));
				if(!oj2.isNull("id"))contact.setId(oj2.getString("id"));
				if(!oj2.isNull("team"))contact.setTeam(oj2.getString("team"));
				if(!oj2.isNull("teamId"))contact.setTeamId(oj2.getString("teamId"));
				item.setPlayer(contact);
				list.getAssists().add(item);
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
		return list;
	}
	/**
	 * Builds a Catalog from the bRanklist action. Teams come from rank, grouped by key and given a
	 * counter-based group id. Scorers come from statistics, an object mapping a stat name to
	 * arrays of entries. Both sections are optional, and this method never fills the assist list.
	 */
	public Catalog getBRanking(Context context,String categoryId){
		String httpUrl="http://203.0.113.10:8080/sports/bRanklist.action";
		HashMap<String,String> params=new HashMap<String,String>();
		params.put("categoryId", categoryId);
		String response=HttpUtil.request(httpUrl, params, "UTF-8");
		String code="";
		Catalog list=new Catalog();
		if(!ResponseValidator.isValid(response))return list;
		try {
			if(AppConfig.getSdkVersion(context).equals("7"))response=response.replaceAll("\n","");
			JSONObject oj=new JSONObject(response);
			if(!oj.isNull("code"))code = oj.getString("code");
			JSONArray cs;
			JSONObject subObject;
			Game game;
			if(!oj.isNull("rank")){
				String response2=oj.getString("rank");
				JSONObject oj2=new JSONObject(response2);
				@SuppressWarnings("unchecked")
				int i,len;
				Iterator<String> it = oj2.keys();
				// offset is a running group counter. It is incremented before each group is read,
				// so the first group gets id "2", the second "3" and so on, and every row of a
				// group shares that id.
				long offset=1L;
		        while (it.hasNext()) {
		        	offset++;
		        	String key = it.next();  
		            cs = oj2.getJSONArray(key);
		            len=cs.length();
		            for(i=0;i<len;i++){
		            	game=new Game();
		            	game.setGroupName(key);
		            	subObject = cs.getJSONObject(i);
		            	// The group id is built from the counter, not from the reply.
		            	// Concatenating with "" turns, for example, 2L into "2".
		            	game.setGroupId(""+offset);
		            	if(!subObject.isNull("away"))game.setAway(subObject.getString("away"));
		            	if(!subObject.isNull("streak"))game.setStreak(subObject.getString("streak"));
		            	// backward is read as a double, so both integer and fractional values are
		            	// accepted.
		            	if(!subObject.isNull("backward"))game.setBackward(subObject.getDouble("backward"));
		            	if(!subObject.isNull("divisionRecord"))game.setDivisionRecord(subObject.getString("divisionRecord"));
		            	if(!subObject.isNull("id"))game.setId(subObject.getString("id"));
		            	if(!subObject.isNull("pic"))game.setPic(subObject.getString("pic"));
		            	if(!subObject.isNull("home"))game.setHome(subObject.getString("home"));
		            	if(!subObject.isNull("name"))game.setName(subObject.getString("name"));
		            	if(!subObject.isNull("league"))game.setLeague(subObject.getString("league"));
		            	// leagueRank is read as an integer, while leagueRecord and divisionRecord
		            	// stay strings.
		            	if(!subObject.isNull("leagueRank"))game.setLeagueRank(subObject.getInt("leagueRank"));
		            	if(!subObject.isNull("leagueRecord"))game.setLeagueRecord(subObject.getString("leagueRecord"));
		            	if(!subObject.isNull("lose"))game.setLose(subObject.getInt("lose"));
		            	if(!subObject.isNull("recent"))game.setRecent(subObject.getString("recent"));
		            	if(!subObject.isNull("win"))game.setWin(subObject.getInt("win"));
		            	list.getTeams().add(game);
		            }
		        }
				
			}
			// statistics is optional. When it is present, each key names a statistic and its array
			// holds that statistic's ranked entries.
			if(!oj.isNull("statistics")){
				String response2=oj.getString("statistics");
				JSONObject oj2=new JSONObject(response2);
				@SuppressWarnings("unchecked")
				Iterator<String> it = oj2.keys();  
		        while (it.hasNext()) {
		        	String key = it.next();  
		            cs = oj2.getJSONArray(key);
		            int i,len=cs.length();
		            MatchItem mi;
		            for(i=0;i<len;i++){
		            	mi=new MatchItem();
		            	// The stat name tags each entry, so callers can split the single scorers
		            	// list back into one list per statistic.
		            	mi.setStatName(key);
		            	subObject = cs.getJSONObject(i);
		            	if(!subObject.isNull("categoryId"))mi.setCategoryId(subObject.getString("categoryId"));
		            	if(!subObject.isNull("id"))mi.setId(subObject.getString("id"));
		            	// average, averageTime and total are read as doubles, while matches, rank
		            	// and type are integers.
		            	if(!subObject.isNull("average"))mi.setAverage(subObject.getDouble("average"));
		            	if(!subObject.isNull("averageTime"))mi.setAverageTime(subObject.getDouble("averageTime"));
		            	if(!subObject.isNull("total"))mi.setTotal(subObject.getDouble("total"));
		            	if(!subObject.isNull("name"))mi.setName(subObject.getString("name"));
		            	if(!subObject.isNull("matches"))mi.setMatches(subObject.getInt("matches"));
		            	if(!subObject.isNull("rank"))mi.setRank(subObject.getInt("rank"));
		            	if(!subObject.isNull("teamName"))mi.setTeamName(subObject.getString("teamName"));
		            	if(!subObject.isNull("type"))mi.setType(subObject.getInt("type"));
		            	// Entries from all statistics go into the same scorers list, grouped by
		            	// stat key in iteration order.
		            	list.getScorers().add(mi);
		            }
		        }
				
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Fetches one page of news for a category. The page number is sent as a decimal string, so
	 * page 2 is sent as "2". Each element of outputCollection becomes a Session, including the
	 * paging fields the server echoes per item.
	 */
	public ArrayList<Session> getNews(Context context,String categoryId,int pageNo){
		String httpUrl="http://203.0.113.10:8080/sports/newslist.action";
		HashMap<String,String> params=new HashMap<String,String>();
		params.put("categoryId", categoryId);
		params.put("pageNo", String.valueOf(pageNo));
		String response=HttpUtil.request(httpUrl, params, "UTF-8");
		String code="";
		ArrayList<Session> list=new ArrayList<Session>();
		if(!ResponseValidator.isValid(response))return list;
		try {
			if(AppConfig.getSdkVersion(context).equals("7"))response=response.replaceAll("\n","");
			JSONObject oj=new JSONObject(response);
			if(!oj.isNull("code"))code = oj.getString("code");
			// outputCollection is required. Without it the call returns an empty list.
			JSONArray cs = oj.getJSONArray("outputCollection");
			int i,len=cs.length();
			JSONObject oj2;
			Session item;
			for(i=0;i<len;i++){
				item=new Session();
				oj2=cs.getJSONObject(i);
				if(!oj2.isNull("id"))item.setId(oj2.getString("id"));
				if(!oj2.isNull("brief"))item.setBrief(oj2.getString("brief"));
				if(!oj2.isNull("categoryId"))item.setCategoryId(oj2.getString("categoryId"));
				if(!oj2.isNull("location"))item.setLocation(oj2.getString("location"));
				if(!oj2.isNull("pic"))item.setPic(oj2.getString("pic"));
				if(!oj2.isNull("picMiddle"))item.setPicMiddle(oj2.getString("picMiddle"));
				if(!oj2.isNull("publishTime"))item.setPublishTime(oj2.getString("publishTime"));
				if(!oj2.isNull("title"))item.setTitle(oj2.getString("title"));
				if(!oj2.isNull("url"))item.setUrl(oj2.getString("url"));
				if(!oj2.isNull("urlbak"))item.setUrlbak(oj2.getString("urlbak"));
				if(!oj2.isNull("beginNumber"))item.setBeginNumber(oj2.getInt("beginNumber"));
				if(!oj2.isNull("endNumber"))item.setEndNumber(oj2.getInt("endNumber"));
				if(!oj2.isNull("pageNo"))item.setPageNo(oj2.getInt("pageNo"));
				if(!oj2.isNull("pageSize"))item.setPageSize(oj2.getInt("pageSize"));
				list.add(item);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Fetches one page of videos for a category, with the page number sent as text. Each element
	 * of outputCollection becomes a PlayerProfile.
	 */
	public ArrayList<PlayerProfile> getVideos(Context context,String categoryId,int pageNo){
		String httpUrl="http://203.0.113.10:8080/sports/videolist.action";
		HashMap<String,String> params=new HashMap<String,String>();
		params.put("categoryId", categoryId);
		params.put("pageNo", String.valueOf(pageNo));
		String response=HttpUtil.request(httpUrl, params, "UTF-8");
		String code="";
		ArrayList<PlayerProfile> list=new ArrayList<PlayerProfile>();
		if(!ResponseValidator.isValid(response))return list;
		try {
			if(AppConfig.getSdkVersion(context).equals("7"))response=response.replaceAll("\n","");
			JSONObject oj=new JSONObject(response);
			if(!oj.isNull("code"))code = oj.getString("code");
			JSONArray cs = oj.getJSONArray("outputCollection");
			int i,len=cs.length();
			JSONObject oj2;
			PlayerProfile item;
			for(i=0;i<len;i++){
				item=new PlayerProfile();
				oj2=cs.getJSONObject(i);
				if(!oj2.isNull("id"))item.setId(oj2.getString("id"));
				if(!oj2.isNull("duration"))item.setDuration(oj2.getString("duration"));
				if(!oj2.isNull("categoryId"))item.setCategoryId(oj2.getString("categoryId"));
				if(!oj2.isNull("publishTime"))item.setPublishTime(oj2.getString("publishTime"));
				if(!oj2.isNull("pic"))item.setPic(oj2.getString("pic"));
				// The playable address comes from publishUrl and is stored as the profile's url.
				if(!oj2.isNull("publishUrl"))item.setUrl(oj2.getString("publishUrl"));
				if(!oj2.isNull("title"))item.setTitle(oj2.getString("title"));
				if(!oj2.isNull("type"))item.setType(oj2.getString("type"));
				if(!oj2.isNull("beginNumber"))item.setBeginNumber(oj2.getInt("beginNumber"));
				if(!oj2.isNull("endNumber"))item.setEndNumber(oj2.getInt("endNumber"));
				if(!oj2.isNull("pageNo"))item.setPageNo(oj2.getInt("pageNo"));
				if(!oj2.isNull("pageSize"))item.setPageSize(oj2.getInt("pageSize"));
				list.add(item);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Fetches battlefield information for one game into a single Info object. Every element of
	 * outputCollection is written into that same object, so for each field the last element that
	 * carries it wins. For example, with two elements that both have a title, the second title is
	 * kept. A field that only the first element has survives unchanged.
	 */
	public Info getBattlefield(Context context,String gameId){
		String httpUrl="http://203.0.113.10:8080/sports/battlefieldlist.action";
		HashMap<String,String> params=new HashMap<String,String>();
		params.put("gameId", gameId);
		String response=HttpUtil.request(httpUrl, params, "UTF-8");
		String code="";
		Info item=new Info();
		if(!ResponseValidator.isValid(response))return item;
		try {
			if(AppConfig.getSdkVersion(context).equals("7"))response=response.replaceAll("\n","");
			JSONObject oj=new JSONObject(response);
			if(!oj.isNull("code"))code = oj.getString("code");
			JSONArray cs = oj.getJSONArray("outputCollection");
			int i,len=cs.length();
			JSONObject oj2;
			for(i=0;i<len;i++){
				oj2=cs.getJSONObject(i);
				if(!oj2.isNull("id"))item.setId(oj2.getString("id"));
				if(!oj2.isNull("content"))item.setContent(oj2.getString("content"));
				if(!oj2.isNull("gameId"))item.setGameId(oj2.getString("gameId"));
				if(!oj2.isNull("publishDate"))item.setPublishDate(oj2.getString("publishDate"));
				if(!oj2.isNull("title"))item.setTitle(oj2.getString("title"));
				if(!oj2.isNull("url"))item.setUrl(oj2.getString("url"));
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return item;
	}
	/**
	 * Fetches statistics for one game. Each element of outputCollection becomes a TeamStats
	 * holding only id, title and content.
	 */
	public ArrayList<TeamStats> getStatistics(Context context,String gameId){
		String httpUrl="http://203.0.113.10:8080/sports/statisticslist.action";
		HashMap<String,String> params=new HashMap<String,String>();
		params.put("gameId", gameId);
		String response=HttpUtil.request(httpUrl, params, "UTF-8");
		String code="";
		ArrayList<TeamStats> list=new ArrayList<TeamStats>();
		if(!ResponseValidator.isValid(response))return list;
		try {
			if(AppConfig.getSdkVersion(context).equals("7"))response=response.replaceAll("\n","");
			JSONObject oj=new JSONObject(response);
			if(!oj.isNull("code"))code = oj.getString("code");
			JSONArray cs = oj.getJSONArray("outputCollection");
			int i,len=cs.length();
			JSONObject oj2;
			TeamStats item;
			for(i=0;i<len;i++){
				oj2=cs.getJSONObject(i);
				item=new TeamStats();
				if(!oj2.isNull("id"))item.setId(oj2.getString("id"));
				if(!oj2.isNull("content"))item.setContent(oj2.getString("content"));
				if(!oj2.isNull("title"))item.setTitle(oj2.getString("title"));
				list.add(item);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Fetches up to 20 of the latest live entries, newest first, for one number and program. Both
	 * values are appended to the query string as given, with no URL encoding, so they must already
	 * be URL-safe. The parameter map stays empty because the query is already in the URL.
	 */
	public ArrayList<TimedEvent> getLiveFeed(Context context,String number,String program){
		String httpUrl="http://scores.example/program/liveJson/";
		// The fixed part of the query asks for a limit of 20, the latest action and descending
		// order. Only number and program vary between calls.
		String url=new StringBuilder(httpUrl).append("?limit=20&action=latest&order=desc&number=").append(number).append("&program=").append(program).toString();
		HashMap<String,String> params=new HashMap<String,String>();
		String response=HttpUtil.request(url, params, "UTF-8");
		String code="";
		ArrayList<TimedEvent> list=new ArrayList<TimedEvent>();
		if(!ResponseValidator.isValid(response))return list;
		try {
			if(AppConfig.getSdkVersion(context).equals("7"))response=response.replaceAll("\n","");
			JSONObject oj=new JSONObject(response);
			if(!oj.isNull("code"))code = oj.getString("code");
			// live is required. A missing array throws and leaves the list empty.
			JSONArray cs = oj.getJSONArray("live");
			int i,len=cs.length();
			JSONObject oj2;
			TimedEvent item;
			for(i=0;i<len;i++){
				oj2=cs.getJSONObject(i);
				item=new TimedEvent();
				if(!oj2.isNull("id"))item.setId(oj2.getString("id"));
				if(!oj2.isNull("content"))item.setContent(oj2.getString("content"));
				// This source uses snake_case and lowercase keys: program_id, remoteid and pubtime
				// map to the camelCase setters.
				if(!oj2.isNull("program_id"))item.setProgramId(oj2.getString("program_id"));
				if(!oj2.isNull("source"))item.setSource(oj2.getString("source"));
				if(!oj2.isNull("number"))item.setNumber(oj2.getString("number"));
				if(!oj2.isNull("remoteid"))item.setRemoteId(oj2.getString("remoteid"));
				if(!oj2.isNull("publisher"))item.setPublisher(oj2.getString("publisher"));
				if(!oj2.isNull("score"))item.setScore(oj2.getString("score"));
				if(!oj2.isNull("time"))item.setTime(oj2.getString("time"));
				if(!oj2.isNull("pubtime"))item.setPubTime(oj2.getString("pubtime"));
				list.add(item);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return list;
	}
	/**
	 * Fetches a score summary and formats it as "home-guest:time". For example, homeScore "88",
	 * guestScore "85" and restTime "3" give "88-85:3". It returns an empty string when the reply
	 * is rejected, when parsing fails before both scores are read, or when either score is missing
	 * or empty. A missing restTime still produces "88-85:".
	 */
	public String getScoreText(Context context,String sid){
		// sid is placed in the URL path rather than in a parameter, so the parameter map is empty.
		String httpUrl="http://scores.example/program/getScoreForMobile/sid/"+sid;
		HashMap<String,String> params=new HashMap<String,String>();
		String response=HttpUtil.request(httpUrl, params, "UTF-8");
		JSONObject oj;
		String home="",guest="",time="";
		if(ResponseValidator.isValid(response)){
			try {
				if(AppConfig.getSdkVersion(context).equals("7"))response=response.replaceAll("\n","");
				oj=new JSONObject(response);
				if(!oj.isNull("homeScore"))home=oj.getString("homeScore");
				if(!oj.isNull("guestScore"))guest=oj.getString("guestScore");
				if(!oj.isNull("restTime"))time=oj.getString("restTime");
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		// Both scores are required for a result. A missing rest time only leaves the text after
		// the colon empty.
		return ("".equals(home)||"".equals(guest))?"":new StringBuilder(home).append("-").append(guest).append(":").append(time).toString();
	}
	
	/**
	 * Fetches per-player statistics for one game from the datas array. Each element becomes a
	 * TeamStats. Shooting figures such as penalty, shoot and trey stay strings, counts are
	 * integers, and playingTime is a double.
	 */
	public ArrayList<TeamStats> getPlayerStats(Context context,String gameId){
		String httpUrl="http://203.0.113.10:8080/sports/bDatalist.action";
		HashMap<String,String> params=new HashMap<String,String>();
		params.put("gameId", gameId);
		String response=HttpUtil.request(httpUrl, params, "UTF-8");
		String code="";
		ArrayList<TeamStats> list=new ArrayList<TeamStats>();
		if(!ResponseValidator.isValid(response))return list;
		try {
			if(AppConfig.getSdkVersion(context).equals("7"))response=response.replaceAll("\n","");
			JSONObject oj=new JSONObject(response);
			if(!oj.isNull("code"))code = oj.getString("code");
			JSONArray cs = oj.getJSONArray("datas");
			int i,len=cs.length();
			JSONObject oj2;
			TeamStats item;
			for(i=0;i<len;i++){
				oj2=cs.getJSONObject(i);
				item=new TeamStats();
				if(!oj2.isNull("id"))item.setId(oj2.getString("id"));
				// The reply's gameId is stored through setAwayContent.
				if(!oj2.isNull("gameId"))item.setAwayContent(oj2.getString("gameId"));
				if(!oj2.isNull("name"))item.setName(oj2.getString("name"));
				if(!oj2.isNull("penalty"))item.setPenalty(oj2.getString("penalty"));
				if(!oj2.isNull("shoot"))item.setShoot(oj2.getString("shoot"));
				if(!oj2.isNull("trey"))item.setTrey(oj2.getString("trey"));
				if(!oj2.isNull("assist"))item.setAssist(oj2.getInt("assist"));
				if(!oj2.isNull("cap"))item.setCap(oj2.getInt("cap"));
				if(!oj2.isNull("defensiveRebounds"))item.setDefensiveRebounds(oj2.getInt("defensiveRebounds"));
				if(!oj2.isNull("fault"))item.setFault(oj2.getInt("fault"));
				if(!oj2.isNull("foul"))item.setFoul(oj2.getInt("foul"));
				if(!oj2.isNull("offensiveRebounds"))item.setOffensiveRebounds(oj2.getInt("offensiveRebounds"));
				if(!oj2.isNull("steals"))item.setSteals(oj2.getInt("steals"));
				// team is read as an integer, and the caller uses it to tell which side the player
				// belongs to.
				if(!oj2.isNull("team"))item.setTeam(oj2.getInt("team"));
				if(!oj2.isNull("totalRebounds"))item.setTotalRebounds(oj2.getInt("totalRebounds"));
				if(!oj2.isNull("type"))item.setType(oj2.getInt("type"));
				if(!oj2.isNull("score"))item.setScore(oj2.getInt("score"));
				if(!oj2.isNull("playingTime"))item.setPlayingTime(oj2.getDouble("playingTime"));
				list.add(item);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Downloads the live XML feed of the event held in AppConfig.currentEvent and parses it with
	 * EventXmlHandler. The request is made before the try block, so AppConfig.currentEvent must be
	 * non-null or the resulting exception reaches the caller.
	 */
	public ArrayList<Rank> getXmlLives(){
		String response=HttpUtil.request(AppConfig.currentEvent.getLiveXmlUrl(), new HashMap<String,String>(), "UTF-8");
		ArrayList<Rank> list=new ArrayList<Rank>();
		if(!ResponseValidator.isValid(response))return list;
		try {
			// The reply string is encoded back to UTF-8 bytes so that Xml.parse can read it as a
			// stream declared as UTF-8.
			InputStream inputStream = new ByteArrayInputStream(response.getBytes("utf-8"));
			EventXmlHandler handler=new EventXmlHandler();
			Xml.parse(inputStream, Xml.Encoding.UTF_8, handler);
			// list is replaced only after parsing succeeds. A parse or encoding failure therefore
			// returns the empty list created above, never a partial handler result.
			list=handler.getEvents();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}
		
		return list;
	}
	
	/**
	 * Fetches live text entries for one game. Unlike the other fetch methods it takes no Context
	 * parameter and uses the constructor's context for the SDK version check.
	 */
	public ArrayList<Rank> getLives(String gameId){
		String httpUrl="http://203.0.113.10:8080/sports/livelist.action";
		HashMap<String,String> params=new HashMap<String,String>();
		params.put("gameId", gameId);
		String response=HttpUtil.request(httpUrl, params, "UTF-8");
		ArrayList<Rank> list=new ArrayList<Rank>();
		if(!ResponseValidator.isValid(response))return list;
		Rank item;
		JSONObject oj;
		int i,len;
		try {
			if(AppConfig.getSdkVersion(context).equals("7"))response=response.replaceAll("\n","");
			oj=new JSONObject(response);
			String code="";
			if(!oj.isNull("code"))code = oj.getString("code");
			JSONArray cs = oj.getJSONArray("outputCollection");
			len=cs.length();
			for(i=0;i<len;i++){
				// oj is reused for each element. The top-level object is no longer needed once
				// outputCollection has been taken from it.
				oj=cs.getJSONObject(i);
				item=new Rank();
				if(!oj.isNull("id"))item.setId(oj.getString("id"));
				if(!oj.isNull("content"))item.setContent(oj.getString("content"));
				if(!oj.isNull("gameId"))item.setGameId(oj.getString("gameId"));
				if(!oj.isNull("player"))item.setPlayer(oj.getString("player"));
				if(!oj.isNull("team"))item.setTeam(oj.getInt("team"));
				// timestamp is read as an int. Values beyond the int range are not converted
				// exactly.
				if(!oj.isNull("timestamp"))item.setTimestamp(oj.getInt("timestamp"));
				if(!oj.isNull("genre"))item.setGenre(oj.getInt("genre"));
				list.add(item);
			}
				
		}catch(Exception e){
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Posts a comment on a game's hotline. The returned UserInfo carries only the server's code
	 * and msg. A rejected reply yields a blank UserInfo, not null, so callers must check the code
	 * rather than test for null.
	 */
	public UserInfo saveHotlineComment(Context context,String userId,String userName,
			String gameId,String content){
		String httpUrl="http://203.0.113.10:8080/sports/hotlinesave.action";
		HashMap<String,String> params=new HashMap<String,String>();
		params.put("userId", userId);
		params.put("userName", userName);
		params.put("gameId", gameId);
		params.put("content", content);
		String response=HttpUtil.request(httpUrl, params, "UTF-8");
		UserInfo ui=new UserInfo();
		if(!ResponseValidator.isValid(response))return ui;
		try{
			if(AppConfig.getSdkVersion(context).equals("7"))response=response.replaceAll("\n","");
			JSONObject oj=new JSONObject(response);
			if(!oj.isNull("code"))ui.setCode(oj.getString("code"));
			if(!oj.isNull("msg"))ui.setMsg(oj.getString("msg"));
		}catch(Exception e){
			e.printStackTrace();
		}
		return ui;
	}
	
	/**
	 * Posts a comment on a news item. It returns the server's code and msg in a UserInfo, which is
	 * blank, not null, when the reply is rejected.
	 */
	public UserInfo saveComment(Context context,String userId,String userName,
			String newsId,String content){
		String httpUrl="http://203.0.113.10:8080/sports/commentsave.action";
		HashMap<String,String> params=new HashMap<String,String>();
		params.put("userId", userId);
		params.put("userName", userName);
		params.put("newsId", newsId);
		params.put("content", content);
		String response=HttpUtil.request(httpUrl, params, "UTF-8");
		UserInfo ui=new UserInfo();
		if(!ResponseValidator.isValid(response))return ui;
		try{
			if(AppConfig.getSdkVersion(context).equals("7"))response=response.replaceAll("\n","");
			JSONObject oj=new JSONObject(response);
			if(!oj.isNull("code"))ui.setCode(oj.getString("code"));
			if(!oj.isNull("msg"))ui.setMsg(oj.getString("msg"));
		}catch(Exception e){
			e.printStackTrace();
		}
		return ui;
	}
	
	/**
	 * Logs in by sending the name and password as given and parsing the member record from the
	 * reply. The result is null when the reply is rejected, and a UserInfo otherwise, even when
	 * the server reports failure in its code.
	 */
	public UserInfo login(Context context,String name,String password){
		UserInfo ui=null;
		String httpUrl="http://203.0.113.10:8080/sports/memberlist.action";
		HashMap<String,String> params=new HashMap<String,String>();
		params.put("name", name);
		params.put("password", password);
		String response=HttpUtil.request(httpUrl, params, "UTF-8");
		ui=this.parseMember(context, response);
		return ui;
	}
	
	/**
	 * Updates the current member's profile. The id comes from AppConfig.currentUser, which must be
	 * set. Each optional field is sent only when AppConfig.isEmpty reports it non-empty, so an
	 * empty argument leaves that field out of the request. The reply is parsed by parseMember, so
	 * null means the reply was rejected.
	 */
	public UserInfo updateMember(Context context,String nickName,String sex,String address,
			String birthday,String company, String email,String message,String profession,String school){
		String httpUrl="http://203.0.113.10:8080/sports/membersave.action";
		UserInfo ui=null;
		HashMap<String,String> params=new HashMap<String,String>();
		params.put("id", AppConfig.currentUser.getUserId());
		if(!AppConfig.isEmpty(nickName))params.put("nickName", nickName);
		if(!AppConfig.isEmpty(sex))params.put("sex", sex);
		if(!AppConfig.isEmpty(address))params.put("address", address);
		if(!AppConfig.isEmpty(birthday))params.put("birthday", birthday);
		if(!AppConfig.isEmpty(company))params.put("company", company);
		if(!AppConfig.isEmpty(email))params.put("email", email);
		if(!AppConfig.isEmpty(message))params.put("message", message);
		if(!AppConfig.isEmpty(profession))params.put("profession", profession);
		if(!AppConfig.isEmpty(school))params.put("school", school);
		String response=HttpUtil.request(httpUrl, params, "UTF-8");
		ui=this.parseMember(context, response);
		return ui;
	}
	
	/**
	 * Registers a member on the same save action that updateMember uses, but without an id. The
	 * password is passed through AppConfig.encode first, whereas login sends the password it is
	 * given unchanged.
	 */
	public UserInfo register(Context context,String name,String password){
		UserInfo ui=null;
		String httpUrl="http://203.0.113.10:8080/sports/membersave.action";
		HashMap<String,String> params=new HashMap<String,String>();
		params.put("name", name);
		params.put("password", AppConfig.encode(password));
		String response=HttpUtil.request(httpUrl, params, "UTF-8");
		ui=this.parseMember(context, response);
		return ui;
	}
	
	/**
	 * Shared parser for member replies. It returns null when ResponseValidator rejects the reply.
	 * Otherwise it copies code and msg, then the fields of the nested member object. If member is
	 * missing, getString throws after code and msg are set, so the caller receives a UserInfo with
	 * only those two fields.
	 */
	private UserInfo parseMember(Context context, String response){
		UserInfo ui=new UserInfo();
		if(!ResponseValidator.isValid(response))return null;
		try{
			if(AppConfig.getSdkVersion(context).equals("7"))response=response.replaceAll("\n","");
			JSONObject oj=new JSONObject(response);
			if(!oj.isNull("code"))ui.setCode(oj.getString("code"));
			if(!oj.isNull("msg"))ui.setMsg(oj.getString("msg"));
			// The member object is parsed again from its JSON text, and oj is reused for it
			// because the outer fields have already been read.
			oj=new JSONObject(oj.getString("member"));
			if(!oj.isNull("id"))ui.setUserId(oj.getString("id"));
			if(!oj.isNull("address"))ui.setAddress(oj.getString("address"));
			if(!oj.isNull("birthday"))ui.setBirthday(oj.getString("birthday"));
			if(!oj.isNull("company"))ui.setCompany(oj.getString("company"));
			if(!oj.isNull("email"))ui.setEmail(oj.getString("email"));
			if(!oj.isNull("ip"))ui.setIp(oj.getString("ip"));
			if(!oj.isNull("loginTime"))ui.setLoginTime(oj.getString("loginTime"));
			if(!oj.isNull("message"))ui.setMessage(oj.getString("message"));
			if(!oj.isNull("name"))ui.setName(oj.getString("name"));
			if(!oj.isNull("nickName"))ui.setNickName(oj.getString("nickName"));
			if(!oj.isNull("password"))ui.setPassword(oj.getString("password"));
			if(!oj.isNull("pic"))ui.setPic(oj.getString("pic"));
			if(!oj.isNull("profession"))ui.setProfession(oj.getString("profession"));
			if(!oj.isNull("school"))ui.setSchool(oj.getString("school"));
			if(!oj.isNull("sex"))ui.setSex(oj.getString("sex"));
		}catch(Exception e){
			e.printStackTrace();
		}
		return ui;
	}
	
	/**
	 * Fetches one page of hotline comments for a game, 10 per page. The page size is fixed here
	 * and is not a parameter. Each element of outputCollection becomes a Profile.
	 */
	public ArrayList<Profile> getHotlineComments(Context context,String gameId,int pageNo){
		String httpUrl="http://203.0.113.10:8080/sports/hotlinelist.action";
		String code="";
		HashMap<String,String> params=new HashMap<String,String>();
		params.put("gameId", gameId);
		params.put("pageNo", String.valueOf(pageNo));
		params.put("pageSize", "10");
		String response=HttpUtil.request(httpUrl, params, "UTF-8");
		ArrayList<Profile> list=new ArrayList<Profile>();
		if(!ResponseValidator.isValid(response))return list;
		try {
			if(AppConfig.getSdkVersion(context).equals("7"))response=response.replaceAll("\n","");
			JSONObject oj=new JSONObject(response);
			if(!oj.isNull("code"))code = oj.getString("code");
			JSONArray cs = oj.getJSONArray("outputCollection");
			int i,len=cs.length();
			JSONObject oj2;
			Profile item;
			for(i=0;i<len;i++){
				oj2=cs.getJSONObject(i);
				item=new Profile();
				if(!oj2.isNull("id"))item.setId(oj2.getString("id"));
				if(!oj2.isNull("content"))item.setContent(oj2.getString("content"));
				// difference is copied as a string exactly as the server sends it, next to
				// publishDate.
				if(!oj2.isNull("difference"))item.setDifference(oj2.getString("difference"));
				if(!oj2.isNull("gameId"))item.setGameId(oj2.getString("gameId"));
				if(!oj2.isNull("publishDate"))item.setPublishDate(oj2.getString("publishDate"));
				if(!oj2.isNull("userId"))item.setUserId(oj2.getString("userId"));
				if(!oj2.isNull("userName"))item.setUserName(oj2.getString("userName"));
				list.add(item);
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Fetches one page of comments for a news item, 20 per page, twice the hotline page size. Each
	 * element becomes a Profile with the same fields as a hotline comment.
	 */
	public ArrayList<Profile> getComments(Context context,String newsId,int pageNo){
		String httpUrl="http://203.0.113.10:8080/sports/commentlist.action";
		String code="";
		HashMap<String,String> params=new HashMap<String,String>();
		params.put("newsId", newsId);
		params.put("pageNo", String.valueOf(pageNo));
		params.put("pageSize", "20");
		String response=HttpUtil.request(httpUrl, params, "UTF-8");
		ArrayList<Profile> list=new ArrayList<Profile>();
		if(!ResponseValidator.isValid(response))return list;
		try {
			if(AppConfig.getSdkVersion(context).equals("7"))response=response.replaceAll("\n","");
			JSONObject oj=new JSONObject(response);
			if(!oj.isNull("code"))code = oj.getString("code");
			JSONArray cs = oj.getJSONArray("outputCollection");
			int i,len=cs.length();
			JSONObject oj2;
			Profile item;
			for(i=0;i<len;i++){
				oj2=cs.getJSONObject(i);
				item=new Profile();
				if(!oj2.isNull("id"))item.setId(oj2.getString("id"));
				if(!oj2.isNull("content"))item.setContent(oj2.getString("content"));
				if(!oj2.isNull("difference"))item.setDifference(oj2.getString("difference"));
				if(!oj2.isNull("gameId"))item.setGameId(oj2.getString("gameId"));
				if(!oj2.isNull("publishDate"))item.setPublishDate(oj2.getString("publishDate"));
				if(!oj2.isNull("userId"))item.setUserId(oj2.getString("userId"));
				if(!oj2.isNull("userName"))item.setUserName(oj2.getString("userName"));
				list.add(item);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Returns the number of hotline comments for a game. It always asks for page 1 with 10 per
	 * page. The count is used only when the reply's code is "100". Any other code, a missing
	 * count, a rejected reply or a parse error gives 0.
	 */
	public int getHotlineCount(Context context,String gameId){
		String httpUrl="http://203.0.113.10:8080/sports/hotlinecount.action";
		String code="";
		HashMap<String,String> params=new HashMap<String,String>();
		params.put("gameId", gameId);
		params.put("pageNo", "1");
		params.put("pageSize", "10");
		String response=HttpUtil.request(httpUrl, params, "UTF-8");
		if(!ResponseValidator.isValid(response))return 0;
		int count=0;
		try {
			if(AppConfig.getSdkVersion(context).equals("7"))response=response.replaceAll("\n","");
			JSONObject oj=new JSONObject(response);
			if(!oj.isNull("code"))code = oj.getString("code");
			// Both conditions are required: a reply with a count but a code other than "100" still
			// returns 0.
			if("100".equals(code)&&!oj.isNull("count"))count=oj.getInt("count");
		}catch(Exception e){
			e.printStackTrace();
		}
		return count;
	}
	
	/**
	 * Returns the number of comments for a news item under the same rule as getHotlineCount: the
	 * count is used only when code is "100", and 0 is returned otherwise.
	 */
	public int getCommentCount(Context context,String newsId){
		String httpUrl="http://203.0.113.10:8080/sports/commentcount.action";
		String code="";
		HashMap<String,String> params=new HashMap<String,String>();
		params.put("newsId", newsId);
		String response=HttpUtil.request(httpUrl, params, "UTF-8");
		if(!ResponseValidator.isValid(response))return 0;
		int count=0;
		try {
			if(AppConfig.getSdkVersion(context).equals("7"))response=response.replaceAll("\n","");
			JSONObject oj=new JSONObject(response);
			if(!oj.isNull("code"))code = oj.getString("code");
			if("100".equals(code)&&!oj.isNull("count"))count=oj.getInt("count");
		}catch(Exception e){
			e.printStackTrace();
		}
		return count;
	}
	
	/**
	 * Uploads one file as the current member's picture. The method builds a multipart/form-data
	 * POST by hand, with a single part named uploadFile and labelled image/jpeg, and sends it to
	 * the member save action with the user id in the query. The reply goes through parseMember. It
	 * returns true only when the code is "100" and AppConfig.currentUser is set, after copying the
	 * new picture into currentUser and saving it through SessionPrefs. Every other outcome returns
	 * false.
	 */
	public boolean uploadFile(String filePath) {
		File file=new File(filePath);
        String end ="\r\n";
        String twoHyphens ="--";
        // A random UUID string serves as the part boundary. The same value must appear in the
        // Content-Type header and in every delimiter written below.
        String boundary =UUID.randomUUID().toString();
        // AppConfig.currentUser is read before the try block, so it must be set or the exception
        // reaches the caller.
        String uploadUrl = "http://203.0.113.10:8080/sports/membersave.action?id="+AppConfig.currentUser.getUserId();
        Log.e("test", "url = "+uploadUrl+"  filename="+file.getName()+" filesize="+file.length());
        try {
        URL url =new URL(uploadUrl);
        HttpURLConnection httpURLConnection =(HttpURLConnection) url.openConnection();
        // Both timeouts are in milliseconds, so the connection and each read may wait up to 100
        // seconds.
        httpURLConnection.setReadTimeout(100000);
        httpURLConnection.setConnectTimeout(100000);
        httpURLConnection.setDoInput(true);//允许输入流
        httpURLConnection.setDoOutput(true);//允许输出流
        httpURLConnection.setUseCaches(false);//不允许使用缓存
        httpURLConnection.setRequestMethod("POST");  //请求方式
        httpURLConnection.setRequestProperty("Charset", "UTF-8");//设置编码
        httpURLConnection.setRequestProperty("connection", "keep-alive");
        // The server splits the body on this boundary. If the header and the delimiters differ,
        // the part cannot be found.
        httpURLConnection.setRequestProperty("Content-Type", "multipart/form-data;boundary="+boundary);
       
        if(file!=null){
                 /** 当文件不为空，把文件包装并且上传 */
                OutputStream outputSteam=httpURLConnection.getOutputStream();
                DataOutputStream dos =new DataOutputStream(outputSteam);
                StringBuffer sb =new StringBuffer();
                // Part header layout: a delimiter line, the disposition with the file's own name,
                // the content type, then an empty line. The file bytes start right after that
                // empty line.
                sb.append(twoHyphens + boundary + end);
                sb.append("Content-Disposition: form-data; name=\"uploadFile\"; filename=\""+file.getName()+"\"" + end);
                sb.append("Content-Type: image/jpeg" + end);
                sb.append(end);
                Log.w("upload file", "sb="+sb.toString());
                // getBytes() without a charset uses the platform default, so a file name outside
                // ASCII is sent in that encoding.
                dos.write(sb.toString().getBytes());
                InputStream is =new FileInputStream(file);
                Log.w("upload file", "is="+is.toString());
                byte[] bytes =new byte[1024];
                int len=0;
                try {
                    // Copies the file 1024 bytes at a time, writing only the count each read
                    // returned. A 2500-byte file takes writes of 1024, 1024 and 452 bytes when
                    // every read fills the buffer.
                    while((len=is.read(bytes))!=-1){
                        dos.write(bytes,0, len);
                    }
                } finally {
                    // The file stream is closed even when copying fails, and the IOException then
                    // reaches the outer catch.
                    is.close();
                }
                // The body ends with a CRLF after the file bytes and a closing delimiter made of
                // the boundary between double hyphens. For boundary b, the whole body is "--b",
                // CRLF, the headers, an empty line, the bytes, CRLF, "--b--" and a final CRLF.
                dos.write(end.getBytes());
                byte[] end_data =(twoHyphens + boundary + twoHyphens + end).getBytes();
                Log.w("upload file", "end="+(twoHyphens + boundary + twoHyphens + end));
                dos.write(end_data);
                dos.flush();
                dos.close();
            // getInputStream waits for the server's reply. For an HTTP error status it throws
            // IOException, which makes the method return false.
            InputStreamReader input = new InputStreamReader(httpURLConnection.getInputStream(), "UTF-8");
            StringBuffer sb1= new StringBuffer();
            int ss;
            // Reads the reply one char at a time until the reader reports -1, building the whole
            // text before it is parsed.
            while ((ss = input.read()) != -1)
            {
                    sb1.append((char) ss);
            }
            input.close();
            httpURLConnection.disconnect();
            // The upload reply has the member layout, so the new picture is read through the same
            // parser as login.
            UserInfo ui=parseMember(context, sb1.toString());
            Log.w("upload file", "*************** success");
            // "100" is the success code, as in the count methods. parseMember returns null for a
            // rejected reply, hence the null check.
            if(ui != null && AppConfig.currentUser != null && "100".equals(ui.getCode())){
                AppConfig.currentUser.setPic(ui.getPic());
                // The updated picture is saved through SessionPrefs, so the change is kept beyond
                // the in-memory AppConfig.currentUser.
                SessionPrefs.getInstance(context).saveUserExtra();
            	return true;
            }
        }
        }catch (MalformedURLException e) {
            // A malformed URL, or any I/O failure including a missing file, is printed and the
            // method falls through to return false.
            e.printStackTrace();
        }catch (IOException e) {
            e.printStackTrace();
        }
        return false;
}
}
