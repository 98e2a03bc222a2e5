package fes.app.com.fra.Map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Parcelable;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.List;
import java.util.Stack;

/**
 * Every member is static, so no instance state exists. The only persistent state these helpers
 * touch lives outside the class: the encrypted preference files and the local SQLite database
 * opened by getlang_id.
 */
public class Config {
    /**
     * This update endpoint is not final, so any code can reassign it at runtime. apkUpdate below
     * is a final constant that starts with the same string, so the two can hold different values
     * once this one is changed.
     */
    public static String AppUpdateUrl = "https://claims.portal.example/1.0/app/updates.json";

    /**
     * This is the base for the three live_ endpoints below. All four are static final and
     * initialised from literals, so each concatenation is a compile-time constant that is copied
     * into the class files of its readers. After changing this base, every class that reads a
     * derived value must be recompiled, or it keeps the old text.
     */
    public final static String live_url = "https://claims.portal.example/1.0/";
    /**
     * The result is live_url followed by a relative path. live_url ends with a slash and the path
     * starts without one, and that pairing is what keeps the joined value well formed. Adding or
     * dropping a slash on either side breaks all three derived endpoints.
     */
    public final static String live_user_registration =live_url+ "app-user/create.json";
    /**
     * This is built the same way as live_user_registration: live_url plus a relative path, folded
     * into one constant at compile time.
     */
    public final static String live_url_question = live_url+"form/list-forms.json";
	/**
	 * This is also live_url plus a relative path. Because it is a compile-time constant, readers
	 * in other classes hold a copy of the combined text rather than a reference to this field.
	 */
	public final static String live_url_sync = live_url+"survey/create.json";

	/**
	 * This field is not final, so it can be replaced at runtime and is not inlined into readers.
	 * It ends with a slash, so anything a caller appends is read as a further path segment.
	 */
	public static String live_get_ngo_list = "https://data.atlas.example/organizations/getList/";

    /**
     * This initialiser uses Config.base, which is declared further down. Qualifying the name with
     * the class makes that forward reference legal. Because base is a constant variable, its value
     * is already known at this point, so getstate becomes base followed by the file name rather
     * than picking up null.
     */
    public static final String getstate = Config.base+"getStateList.php";

    /**
     * This is final and holds the same text AppUpdateUrl starts with. Readers of this constant get
     * the compiled value even if AppUpdateUrl is reassigned later.
     */
    public static final String apkUpdate = "https://claims.portal.example/1.0/app/updates.json";
    /**
     * This is a final endpoint on a host separate from the other constants. Being a compile-time
     * constant, it is inlined into any class that reads it.
     */
    public static final String dbURL = "https://updates.foundation.example/api/check-db-update";
    /**
     * The trailing slash is part of the contract with getstate, which appends a bare file name to
     * this value. Removing the slash would fuse the last directory and the file name into one
     * segment.
     */
    public static final String base = "https://data.atlas.example/explore/php/";

    /**
     * These are plain string constants. When one of them is passed as the key to saveToCounter,
     * that key must always hold decimal text, because the counter is parsed with Integer.parseInt
     * and written back with putString.
     */
    public static final String surveycount = "survey_counter";
    public static final String synccount = "sync_counter";
    public static final String count = "counter";
    public static final String MBtileDownload_total = "mbtile_counter";
    /**
     * This is another key-name constant. Lookups must use this field rather than retyping the
     * spelling, because preference keys match exactly.
     */
    public static final String IS_DATA_DOWNLOADED = "isdatadownloaded";
    /**
     * This is a database file name. getlang_id below opens a database under a different name, so
     * that helper does not read this file.
     */
    public static final String FORM_DB = "dynamic_question_fra_tool.db";

    /**
     * This is a plain name constant. Any store or table opened with it is found again only by
     * passing exactly this string.
     */
    public static final String commonDB = "commonDB";
    /**
     * The value ends with a query parameter that has no value. A caller must append the code to
     * form a complete request, for example downloadBlock plus an identifier string. The appended
     * part is not URL-encoded here, so it must already be safe to place in a query string.
     */
    public static final String downloadBlock = "https://data.atlas.example/clart/getDownloadLink.php?code=";

    /**
     * This field is not final, like get_policy below. Both select the content to fetch through a
     * page query parameter, and code can reassign either one at runtime.
     */
    public static String get_terms = "https://www.portal.example/api/get-content?page=terms-of-use";
    /**
     * This is the same endpoint as get_terms with a different page parameter. Being non-final, it
     * is read from the field on each access rather than inlined.
     */
    public static String get_policy = "https://www.portal.example/api/get-content?page=policy";
    /**
     * This is built-in JSON holding status, msg and a data object with three arrays. forms has 24
     * entries: ids 1 to 12, each appearing once with lang_id 1 and once with lang_id 2, so id
     * alone does not identify a row, and form 5 lists Hindi first. questions repeats each que_id
     * per language, links to a form through form_id, orders by position with gaps (form 4 uses 1,
     * 3, 4, 6, 7), and uses a field named language instead of lang_id. type is date, image,
     * multi-image or multi-select. mandatory is the string "0" or "1", and multi-select options
     * are joined by '#'.
     */
    public static final String FORM = "{\n" +
            "    \"status\": \"true\",\n" +
            "    \"msg\": \"Data has been successfully retrieved\",\n" +
            "    \"data\": {\n" +
            "        \"forms\": [\n" +
            "            {\n" +
            "                \"id\": 1,\n" +
            "                \"form_name\": \"Stage 1. - Preparatory meeting with Gram Panchayat for initiation of CFR claim process\",\n" +
            "                \"position\": 1,\n" +
            "                \"lang_id\": 1,\n" +
            "                \"survey_name\": \"\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"id\": 1,\n" +
            "                \"form_name\": \"चरण 1. - सीएफआर दावा प्रक्रिया शुरू करने के लिए ग्राम पंचायत के साथ बैठक की तैयारी\",\n" +
            "                \"position\": 1,\n" +
            "                \"lang_id\": 2,\n" +
            "                \"survey_name\": \"\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"id\": 2,\n" +
            "                \"form_name\": \"Stage 2. - Notice by Sarpanch for conducting Gram Sabha for reconstitution of FRC and performing all formalities relating to claim\",\n" +
            "                \"position\": 2,\n" +
            "                \"lang_id\": 1,\n" +
            "                \"survey_name\": \"\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"id\": 2,\n" +
            "                \"form_name\": \"चरण 2. - एफआरसी के पुनर्गठन के लिए ग्राम सभा आयोजित करने और दावे से संबंधित सभी औपचारिकताओं को पूरा करने के लिए सरपंच द्वारा नोटिस\",\n" +
            "                \"position\": 2,\n" +
            "                \"lang_id\": 2,\n" +
            "                \"survey_name\": \"\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"id\": 3,\n" +
            "                \"form_name\": \"Stage 3. - Palli Sabha meeting(ensuring the quorum) for reconstitution of FRC and assessment of forest resources\",\n" +
            "                \"position\": 3,\n" +
            "                \"lang_id\": 1,\n" +
            "                \"survey_name\": \"\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"id\": 3,\n" +
            "                \"form_name\": \"चरण 3. - एफआरसी के पुनर्गठन और वन संसाधनों के आकलन के लिए ग्राम पल्ली की बैठक (कोरम सुनिश्चित करना)\",\n" +
            "                \"position\": 3,\n" +
            "                \"lang_id\": 2,\n" +
            "                \"survey_name\": \"\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"id\": 4,\n" +
            "                \"form_name\": \"Stage 4. - Assessment of forest resources and filling up of form B & C\",\n" +
            "                \"position\": 4,\n" +
            "                \"lang_id\": 1,\n" +
            "                \"survey_name\": \"\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"id\": 4,\n" +
            "                \"form_name\": \"चरण 4. - वन संसाधनों का आकलन और फॉर्म बी और सी भरना\",\n" +
            "                \"position\": 4,\n" +
            "                \"lang_id\": 2,\n" +
            "                \"survey_name\": \"\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"id\": 5,\n" +
            "                \"form_name\": \"चरण 5. - पूर्व, पश्चिम, उत्तर, दक्षिण का उल्लेख करते हुए पारंपरिक सीमाओं के साथ दावा किए गए वन क्षेत्र का स्केच मैप (पैमाने तक नहीं) तैयार करना और सीमा सीमांकन बिंदुओं को मापना और दावा किए गए जंगल का स्थानीय नाम भी लिखना\",\n" +
            "                \"position\": 5,\n" +
            "                \"lang_id\": 2,\n" +
            "                \"survey_name\": \"\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"id\": 5,\n" +
            "                \"form_name\": \"Stage 5. - Preparation of sketch map (not up to the scale) of the claimed forest area with traditional boundaries mentioning East, West, North, South and measure boundary demarcation points and local name of the claimed forest\",\n" +
            "                \"position\": 5,\n" +
            "                \"lang_id\": 1,\n" +
            "                \"survey_name\": \"\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"id\": 6,\n" +
            "                \"form_name\": \"Stage 6. - Compilation of minimum two evidences for claiming the rights under CFR (refer for possible evidences, Section 13.1&2 of amendment rules 2012 of FRA)\",\n" +
            "                \"position\": 6,\n" +
            "                \"lang_id\": 1,\n" +
            "                \"survey_name\": \"\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"id\": 6,\n" +
            "                \"form_name\": \"चरण 6. - सीएफआर के तहत अधिकारों का दावा करने के लिए कम से कम दो साक्ष्यों का संकलन (संभावित साक्ष्य के लिए देखें, एफआरए के संशोधन नियम 2012 की धारा 13.1 और 2)\",\n" +
            "                \"position\": 6,\n" +
            "                \"lang_id\": 2,\n" +
            "                \"survey_name\": \"\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"id\": 7,\n" +
            "                \"form_name\": \"Stage 7. - Joint meeting with FRCs of neighbouring habitations, whose boundaries are adjoined to the forest boundary claimed by the habitation.\",\n" +
            "                \"position\": 7,\n" +
            "                \"lang_id\": 1,\n" +
            "                \"survey_name\": \"\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"id\": 7,\n" +
            "                \"form_name\": \"चरण 7. - पड़ोसी बसावटों( बस्तियों) के एफआरसी के साथ संयुक्त बैठक, जिनकी सीमा वन सीमा से सटी हुई है, जिसका दावा बस्ती द्वारा किया गया है।\",\n" +
            "                \"position\": 7,\n" +
            "                \"lang_id\": 2,\n" +
            "                \"survey_name\": \"\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"id\": 8,\n" +
            "                \"form_name\": \"Stage 8. - Notice from FRC to the forest and revenue departmental officers (Ranger&Tahasildar) for verification of claims\",\n" +
            "                \"position\": 8,\n" +
            "                \"lang_id\": 1,\n" +
            "                \"survey_name\": \"\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"id\": 8,\n" +
            "                \"form_name\": \"चरण 8. - दावों के सत्यापन के लिए एफआरसी द्वारा तहसीलदार और वन रेंज अधिकारी को सूचना\",\n" +
            "                \"position\": 8,\n" +
            "                \"lang_id\": 2,\n" +
            "                \"survey_name\": \"\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"id\": 9,\n" +
            "                \"form_name\": \"Stage 9. - Verification of claims by FRC members jointly with government representatives from forest and revenue department\",\n" +
            "                \"position\": 9,\n" +
            "                \"lang_id\": 1,\n" +
            "                \"survey_name\": \"\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"id\": 9,\n" +
            "                \"form_name\": \"चरण 9. - वन एवं राजस्व विभाग के सरकारी प्रतिनिधियों के साथ संयुक्त रूप से एफआरसी सदस्यों द्वारा दावों का सत्यापन\",\n" +
            "                \"position\": 9,\n" +
            "                \"lang_id\": 2,\n" +
            "                \"survey_name\": \"\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"id\": 10,\n" +
            "                \"form_name\": \"Stage 10. - Notice by Sarpanch for special Gram Sabha for final approval of the documents prepared by FRC for submission to SDLC\",\n" +
            "                \"position\": 10,\n" +
            "                \"lang_id\": 1,\n" +
            "                \"survey_name\": \"\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"id\": 10,\n" +
            "                \"form_name\": \"चरण 10. - एसडीएलसी को प्रस्तुत करने के लिए एफआरसी द्वारा तैयार किए गए दस्तावेजों के अंतिम अनुमोदन के लिए विशेष ग्राम सभा के लिए सरपंच द्वारा नोटिस\",\n" +
            "                \"position\": 10,\n" +
            "                \"lang_id\": 2,\n" +
            "                \"survey_name\": \"\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"id\": 11,\n" +
            "                \"form_name\": \"Stage 11. - Special Gram Sabha meeting for approval of claim process\",\n" +
            "                \"position\": 11,\n" +
            "                \"lang_id\": 1,\n" +
            "                \"survey_name\": \"\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"id\": 11,\n" +
            "                \"form_name\": \"चरण 11. - दावा प्रक्रिया के अनुमोदन के लिए विशेष ग्राम सभा बैठक\",\n" +
            "                \"position\": 11,\n" +
            "                \"lang_id\": 2,\n" +
            "                \"survey_name\": \"\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"id\": 12,\n" +
            "                \"form_name\": \"Stage 12. - Submission of claim documents to the SDLC with a cover letter from FRC\",\n" +
            "                \"position\": 12,\n" +
            "                \"lang_id\": 1,\n" +
            "                \"survey_name\": \"\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"id\": 12,\n" +
            "                \"form_name\": \"चरण 12. - एफआरसी से कवर लेटर के साथ एसडीएलसी को दावा दस्तावेज जमा करना\",\n" +
            "                \"position\": 12,\n" +
            "                \"lang_id\": 2,\n" +
            "                \"survey_name\": \"\"\n" +
            "            }\n" +
            "        ],\n" +
            "        \"questions\": [\n" +
            "            {\n" +
            "                \"que_id\": 32,\n" +
            "                \"form_id\": 1,\n" +
            "                \"position\": 1,\n" +
            "                \"question\": \"Select Date:\",\n" +
            "                \"type\": \"date\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"0\",\n" +
            "                \"language\": 1\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 1,\n" +
            "                \"form_id\": 1,\n" +
            "                \"position\": 2,\n" +
            "                \"question\": \"Copy of resolution of Gram Panchayat meeting about discussion on CFR. The resolution should contain date and seal and signature of Sarpanch\",\n" +
            "                \"type\": \"image\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"0\",\n" +
            "                \"language\": 1\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 2,\n" +
            "                \"form_id\": 1,\n" +
            "                \"position\": 3,\n" +
            "                \"question\": \"Photograph of the GP meeting\",\n" +
            "                \"type\": \"image\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"0\",\n" +
            "                \"language\": 1\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 27,\n" +
            "                \"form_id\": 2,\n" +
            "                \"position\": 1,\n" +
            "                \"question\": \"Select Date:\",\n" +
            "                \"type\": \"date\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"1\",\n" +
            "                \"language\": 1\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 56,\n" +
            "                \"form_id\": 2,\n" +
            "                \"position\": 2,\n" +
            "                \"question\": \"Copy of the notice from Sarpanch to Gram Sabha with date, time of the meeting, venue of the meeting with seal and signature.\",\n" +
            "                \"type\": \"multi-image\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"1\",\n" +
            "                \"language\": 1\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 30,\n" +
            "                \"form_id\": 3,\n" +
            "                \"position\": 1,\n" +
            "                \"question\": \"Select Date:\",\n" +
            "                \"type\": \"date\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"1\",\n" +
            "                \"language\": 1\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 55,\n" +
            "                \"form_id\": 3,\n" +
            "                \"position\": 2,\n" +
            "                \"question\": \"Copy of resolution of the Gram Sabha\",\n" +
            "                \"type\": \"multi-image\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"1\",\n" +
            "                \"language\": 1\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 6,\n" +
            "                \"form_id\": 3,\n" +
            "                \"position\": 3,\n" +
            "                \"question\": \"Copy of the letter sent to SDLC regarding reconstitution of the FRC\",\n" +
            "                \"type\": \"multi-image\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"1\",\n" +
            "                \"language\": 1\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 7,\n" +
            "                \"form_id\": 3,\n" +
            "                \"position\": 4,\n" +
            "                \"question\": \"Copy of the acknowledgement of letter received/ sent\",\n" +
            "                \"type\": \"image\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"1\",\n" +
            "                \"language\": 1\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 8,\n" +
            "                \"form_id\": 3,\n" +
            "                \"position\": 5,\n" +
            "                \"question\": \"Photographs of the Gram Sabha (Optional)\",\n" +
            "                \"type\": \"multi-image\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"0\",\n" +
            "                \"language\": 1\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 24,\n" +
            "                \"form_id\": 4,\n" +
            "                \"position\": 1,\n" +
            "                \"question\": \"Select Date:\",\n" +
            "                \"type\": \"date\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"1\",\n" +
            "                \"language\": 1\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 62,\n" +
            "                \"form_id\": 4,\n" +
            "                \"position\": 3,\n" +
            "                \"question\": \"Copy of the filled in Form B (Images)\",\n" +
            "                \"type\": \"multi-image\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"1\",\n" +
            "                \"language\": 1\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 46,\n" +
            "                \"form_id\": 4,\n" +
            "                \"position\": 4,\n" +
            "                \"question\": \"Signature of claimants for form B\",\n" +
            "                \"type\": \"multi-image\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"0\",\n" +
            "                \"language\": 1\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 61,\n" +
            "                \"form_id\": 4,\n" +
            "                \"position\": 6,\n" +
            "                \"question\": \"Copy of the filled in Form C (Images)\",\n" +
            "                \"type\": \"multi-image\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"1\",\n" +
            "                \"language\": 1\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 49,\n" +
            "                \"form_id\": 4,\n" +
            "                \"position\": 7,\n" +
            "                \"question\": \"Signature of claimants for form C\",\n" +
            "                \"type\": \"multi-image\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"0\",\n" +
            "                \"language\": 1\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 31,\n" +
            "                \"form_id\": 5,\n" +
            "                \"position\": 1,\n" +
            "                \"question\": \"Select Date:\",\n" +
            "                \"type\": \"date\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"1\",\n" +
            "                \"language\": 1\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 10,\n" +
            "                \"form_id\": 5,\n" +
            "                \"position\": 2,\n" +
            "                \"question\": \"Copy of the sketch map prepared by the community\",\n" +
            "                \"type\": \"multi-image\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"0\",\n" +
            "                \"language\": 1\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 25,\n" +
            "                \"form_id\": 6,\n" +
            "                \"position\": 1,\n" +
            "                \"question\": \"Select Date:\",\n" +
            "                \"type\": \"date\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"1\",\n" +
            "                \"language\": 1\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 11,\n" +
            "                \"form_id\": 6,\n" +
            "                \"position\": 2,\n" +
            "                \"question\": \"Copy of minimum 2 evidences used in the claim document\",\n" +
            "                \"type\": \"multi-image\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"0\",\n" +
            "                \"language\": 1\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 26,\n" +
            "                \"form_id\": 7,\n" +
            "                \"position\": 1,\n" +
            "                \"question\": \"Select Date:\",\n" +
            "                \"type\": \"date\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"1\",\n" +
            "                \"language\": 1\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 50,\n" +
            "                \"form_id\": 7,\n" +
            "                \"position\": 2,\n" +
            "                \"question\": \"Copy of intimation served to the FRCs\",\n" +
            "                \"type\": \"multi-image\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"1\",\n" +
            "                \"language\": 1\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 13,\n" +
            "                \"form_id\": 7,\n" +
            "                \"position\": 3,\n" +
            "                \"question\": \"Copy of resolution of joint meeting of FRCs with signature of FRC members participated with names, designation and name of the habitation\",\n" +
            "                \"type\": \"multi-image\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"1\",\n" +
            "                \"language\": 1\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 14,\n" +
            "                \"form_id\": 7,\n" +
            "                \"position\": 4,\n" +
            "                \"question\": \"Photograph of the meeting (Optional)\",\n" +
            "                \"type\": \"image\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"0\",\n" +
            "                \"language\": 1\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 29,\n" +
            "                \"form_id\": 8,\n" +
            "                \"position\": 1,\n" +
            "                \"question\": \"Select Date:\",\n" +
            "                \"type\": \"date\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"1\",\n" +
            "                \"language\": 1\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 51,\n" +
            "                \"form_id\": 8,\n" +
            "                \"position\": 2,\n" +
            "                \"question\": \"Copy of intimation to the Tahasildar and Forest Range Officer by FRC\",\n" +
            "                \"type\": \"multi-image\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"1\",\n" +
            "                \"language\": 1\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 35,\n" +
            "                \"form_id\": 9,\n" +
            "                \"position\": 1,\n" +
            "                \"question\": \"Select Date:\",\n" +
            "                \"type\": \"date\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"1\",\n" +
            "                \"language\": 1\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 16,\n" +
            "                \"form_id\": 9,\n" +
            "                \"position\": 2,\n" +
            "                \"question\": \"Copy of report of verification (with the signature of the Secretary and president of FRC and officials participated from the government)\",\n" +
            "                \"type\": \"multi-image\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"1\",\n" +
            "                \"language\": 1\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 28,\n" +
            "                \"form_id\": 10,\n" +
            "                \"position\": 1,\n" +
            "                \"question\": \"Select Date:\",\n" +
            "                \"type\": \"date\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"1\",\n" +
            "                \"language\": 1\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 57,\n" +
            "                \"form_id\": 10,\n" +
            "                \"position\": 2,\n" +
            "                \"question\": \"Copy of the notice from Sarpanch to Gram Sabha with date, time of the meeting, venue of the meeting with seal and signature.\",\n" +
            "                \"type\": \"multi-image\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"1\",\n" +
            "                \"language\": 1\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 33,\n" +
            "                \"form_id\": 11,\n" +
            "                \"position\": 1,\n" +
            "                \"question\": \"Select Date:\",\n" +
            "                \"type\": \"date\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"1\",\n" +
            "                \"language\": 1\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 53,\n" +
            "                \"form_id\": 11,\n" +
            "                \"position\": 2,\n" +
            "                \"question\": \"Copy of resolution of the Gram Sabha\",\n" +
            "                \"type\": \"multi-image\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"1\",\n" +
            "                \"language\": 1\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 20,\n" +
            "                \"form_id\": 11,\n" +
            "                \"position\": 3,\n" +
            "                \"question\": \"Photographs of the Gram Sabha (Optional)\",\n" +
            "                \"type\": \"multi-image\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"0\",\n" +
            "                \"language\": 1\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 34,\n" +
            "                \"form_id\": 12,\n" +
            "                \"position\": 1,\n" +
            "                \"question\": \"Select Date:\",\n" +
            "                \"type\": \"date\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"1\",\n" +
            "                \"language\": 1\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 22,\n" +
            "                \"form_id\": 12,\n" +
            "                \"position\": 2,\n" +
            "                \"question\": \"Copy of the letter sent to SDLC\",\n" +
            "                \"type\": \"multi-image\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"1\",\n" +
            "                \"language\": 1\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 23,\n" +
            "                \"form_id\": 12,\n" +
            "                \"position\": 3,\n" +
            "                \"question\": \"Documents to be submitted to SDLC\",\n" +
            "                \"type\": \"multi-select\",\n" +
            "                \"value\": \"Filled in B&C form (original)#Sketch map of forest resource (original)#Evidences (original)#Copy of notice for conducting Gram Sabhas#Copy of Quorum certificate#Copy of resolution of 2 Gram Sabhas#Copy of resolution of joint meeting of FRCs of neighbouring habitations#Copy of verification notice and report\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"1\",\n" +
            "                \"language\": 1\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 21,\n" +
            "                \"form_id\": 12,\n" +
            "                \"position\": 4,\n" +
            "                \"question\": \"Copy of the acknowledgement of letter received/ sent\",\n" +
            "                \"type\": \"image\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"1\",\n" +
            "                \"language\": 1\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 32,\n" +
            "                \"form_id\": 1,\n" +
            "                \"position\": 1,\n" +
            "                \"question\": \"तारीख:\",\n" +
            "                \"type\": \"date\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"0\",\n" +
            "                \"language\": 2\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 1,\n" +
            "                \"form_id\": 1,\n" +
            "                \"position\": 2,\n" +
            "                \"question\": \"सीएफआर पर चर्चा के संबंध में ग्राम पंचायत की बैठक के संकल्प की प्रति। संकल्प में सरपंच की तारीख और मुहर और हस्ताक्षर के साथ\",\n" +
            "                \"type\": \"image\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"0\",\n" +
            "                \"language\": 2\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 2,\n" +
            "                \"form_id\": 1,\n" +
            "                \"position\": 3,\n" +
            "                \"question\": \"ग्राम पंचायत की बैठक की फोटो\",\n" +
            "                \"type\": \"image\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"0\",\n" +
            "                \"language\": 2\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 27,\n" +
            "                \"form_id\": 2,\n" +
            "                \"position\": 1,\n" +
            "                \"question\": \"तारीख:\",\n" +
            "                \"type\": \"date\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"1\",\n" +
            "                \"language\": 2\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 56,\n" +
            "                \"form_id\": 2,\n" +
            "                \"position\": 2,\n" +
            "                \"question\": \"सरपंच के द्वारा ग्राम सभा को दिनांक, बैठक का समय, बैठक का स्थान मुहर और हस्ताक्षर के साथ दिये गए नोटिस की प्रति।\",\n" +
            "                \"type\": \"multi-image\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"1\",\n" +
            "                \"language\": 2\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 30,\n" +
            "                \"form_id\": 3,\n" +
            "                \"position\": 1,\n" +
            "                \"question\": \"तारीख:\",\n" +
            "                \"type\": \"date\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"1\",\n" +
            "                \"language\": 2\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 55,\n" +
            "                \"form_id\": 3,\n" +
            "                \"position\": 2,\n" +
            "                \"question\": \"ग्राम सभा के संकल्प की प्रति\",\n" +
            "                \"type\": \"multi-image\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"1\",\n" +
            "                \"language\": 2\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 6,\n" +
            "                \"form_id\": 3,\n" +
            "                \"position\": 3,\n" +
            "                \"question\": \"एफआरसी के पुनर्गठन के संबंध में एसडीएलसी को भेजे गए पत्र की प्रति\",\n" +
            "                \"type\": \"multi-image\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"1\",\n" +
            "                \"language\": 2\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 7,\n" +
            "                \"form_id\": 3,\n" +
            "                \"position\": 4,\n" +
            "                \"question\": \"प्राप्त/भेजे गए पत्र की पावती की प्रति\",\n" +
            "                \"type\": \"image\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"1\",\n" +
            "                \"language\": 2\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 8,\n" +
            "                \"form_id\": 3,\n" +
            "                \"position\": 5,\n" +
            "                \"question\": \"ग्राम सभा की तस्वीरें (वैकल्पिक)\",\n" +
            "                \"type\": \"multi-image\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"0\",\n" +
            "                \"language\": 2\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 24,\n" +
            "                \"form_id\": 4,\n" +
            "                \"position\": 1,\n" +
            "                \"question\": \"तारीख:\",\n" +
            "                \"type\": \"date\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"1\",\n" +
            "                \"language\": 2\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 62,\n" +
            "                \"form_id\": 4,\n" +
            "                \"position\": 3,\n" +
            "                \"question\": \"भरे हुए फॉर्म बी की कॉपी\",\n" +
            "                \"type\": \"multi-image\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"1\",\n" +
            "                \"language\": 2\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 46,\n" +
            "                \"form_id\": 4,\n" +
            "                \"position\": 4,\n" +
            "                \"question\": \"फॉर्म बी के लिए दावेदारों के हस्ताक्षर\",\n" +
            "                \"type\": \"multi-image\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"0\",\n" +
            "                \"language\": 2\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 61,\n" +
            "                \"form_id\": 4,\n" +
            "                \"position\": 6,\n" +
            "                \"question\": \"भरे हुए फॉर्म सी की कॉपी\",\n" +
            "                \"type\": \"multi-image\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"1\",\n" +
            "                \"language\": 2\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 49,\n" +
            "                \"form_id\": 4,\n" +
            "                \"position\": 7,\n" +
            "                \"question\": \"फॉर्म सी के लिए दावेदारों के हस्ताक्षर\",\n" +
            "                \"type\": \"multi-image\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"0\",\n" +
            "                \"language\": 2\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 31,\n" +
            "                \"form_id\": 5,\n" +
            "                \"position\": 1,\n" +
            "                \"question\": \"तारीख:\",\n" +
            "                \"type\": \"date\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"1\",\n" +
            "                \"language\": 2\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 10,\n" +
            "                \"form_id\": 5,\n" +
            "                \"position\": 2,\n" +
            "                \"question\": \"समुदाय द्वारा तैयार किए गए स्केच मैप की कॉपी\",\n" +
            "                \"type\": \"multi-image\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"0\",\n" +
            "                \"language\": 2\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 25,\n" +
            "                \"form_id\": 6,\n" +
            "                \"position\": 1,\n" +
            "                \"question\": \"तारीख:\",\n" +
            "                \"type\": \"date\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"1\",\n" +
            "                \"language\": 2\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 11,\n" +
            "                \"form_id\": 6,\n" +
            "                \"position\": 2,\n" +
            "                \"question\": \"दावा दस्तावेज़ में लिखे गए कम से कम दो सबूतो की प्रति\",\n" +
            "                \"type\": \"multi-image\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"0\",\n" +
            "                \"language\": 2\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 26,\n" +
            "                \"form_id\": 7,\n" +
            "                \"position\": 1,\n" +
            "                \"question\": \"तारीख:\",\n" +
            "                \"type\": \"date\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"1\",\n" +
            "                \"language\": 2\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 50,\n" +
            "                \"form_id\": 7,\n" +
            "                \"position\": 2,\n" +
            "                \"question\": \"एफआरसी को दी गई सूचना की प्रति\",\n" +
            "                \"type\": \"multi-image\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"1\",\n" +
            "                \"language\": 2\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 13,\n" +
            "                \"form_id\": 7,\n" +
            "                \"position\": 3,\n" +
            "                \"question\": \"एफआरसी सदस्यों  ने मीटिंग मे भाग लिए उनके हस्ताक्षर के साथ एफआरसी की संयुक्त बैठक के संकल्प की प्रति, नाम, पदनाम और निवास के साथ |\",\n" +
            "                \"type\": \"multi-image\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"1\",\n" +
            "                \"language\": 2\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 14,\n" +
            "                \"form_id\": 7,\n" +
            "                \"position\": 4,\n" +
            "                \"question\": \"मीटिंग की तस्वीरें (वैकल्पिक)\",\n" +
            "                \"type\": \"image\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"0\",\n" +
            "                \"language\": 2\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 29,\n" +
            "                \"form_id\": 8,\n" +
            "                \"position\": 1,\n" +
            "                \"question\": \"तारीख:\",\n" +
            "                \"type\": \"date\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"1\",\n" +
            "                \"language\": 2\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 51,\n" +
            "                \"form_id\": 8,\n" +
            "                \"position\": 2,\n" +
            "                \"question\": \"एफआरसी द्वारा तहसीलदार और वन रेंज अधिकारी को दी गई सूचना की प्रति\",\n" +
            "                \"type\": \"multi-image\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"1\",\n" +
            "                \"language\": 2\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 35,\n" +
            "                \"form_id\": 9,\n" +
            "                \"position\": 1,\n" +
            "                \"question\": \"तारीख:\",\n" +
            "                \"type\": \"date\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"1\",\n" +
            "                \"language\": 2\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 16,\n" +
            "                \"form_id\": 9,\n" +
            "                \"position\": 2,\n" +
            "                \"question\": \"सत्यापन की रिपोर्ट की प्रति (एफआरसी के सचिव और अध्यक्ष और सरकार से भाग लेने वाले अधिकारियों के हस्ताक्षर के साथ)\",\n" +
            "                \"type\": \"multi-image\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"1\",\n" +
            "                \"language\": 2\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 28,\n" +
            "                \"form_id\": 10,\n" +
            "                \"position\": 1,\n" +
            "                \"question\": \"तारीख:\",\n" +
            "                \"type\": \"date\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"1\",\n" +
            "                \"language\": 2\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 57,\n" +
            "                \"form_id\": 10,\n" +
            "                \"position\": 2,\n" +
            "                \"question\": \"सरपंच के द्वारा ग्राम सभा को दिनांक, बैठक का समय, बैठक का स्थान मुहर और हस्ताक्षर के साथ दिये गए नोटिस की प्रति।\",\n" +
            "                \"type\": \"multi-image\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"1\",\n" +
            "                \"language\": 2\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 33,\n" +
            "                \"form_id\": 11,\n" +
            "                \"position\": 1,\n" +
            "                \"question\": \"तारीख:\",\n" +
            "                \"type\": \"date\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"1\",\n" +
            "                \"language\": 2\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 53,\n" +
            "                \"form_id\": 11,\n" +
            "                \"position\": 2,\n" +
            "                \"question\": \"ग्राम सभा के संकल्प की प्रति\",\n" +
            "                \"type\": \"multi-image\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"1\",\n" +
            "                \"language\": 2\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 20,\n" +
            "                \"form_id\": 11,\n" +
            "                \"position\": 3,\n" +
            "                \"question\": \"ग्राम सभा की तस्वीरें (वैकल्पिक)\",\n" +
            "                \"type\": \"multi-image\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"0\",\n" +
            "                \"language\": 2\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 34,\n" +
            "                \"form_id\": 12,\n" +
            "                \"position\": 1,\n" +
            "                \"question\": \"तारीख:\",\n" +
            "                \"type\": \"date\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"1\",\n" +
            "                \"language\": 2\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 22,\n" +
            "                \"form_id\": 12,\n" +
            "                \"position\": 2,\n" +
            "                \"question\": \"एसडीएलसी को भेजे गए पत्र की कॉपी\",\n" +
            "                \"type\": \"multi-image\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"1\",\n" +
            "                \"language\": 2\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 23,\n" +
            "                \"form_id\": 12,\n" +
            "                \"position\": 3,\n" +
            "                \"question\": \"एसडीएलसी को प्रस्तुत किए जाने वाले दस्तावेज\",\n" +
            "                \"type\": \"multi-select\",\n" +
            "                \"value\": \"भरे हुए फॉर्म बी और सी (मूल)#वन क्षेत्र का स्केच मैप (मूल)#सबूत (मूल)#ग्राम सभा आयोजित करने की सूचना की प्रति#कोरम प्रमाण पत्र की प्रति#2 ग्राम सभा के संकल्प की प्रति#पड़ोसी बस्ती के एफआरसी की संयुक्त बैठक के संकल्प की प्रति#सत्यापन सूचना और रिपोर्ट की प्रति\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"1\",\n" +
            "                \"language\": 2\n" +
            "            },\n" +
            "            {\n" +
            "                \"que_id\": 21,\n" +
            "                \"form_id\": 12,\n" +
            "                \"position\": 4,\n" +
            "                \"question\": \"प्राप्त/भेजे गए पत्र की पावती की प्रति\",\n" +
            "                \"type\": \"image\",\n" +
            "                \"value\": \"\",\n" +
            "                \"hint\": \"\",\n" +
            "                \"value_required\": \"\",\n" +
            "                \"dependency_flag\": \"0\",\n" +
            "                \"condition_123\": \"\",\n" +
            "                \"mandatory\": \"1\",\n" +
            "                \"language\": 2\n" +
            "            }\n" +
            "        ],\n" +
            "        \"languages\": [\n" +
            "            {\n" +
            "                \"id\": 1,\n" +
            "                \"language_name\": \"English\",\n" +
            "                \"language_status\": true,\n" +
            "                \"doc_status\": false,\n" +
            "                \"description\": null,\n" +
            "                \"created_date\": null\n" +
            "            },\n" +
            "            {\n" +
            "                \"id\": 2,\n" +
            "                \"language_name\": \"Hindi\",\n" +
            "                \"language_status\": true,\n" +
            "                \"doc_status\": false,\n" +
            "                \"description\": null,\n" +
            "                \"created_date\": null\n" +
            "            }\n" +
            "        ]\n" +
            "    }\n" +
            "}";
    /**
     * This preference file name can be passed as the file argument of the helpers below. Each of
     * those helpers opens the file through getsharedpref, so the file name on disk is this exact
     * string.
     */
    public static final String SHARED_PREF_NAME ="questiondata";

    /**
     * Returns the user id as text for use in table names. It reads the int stored under user_id in
     * the Registration file and converts it with String.valueOf, so a stored 17 gives "17" and a
     * missing key gives "0". The initial literal is returned only when that read throws.
     * TABLE_NAME is the caller of this method within this class.
     */
    public static String pragma_key(Context context) {

        // This fallback is returned only when the read below throws. A missing key never reaches
        // this path, because getInt supplies 0 in that case.
        String key_value = "text123";

        // The try covers both opening the encrypted file and reading the int. Any exception from
        // either step, including one raised while building the encrypted view, ends in the
        // fallback instead of reaching the caller.
        try {
            // getInt throws ClassCastException if user_id was stored with putString, as
            // saveToPreferences would do. The id therefore has to be written as an int for this
            // call to return the stored number rather than the fallback.
            key_value = getFromPreferences_int(context, "user_id", "Registration");

        }catch (Exception e){
            // The failure is only printed to the log. The caller receives the fallback and gets no
            // signal that the read failed.
            e.printStackTrace();

        }
        // The result is never null: the initial literal is non-null, and String.valueOf of an int
        // always produces text.
        return key_value;
    }
    /**
     * Looks up the id for a language name in the languages table of the FRA_TOOL database and
     * returns it as text; for example, a matching row whose id is 2 gives "2". The method returns
     * an empty string when no row matches or when any step throws, so callers must treat an empty
     * result as "not found" rather than checking for null.
     */
    public static String getlang_id(Context c, String language_name){

        // This stays empty unless a matching row is read before any failure.
        String lang_id = "";
        try{
            // openOrCreateDatabase creates an empty database file if FRA_TOOL does not exist yet.
            // The query then fails because the languages table is missing, and the catch returns
            // the empty result.
            SQLiteDatabase sql_lang = c.openOrCreateDatabase("FRA_TOOL", Context.MODE_PRIVATE, null);
            // The name is passed as a bound argument, so quotes or other SQL characters in
            // language_name are matched literally and cannot change the statement. Under SQLite's
            // default binary comparison the match is exact, so English and english are different
            // names.
            Cursor cur_lang = sql_lang.rawQuery("SELECT * FROM languages WHERE language_name=?", new String[]{language_name});
            // The do-while body runs only after moveToFirst succeeds, so an empty result skips it
            // entirely. When several rows match, each pass overwrites lang_id, leaving the id of
            // the last row the cursor returns.
            if (cur_lang.moveToFirst()) do {
                // getColumnIndex returns -1 when the column is absent, and getString(-1) then
                // throws; that lands in the catch and the result stays empty. An integer id column
                // is returned as its decimal text.
                lang_id = cur_lang.getString(cur_lang.getColumnIndex("id"));
                cur_lang.getString(cur_lang.getColumnIndex("language_name"));
            }while (cur_lang.moveToNext());
            // The cursor is closed before the database so its window is released while the
            // connection is still open.
            cur_lang.close();
            sql_lang.close();
        }catch (Exception e){
            // Any SQLite or cursor error is only printed. lang_id keeps whatever was assigned
            // before the failure, which is the empty string unless a row had already been read.
            e.printStackTrace();
        }

        return lang_id;
    }
    /**
     * Opens the named preference file through EncryptedSharedPreferences under a master key held
     * in the Android Keystore, and returns that view. Every other preference helper here goes
     * through this method, so each of their calls builds a new encrypted view. Key names are
     * encrypted deterministically with AES256-SIV, which lets a later call with the same plain key
     * find the same entry; values use AES256-GCM. Each distinct Name is a separate file, so one
     * logical store needs one Name everywhere.
     */
    public static SharedPreferences getsharedpref(Context c, String Name){
        // Although you can define your own key generation parameter specification, it's
// recommended that you use the value specified here.
        String keyAlias = null;
        try {
            // getOrCreate generates the AES-256-GCM key in the Keystore on the first call and
            // returns the alias of the existing key on later calls. Data written earlier therefore
            // stays readable across calls and app restarts.
            keyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC);
        } catch (GeneralSecurityException e) {
            // If the key lookup fails, keyAlias stays null and is still passed to create below.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // This stays null if create throws; the catch blocks below only print the error.
        SharedPreferences sharedPreferences = null;
        try {
            // Name is used as the file name on disk. Opening the same Name with plain
            // getSharedPreferences would show only encrypted key names and values, so this file
            // must always be read through this method.
            sharedPreferences = EncryptedSharedPreferences.create(
                    Name,
                    keyAlias,
                    c,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        sharedPreferences.edit();

// The view is returned to the helpers below, which call getString, getInt or edit on it
// immediately.
return sharedPreferences;

    }

    /**
     * Reads a string entry. A missing key yields "0" rather than null, so callers cannot tell an
     * absent entry from a stored "0". If the entry was stored with putInt, getString throws
     * ClassCastException, which is not caught here.
     */
    public static String getFromPreferences(Context context, String key, String file) {
        // Each call opens a fresh encrypted view through getsharedpref before reading, and nothing
        // is cached between calls.
        return getsharedpref(context, file).getString(key, "0");
    }

    /**
     * Reads an int entry and returns its decimal text: a stored 42 gives "42" and a missing key
     * gives "0". An entry written as a string, as saveToPreferences and saveToCounter do, makes
     * getInt throw ClassCastException, which propagates to the caller.
     */
    public static String getFromPreferences_int(Context context, String key, String file) {
        // String.valueOf keeps the sign, so a stored -5 is returned as "-5".
        return String.valueOf(getsharedpref(context, file).getInt(key, 0));
    }

    /**
     * Stores value as a string after trimming leading and trailing whitespace, so "  12 " is saved
     * as "12". A null value throws NullPointerException at trim before anything is written.
     * Because the entry is a string, reading it back works with getFromPreferences but not with
     * getFromPreferences_int.
     */
    public static void saveToPreferences(Context context, String key, String value, String file) {
        // The editor comes from a fresh view, but its changes land in the same underlying file as
        // any other view opened with that file name.
        SharedPreferences.Editor edit = getsharedpref(context, file).edit();
        edit.putString(key, value.trim());
        // apply updates the shared in-memory map at once and writes to disk in the background
        // without reporting errors. The platform caches the underlying preferences per file name,
        // so a view opened right afterwards through getsharedpref already sees the new value.
        edit.apply();
    }

    /**
     * Increments a counter kept as a decimal string. It reads the current text, treating an absent
     * key as "0", parses it, and writes back one more: "4" becomes "5", and a first call stores
     * "1". Text that is not a whole number makes Integer.parseInt throw NumberFormatException. A
     * counter at Integer.MAX_VALUE wraps to Integer.MIN_VALUE when incremented.
     */
    public static void saveToCounter(Context context, String key, String value, String file) {
        // The same view is used for the read and for the editor, so both refer to one file and one
        // key.
        SharedPreferences pref = getsharedpref(context,file);
        // getString throws ClassCastException if the key holds an int. parseInt also rejects text
        // with spaces or a decimal point, for example "4.0".
        int count = Integer.parseInt(pref.getString(key,"0"));
        SharedPreferences.Editor edit = pref.edit();
        // The count is stored back as a string, not with putInt, so getFromPreferences_int cannot
        // read these counters while getFromPreferences can.
        edit.putString(key, String.valueOf(count+1));
        // The read and this write are separate steps, so the count is correct only when calls for
        // the same key do not overlap.
        edit.apply();
    }

    /**
     * Reports whether the system has an active network that is currently connected. The annotation
     * only silences the lint check; the ACCESS_NETWORK_STATE permission is still needed at runtime
     * for getActiveNetworkInfo. A true result means a link is up, not that any of the endpoints
     * above can be reached.
     */
    @SuppressLint("MissingPermission")
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        // if no network is available networkInfo will be null, otherwise check if we are connected
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            return true;
        }
        // This is reached both when there is no active network and when one exists but is still
        // connecting or has disconnected.
        return false;
    }

    /**
     * Builds a chooser for source that offers only apps able to handle mailto links. It asks the
     * package manager which activities accept a SENDTO intent with a mailto URI, then makes one
     * copy of source per match, pinned to that package. Each choice therefore sends the caller's
     * own action, data and extras. If no such app is found, the method falls back to a chooser
     * over every app that handles source.
     */
    public static Intent createEmailOnlyChooserIntent(Context context, Intent source,
                                                      CharSequence chooserTitle) {
        // The Stack is used only through add, remove(0) and toArray, all inherited list methods.
        // Items therefore stay in the order they were added, and no stack behaviour is involved.
        Stack<Intent> intents = new Stack<>();
        // This address only forms the mailto URI for the query. It is never put into the returned
        // intents, so any recipients come from source.
        String domain = "info@domain.com";
        // SENDTO with a mailto URI matches apps that declare they handle mailto, which is what
        // limits the list to email clients. The source intent itself can carry another action, for
        // example SEND with attachments.
        Intent i = new Intent(Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", domain, null));
        // Flag 0 applies no filtering beyond the intent match, so every matching activity is
        // listed. A package with two matching activities appears twice.
        List<ResolveInfo> activities = context.getPackageManager()
                .queryIntentActivities(i, 0);

        // One target is added per matching activity. A package listed twice therefore yields two
        // identical targets, and both reach the chooser.
        for(ResolveInfo ri : activities) {
            // new Intent(source) copies action, data, type, categories, flags and extras. Setting
            // the package on target leaves source unchanged for the fallback branch.
            Intent target = new Intent(source);
            // Pinning the package restricts target to that app's activities that handle source's
            // action. That can be a different activity from the one that matched mailto.
            target.setPackage(ri.activityInfo.packageName);
            intents.add(target);
        }

        // The list is empty when no installed app handles mailto, which selects the fallback
        // branch below.
        if(!intents.isEmpty()) {
            // remove(0) takes the first collected target as the chooser's main intent. For
            // example, with targets for apps A, B and C, the chooser wraps A.
            Intent chooserIntent = Intent.createChooser(intents.remove(0),
                    chooserTitle);
            // The remaining targets, B and C in that example, go into EXTRA_INITIAL_INTENTS, which
            // the chooser shows ahead of the main intent's own matches. The array is sized after
            // the removal, so it holds exactly the remaining targets.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                    intents.toArray(new Parcelable[intents.size()]));
            // The chooser is returned without being started; the caller decides when to launch it.
            return chooserIntent;
        } else {
            // Without a mailto handler the chooser is built on source itself, so any app matching
            // its action and type is offered, not only email apps.
            return Intent.createChooser(source, chooserTitle);
        }
    }

    public static String TABLE_NAME(Context context) {

        String key_value = pragma_key(context);
        // Nothing is cached, so each call reopens the encrypted preferences. A change to user_id
        // changes the name returned by the next call, which then points at a different table.
        String TABLE_NAME = "form_ans"+key_value;

        return TABLE_NAME;
    }
}
