/*
 * Holds the app-wide constants that other classes read by name. These include tag strings for A/B
 * groups and user attributes, type identifiers compared against fields of server JSON, bundle
 * keys, numeric limits and request codes, and two canned JSON feeds. Most members are static
 * finals with no behaviour of their own, so their meaning lives in the code that compares or sends
 * them. A few statics are not final and act as flags that can change while the app runs. Where two
 * constants share a value, callers may compare against either, so changing one value alone splits
 * code that used to agree.
 */
package com.ixtania.myplay.activity.util;

/**
 * Every member but one is static, so code reads the values as Constants.NAME without creating an
 * instance.
 */
public class Constants {


	/**
	 * Set AB testing song consumption tag here...
	 */
	public static final String AB_TAG_SONG_CONSUMPTION_HIGH = "High";
	/**
	 * The A/B values are capitalised words ("High", "Low", "Medium"), unlike the lower-case,
	 * underscore-joined user-attribute tags below. A value taken from one set will not equal the
	 * matching value in the other.
	 */
	public static final String AB_TAG_SONG_CONSUMPTION_LOW = "Low";
	public static final String Ab_TAG_SONG_CONSUMPTION_MEDIUM = "Medium";

	/**
	 * Set User Attributes song consumption tag here...
	 */
	public static final String UA_TAG_SONG_CONSUMPTION_HIGH = "song_consumption_high";
	/**
	 * Each consumption level gets its own tag string, so one user can carry the low, medium and
	 * high tags separately.
	 */
	public static final String UA_TAG_SONG_CONSUMPTION_LOW = "song_consumption_low";
	public static final String UA_TAG_SONG_CONSUMPTION_MEDIUM = "song_consumption_medium";
	
	/**
	 * Set User Attributes video consumption tag here...
	 */
	public static final String UA_TAG_VIDEO_CONSUMPTION_HIGH = "video_consumption_high";
	/**
	 * These mirror the three song consumption tags with a "video_" prefix; keep both sets in step
	 * when adding a level.
	 */
	public static final String UA_TAG_VIDEO_CONSUMPTION_LOW = "video_consumption_low";
	public static final String UA_TAG_VIDEO_CONSUMPTION_MEDIUM = "video_consumption_medium";
	
	/**
	 * The favourite, share and tweet tags are grouped by content kind: song, video, playlist and
	 * album. Albums have only share and tweet tags.
	 */
	public static final String UA_TAG_FAVOURITED_SONG = "favourited_song";
	public static final String UA_TAG_SHARED_SONGS = "shared_songs";
	public static final String UA_TAG_TWEET_SONG = "tweet_song";
	
	public static final String UA_TAG_FAVOURITED_VIDEO = "favourited_video";
	public static final String UA_TAG_SHARED_VIDEO = "shared_video";
	public static final String UA_TAG_TWEET_VIDEO = "tweet_video";
	
	/**
	 * Unlike the other playlist tags, "playlist_created" records creation rather than a social
	 * action.
	 */
	public static final String UA_TAG_PLAYLIST_CREATED = "playlist_created";
	public static final String UA_TAG_SHARED_PLAYLIST = "shared_playlist";
	public static final String UA_TAG_TWEET_PLAYLIST = "tweet_playlist";
	
	public static final String UA_TAG_SHARED_ALBUM = "shared_album";
	public static final String UA_TAG_TWEET_ALBUM = "tweet_album";
	
	/**
	 * Together with UA_TAG_COINS_VERYLOW further down, the coin tags give six distinct strings:
	 * verylow, low, lowhigh, medium, high and veryhigh.
	 */
	public static final String UA_TAG_COINS_LOW = "coins_low";
	public static final String UA_TAG_COINS_LOWHIGH = "coins_lowhigh";
	public static final String UA_TAG_COINS_MEDIUM = "coins_medium";
	public static final String UA_TAG_COINS_HIGH = "coins_high";
	public static final String UA_TAG_COINS_VERYHIGH = "coins_veryhigh";
	
	/**
	 * Three offline tags: using the switch, playing a song and playing a video while offline.
	 */
	public static final String UA_TAG_OFFLINE_SWITCHUSED = "offline_switchused";
	public static final String UA_TAG_OFFLINE_SONGPLAYED = "offline_songplayed";
	public static final String UA_TAG_OFFLINE_VIDEOPLAYED = "offline_videoplayed";
	
	/**
	 * Declared apart from the other coin tags but belongs to the same group of coin-level strings.
	 */
	public static final String UA_TAG_COINS_VERYLOW = "coins_verylow";
	
	/**
	 * Holds the same value, 25, as ARTIST_BLUR_IMG_RADIUS, but the two are separate constants and
	 * can be changed independently.
	 */
	public static final int	BLUR_IMG_RADIUS = 25;

	/**
	 * Plain string identifiers; whatever sends one of these actions and whatever listens for it
	 * must use the same constant, or they will not match.
	 */
	public static final String ACTION_PLAYLIST_EDITED = "action_playlist_edited";
	public static final String ACTION_CONTINUE_LISTENING_UPDATED = "action_continue_listening_updated";
	public static final String ACTION_PLAYLIST_DELETED = "action_playlist_deleted";

	/**
	 * Its text differs from ACTION_PLAYLIST_EDITED, so listeners for one will not see the other.
	 */
	public static final String ACTION_USER_PLAYLIST_UPDATE = "action_user_playlist_update";

	/**
	 * Two keys for the source section, one per tracking target; each is a distinct string.
	 */
	public static final String IXTANIA_SOURCE_SECTION = "ixtania_source_section";
	public static final String FLURRY_SOURCE_SECTION = "flurry_source_section";

	/**
	 * Two-letter codes matching the ISO 639-1 codes for Hindi, Telugu, Punjabi and Tamil.
	 */
	public static final String LANGUAGE_CODE_HINDI = "hi";
	public static final String LANGUAGE_CODE_TELUGU = "te";
	public static final String LANGUAGE_CODE_PUNJABI = "pa";
	public static final String LANGUAGE_CODE_TAMIL = "ta";

	/**
	 * The numeric language ids are not consecutive: English 0, Hindi 1, Punjabi 3, Tamil 5, Telugu
	 * 7. They can't be used as dense array indices, and a new language must not reuse one of these
	 * numbers.
	 */
	public static final int LANGUAGE_ENGLISH = 0;
	public static final int LANGUAGE_HINDI = 1;
	public static final int LANGUAGE_TELUGU= 7;

	public static final int LANGUAGE_PUNJABI = 3;
	public static final int LANGUAGE_TAMIL = 5;

	/**
	 * Canned "you may like" response with one bucket whose content_type "21" equals
	 * CONTENT_TYPE_ID_SONGS and which lists ten tracks. In each item the id is a JSON string,
	 * while typeid and p_id are JSON numbers, so a parser of this shape must accept both. The Java
	 * text "\\/" becomes "\/" in the JSON, which decodes to "/" in the image addresses. The field
	 * is not final, so it can be reassigned at runtime.
	 */
	public static String TEST_RESPONSE_YOU_MAY_LIKE ="{\n" +
			"\t\"response\": {\n" +
			"\t\t\"product\": \"SampleMusic\",\n" +
			"\t\t\"store\": \"India\",\n" +
			"\t\t\"section\": \"Home\",\n" +
			"\t\t\"data\": [{\n" +
			"\t\t\t\"bucket_id\": \"204\",\n" +
			"\t\t\t\"bucket_name\": \"Trending Songs\",\n" +
			"\t\t\t\"bucket_auto_type\": \"1\",\n" +
			"\t\t\t\"content_type\": \"21\",\n" +
			"\t\t\t\"content_label\": \"basicMusicAudioTrackListContainer\",\n" +
			"\t\t\t\"user_recommendation\": \"0\",\n" +
			"\t\t\t\"content\": [{\n" +
			"\t\t\t\t\"id\": \"46589690\",\n" +
			"\t\t\t\t\"typeid\": 21,\n" +
			"\t\t\t\t\"p_id\": 46589688,\n" +
			"\t\t\t\t\"p_name\": \"Luka Chuppi\",\n" +
			"\t\t\t\t\"lang\": \"Hindi\",\n" +
			"\t\t\t\t\"territory_rights\": \"AA_A\",\n" +
			"\t\t\t\t\"content_title\": \"Poster Lagwa Do\",\n" +
			"\t\t\t\t\"image\": \"http:\\/\\/content.media.example\\/audio%20track\\/display%20image\\/180x180%20jpeg\\/5879089934.jpg\",\n" +
			"\t\t\t\t\"image_300\": \"http:\\/\\/content.media.example\\/audio%20track\\/display%20image\\/300x300%20jpeg\\/5879089938.jpg\"\n" +
			"\t\t\t}, {\n" +
			"\t\t\t\t\"id\": \"46415413\",\n" +
			"\t\t\t\t\"typeid\": 21,\n" +
			"\t\t\t\t\"p_id\": 45265513,\n" +
			"\t\t\t\t\"p_name\": \"Gully Boy\",\n" +
			"\t\t\t\t\"lang\": \"Hindi\",\n" +
			"\t\t\t\t\"territory_rights\": \"AA_A\",\n" +
			"\t\t\t\t\"content_title\": \"Mere Gully Mein\",\n" +
			"\t\t\t\t\"image\": \"http:\\/\\/content.media.example\\/audio%20track\\/display%20image\\/180x180%20jpeg\\/5847038972.jpg\",\n" +
			"\t\t\t\t\"image_300\": \"http:\\/\\/content.media.example\\/audio%20track\\/display%20image\\/300x300%20jpeg\\/5847038974.jpg\"\n" +
			"\t\t\t}, {\n" +
			"\t\t\t\t\"id\": \"46822488\",\n" +
			"\t\t\t\t\"typeid\": 21,\n" +
			"\t\t\t\t\"p_id\": 46589688,\n" +
			"\t\t\t\t\"p_name\": \"Luka Chuppi\",\n" +
			"\t\t\t\t\"lang\": \"Hindi\",\n" +
			"\t\t\t\t\"territory_rights\": \"AA_A\",\n" +
			"\t\t\t\t\"content_title\": \"Coca Cola\",\n" +
			"\t\t\t\t\"image\": \"http:\\/\\/content.media.example\\/audio%20track\\/display%20image\\/180x180%20jpeg\\/5898772529.jpg\",\n" +
			"\t\t\t\t\"image_300\": \"http:\\/\\/content.media.example\\/audio%20track\\/display%20image\\/300x300%20jpeg\\/5898772531.jpg\"\n" +
			"\t\t\t}, {\n" +
			"\t\t\t\t\"id\": \"46826204\",\n" +
			"\t\t\t\t\"typeid\": 21,\n" +
			"\t\t\t\t\"p_id\": 46581659,\n" +
			"\t\t\t\t\"p_name\": \"Total Dhamaal\",\n" +
			"\t\t\t\t\"lang\": \"Hindi\",\n" +
			"\t\t\t\t\"territory_rights\": \"AA_A\",\n" +
			"\t\t\t\t\"content_title\": \"Mungda\",\n" +
			"\t\t\t\t\"image\": \"http:\\/\\/content.media.example\\/audio%20track\\/display%20image\\/180x180%20jpeg\\/5899067790.jpg\",\n" +
			"\t\t\t\t\"image_300\": \"http:\\/\\/content.media.example\\/audio%20track\\/display%20image\\/300x300%20jpeg\\/5899067792.jpg\"\n" +
			"\t\t\t}, {\n" +
			"\t\t\t\t\"id\": \"46072751\",\n" +
			"\t\t\t\t\"typeid\": 21,\n" +
			"\t\t\t\t\"p_id\": 45265513,\n" +
			"\t\t\t\t\"p_name\": \"Gully Boy\",\n" +
			"\t\t\t\t\"lang\": \"Hindi\",\n" +
			"\t\t\t\t\"territory_rights\": \"AA_A\",\n" +
			"\t\t\t\t\"content_title\": \"Apna Time Aayega\",\n" +
			"\t\t\t\t\"image\": \"http:\\/\\/content.media.example\\/audio%20track\\/display%20image\\/180x180%20jpeg\\/5847967741.jpg\",\n" +
			"\t\t\t\t\"image_300\": \"http:\\/\\/content.media.example\\/audio%20track\\/display%20image\\/300x300%20jpeg\\/5847967743.jpg\"\n" +
			"\t\t\t}, {\n" +
			"\t\t\t\t\"id\": \"46706055\",\n" +
			"\t\t\t\t\"typeid\": 21,\n" +
			"\t\t\t\t\"p_id\": 46706054,\n" +
			"\t\t\t\t\"p_name\": \"Talk\",\n" +
			"\t\t\t\t\"lang\": \"English\",\n" +
			"\t\t\t\t\"territory_rights\": \"NP_A,BT_A,MV_A,PK_A,LK_A,BD_A,AF_A,IN_A\",\n" +
			"\t\t\t\t\"content_title\": \"Talk\",\n" +
			"\t\t\t\t\"image\": \"http:\\/\\/content.media.example\\/audio%20album\\/display%20image\\/180x180%20jpeg\\/5889565261.jpg\",\n" +
			"\t\t\t\t\"image_300\": \"http:\\/\\/content.media.example\\/audio%20album\\/display%20image\\/300x300%20jpeg\\/5889565273.jpg\"\n" +
			"\t\t\t}, {\n" +
			"\t\t\t\t\"id\": \"46274290\",\n" +
			"\t\t\t\t\"typeid\": 21,\n" +
			"\t\t\t\t\"p_id\": 46274289,\n" +
			"\t\t\t\t\"p_name\": \"7 rings\",\n" +
			"\t\t\t\t\"lang\": \"English\",\n" +
			"\t\t\t\t\"territory_rights\": \"IN_A,BD_A,BT_A,NP_A,LK_A,PK_A\",\n" +
			"\t\t\t\t\"content_title\": \"7 rings\",\n" +
			"\t\t\t\t\"image\": \"http:\\/\\/content.media.example\\/audio%20album\\/display%20image\\/180x180%20jpeg\\/5830847052.jpg\",\n" +
			"\t\t\t\t\"image_300\": \"http:\\/\\/content.media.example\\/audio%20album\\/display%20image\\/300x300%20jpeg\\/5830847063.jpg\"\n" +
			"\t\t\t}, {\n" +
			"\t\t\t\t\"id\": \"40485357\",\n" +
			"\t\t\t\t\"typeid\": 21,\n" +
			"\t\t\t\t\"p_id\": 40485356,\n" +
			"\t\t\t\t\"p_name\": \"Shallow\",\n" +
			"\t\t\t\t\"lang\": \"English\",\n" +
			"\t\t\t\t\"territory_rights\": \"IN_A,BD_A,BT_A,NP_A,LK_A,PK_A\",\n" +
			"\t\t\t\t\"content_title\": \"Shallow\",\n" +
			"\t\t\t\t\"image\": \"http:\\/\\/content.media.example\\/audio%20album\\/display%20image\\/180x180%20jpeg\\/5371738475.jpg\",\n" +
			"\t\t\t\t\"image_300\": \"http:\\/\\/content.media.example\\/audio%20album\\/display%20image\\/300x300%20jpeg\\/5371738497.jpg\"\n" +
			"\t\t\t}, {\n" +
			"\t\t\t\t\"id\": \"40711109\",\n" +
			"\t\t\t\t\"typeid\": 21,\n" +
			"\t\t\t\t\"p_id\": 40711108,\n" +
			"\t\t\t\t\"p_name\": \"Without Me\",\n" +
			"\t\t\t\t\"lang\": \"English\",\n" +
			"\t\t\t\t\"territory_rights\": \"IN_A,BD_A,BT_A,NP_A,LK_A,PK_A\",\n" +
			"\t\t\t\t\"content_title\": \"Without Me\",\n" +
			"\t\t\t\t\"image\": \"http:\\/\\/content.media.example\\/audio%20album\\/display%20image\\/180x180%20jpeg\\/5390498193.jpg\",\n" +
			"\t\t\t\t\"image_300\": \"http:\\/\\/content.media.example\\/audio%20album\\/display%20image\\/300x300%20jpeg\\/5390498204.jpg\"\n" +
			"\t\t\t}, {\n" +
			"\t\t\t\t\"id\": \"41646817\",\n" +
			"\t\t\t\t\"typeid\": 21,\n" +
			"\t\t\t\t\"p_id\": 41646818,\n" +
			"\t\t\t\t\"p_name\": \"thank u  next\",\n" +
			"\t\t\t\t\"lang\": \"English\",\n" +
			"\t\t\t\t\"territory_rights\": \"IN_A,BD_A,BT_A,NP_A,LK_A,PK_A\",\n" +
			"\t\t\t\t\"content_title\": \"thank u, next\",\n" +
			"\t\t\t\t\"image\": \"http:\\/\\/content.media.example\\/audio%20album\\/display%20image\\/180x180%20jpeg\\/5539120440.jpg\",\n" +
			"\t\t\t\t\"image_300\": \"http:\\/\\/content.media.example\\/audio%20album\\/display%20image\\/300x300%20jpeg\\/5539120451.jpg\"\n" +
			"\t\t\t}]\n" +
			"\t\t}],\n" +
			"\t\t\"epoch\": 1548999150,\n" +
			"\t\t\"total_page\": 6\n" +
			"\t}\n" +
			"}";
	/**
	 * Canned artist bucket whose content_type "artist" equals BUCKET_CONTENT_TYPE_RADIO and whose
	 * typeid "artist_detail" equals CONTENT_TYPE_ID_ARTISTS. Here typeid is a string, whereas the
	 * song feed above uses the number 21. Descriptions are HTML fragments with <p> tags and
	 * entities such as &amp;, and some are empty strings, so display code must handle both.
	 */
	public static String TEST_RESPONSE_MY_MUSIC_ARTIST = "{\n" +
			"\t\"response\": {\n" +
			"\t\t\"product\": \"SampleMusic\",\n" +
			"\t\t\"store\": \"India\",\n" +
			"\t\t\"section\": \"Home\",\n" +
			"\t\t\"data\": [{\n" +
			"\t\t\t\"bucket_id\": \"26\",\n" +
			"\t\t\t\"bucket_name\": \"Trending Artists\",\n" +
			"\t\t\t\"bucket_auto_type\": \"1\",\n" +
			"\t\t\t\"content_type\": \"artist\",\n" +
			"\t\t\t\"content_label\": \"Artist\",\n" +
			"\t\t\t\"user_recommendation\": \"0\",\n" +
			"\t\t\t\"content\": [{\n" +
			"\t\t\t\t\"id\": \"39442\",\n" +
			"\t\t\t\t\"name\": \"Ranveer Singh\",\n" +
			"\t\t\t\t\"description\": \"\",\n" +
			"\t\t\t\t\"content_title\": \"Ranveer Singh\",\n" +
			"\t\t\t\t\"typeid\": \"artist_detail\",\n" +
			"\t\t\t\t\"image\": \"http:\\/\\/content.media.example\\/artist\\/profile%20image\\/200x200%20jpeg\\/5266185264.jpg\"\n" +
			"\t\t\t}, {\n" +
			"\t\t\t\t\"id\": \"15298\",\n" +
			"\t\t\t\t\"name\": \"Neha Kakkar\",\n" +
			"\t\t\t\t\"description\": \"<p>Neha Kakkar, a quality playback singer in making has come a long way only because of her unique talent in singing and dancing. She has already performed in more than 1000 live shows.<\\/p>\",\n" +
			"\t\t\t\t\"content_title\": \"Neha Kakkar\",\n" +
			"\t\t\t\t\"typeid\": \"artist_detail\",\n" +
			"\t\t\t\t\"image\": \"http:\\/\\/content.media.example\\/artist\\/profile%20image\\/200x200%20jpeg\\/5265061563.jpg\"\n" +
			"\t\t\t}, {\n" +
			"\t\t\t\t\"id\": \"2156\",\n" +
			"\t\t\t\t\"name\": \"Emraan Hashmi\",\n" +
			"\t\t\t\t\"description\": \"<p>Emraan Anwar Hashmi (born 24 March 1979) is a Filmfare Award-nominated Indian actor who appears in Bollywood films.Hashmi was born to Anwar Hashmi and Maherahh Hashmi. His father is a Muslim while his mother a Roman Catholic. After briefly changing his first name to Farhan, he decided to keep his original name. He studied graphics and animation from Sydenham College in Mumbai.<\\/p>\",\n" +
			"\t\t\t\t\"content_title\": \"Emraan Hashmi\",\n" +
			"\t\t\t\t\"typeid\": \"artist_detail\",\n" +
			"\t\t\t\t\"image\": \"http:\\/\\/content.media.example\\/artist\\/profile%20image\\/200x200%20jpeg\\/5261906869.jpg\"\n" +
			"\t\t\t}, {\n" +
			"\t\t\t\t\"id\": \"117958\",\n" +
			"\t\t\t\t\"name\": \"Kangana Ranaut\",\n" +
			"\t\t\t\t\"description\": \"\",\n" +
			"\t\t\t\t\"content_title\": \"Kangana Ranaut\",\n" +
			"\t\t\t\t\"typeid\": \"artist_detail\",\n" +
			"\t\t\t\t\"image\": \"http:\\/\\/content.media.example\\/artist\\/profile%20image\\/200x200%20jpeg\\/5357354384.jpg\"\n" +
			"\t\t\t}, {\n" +
			"\t\t\t\t\"id\": \"91609\",\n" +
			"\t\t\t\t\"name\": \"Arijit Singh\",\n" +
			"\t\t\t\t\"description\": \"<p>Arijit Singh is an Indian musician, singer, composer, music producer, recordist and music programmer.He sings predominantly in Hindi and Bengali, but has also lent his voice to various other Indian languages.Singh is regarded as one of the most versatile and successful singers in the history of Indian music and Hindi cinema.<\\/p>\",\n" +
			"\t\t\t\t\"content_title\": \"Arijit Singh\",\n" +
			"\t\t\t\t\"typeid\": \"artist_detail\",\n" +
			"\t\t\t\t\"image\": \"http:\\/\\/content.media.example\\/artist\\/profile%20image\\/200x200%20jpeg\\/5261906871.jpg\"\n" +
			"\t\t\t}, {\n" +
			"\t\t\t\t\"id\": \"16587\",\n" +
			"\t\t\t\t\"name\": \"Maroon 5\",\n" +
			"\t\t\t\t\"description\": \"<p>Maroon 5 is an American pop rock band from Los Angeles, California. While they were in high school, lead vocalist and guitarist Adam Levine, keyboardist Jesse Carmichael, bass guitarist Mickey Madden, and drummer Ryan Dusick formed a garage band called Kara's Flowers and released one album in 1997. After a brief period they re-formed with guitarist James Valentine, and pursued a new direction as Maroon 5.<\\/p>\",\n" +
			"\t\t\t\t\"content_title\": \"Maroon 5\",\n" +
			"\t\t\t\t\"typeid\": \"artist_detail\",\n" +
			"\t\t\t\t\"image\": \"http:\\/\\/content.media.example\\/artist\\/profile%20image\\/200x200%20jpeg\\/52826864.jpg\"\n" +
			"\t\t\t}, {\n" +
			"\t\t\t\t\"id\": \"39624\",\n" +
			"\t\t\t\t\"name\": \"Eminem\",\n" +
			"\t\t\t\t\"description\": \"<p>Marshall Bruce Mathers III (born October 17, 1972), better known by his stage name Eminem or his alter ego Slim Shady, is an American rapper, record producer, songwriter and actor. Eminem's popularity brought his group, D12, to mainstream recognition.<\\/p>\",\n" +
			"\t\t\t\t\"content_title\": \"Eminem\",\n" +
			"\t\t\t\t\"typeid\": \"artist_detail\",\n" +
			"\t\t\t\t\"image\": \"http:\\/\\/content.media.example\\/artist\\/profile%20image\\/200x200%20jpeg\\/52863211.jpg\"\n" +
			"\t\t\t}, {\n" +
			"\t\t\t\t\"id\": \"42221\",\n" +
			"\t\t\t\t\"name\": \"Justin Bieber\",\n" +
			"\t\t\t\t\"description\": \"<p>Justin Drew Bieber (born March 1, 1994) is a Canadian pop\\/R&amp;B singer, songwriter and actor. Bieber was discovered in 2008 by Scooter Braun, who came across Bieber's videos on YouTube and later became his manager.<\\/p>\",\n" +
			"\t\t\t\t\"content_title\": \"Justin Bieber\",\n" +
			"\t\t\t\t\"typeid\": \"artist_detail\",\n" +
			"\t\t\t\t\"image\": \"http:\\/\\/content.media.example\\/artist\\/profile%20image\\/200x200%20jpeg\\/52863231.jpg\"\n" +
			"\t\t\t}, {\n" +
			"\t\t\t\t\"id\": \"42146\",\n" +
			"\t\t\t\t\"name\": \"Drake\",\n" +
			"\t\t\t\t\"description\": \"<p>DRAKE<\\/p>\",\n" +
			"\t\t\t\t\"content_title\": \"Drake\",\n" +
			"\t\t\t\t\"typeid\": \"artist_detail\",\n" +
			"\t\t\t\t\"image\": \"http:\\/\\/content.media.example\\/artist\\/profile%20image\\/200x200%20jpeg\\/98707480.jpg\"\n" +
			"\t\t\t}, {\n" +
			"\t\t\t\t\"id\": \"114226\",\n" +
			"\t\t\t\t\"name\": \"Ed Sheeran\",\n" +
			"\t\t\t\t\"description\": \"\",\n" +
			"\t\t\t\t\"content_title\": \"Ed Sheeran\",\n" +
			"\t\t\t\t\"typeid\": \"artist_detail\",\n" +
			"\t\t\t\t\"image\": \"http:\\/\\/content.media.example\\/artist\\/profile%20image\\/200x200%20jpeg\\/98687565.jpg\"\n" +
			"\t\t\t}]\n" +
			"\t\t}],\n" +
			"\t\t\"epoch\": 1548999150,\n" +
			"\t\t\"total_page\": 6\n" +
			"\t}\n" +
			"}";
	/**
	 * 60 * 60 * 1000 is computed as an int (3,600,000, which fits) and then widened to long. That
	 * is one hour if read as milliseconds.
	 */
	public static final long FLURRY_SESSION_LENGTH =  60 * 60 * 1000;
	/**
	 * Four distinct action codes for a video playlist, numbered 1 to 4; a handler can switch on
	 * them because they are compile-time constants.
	 */
	public static final int ACTION_VIDEO_PL_PLAY = 1;
	public static final int ACTION_VIDEO_PL_ADD_TO_QUEUE = 2;
	public static final int ACTION_VIDEO_PL_VIEW = 3;
	public static final int ACTION_VIDEO_PL_DOWNLOAD = 4;
	/**
	 * Its text "vplaylist" differs from CONTENT_TYPE_ID_VIDEO_PL ("video_pl"), so the two cannot
	 * be used in place of each other.
	 */
	public static final String CONTENT_MEDIA_TYPE_VIDEO_PL = "vplaylist";
	
	private static final String TAG = "VideoActivity";
	
	/**
	 * Kept as the text "5" rather than an int, so it must be parsed before it is used as a number.
	 */
	public static final String SEARCH_HISTORY_COUNT = "5";
	/**
	 * Because this is a compile-time true, any branch testing it for false is fixed when the code
	 * is compiled.
	 */
	public static final boolean CAROUSEL_AUTO_ROTATE = true;
	public static final int CAROUSEL_ROTATE_TIME = 5000;
	/**
	 * Shares the value 10 with SIMILAR_LISTENING_COUNT, but the two are independent limits.
	 */
	public static final int BUCKET_MORE_BTN_VISIBLE_COUNT = 10;
	public static final int ARTIST_BLUR_IMG_RADIUS = 25;
	/**
	 * A smaller threshold (4) than the bucket one above (10).
	 */
	public static final int SEARCH_MORE_BTN_VISIBLE_COUNT = 4;
	/**
	 * The genre and browse values each exist under two names (a bucket-type name and a
	 * content-type-id name) with identical text. A comparison against either name gives the same
	 * result.
	 */
	public static final String BUCKET_CONTENT_TYPE_MOODS = "moodsBucketList";
	public static final String BUCKET_CONTENT_TYPE_GENRE_BUCKET_LIST = "genreBucketList";
	public static final String CONTENT_TYPE_ID_GENRE_BUCKET_LIST = "genreBucketList";

	public static final String CONTENT_TYPE_ID_BROWSE_BUCKET_LIST = "browseBucketList";
	public static final String BUCKET_CONTENT_TYPE_BROWSE_BUCKET_LIST = "browseBucketList";
	/**
	 * Mood radio's id "mood" has no bucket-type twin, while live radio's "live_radio" appears
	 * under both a content-type-id and a bucket-type name.
	 */
	public static final String CONTENT_TYPE_ID_MOOD_RADIO = "mood";
	public static final String CONTENT_TYPE_ID_LIVE_RADIO = "live_radio";


	public static final String BUCKET_CONTENT_TYPE_LIVE_RADIO = "live_radio";
	/**
	 * The rec_ values, the promo, carousel and banner values, and recently_played are all distinct
	 * strings, so a bucket type matches at most one of them.
	 */
	public static final String BUCKET_CONTENT_TYPE_REC_USER = "rec_user";//recommended user
	public static final String BUCKET_CONTENT_TYPE_REC_AUDIO_PLAYLIST = "rec_audioplaylist";//recommended audio playlist
	public static final String BUCKET_CONTENT_TYPE_REC_VIDEO_PLAYLIST = "rec_videoplaylist";//recommended video playlist
	public static final String BUCKET_CONTENT_TYPE_REC_MUSIC_VIDEO = "rec_music_video";//recommended videos
	public static final String BUCKET_CONTENT_TYPE_REC_ALBUMS = "rec_albums";//recommended albums
	public static final String BUCKET_CONTENT_TYPE_PROMO_UNIT = "promo_unit";
	public static final String BUCKET_CONTENT_TYPE_CAROUSEL = "carousel";
	public static final String BUCKET_CONTENT_TYPE_BANNER_AD = "banner_ad";
	public static final String BUCKET_CONTENT_TYPE_RECENTLY_PLAYED = "recently_played";

	/**
	 * Era radio uses different text as a content type id ("radio") than as a bucket type
	 * ("era_radio"), unlike the genre and browse pairs.
	 */
	public static final String CONTENT_TYPE_ID_ERA_RADIO = "radio";
	public static final String BUCKET_CONTENT_TYPE_ERA_RADIO = "era_radio";
	/**
	 * Matches the "typeid" of each item in TEST_RESPONSE_MY_MUSIC_ARTIST.
	 */
	public static final String CONTENT_TYPE_ID_ARTISTS = "artist_detail";

	public static final String CONTENT_TYPE_ID_SECTION_VIDEOS = "section_videos";
	/**
	 * TYPE_ID_LINAER_TV and CONTENT_TYPE_ID_LINEAR_TV both hold "108", so a comparison against
	 * either matches the same value.
	 */
	public static final String TYPE_ID_LINAER_TV = "108";
	public static final String CONTENT_TYPE_ID_LINEAR_TV = "108";

	/**
	 * Section ids such as "section_linear_tv" differ from the section type "Lineartv" in both
	 * spelling and case.
	 */
	public static final String CONTENT_TYPE_ID_SECTION_LINEAR_TV = "section_linear_tv";
	public static final String SECTION_TYPE_LINEAR_TV = "Lineartv";


	public static final String CONTENT_TYPE_ID_PLAYLIST = "playlist";
	public static final String CONTENT_TYPE_ID_SECTION_PLAYLISTS = "section_playlists";
	/**
	 * The playlist type id "55555" is numeric text, like "21" and "22", but shares its value with
	 * no other constant here.
	 */
	public static final String TYPE_ID_PLAYLIST = "55555";
	public static final String CONTENT_TYPE_ID_SECTION_RADIO = "section_radio";

	/**
	 * Count limits grouped together: 5, 20, 10 and 20; the continue-listening and offline display
	 * limits happen to be equal.
	 */
	public static final int ADD_TO_QUEUE_PLAY_NEXT_COUNT = 5;
	public static final int CONTINUE_LISTENING_COUNT = 20;
	public static final int SIMILAR_LISTENING_COUNT = 10;
	public static final int OFFLINE_SONG_DISPLAY_LIMIT_MY_PLAY = 20;
	/**
	 * The default language is given as display text ("English"), not as one of the two-letter
	 * codes or numeric ids above.
	 */
	public static final String DEFAULT_LANGUAGE_TEXT = "English";

	/**
	 * Despite the name, the value is "artist", the same text as the content_type of the canned
	 * artist bucket.
	 */
	public static final String BUCKET_CONTENT_TYPE_RADIO = "artist";

	public static final String CONTENT_TYPE_ID_VIEW_ONLY = "view_only";
	/**
	 * "top" is a search result category name, separate from the type ids.
	 */
	public static final String CATEGORY_TOP_RESULT = "top";

	/**
	 * The playlist and download values each exist under a bucket-type name and a content-type-id
	 * name with identical text.
	 */
	public static final String BUCKET_CONTENT_TYPE_MY_USER_PL_LIST = "userMyplaylist";
	public static final String CONTENT_TYPE_ID_SECTION_MY_USER_PL_LIST = "userMyplaylist";
	public static final String CONTENT_TYPE_ID_SECTION_MY_DOWNLOAD_LIST= "userMydownload";
	public static final String BUCKET_CONTENT_TYPE_MY_DOWNLOAD_LIST= "userMydownload";

	/**
	 * "my_playlist" differs from "userMyplaylist", so it will not match a bucket of that type.
	 */
	public static final String TYPE_MY_PLAYLIST= "my_playlist";

	/**
	 * "21" is shared by TYPE_ID_SONGS, CONTENT_TYPE_ID_SONGS and CONTENT_TYPE_ID_AUDIO_TRACK. "22"
	 * is shared by CONTENT_TYPE_ID_VIDEO, TYPE_ID_VIDEO and BUCKET_CONTENT_TYPE_VIDEO. "1" is used
	 * for both album ids. Change a value only together with its twins.
	 */
	public static final String TYPE_ID_SONGS = "21";
	public static final String CONTENT_TYPE_ID_SONGS = "21";
	/**
	 * CONTENT_TYPE_ID_VIDEO_PL and BUCKET_CONTENT_TYPE_VIDEO_PLAYLIST both hold "video_pl".
	 */
	public static final String CONTENT_TYPE_ID_VIDEO_PL = "video_pl";
	public static final String CONTENT_TYPE_ID_VIDEO = "22";
	public static final String CONTENT_TYPE_ID_AUDIO_TRACK = "21";
	public static final String CONTENT_TYPE_ID_ALBUM = "1";
	public static final String TYPE_ID_VIDEO = "22";
	public static final String BUCKET_CONTENT_TYPE_VIDEO = "22";
	public static final String BUCKET_CONTENT_TYPE_VIDEO_PLAYLIST = "video_pl";
	public static final String TYPE_ID_ALBUM = "1";


	/**
	 * The deep-link id "tp_link" shares its text with no other type id.
	 */
	public static final String CONTENT_TYPE_ID_DEEPLINK = "tp_link";

	/**
	 * Artists use the type id "0", which differs from CONTENT_TYPE_ID_ARTISTS ("artist_detail").
	 */
	public static final String TYPE_ID_ARTISTS = "0";

	/**
	 * Bundle keys; the sender and the receiver of a fragment argument or intent extra must use the
	 * same constant to find the value.
	 */
	public static final String ARGUMENT_MEDIAITEM = "argument_mediaitem";
	public static final String ARGUMENT_SEARCH_VIDEO = "argument_search_video";
	public static final String EXTRA_PLAYLIST_ID = "extra_playlist_id";
	public static final String EXTRA_PLAYLIST_NAME = "extra_playlist_name";
	public static final String EXTRA_PLAY_FROM_POSITION = "play_from_position";

	/**
	 * A maximum of 7 for sources.
	 */
	public static final int MAX_SOURCE = 7;
	/**
	 * A compile-time true, so code testing it always takes the same branch.
	 */
	public static final boolean IS_COMMITALLOWSTATE = true;
	/**
	 * Chunk size of 30 items per load step.
	 */
	public static final int LOADING_CHUNK_NUMBER = 30;
	/**
	 * The result codes 10020 and 1001 are distinct, so a result handler can tell the badges and
	 * upgrade screens apart.
	 */
	public static final int BADGES_ACTIVITY_RESULT_CODE =10020 ;

	/**
	 * Pairs with STORE_CHECK_FLEX (10): a period of 360 and a flex of 10, both in whatever unit
	 * the scheduling code uses.
	 */
	public static final int STORE_CHECK_PERIOD = 360;

	/**
	 * Not final, so it starts true but can be switched at runtime; every reader sees the current
	 * shared value.
	 */
	public static boolean useJNIEncryption = true;

	public static final int UPGRADE_ACTIVITY_RESULT_CODE = 1001;
	public static final int STORE_CHECK_FLEX = 10;
	/**
	 * Upper bound of 50 on the download count.
	 */
	public static final int MAX_DOWNLOAD_COUNT = 50;

	/**
	 * The video extras carry the item, the list and a position in that list under three separate
	 * keys.
	 */
	public static final String EXTRA_MEDIA_ITEM_VIDEO="extra_media_item_video";
	public static final String EXTRA_MEDIA_LIST_VIDEO="extra_media_list_video";
	public static final String EXTRA_MEDIA_POS_VIDEO="extra_media_pos_video";

    /**
     * The only instance field: it exists only on a Constants object and starts as the placeholder
     * text.
     */
    private String mSearchActionSelected = "No search action selected";
    /**
     * A non-final static boolean with no initializer, so it is false until some code sets it.
     */
    public static boolean useOldLiveRadio;
    /**
     * These casting types are not final, so they are not compile-time constants and cannot be
     * switch case labels. Their values 1, 2 and 3 can also be reassigned at runtime.
     */
    public static int CASTING_PLAYER_TYPE_MUSIC = 1 ;
    public static int CASTING_PLAYER_TYPE_VIDEO = 2 ;
    public static int CASTING_PLAYER_TYPE_LINEAR = 3 ;
}
