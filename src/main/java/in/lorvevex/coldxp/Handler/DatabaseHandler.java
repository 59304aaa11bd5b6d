/*
 * Creates and upgrades a set of SQLite tables in one database file, and gives the app batch
 * inserts, reads, updates and deletes on them. Most methods limit their SQL to a key code from
 * testCls.getStKeyCode(), parsed as an int and taken as 0 when null or empty. The batch loaders
 * instead take the key code from each incoming row or object. Bulk loaders run inside one
 * transaction and judge success by the sum of insert results, while single-row helpers return true
 * whenever no exception escapes. Nearly every method closes the database before returning;
 * getPartyDetails instead hands its open cursor to the caller. Reads map cursor columns by
 * position, so each table's column order is part of the contract.
 */
package in.lorvevex.coldxp.Handler;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import in.lorvevex.coldxp.Model.testCls;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Opens the single SQLite file "LorveVex" and creates or extends its tables. No table declares a
 * primary key or unique constraint, so inserting the same row twice stores two rows. Keeping one
 * row per key is left to the callers.
 */
@SuppressWarnings("ConstantConditions")
public class DatabaseHandler extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 5;

    // Database Name
    private static final String DATABASE_NAME = "LorveVex";

    // Table Names
    private static final String TABLE_COLD = "Cold";
    /**
     * Changing one of these table-name constants changes only the CREATE statements built from
     * them. updDB and the query methods below write table names as literals, so they would keep
     * addressing the old name.
     */
    private static final String TABLE_USER = "User";
    private static final String TABLE_AMAD = "Amad";
    private static final String TABLE_TATPATI = "Tatpati";
    private static final String TABLE_APPDSUM = "AppDSum";
    private static final String TABLE_APPHEADER = "AppHeader";
    private static final String TABLE_KEYINFO = "KeyInfo";
    private static final String TABLE_ROOM = "Room";
    private static final String TABLE_AMADINDENT = "AmadIndent";
    private static final String TABLE_KISM = "Kism";
    private static final String TABLE_GRADING = "Grading";
    private static final String TABLE_ITEM = "Item";
    private static final String TABLE_SAUDA = "Sauda";

    // Common column names
    private static final String KEY_KEYCODE = "KeyCode";

    // User Table - column names
    private static final String KEY_USERID = "UserID";
    /**
     * getUserInfo reads Pwd from position 2 of a SELECT * on User, so Pwd has to stay the third
     * column of that table.
     */
    private static final String KEY_PWD = "Pwd";

    // KeyInfo Table - column names
    private static final String KEY_COLDNAME = "ColdName";
    /**
     * isKeyPresent reads KeyInfo with SELECT * by position: KeyCode at 0, ColdName at 1, Address
     * at 2 and CityName at 3. CREATE_KEYINFO_TABLE must keep that order.
     */
    private static final String KEY_ADD = "Address";
    private static final String KEY_CITYNAME = "CityName";

    // Room Table - column names
    private static final String ROOMID = "RoomID";
    /**
     * RoomNo and RoomName are also columns of AmadIndent, and getGatePassNo links Room to
     * AmadIndent through RoomName. AmadNo (KEY_AMADNO) appears in Amad, Tatpati, Room and Sauda
     * alike.
     */
    private static final String ROOMNO = "RoomNo";
    private static final String ROOMNAME = "RoomName";
    private static final String LOADINGCONT = "LoadingCont";
    private static final String KATAICONT = "KataiCont";
    private static final String INSPOLNO = "InsPolNo";
    private static final String DEFITEM = "DefItem";
    private static final String KEY_AMADNO = "AmadNo";
    private static final String TAKPATINO = "TakpatiNo";
    private static final String AVGWT = "AvgWt";

    // Cold Table - column names
    private static final String KEY_PT = "PartyType";
    /**
     * PartyCode is shared by Cold, Amad, AmadIndent and Sauda. getPartyDetails compares it with
     * Integer.parseInt of the caller's text, so only integral stored codes can match there.
     */
    private static final String KEY_PC = "PartyCode";
    private static final String KEY_VILL = "Village";
    private static final String KEY_PN = "PartyName";
    private static final String KEY_PH = "Phone";
    private static final String KEY_AMAD = "Amad";
    private static final String KEY_NIK = "Nikasi";
    private static final String KEY_OPEN = "Open";
    private static final String KEY_LOAN = "Loan";
    private static final String KEY_RENT = "Rent";
    private static final String KEY_BAR = "Bardana";
    private static final String KEY_OTH = "Others";
    private static final String KEY_INT = "Interest";
    private static final String KEY_DR = "Debit";
    private static final String KEY_CR = "Credit";
    /**
     * AccBal is TEXT like the other amount and count columns of Cold. getDefaulter and getTop20
     * apply CAST(AccBal AS INTEGER) before comparing or sorting, which drops any fraction, so
     * -0.75 counts as 0 and -150.75 as -150.
     */
    private static final String KEY_ACCBAL = "AccBal";
    private static final String KEY_AVGBAG = "AvgBag";
    private static final String KEY_NIKPER = "NikPer";
    private static final String KEY_BIKRIPKTS = "BikriPkts";
    private static final String KEY_TOTBIKRI = "TotBikri";
    private static final String KEY_RCPT = "Rcpt";
    private static final String KEY_BAL = "Bal";
    private static final String KEY_DUEPKTS = "DuePkts";
    private static final String KEY_DUEAMT = "DueAmt";

    // Amad Table - column names
    private static final String KEY_MARKA = "MARKA";
    /**
     * getLot and getAmadList read Amad by position: KeyCode 0, AmadNo 1, MARKA 2, PartyCode 3,
     * PartyName 4, Village 5, LOC 6, PKTS 7, ITEM 8, KISM 9, GRADE 10.
     */
    private static final String KEY_LOC = "LOC";
    private static final String KEY_PKTS = "PKTS";
    private static final String KEY_ITEM = "ITEM";
    private static final String KEY_KISM = "KISM";
    private static final String KEY_GRADE = "GRADE";

    // Tatpati Table
    private static final String KEY_SNO = "SNo";
    /**
     * Tatpati is read by position in getTatpati and getFullTakpati: SNo 0, Wt 1, AmadNo 2, KeyCode
     * 3. Wt is TEXT, so a weight keeps whatever text the caller supplied.
     */
    private static final String KEY_WT = "Wt";

    // AppDS Table
    private static final String DATE = "dat";
    /**
     * f1 to f25 pair by number with h1 to h25 of AppHeader: getSummary shows the value of fN under
     * the header text of hN. dat holds the dd-MM-yyyy text that addAppDSum writes.
     */
    private static final String F1 = "f1";
    private static final String F2 = "f2";
    private static final String F3 = "f3";
    private static final String F4 = "f4";
    private static final String F5 = "f5";
    private static final String F6 = "f6";
    private static final String F7 = "f7";
    private static final String F8 = "f8";
    private static final String F9 = "f9";
    private static final String F10 = "f10";
    private static final String F11 = "f11";
    private static final String F12 = "f12";
    private static final String F13 = "f13";
    private static final String F14 = "f14";
    private static final String F15 = "f15";
    private static final String F16 = "f16";
    private static final String F17 = "f17";
    private static final String F18 = "f18";
    private static final String F19 = "f19";
    private static final String F20 = "f20";
    private static final String F21 = "f21";
    private static final String F22 = "f22";
    private static final String F23 = "f23";
    private static final String F24 = "f24";
    private static final String F25 = "f25";

    // AppH Table
    private static final String H1 = "h1";
    /**
     * An empty hN hides the matching fN in getSummary, and addAppHeader writes an empty string for
     * every header missing from its input.
     */
    private static final String H2 = "h2";
    private static final String H3 = "h3";
    private static final String H4 = "h4";
    private static final String H5 = "h5";
    private static final String H6 = "h6";
    private static final String H7 = "h7";
    private static final String H8 = "h8";
    private static final String H9 = "h9";
    private static final String H10 = "h10";
    private static final String H11 = "h11";
    private static final String H12 = "h12";
    private static final String H13 = "h13";
    private static final String H14 = "h14";
    private static final String H15 = "h15";
    private static final String H16 = "h16";
    private static final String H17 = "h17";
    private static final String H18 = "h18";
    private static final String H19 = "h19";
    private static final String H20 = "h20";
    private static final String H21 = "h21";
    private static final String H22 = "h22";
    private static final String H23 = "h23";
    private static final String H24 = "h24";
    private static final String H25 = "h25";

    // AmadIndent Table
    private static final String AICODE = "AICode";
    /**
     * Both getAmadIndent overloads read AmadIndent by position, from 0 (AICode) to 21 (Uid). They
     * follow the column order of CREATE_AMADINDENT_TABLE, not the order of these constants.
     */
    private static final String AIDT = "AIDt";
    private static final String GPNO = "GPNo";
    private static final String PACCNO = "PAccNo";
    private static final String PACCNAME = "PAccName";
    private static final String VNAME = "VName";
    /**
     * PHONE holds the same text as KEY_PH, so Cold and AmadIndent use one column name for the
     * phone field.
     */
    private static final String PHONE = "Phone";
    private static final String PKTS = "Pkts";
    /**
     * Grading is a column in AmadIndent, Grading and Sauda. The same text is also the name of the
     * Grading table.
     */
    private static final String GRADING = "Grading";
    private static final String COMMODITY = "Commodity";
    private static final String KISMNAME = "KismName";
    private static final String MARKA = "Marka";
    private static final String VEHICLE = "Vehicle";
    private static final String PKTINWORDS = "PktInWords";
    private static final String ISCANCEL = "IsCancel";
    private static final String IUNTNAME = "IUntName";
    /**
     * saveAI and saveSauda set IsUpload to N, and getAmadIndent() and getSauda() select only rows
     * still at N. No method in this class writes any other value into it.
     */
    private static final String ISUPLOAD = "IsUpload";
    private static final String UID = "Uid";

    // Kism Table
    private static final String KISMCODE = "KismCode";
    /**
     * addKism always stores 0 as KismRate.
     */
    private static final String KISMRATE = "KismRate";

    // Grading Table
    private static final String GRADINGID = "GradingID";
    // Item Table
    private static final String CODE = "Code";
    private static final String DESCRIP = "Descrip";

    // Sauda Table
    private static final String SAUDANO = "SaudaNo";
    /**
     * Qty is NUMERIC while Rate and AvgWt are TEXT. getSauda reads Qty with getInt and the other
     * two as strings.
     */
    private static final String QUANTITY = "Qty";
    private static final String RATE = "Rate";

    // Lists the app's own tables, skipping Android's metadata table
    private static final String GET_TABLENAMES = "SELECT * FROM SQLITE_MASTER WHERE type='table' AND name<>'android_metadata' ORDER BY name";

    // Create Table Statements
    private static final String CREATE_COLD_TABLE = "CREATE TABLE IF NOT EXISTS "
            + TABLE_COLD + "(" + KEY_PT + " TEXT, " + KEY_PC + " NUMERIC, " + KEY_VILL
            + " TEXT, " + KEY_PN + " TEXT, " + KEY_PH + " TEXT, " + KEY_AMAD
            + " TEXT, " + KEY_NIK + " TEXT, " + KEY_OPEN + " TEXT, " + KEY_LOAN
            + " TEXT, " + KEY_RENT + " TEXT, " + KEY_BAR + " TEXT, " + KEY_OTH
            + " TEXT, " + KEY_INT + " TEXT, " + KEY_DR + " TEXT, " + KEY_CR
            + " TEXT, " + KEY_ACCBAL + " TEXT, " + KEY_AVGBAG + " TEXT, " + KEY_NIKPER
            + " TEXT, " + KEY_BIKRIPKTS + " TEXT, " + KEY_TOTBIKRI + " TEXT, " + KEY_RCPT
            + " TEXT, " + KEY_BAL + " TEXT, " + KEY_DUEPKTS + " TEXT, " + KEY_DUEAMT
            + " TEXT, " + KEY_KEYCODE + " NUMERIC" + ");";

    /**
     * Each CREATE statement uses IF NOT EXISTS, so running it on a file that already has the table
     * does nothing. onUpgrade depends on that to rerun onCreate over an existing database without
     * losing rows.
     */
    private static final String CREATE_KEYINFO_TABLE = "CREATE TABLE IF NOT EXISTS "
            + TABLE_KEYINFO + "(" + KEY_KEYCODE + " NUMERIC, " + KEY_COLDNAME
            + " TEXT, " + KEY_ADD + " TEXT, " + KEY_CITYNAME + " TEXT" + ");";

    /**
     * getUserInfo reads UserID from position 1 and Pwd from position 2 of this layout.
     */
    private static final String CREATE_USER_TABLE = "CREATE TABLE IF NOT EXISTS "
            + TABLE_USER + "(" + KEY_KEYCODE + " NUMERIC, " + KEY_USERID
            + " TEXT, " + KEY_PWD + " TEXT" + ");";

    /**
     * getSauda joins Amad to Sauda on AmadNo and picks Amad's columns by name. getLot and
     * getAmadList instead depend on this column order.
     */
    private static final String CREATE_AMAD_TABLE = "CREATE TABLE IF NOT EXISTS "
            + TABLE_AMAD + "(" + KEY_KEYCODE + " NUMERIC, " + KEY_AMADNO + " NUMERIC, "
            + KEY_MARKA + " TEXT, " + KEY_PC + " NUMERIC, " + KEY_PN + " TEXT, "
            + KEY_VILL + " TEXT, " + KEY_LOC + " TEXT, " + KEY_PKTS + " NUMERIC, "
            + KEY_ITEM + " TEXT, " + KEY_KISM + " TEXT, " + KEY_GRADE + " TEXT" + ");";

    /**
     * Tatpati has no Uid column. getFullTakpati attaches testCls.getUniqueID() to each object at
     * read time instead.
     */
    private static final String CREATE_TATPATI_TABLE = "CREATE TABLE IF NOT EXISTS "
            + TABLE_TATPATI + "(" + KEY_SNO + " NUMERIC, " + KEY_WT + " TEXT, "
            + KEY_AMADNO + " NUMERIC, " + KEY_KEYCODE + " NUMERIC" + ");";

    /**
     * AppDSum has 27 columns: KeyCode, dat, then f1 to f25, all TEXT except KeyCode. getSummary
     * looks them up by name, so their order is not relied on.
     */
    private static final String CREATE_APPDSUM_TABLE = "CREATE TABLE IF NOT EXISTS "
            + TABLE_APPDSUM + "(" + KEY_KEYCODE + " NUMERIC, " + DATE + " TEXT, "
            + F1 + " TEXT, " + F2 + " TEXT, " + F3 + " TEXT, " + F4 + " TEXT, "
            + F5 + " TEXT, " + F6 + " TEXT, " + F7 + " TEXT, " + F8 + " TEXT, "
            + F9 + " TEXT, " + F10 + " TEXT, " + F11 + " TEXT, " + F12 + " TEXT, "
            + F13 + " TEXT, " + F14 + " TEXT, " + F15 + " TEXT, " + F16 + " TEXT, "
            + F17 + " TEXT, " + F18 + " TEXT, " + F19 + " TEXT, " + F20 + " TEXT, "
            + F21 + " TEXT, " + F22 + " TEXT, " + F23 + " TEXT, " + F24 + " TEXT, "
            + F25 + " TEXT" + ");";

    /**
     * AppHeader has KeyCode plus h1 to h25. Both AppHeader and AppDSum carry KeyCode, so the
     * SELECT * join in getSummary yields two KeyCode columns; getSummary never looks that name up.
     */
    private static final String CREATE_APPHEADER_TABLE = "CREATE TABLE IF NOT EXISTS "
            + TABLE_APPHEADER + "(" + KEY_KEYCODE + " NUMERIC, " + H1 + " TEXT, "
            + H2 + " TEXT, " + H3 + " TEXT, " + H4 + " TEXT, " + H5 + " TEXT, "
            + H6 + " TEXT, " + H7 + " TEXT, " + H8 + " TEXT, " + H9 + " TEXT, "
            + H10 + " TEXT, " + H11 + " TEXT, " + H12 + " TEXT, " + H13 + " TEXT, "
            + H14 + " TEXT, " + H15 + " TEXT, " + H16 + " TEXT, " + H17 + " TEXT, "
            + H18 + " TEXT, " + H19 + " TEXT, " + H20 + " TEXT, " + H21 + " TEXT, "
            + H22 + " TEXT, " + H23 + " TEXT, " + H24 + " TEXT, " + H25 + " TEXT"
            + ");";

    /**
     * getGatePassNo uses Room's AmadNo as the lowest GPNo for a room, and returns it unchanged
     * when the room has no indent at or above it yet.
     */
    private static final String CREATE_ROOM_TABLE = "CREATE TABLE IF NOT EXISTS "
            + TABLE_ROOM + "(" + ROOMID + " NUMERIC, " + ROOMNO + " NUMERIC, " + ROOMNAME + " TEXT, "
            + KEY_KEYCODE + " NUMERIC, " + LOADINGCONT + " TEXT, " + KATAICONT
            + " TEXT, " + INSPOLNO + " TEXT, " + DEFITEM + " TEXT, " + KEY_AMADNO
            + " NUMERIC, " + TAKPATINO + " NUMERIC" + ");";

    /**
     * GPNo receives testCls.getAmadNo() in saveAI and modAI, and both getAmadIndent overloads read
     * it back into setAmadNo.
     */
    private static final String CREATE_AMADINDENT_TABLE = "CREATE TABLE IF NOT EXISTS "
            + TABLE_AMADINDENT + "(" + AICODE + " NUMERIC, " + KEY_KEYCODE
            + " NUMERIC, " + AIDT + " TEXT, " + ROOMNO + " NUMERIC, " + GPNO
            + " NUMERIC, " + PACCNO + " TEXT, " + PACCNAME
            + " TEXT, " + VNAME + " TEXT, " + PHONE + " TEXT, " + PKTS
            + " NUMERIC, " + GRADING + " TEXT, " + COMMODITY
            + " TEXT, " + KISMNAME + " TEXT, " + MARKA + " TEXT, " + VEHICLE
            + " TEXT, " + PKTINWORDS + " TEXT, " + ISCANCEL + " TEXT, " + ROOMNAME
            + " TEXT, " + IUNTNAME + " TEXT, " + ISUPLOAD + " TEXT, " + KEY_PC
            + " NUMERIC, " + UID + " TEXT" + ");";

    /**
     * addKism, addGrading and addItem only append to Kism, Grading and Item. Loading the same list
     * twice stores each row twice unless the caller first clears the table, for example with
     * DeleteInfo.
     */
    private static final String CREATE_KISM_TABLE = "CREATE TABLE IF NOT EXISTS "
            + TABLE_KISM + "(" + KISMCODE + " NUMERIC, " + KEY_KEYCODE + " NUMERIC, "
            + KISMNAME + " TEXT, " + KISMRATE + " TEXT" + ");";

    private static final String CREATE_GRADING_TABLE = "CREATE TABLE IF NOT EXISTS "
            + TABLE_GRADING + "(" + KEY_KEYCODE + " NUMERIC, " + GRADINGID
            + " NUMERIC, " + GRADING + " TEXT" + ");";

    private static final String CREATE_ITEM_TABLE = "CREATE TABLE IF NOT EXISTS "
            + TABLE_ITEM + "(" + KEY_KEYCODE + " NUMERIC, " + CODE
            + " NUMERIC, " + DESCRIP + " TEXT" + ");";

    /**
     * getSauda reads Sauda's columns 0 to 9 in this order from x.*, and the joined Amad fields
     * start at position 10.
     */
    private static final String CREATE_SAUDA_TABLE = "CREATE TABLE IF NOT EXISTS "
            + TABLE_SAUDA + "(" + KEY_KEYCODE + " NUMERIC, " + SAUDANO + " NUMERIC, "
            + KEY_AMADNO + " NUMERIC, " + KEY_PC + " NUMERIC, " + QUANTITY + " NUMERIC, "
            + RATE + " TEXT, " + AVGWT + " TEXT, " + GRADING + " TEXT, " + UID + " TEXT, "
            + ISUPLOAD + " TEXT" + ");";

    public DatabaseHandler(Context context) {
        // DATABASE_NAME has no extension, so the file is named exactly "LorveVex" in the app's
        // database directory. Renaming it starts an empty database and leaves the old file in
        // place. DATABASE_VERSION is compared with the version stored in the file. Raising it runs
        // onUpgrade on existing installs. Lowering it makes opening fail, because
        // SQLiteOpenHelper's default onDowngrade throws. A null factory gives the default cursor.
        // Nothing is opened here; the file is created on the first getReadableDatabase or
        // getWritableDatabase call.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * SQLiteOpenHelper runs onCreate once, when the file is first created, and onUpgrade calls it
     * again. No table refers to another, so the order of the statements does not matter.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_COLD_TABLE);
        db.execSQL(CREATE_KEYINFO_TABLE);
        db.execSQL(CREATE_USER_TABLE);
        db.execSQL(CREATE_AMAD_TABLE);
        db.execSQL(CREATE_TATPATI_TABLE);
        db.execSQL(CREATE_APPDSUM_TABLE);
        db.execSQL(CREATE_APPHEADER_TABLE);
        db.execSQL(CREATE_ROOM_TABLE);
        db.execSQL(CREATE_AMADINDENT_TABLE);
        db.execSQL(CREATE_KISM_TABLE);
        db.execSQL(CREATE_GRADING_TABLE);
        db.execSQL(CREATE_ITEM_TABLE);
        db.execSQL(CREATE_SAUDA_TABLE);
    }

    /**
     * Runs when the version stored in the file is below DATABASE_VERSION. There are no per-version
     * steps: a file at version 3 opened at version 5 gets the same treatment as any other, missing
     * tables from onCreate first and then missing columns from updDB.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // SQLiteOpenHelper calls onUpgrade only with newVersion greater than oldVersion, so this
        // test passes on every such call.
        if (newVersion > oldVersion) {
            onCreate(db);
            // After onCreate every table exists, so updDB only has work where a table made by an
            // older schema lacks newer columns.
            updDB(db);
        }
    }

    /**
     * Schema helper on top of SQLiteOpenHelper. updDB brings an existing database up to the
     * tables and columns that it lists. It only creates tables and appends columns. It never drops,
     * renames or retypes anything, so rows already stored survive each run.
     */

    // Checks the existing database tables and columns and adds any missing ones.
    private void updDB(SQLiteDatabase db) {

        // tn maps a table name to its CREATE statement for ten tables. Grading, Item and Sauda
        // have no entry, but on the onUpgrade path onCreate has already created them.
        HashMap<String, String> tn = new HashMap<>();
        // These literals repeat the CREATE_* constants word for word. A new column must go into
        // its constant, its statement here and its column map below; otherwise fresh installs and
        // upgraded installs end up with different tables.
        tn.put("Cold", "CREATE TABLE IF NOT EXISTS Cold(PartyType TEXT, PartyCode NUMERIC, Village TEXT, PartyName TEXT, Phone TEXT, Amad TEXT, Nikasi TEXT, Open TEXT, Loan TEXT, Rent TEXT, Bardana TEXT, Others TEXT, Interest TEXT, Debit TEXT, Credit TEXT, AccBal TEXT, AvgBag TEXT, NikPer TEXT, BikriPkts TEXT, TotBikri TEXT, Rcpt TEXT, Bal TEXT, DuePkts TEXT, DueAmt TEXT, KeyCode NUMERIC);");
        tn.put("KeyInfo", "CREATE TABLE IF NOT EXISTS KeyInfo(KeyCode NUMERIC, ColdName TEXT, Address TEXT, CityName TEXT);");
        tn.put("User", "CREATE TABLE IF NOT EXISTS User(KeyCode NUMERIC, UserID TEXT, Pwd TEXT);");
        tn.put("Amad", "CREATE TABLE IF NOT EXISTS Amad(KeyCode NUMERIC, AmadNo NUMERIC, MARKA TEXT, PartyCode NUMERIC, PartyName TEXT, Village TEXT, LOC TEXT, PKTS NUMERIC, ITEM TEXT, KISM TEXT, GRADE TEXT);");
        tn.put("Tatpati", "CREATE TABLE IF NOT EXISTS Tatpati(SNo NUMERIC, Wt TEXT, AmadNo NUMERIC, KeyCode NUMERIC);");
        tn.put("AppDSum", "CREATE TABLE IF NOT EXISTS AppDSum(KeyCode NUMERIC, dat TEXT, f1 TEXT, f2 TEXT, f3 TEXT, f4 TEXT, f5 TEXT, f6 TEXT, f7 TEXT, f8 TEXT, f9 TEXT, f10 TEXT, f11 TEXT, f12 TEXT, f13 TEXT, f14 TEXT, f15 TEXT, f16 TEXT, f17 TEXT, f18 TEXT, f19 TEXT, f20 TEXT, f21 TEXT, f22 TEXT, f23 TEXT, f24 TEXT, f25 TEXT);");
        tn.put("AppHeader", "CREATE TABLE IF NOT EXISTS AppHeader(KeyCode NUMERIC, h1 TEXT, h2 TEXT, h3 TEXT, h4 TEXT, h5 TEXT, h6 TEXT, h7 TEXT, h8 TEXT, h9 TEXT, h10 TEXT, h11 TEXT, h12 TEXT, h13 TEXT, h14 TEXT, h15 TEXT, h16 TEXT, h17 TEXT, h18 TEXT, h19 TEXT, h20 TEXT, h21 TEXT, h22 TEXT, h23 TEXT, h24 TEXT, h25 TEXT);");
        tn.put("Room", "CREATE TABLE IF NOT EXISTS Room(RoomID NUMERIC, RoomNo NUMERIC, RoomName TEXT, KeyCode NUMERIC, LoadingCont TEXT, KataiCont TEXT, InsPolNo TEXT, DefItem TEXT, AmadNo NUMERIC, TakpatiNo NUMERIC);");
        tn.put("AmadIndent", "CREATE TABLE IF NOT EXISTS AmadIndent(AICode NUMERIC, KeyCode NUMERIC, AIDt TEXT, RoomNo NUMERIC, GPNo NUMERIC, PAccNo TEXT, PAccName TEXT, VName TEXT, Phone TEXT, Pkts NUMERIC, Grading TEXT, Commodity TEXT, KismName TEXT, Marka TEXT, Vehicle TEXT, PktInWords TEXT, IsCancel TEXT, RoomName TEXT, IUntName TEXT, IsUpload TEXT, PartyCode NUMERIC, Uid TEXT);");
        tn.put("Kism", "CREATE TABLE IF NOT EXISTS Kism(KismCode NUMERIC, KeyCode NUMERIC, KismName TEXT, KismRate TEXT);");

        // Each column map pairs a column name with the type used in ALTER TABLE. Added columns
        // always go after the existing ones, and HashMap iteration has no fixed order, so two
        // missing columns may be added in either order. Methods that read by position then see
        // them where they land, not where CREATE lists them.
        HashMap<String, String> cold = new HashMap<>();
        cold.put("PartyType","TEXT");
        cold.put("PartyCode","NUMERIC");
        cold.put("Village","TEXT");
        cold.put("PartyName","TEXT");
        cold.put("Phone","TEXT");
        cold.put("Amad","TEXT");
        cold.put("Nikasi","TEXT");
        cold.put("Open","TEXT");
        cold.put("Loan","TEXT");
        cold.put("Rent","TEXT");
        cold.put("Bardana","TEXT");
        cold.put("Others","TEXT");
        cold.put("Interest","TEXT");
        cold.put("Debit","TEXT");
        cold.put("Credit","TEXT");
        cold.put("AccBal","TEXT");
        cold.put("AvgBag","TEXT");
        cold.put("NikPer","TEXT");
        cold.put("BikriPkts","TEXT");
        cold.put("TotBikri","TEXT");
        cold.put("Rcpt","TEXT");
        cold.put("Bal","TEXT");
        cold.put("DuePkts","TEXT");
        cold.put("DueAmt","TEXT");
        cold.put("KeyCode","NUMERIC");

        HashMap<String, String> keyinfo = new HashMap<>();
        keyinfo.put("KeyCode","NUMERIC");
        keyinfo.put("ColdName","TEXT");
        keyinfo.put("Address","TEXT");
        keyinfo.put("CityName","TEXT");

        HashMap<String, String> user = new HashMap<>();
        user.put("KeyCode","NUMERIC");
        user.put("UserID","TEXT");
        user.put("Pwd","TEXT");

        HashMap<String, String> amad = new HashMap<>();
        amad.put("KeyCode","NUMERIC");
        amad.put("AmadNo","NUMERIC");
        amad.put("MARKA","TEXT");
        amad.put("PartyCode","NUMERIC");
        amad.put("PartyName","TEXT");
        amad.put("Village","TEXT");
        amad.put("LOC","TEXT");
        amad.put("PKTS","NUMERIC");
        amad.put("ITEM","TEXT");
        amad.put("KISM","TEXT");
        amad.put("GRADE","TEXT");

        HashMap<String, String> tatpati = new HashMap<>();
        tatpati.put("SNo","NUMERIC");
        tatpati.put("Wt","TEXT");
        tatpati.put("AmadNo","NUMERIC");
        tatpati.put("KeyCode","NUMERIC");

        HashMap<String, String> appdsum = new HashMap<>();
        appdsum.put("KeyCode","NUMERIC");
        appdsum.put("dat","TEXT");
        appdsum.put("f1","TEXT");
        appdsum.put("f2","TEXT");
        appdsum.put("f3","TEXT");
        appdsum.put("f4","TEXT");
        appdsum.put("f5","TEXT");
        appdsum.put("f6","TEXT");
        appdsum.put("f7","TEXT");
        appdsum.put("f8","TEXT");
        appdsum.put("f9","TEXT");
        appdsum.put("f10","TEXT");
        appdsum.put("f11","TEXT");
        appdsum.put("f12","TEXT");
        appdsum.put("f13","TEXT");
        appdsum.put("f14","TEXT");
        appdsum.put("f15","TEXT");
        appdsum.put("f16","TEXT");
        appdsum.put("f17","TEXT");
        appdsum.put("f18","TEXT");
        appdsum.put("f19","TEXT");
        appdsum.put("f20","TEXT");
        appdsum.put("f21","TEXT");
        appdsum.put("f22","TEXT");
        appdsum.put("f23","TEXT");
        appdsum.put("f24","TEXT");
        appdsum.put("f25","TEXT");

        HashMap<String, String> appheader = new HashMap<>();
        appheader.put("KeyCode","NUMERIC");
        appheader.put("h1","TEXT");
        appheader.put("h2","TEXT");
        appheader.put("h3","TEXT");
        appheader.put("h4","TEXT");
        appheader.put("h5","TEXT");
        appheader.put("h6","TEXT");
        appheader.put("h7","TEXT");
        appheader.put("h8","TEXT");
        appheader.put("h9","TEXT");
        appheader.put("h10","TEXT");
        appheader.put("h11","TEXT");
        appheader.put("h12","TEXT");
        appheader.put("h13","TEXT");
        appheader.put("h14","TEXT");
        appheader.put("h15","TEXT");
        appheader.put("h16","TEXT");
        appheader.put("h17","TEXT");
        appheader.put("h18","TEXT");
        appheader.put("h19","TEXT");
        appheader.put("h20","TEXT");
        appheader.put("h21","TEXT");
        appheader.put("h22","TEXT");
        appheader.put("h23","TEXT");
        appheader.put("h24","TEXT");
        appheader.put("h25","TEXT");

        HashMap<String, String> room = new HashMap<>();
        room.put("RoomID","NUMERIC");
        room.put("RoomNo","NUMERIC");
        room.put("RoomName","TEXT");
        room.put("KeyCode","NUMERIC");
        room.put("LoadingCont","TEXT");
        room.put("KataiCont","TEXT");
        room.put("InsPolNo","TEXT");
        room.put("DefItem","TEXT");
        room.put("AmadNo","NUMERIC");
        room.put("TakpatiNo","NUMERIC");

        HashMap<String, String> ai = new HashMap<>();
        ai.put("AICode","NUMERIC");
        ai.put("KeyCode","NUMERIC");
        ai.put("AIDt","TEXT");
        ai.put("RoomNo","NUMERIC");
        ai.put("GPNo","NUMERIC");
        ai.put("PAccNo","TEXT");
        ai.put("PAccName","TEXT");
        ai.put("VName","TEXT");
        ai.put("Phone","TEXT");
        ai.put("Pkts","NUMERIC");
        ai.put("Grading","TEXT");
        ai.put("Commodity","TEXT");
        ai.put("KismName","TEXT");
        ai.put("Marka","TEXT");
        ai.put("Vehicle","TEXT");
        ai.put("PktInWords","TEXT");
        ai.put("IsCancel","TEXT");
        ai.put("RoomName","TEXT");
        ai.put("IUntName","TEXT");
        ai.put("IsUpload","TEXT");
        ai.put("PartyCode","NUMERIC");
        ai.put("Uid","TEXT");

        HashMap<String, String> kism = new HashMap<>();
        kism.put("KismCode","NUMERIC");
        kism.put("KeyCode","NUMERIC");
        kism.put("KismName","TEXT");
        kism.put("KismRate","TEXT");

        // The Grading table's column map is the one named map.
        HashMap<String, String> map = new HashMap<>();
        map.put("KeyCode","NUMERIC");
        map.put("GradingID","NUMERIC");
        map.put("Grading","TEXT");

        HashMap<String, String> item = new HashMap<>();
        item.put("KeyCode","NUMERIC");
        item.put("Code","NUMERIC");
        item.put("Descrip","TEXT");

        HashMap<String, String> sauda = new HashMap<>();
        sauda.put("KeyCode","NUMERIC");
        sauda.put("SaudaNo","NUMERIC");
        sauda.put("AmadNo","NUMERIC");
        sauda.put("PartyCode","NUMERIC");
        sauda.put("Qty","NUMERIC");
        sauda.put("Rate","TEXT");
        sauda.put("AvgWt","TEXT");
        sauda.put("Grading","TEXT");
        sauda.put("Uid","TEXT");
        sauda.put("IsUpload","TEXT");


        String query;
        // This is the same statement as GET_TABLENAMES. In sqlite_master, position 1 holds the
        // object name, which the loop compares with each key of tn.
        Cursor cursor = db.rawQuery("SELECT * FROM SQLITE_MASTER WHERE type='table' AND name<>'android_metadata' ORDER BY name", null);
        // A database with no user tables skips the table pass entirely. On the onUpgrade path
        // onCreate has already created every table, so the count is not 0 there.
        if(cursor.getCount() > 0) {
            for (HashMap.Entry<String, String> map1 : tn.entrySet()) {
                int flag = 0;
                // Both names are lower-cased and trimmed because SQLite matches table names
                // without regard to case. A stored table named cold therefore counts as Cold.
                String key = map1.getKey().toLowerCase().trim();
                // The cursor is rewound for every entry, because the previous scan left it on a
                // match or past the last row.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String name = cursor.getString(1).toLowerCase().trim();
                    if (key.equals(name)) {
                        flag = 1;
                        break;
                    }
                    cursor.moveToNext();
                }
                // flag is still 0 only when no row matched, and then the table's CREATE statement
                // runs.
                if (flag != 1) {
                    String val = map1.getValue().trim();
                    db.execSQL(val.trim());
                }
            }
        }
        cursor.close();

        query = "PRAGMA table_info(Cold)";
        cursor = db.rawQuery(query, null);
        // With no rows, the column pass for this table is skipped, so a missing table never gets
        // an ALTER.
        if(cursor.getCount() > 0){
            for (HashMap.Entry<String, String> map1 : cold.entrySet()) {
                String key = map1.getKey().trim();
                int flag = 0;
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String name = cursor.getString(1).trim();
                    // Unlike the table check, this comparison keeps case. Names in the map must be
                    // spelled exactly as the existing columns.
                    if (key.equals(name.trim())) {
                        flag = 1;
                        break;
                    }
                    cursor.moveToNext();
                }

                if (flag != 1) {
                    String val = map1.getValue().trim();
                    // ADD COLUMN appends the column at the end of the table and leaves NULL in it
                    // for rows already stored. For example, rows saved before DueAmt existed read
                    // DueAmt as NULL.
                    String upQuery = "ALTER TABLE Cold ADD COLUMN " + key.trim() + " " + val.trim();
                    db.execSQL(upQuery);
                }
            }
        }
        cursor.close();

        // The blocks that follow repeat the Cold pass for each other table, each with its own
        // column map and its own table name in the ALTER text.
        query = "PRAGMA table_info(KeyInfo)";
        cursor = db.rawQuery(query, null);
        if(cursor.getCount() > 0){
            for (HashMap.Entry<String, String> map1 : keyinfo.entrySet()) {
                String key = map1.getKey().trim();
                int flag = 0;
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String name = cursor.getString(1).trim();
                    if (key.equals(name.trim())) {
                        flag = 1;
                        break;
                    }
                    cursor.moveToNext();
                }

                if (flag != 1) {
                    String val = map1.getValue().trim();
                    String upQuery = "ALTER TABLE KeyInfo ADD COLUMN " + key.trim() + " " + val.trim();
                    db.execSQL(upQuery);
                }
            }
        }
        cursor.close();

        query = "PRAGMA table_info(User)";
        cursor = db.rawQuery(query, null);
        if(cursor.getCount() > 0){
            for (HashMap.Entry<String, String> map1 : user.entrySet()) {
                String key = map1.getKey().trim();
                int flag = 0;
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String name = cursor.getString(1).trim();
                    if (key.equals(name.trim())) {
                        flag = 1;
                        break;
                    }
                    cursor.moveToNext();
                }

                if (flag != 1) {
                    String val = map1.getValue().trim();
                    String upQuery = "ALTER TABLE User ADD COLUMN " + key.trim() + " " + val.trim();
                    db.execSQL(upQuery);
                }
            }
        }
        cursor.close();

        // A column added to Amad lands after GRADE, beyond the positions 0 to 10 that getLot and
        // getAmadList read.
        query = "PRAGMA table_info(Amad)";
        cursor = db.rawQuery(query, null);
        if(cursor.getCount() > 0){
            for (HashMap.Entry<String, String> map1 : amad.entrySet()) {
                String key = map1.getKey().trim();
                int flag = 0;
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String name = cursor.getString(1).trim();
                    if (key.equals(name.trim())) {
                        flag = 1;
                        break;
                    }
                    cursor.moveToNext();
                }

                if (flag != 1) {
                    String val = map1.getValue().trim();
                    String upQuery = "ALTER TABLE Amad ADD COLUMN " + key.trim() + " " + val.trim();
                    db.execSQL(upQuery);
                }
            }
        }
        cursor.close();

        query = "PRAGMA table_info(Tatpati)";
        cursor = db.rawQuery(query, null);
        if(cursor.getCount() > 0) {
            for (HashMap.Entry<String, String> map1 : tatpati.entrySet()) {
                String key = map1.getKey().trim();
                int flag = 0;
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String name = cursor.getString(1).trim();
                    if (key.equals(name.trim())) {
                        flag = 1;
                        break;
                    }
                    cursor.moveToNext();
                }

                if (flag != 1) {
                    String val = map1.getValue().trim();
                    String upQuery = "ALTER TABLE Tatpati ADD COLUMN " + key.trim() + " " + val.trim();
                    db.execSQL(upQuery);
                }
            }
        }
        cursor.close();

        query = "PRAGMA table_info(AppDSum)";
        cursor = db.rawQuery(query, null);
        if(cursor.getCount() > 0) {
            for (HashMap.Entry<String, String> map1 : appdsum.entrySet()) {
                String key = map1.getKey().trim();
                int flag = 0;
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String name = cursor.getString(1).trim();
                    if (key.equals(name.trim())) {
                        flag = 1;
                        break;
                    }
                    cursor.moveToNext();
                }

                if (flag != 1) {
                    String val = map1.getValue().trim();
                    String upQuery = "ALTER TABLE AppDSum ADD COLUMN " + key.trim() + " " + val.trim();
                    db.execSQL(upQuery);
                }
            }
        }
        cursor.close();

        query = "PRAGMA table_info(AppHeader)";
        cursor = db.rawQuery(query, null);
        if(cursor.getCount() > 0){
            for (HashMap.Entry<String, String> map1 : appheader.entrySet()) {
                String key = map1.getKey().trim();
                int flag = 0;
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String name = cursor.getString(1).trim();
                    if (key.equals(name.trim())) {
                        flag = 1;
                        break;
                    }
                    cursor.moveToNext();
                }

                if (flag != 1) {
                    String val = map1.getValue().trim();
                    String upQuery = "ALTER TABLE AppHeader ADD COLUMN " + key.trim() + " " + val.trim();
                    db.execSQL(upQuery);
                }
            }
        }
        cursor.close();

        query = "PRAGMA table_info(Room)";
        cursor = db.rawQuery(query, null);
        if(cursor.getCount() > 0) {
            for (HashMap.Entry<String, String> map1 : room.entrySet()) {
                String key = map1.getKey().trim();
                int flag = 0;
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String name = cursor.getString(1).trim();
                    if (key.equals(name.trim())) {
                        flag = 1;
                        break;
                    }
                    cursor.moveToNext();
                }

                if (flag != 1) {
                    String val = map1.getValue().trim();
                    String upQuery = "ALTER TABLE Room ADD COLUMN " + key.trim() + " " + val.trim();
                    db.execSQL(upQuery);
                }
            }
        }
        cursor.close();

        // A column added to AmadIndent lands after Uid, beyond the positions 0 to 21 that both
        // getAmadIndent overloads read.
        query = "PRAGMA table_info(AmadIndent)";
        cursor = db.rawQuery(query, null);
        if(cursor.getCount() > 0){
            for (HashMap.Entry<String, String> map1 : ai.entrySet()) {
                String key = map1.getKey().trim();
                int flag = 0;
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String name = cursor.getString(1).trim();
                    if (key.equals(name.trim())) {
                        flag = 1;
                        break;
                    }
                    cursor.moveToNext();
                }

                if (flag != 1) {
                    String val = map1.getValue().trim();
                    String upQuery = "ALTER TABLE AmadIndent ADD COLUMN " + key.trim() + " " + val.trim();
                    db.execSQL(upQuery);
                }
            }
        }
        cursor.close();

        query = "PRAGMA table_info(Kism)";
        cursor = db.rawQuery(query, null);
        if(cursor.getCount() > 0) {
            for (HashMap.Entry<String, String> map1 : kism.entrySet()) {
                String key = map1.getKey().trim();
                int flag = 0;
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String name = cursor.getString(1).trim();
                    if (key.equals(name.trim())) {
                        flag = 1;
                        break;
                    }
                    cursor.moveToNext();
                }

                if (flag != 1) {
                    String val = map1.getValue().trim();
                    String upQuery = "ALTER TABLE Kism ADD COLUMN " + key.trim() + " " + val.trim();
                    db.execSQL(upQuery);
                }
            }
        }
        cursor.close();

        // This pass uses the map named map. Grading has no entry in tn, so only its columns are
        // checked here.
        query = "PRAGMA table_info(Grading)";
        cursor = db.rawQuery(query, null);
        if(cursor.getCount() > 0){
            for (HashMap.Entry<String, String> map1 : map.entrySet()) {
                String key = map1.getKey().trim();
                int flag = 0;
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String name = cursor.getString(1).trim();
                    if (key.equals(name.trim())) {
                        flag = 1;
                        break;
                    }
                    cursor.moveToNext();
                }

                if (flag != 1) {
                    String val = map1.getValue().trim();
                    String upQuery = "ALTER TABLE Grading ADD COLUMN " + key.trim() + " " + val.trim();
                    db.execSQL(upQuery);
                }
            }
        }
        cursor.close();

        query = "PRAGMA table_info(Item)";
        cursor = db.rawQuery(query, null);
        if(cursor.getCount() > 0){
            for (HashMap.Entry<String, String> map1 : item.entrySet()) {
                String key = map1.getKey().trim();
                int flag = 0;
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String name = cursor.getString(1).trim();
                    if (key.equals(name.trim())) {
                        flag = 1;
                        break;
                    }
                    cursor.moveToNext();
                }

                if (flag != 1) {
                    String val = map1.getValue().trim();
                    String upQuery = "ALTER TABLE Item ADD COLUMN " + key.trim() + " " + val.trim();
                    db.execSQL(upQuery);
                }
            }
        }
        cursor.close();

        // A column added to Sauda widens x.* in getSauda and pushes the joined Amad fields past
        // position 10, where that method starts reading them.
        query = "PRAGMA table_info(Sauda)";
        cursor = db.rawQuery(query, null);
        if(cursor.getCount() > 0){
            for (HashMap.Entry<String, String> map1 : sauda.entrySet()) {
                String key = map1.getKey().trim();
                int flag = 0;
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String name = cursor.getString(1).trim();
                    if (key.equals(name.trim())) {
                        flag = 1;
                        break;
                    }
                    cursor.moveToNext();
                }

                if (flag != 1) {
                    String val = map1.getValue().trim();
                    String upQuery = "ALTER TABLE Sauda ADD COLUMN " + key.trim() + " " + val.trim();
                    db.execSQL(upQuery);
                }
            }
        }
        cursor.close();
    }

    /**
     * Deletes every row of the named table whose KeyCode equals the current key code. tn is placed
     * into the SQL text as given, so it must name a table that has a KeyCode column; with key code
     * 17 and tn User the statement is Delete from User WHERE KeyCode=17. Returns false if the key
     * code does not parse or the statement fails.
     */
    public boolean DeleteInfo(String tn) {
        try {
            SQLiteDatabase sqLiteDatabase = getWritableDatabase();
            int keycode = 0;
            // A null or empty key code means 0, so the rows stored with KeyCode 0 are the ones
            // removed.
            if (testCls.getStKeyCode() != null && !testCls.getStKeyCode().isEmpty()) {
                keycode = Integer.parseInt(testCls.getStKeyCode());
            }

            // execSQL does not report how many rows were deleted, so true means only that no
            // exception was thrown. Deleting from an empty table also returns true.
            sqLiteDatabase.execSQL("Delete from " + tn + " WHERE KeyCode=" + keycode );
            // close releases the helper's database, and the next getReadableDatabase or
            // getWritableDatabase call reopens it.
            sqLiteDatabase.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Loads the first User row for keycode into testCls's static UserID and Pwd, or sets both to
     * empty strings when there is none. The result travels only through testCls, and after an
     * exception the earlier values stay.
     */
    public void getUserInfo(int keycode) {
        try {
            SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
            String selectQuery = "Select * from User WHERE KeyCode=" + keycode;
            Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
            // moveToNext from the starting position lands on the first row, so only the first
            // match counts when more than one User row shares the key code.
            if (cursor.moveToNext()) {
                testCls.setUserID(cursor.getString(1));
                testCls.setPwd(cursor.getString(2));
            } else {testCls.setUserID(""); testCls.setPwd("");}

            cursor.close();
            sqLiteDatabase.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the stored login. DeleteInfo("User") first removes the User rows of the key code
     * held in testCls, then one row with the given values is inserted. The removed rows and the
     * new row share a key code only when keycode equals that testCls value.
     */
    public boolean saveUserInfo(String uid, String pwd, int keycode) {
        boolean res = false;
        try {
            // DeleteInfo opens and closes the database itself, so this method opens it again for
            // the insert.
            this. DeleteInfo("User");
            SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("KeyCode", keycode);
            values.put("UserID", uid );
            values.put("Pwd", pwd);

            // insert reports failure by returning -1 instead of throwing. Its result is not read,
            // so res becomes true whenever no exception occurs.
            sqLiteDatabase.insert("User", null, values);
            sqLiteDatabase.close();
            res = true;
        } catch (Exception e) {e.printStackTrace();}

        return res;
    }

    /**
     * Clears rows of the current key code by group. A flag equal to N in either case clears its
     * group: AccYN clears Cold and Room, and AmadYN clears Amad, AppDSum, AppHeader and
     * AmadIndent. Any other value, Y or empty included, keeps that group. For example,
     * DeleteData("n", "Y") empties Cold and Room only. Tatpati, Sauda, User, KeyInfo, Kism,
     * Grading and Item are not touched.
     */
    public void DeleteData(String AccYN, String AmadYN) {
        try {
            SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();

            int keycode = 0;
            if (testCls.getStKeyCode() != null && !testCls.getStKeyCode().isEmpty()) {
                keycode = Integer.parseInt(testCls.getStKeyCode());
            }

            if (AccYN.toUpperCase().equals("N")) {
                sqLiteDatabase.execSQL("Delete from Cold WHERE KeyCode=" + keycode );
                sqLiteDatabase.execSQL("Delete from Room WHERE KeyCode=" + keycode );
            }

            if (AmadYN.toUpperCase().equals("N")) {
                sqLiteDatabase.execSQL("Delete from Amad WHERE KeyCode=" + keycode );
                sqLiteDatabase.execSQL("Delete from AppDSum WHERE KeyCode=" + keycode );
                sqLiteDatabase.execSQL("Delete from AppHeader WHERE KeyCode=" + keycode );
                sqLiteDatabase.execSQL("Delete from AmadIndent WHERE KeyCode=" + keycode );
            }

            sqLiteDatabase.close();
        } catch ( Exception e) {e.printStackTrace();}
    }

    //region getAllVillages
    public List<String> getAllVillages () {
        // Returns each distinct Village of the current key code's Cold rows in ascending order.
        // DISTINCT folds all NULL villages into one entry, and SQLite sorts NULL first, so the
        // list may begin with null. No matching rows gives an empty list.
        final List<String> vills = new ArrayList<String>();
        vills.clear();

        int keycode = 0;
        if (testCls.getStKeyCode() != null && !testCls.getStKeyCode().isEmpty()) {
            keycode = Integer.parseInt(testCls.getStKeyCode());
        }

        String selectQuery = "SELECT  DISTINCT Village FROM Cold WHERE KeyCode=" + keycode + " ORDER BY Village";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                vills.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();db.close();
        return vills;
    }
    //endregion

    //region getSummary
    public ArrayList<HashMap<String, String>> getSummary() {
        // Turns the joined AppHeader and AppDSum rows into label/value pairs under col1 and col2:
        // a DATE entry first, then one entry per non-empty header hN with the matching fN. df sets
        // the output date form: day, English month abbreviation and year. Any exception ends the
        // walk and returns the entries built so far.
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy",Locale.US);
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        list.clear();

        int keycode = 0;
        if (testCls.getStKeyCode() != null && !testCls.getStKeyCode().isEmpty()) {
            keycode = Integer.parseInt(testCls.getStKeyCode());
        }
        // The LEFT JOIN pairs each AppHeader row with every AppDSum row of the same key code. One
        // header row and two AppDSum rows give two blocks, each starting with DATE. Without an
        // AppDSum row, dat and every fN come back NULL.
        String selectQuery = "SELECT * FROM AppHeader AS x LEFT JOIN AppDSum AS y ON x.KeyCode=y.KeyCode WHERE x.KeyCode=" + keycode;

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            // No AppHeader row for the key code gives an empty list, without even a DATE entry.
            if (cursor.moveToFirst()) {
                do {
                    String no, strno, header, dt;
                    HashMap<String, String> map = new HashMap<>();
                    // Columns are fetched by name because each header and data field has a name
                    // that belongs to one table only.
                    dt = cursor.getString(cursor.getColumnIndex("dat"));
                    map.put("col1", "DATE");
                    // A NULL or empty dat shows as an empty value beside DATE.
                    if (dt != null && !dt.isEmpty()) {
                        // The stored text is expected in the dd-MM-yyyy form that addAppDSum
                        // writes. Text this pattern cannot parse throws ParseException, which
                        // stops the whole method.
                        SimpleDateFormat spf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                        Date c = spf.parse(dt);
                        map.put("col2", df.format(c));
                    } else {map.put("col2", "");}
                    list.add(map);

                    map = new HashMap<>();
                    no = cursor.getString(cursor.getColumnIndex("f1"));
                    header = cursor.getString(cursor.getColumnIndex("h1"));
                    // A value whose formatted text is "0" is shown blank. addAppDSum stores "0"
                    // for every fN it was not given.
                    if (testCls.fmtDouble(no).equals("0")) {strno = "";} else {strno = testCls.fmtDouble(no);}

                    map.put("col1", header);
                    map.put("col2", strno);
                    // An entry with an empty header is built but not added, so unset hN slots do
                    // not appear in the summary.
                    if (!header.equals("")) {list.add(map);}

                    map = new HashMap<>();
                    // f2 to f25 repeat the f1 step, so the list keeps column-number order among
                    // the headers that are set.
                    no = cursor.getString(cursor.getColumnIndex("f2"));
                    header = cursor.getString(cursor.getColumnIndex("h2"));
                    if (testCls.fmtDouble(no).equals("0")) {strno = "";} else {strno = testCls.fmtDouble(no);}

                    map.put("col1", header);
                    map.put("col2", strno);
                    if (!header.equals("")) {list.add(map);}

                    map = new HashMap<>();
                    no = cursor.getString(cursor.getColumnIndex("f3"));
                    header = cursor.getString(cursor.getColumnIndex("h3"));
                    if (testCls.fmtDouble(no).equals("0")) {strno = "";} else {strno = testCls.fmtDouble(no);}

                    map.put("col1", header);
                    map.put("col2", strno);
                    if (!header.equals("")) {list.add(map);}

                    map = new HashMap<>();
                    no = cursor.getString(cursor.getColumnIndex("f4"));
                    header = cursor.getString(cursor.getColumnIndex("h4"));
                    if (testCls.fmtDouble(no).equals("0")) {strno = "";} else {strno = testCls.fmtDouble(no);}

                    map.put("col1", header);
                    map.put("col2", strno);
                    if (!header.equals("")) {list.add(map);}

                    map = new HashMap<>();
                    no = cursor.getString(cursor.getColumnIndex("f5"));
                    header = cursor.getString(cursor.getColumnIndex("h5"));
                    if (testCls.fmtDouble(no).equals("0")) {strno = "";} else {strno = testCls.fmtDouble(no);}

                    map.put("col1", header);
                    map.put("col2", strno);
                    if (!header.equals("")) {list.add(map);}

                    map = new HashMap<>();
                    no = cursor.getString(cursor.getColumnIndex("f6"));
                    header = cursor.getString(cursor.getColumnIndex("h6"));
                    if (testCls.fmtDouble(no).equals("0")) {strno = "";} else {strno = testCls.fmtDouble(no);}

                    map.put("col1", header);
                    map.put("col2", strno);
                    if (!header.equals("")) {list.add(map);}

                    map = new HashMap<>();
                    no = cursor.getString(cursor.getColumnIndex("f7"));
                    header = cursor.getString(cursor.getColumnIndex("h7"));
                    if (testCls.fmtDouble(no).equals("0")) {strno = "";} else {strno = testCls.fmtDouble(no);}

                    map.put("col1", header);
                    map.put("col2", strno);
                    if (!header.equals("")) {list.add(map);}

                    map = new HashMap<>();
                    no = cursor.getString(cursor.getColumnIndex("f8"));
                    header = cursor.getString(cursor.getColumnIndex("h8"));
                    if (testCls.fmtDouble(no).equals("0")) {strno = "";} else {strno = testCls.fmtDouble(no);}

                    map.put("col1", header);
                    map.put("col2", strno);
                    if (!header.equals("")) {list.add(map);}

                    map = new HashMap<>();
                    no = cursor.getString(cursor.getColumnIndex("f9"));
                    header = cursor.getString(cursor.getColumnIndex("h9"));
                    if (testCls.fmtDouble(no).equals("0")) {strno = "";} else {strno = testCls.fmtDouble(no);}

                    map.put("col1", header);
                    map.put("col2", strno);
                    if (!header.equals("")) {list.add(map);}

                    map = new HashMap<>();
                    no = cursor.getString(cursor.getColumnIndex("f10"));
                    header = cursor.getString(cursor.getColumnIndex("h10"));
                    if (testCls.fmtDouble(no).equals("0")) {strno = "";} else {strno = testCls.fmtDouble(no);}

                    map.put("col1", header);
                    map.put("col2", strno);
                    if (!header.equals("")) {list.add(map);}

                    map = new HashMap<>();
                    no = cursor.getString(cursor.getColumnIndex("f11"));
                    header = cursor.getString(cursor.getColumnIndex("h11"));
                    if (testCls.fmtDouble(no).equals("0")) {strno = "";} else {strno = testCls.fmtDouble(no);}

                    map.put("col1", header);
                    map.put("col2", strno);
                    if (!header.equals("")) {list.add(map);}

                    map = new HashMap<>();
                    no = cursor.getString(cursor.getColumnIndex("f12"));
                    header = cursor.getString(cursor.getColumnIndex("h12"));
                    if (testCls.fmtDouble(no).equals("0")) {strno = "";} else {strno = testCls.fmtDouble(no);}

                    map.put("col1", header);
                    map.put("col2", strno);
                    if (!header.equals("")) {list.add(map);}

                    map = new HashMap<>();
                    no = cursor.getString(cursor.getColumnIndex("f13"));
                    header = cursor.getString(cursor.getColumnIndex("h13"));
                    if (testCls.fmtDouble(no).equals("0")) {strno = "";} else {strno = testCls.fmtDouble(no);}

                    map.put("col1", header);
                    map.put("col2", strno);
                    if (!header.equals("")) {list.add(map);}

                    map = new HashMap<>();
                    no = cursor.getString(cursor.getColumnIndex("f14"));
                    header = cursor.getString(cursor.getColumnIndex("h14"));
                    if (testCls.fmtDouble(no).equals("0")) {strno = "";} else {strno = testCls.fmtDouble(no);}

                    map.put("col1", header);
                    map.put("col2", strno);
                    if (!header.equals("")) {list.add(map);}

                    map = new HashMap<>();
                    no = cursor.getString(cursor.getColumnIndex("f15"));
                    header = cursor.getString(cursor.getColumnIndex("h15"));
                    if (testCls.fmtDouble(no).equals("0")) {strno = "";} else {strno = testCls.fmtDouble(no);}

                    map.put("col1", header);
                    map.put("col2", strno);
                    if (!header.equals("")) {list.add(map);}

                    map = new HashMap<>();
                    no = cursor.getString(cursor.getColumnIndex("f16"));
                    header = cursor.getString(cursor.getColumnIndex("h16"));
                    if (testCls.fmtDouble(no).equals("0")) {strno = "";} else {strno = testCls.fmtDouble(no);}

                    map.put("col1", header);
                    map.put("col2", strno);
                    if (!header.equals("")) {list.add(map);}

                    map = new HashMap<>();
                    no = cursor.getString(cursor.getColumnIndex("f17"));
                    header = cursor.getString(cursor.getColumnIndex("h17"));
                    if (testCls.fmtDouble(no).equals("0")) {strno = "";} else {strno = testCls.fmtDouble(no);}

                    map.put("col1", header);
                    map.put("col2", strno);
                    if (!header.equals("")) {list.add(map);}

                    map = new HashMap<>();
                    no = cursor.getString(cursor.getColumnIndex("f18"));
                    header = cursor.getString(cursor.getColumnIndex("h18"));
                    if (testCls.fmtDouble(no).equals("0")) {strno = "";} else {strno = testCls.fmtDouble(no);}

                    map.put("col1", header);
                    map.put("col2", strno);
                    if (!header.equals("")) {list.add(map);}

                    map = new HashMap<>();
                    no = cursor.getString(cursor.getColumnIndex("f19"));
                    header = cursor.getString(cursor.getColumnIndex("h19"));
                    if (testCls.fmtDouble(no).equals("0")) {strno = "";} else {strno = testCls.fmtDouble(no);}

                    map.put("col1", header);
                    map.put("col2", strno);
                    if (!header.equals("")) {list.add(map);}

                    map = new HashMap<>();
                    no = cursor.getString(cursor.getColumnIndex("f20"));
                    header = cursor.getString(cursor.getColumnIndex("h20"));
                    if (testCls.fmtDouble(no).equals("0")) {strno = "";} else {strno = testCls.fmtDouble(no);}

                    map.put("col1", header);
                    map.put("col2", strno);
                    if (!header.equals("")) {list.add(map);}

                    map = new HashMap<>();
                    no = cursor.getString(cursor.getColumnIndex("f21"));
                    header = cursor.getString(cursor.getColumnIndex("h21"));
                    if (testCls.fmtDouble(no).equals("0")) {strno = "";} else {strno = testCls.fmtDouble(no);}

                    map.put("col1", header);
                    map.put("col2", strno);
                    if (!header.equals("")) {list.add(map);}

                    map = new HashMap<>();
                    no = cursor.getString(cursor.getColumnIndex("f22"));
                    header = cursor.getString(cursor.getColumnIndex("h22"));
                    if (testCls.fmtDouble(no).equals("0")) {strno = "";} else {strno = testCls.fmtDouble(no);}

                    map.put("col1", header);
                    map.put("col2", strno);
                    if (!header.equals("")) {list.add(map);}

                    map = new HashMap<>();
                    no = cursor.getString(cursor.getColumnIndex("f23"));
                    header = cursor.getString(cursor.getColumnIndex("h23"));
                    if (testCls.fmtDouble(no).equals("0")) {strno = "";} else {strno = testCls.fmtDouble(no);}

                    map.put("col1", header);
                    map.put("col2", strno);
                    if (!header.equals("")) {list.add(map);}

                    map = new HashMap<>();
                    no = cursor.getString(cursor.getColumnIndex("f24"));
                    header = cursor.getString(cursor.getColumnIndex("h24"));
                    if (testCls.fmtDouble(no).equals("0")) {strno = "";} else {strno = testCls.fmtDouble(no);}

                    map.put("col1", header);
                    map.put("col2", strno);
                    if (!header.equals("")) {list.add(map);}

                    map = new HashMap<>();
                    no = cursor.getString(cursor.getColumnIndex("f25"));
                    header = cursor.getString(cursor.getColumnIndex("h25"));
                    if (testCls.fmtDouble(no).equals("0")) {strno = "";} else {strno = testCls.fmtDouble(no);}

                    map.put("col1", header);
                    map.put("col2", strno);
                    if (!header.equals("")) {list.add(map);}

                } while (cursor.moveToNext());
            }

            cursor.close();
            db.close();

        } catch (Exception e) {e.printStackTrace();}

        // The list is returned even after an exception, holding whatever was added before it.
        return list;
    }
    //endregion


    /**
     * Inserts the given rows into the Cold table inside one transaction.
     * Returns true when the summed insert results are positive.
     */
    public Boolean addInfo(ArrayList<HashMap<String, String>> contentArray)
    {
        Boolean val = false;
        SQLiteDatabase db = this.getWritableDatabase();

        // result sums the row ids returned by insert, each of which is -1 on failure. With three
        // new rows numbered 1, 2 and 3 it reaches 6. += narrows each long id to int.
        int result = 0;
        // The transaction starts before the null check, so the null branch below has to end it
        // too.
        db.beginTransaction();

        if (contentArray != null) {
            try {

                // An empty list skips setTransactionSuccessful. endTransaction then has nothing to
                // commit, result stays 0, and the call returns false.
                if (contentArray.size() > 0) {

                    for (int i = 0; i < contentArray.size(); i++) {

                        ContentValues cv = new ContentValues();
                        cv.put("PartyType", contentArray.get(i).get("PartyType"));

                        // PartyCode arrives as text and is stored as a double. NUMERIC affinity
                        // keeps an integral value such as 12.0 as the integer 12. Text that is not
                        // a number throws and aborts the whole batch.
                        double pcode = 0.0;
                        if (contentArray.get(i).get("PartyCode") != null && !contentArray.get(i).get("PartyCode").isEmpty())
                            pcode = Double.parseDouble(contentArray.get(i).get("PartyCode"));
                        cv.put("PartyCode", pcode);

                        // A key absent from the map gives null, which ContentValues stores as
                        // NULL.
                        cv.put("Village", contentArray.get(i).get("Village"));
                        cv.put("PartyName", contentArray.get(i).get("PartyName"));
                        cv.put("Phone", contentArray.get(i).get("Phone"));
                        cv.put("Amad", contentArray.get(i).get("Amad"));
                        cv.put("Nikasi", contentArray.get(i).get("Nikasi"));
                        cv.put("Open", contentArray.get(i).get("Open"));
                        cv.put("Loan", contentArray.get(i).get("Loan"));
                        cv.put("Rent", contentArray.get(i).get("Rent"));
                        cv.put("Bardana", contentArray.get(i).get("Bardana"));
                        cv.put("Others", contentArray.get(i).get("Others"));
                        cv.put("Interest", contentArray.get(i).get("Interest"));
                        cv.put("Debit", contentArray.get(i).get("Debit"));
                        cv.put("Credit", contentArray.get(i).get("Credit"));
                        cv.put("AccBal", contentArray.get(i).get("AccBal"));
                        cv.put("AvgBag", contentArray.get(i).get("AvgBag"));
                        cv.put("NikPer", contentArray.get(i).get("NikPer"));
                        cv.put("BikriPkts", contentArray.get(i).get("BikriPkts"));
                        cv.put("TotBikri", contentArray.get(i).get("TotBikri"));
                        cv.put("Rcpt", contentArray.get(i).get("Rcpt"));
                        cv.put("Bal", contentArray.get(i).get("Bal"));
                        cv.put("DuePkts", contentArray.get(i).get("DuePkts"));
                        cv.put("DueAmt", contentArray.get(i).get("DueAmt"));
                        // KeyCode comes from each row, not from testCls, so one batch may hold
                        // several key codes.
                        double keycode = 0.0;
                        if (contentArray.get(i).get("KeyCode") != null && !contentArray.get(i).get("KeyCode").isEmpty())
                            keycode = Double.parseDouble(contentArray.get(i).get("KeyCode"));
                        cv.put("KeyCode", keycode);

                        result += db.insert("Cold", null, cv);
                    }
                    // This line is reached only when every row was handled without an exception;
                    // endTransaction then commits all of them together.
                    db.setTransactionSuccessful();
                }

            } catch (Exception e) {
                e.printStackTrace();
                // The rows inserted before the exception are rolled back, so none is kept.
                result = 0;
            } finally {
                // endTransaction commits when setTransactionSuccessful ran and rolls back
                // otherwise. The database is closed either way.
                db.endTransaction();
                db.close();
            }

        } else {
            // For a null list the transaction is ended without being marked successful, and the
            // method returns false.
            db.endTransaction();
            db.close();
        }

        if (result > 0)
            val = true;

        return val;
    }

    /**
     * Inserts the given rows into the Amad table inside one transaction.
     * Returns true when the summed insert results are positive.
     */
    public Boolean addAmad(ArrayList<HashMap<String, String>> contentArray)
    {
        Boolean val = false;
        SQLiteDatabase db = this.getWritableDatabase();

        int result = 0;
        db.beginTransaction();

        if (contentArray != null) {
            try {

                if (contentArray.size() > 0) {

                    for (int i = 0; i < contentArray.size(); i++) {

                        ContentValues cv = new ContentValues();

                        double keycode = 0.0;
                        if (contentArray.get(i).get("KeyCode") != null && !contentArray.get(i).get("KeyCode").isEmpty())
                            keycode = Double.parseDouble(contentArray.get(i).get("KeyCode"));
                        cv.put("KeyCode", keycode);

                        // AmadNo, PartyCode and PKTS go through the same text-to-double step as
                        // KeyCode. Missing or empty text stores 0, and non-numeric text aborts the
                        // batch.
                        double amadno = 0.0;
                        if (contentArray.get(i).get("AmadNo") != null && !contentArray.get(i).get("AmadNo").isEmpty())
                            amadno = Double.parseDouble(contentArray.get(i).get("AmadNo"));
                        cv.put("AmadNo", amadno);

                        cv.put("MARKA", contentArray.get(i).get("MARKA"));

                        double pcode = 0.0;
                        if (contentArray.get(i).get("PartyCode") != null && !contentArray.get(i).get("PartyCode").isEmpty())
                            pcode = Double.parseDouble(contentArray.get(i).get("PartyCode"));
                        cv.put("PartyCode", pcode);

                        cv.put("PartyName", contentArray.get(i).get("PartyName"));
                        cv.put("Village", contentArray.get(i).get("Village"));
                        cv.put("LOC", contentArray.get(i).get("LOC"));

                        double pkts = 0.0;
                        if (contentArray.get(i).get("PKTS") != null && !contentArray.get(i).get("PKTS").isEmpty())
                            pkts = Double.parseDouble(contentArray.get(i).get("PKTS"));
                        cv.put("PKTS", pkts);

                        cv.put("ITEM", contentArray.get(i).get("ITEM"));
                        cv.put("KISM", contentArray.get(i).get("KISM"));
                        cv.put("GRADE", contentArray.get(i).get("GRADE"));

                        result += db.insert("Amad", null, cv);
                    }
                    db.setTransactionSuccessful();
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Resetting result makes a failed batch return false, matching the rollback in
                // finally.
                result = 0;
            } finally {
                db.endTransaction();
                db.close();
            }

        } else {
            db.endTransaction();
            db.close();
        }

        if (result > 0)
            val = true;

        return val;
    }


    /**
     * Loads AppDSum rows in one transaction. KeyCode is parsed to a double, dat is rewritten from
     * yyyy-MM-dd to dd-MM-yyyy, and f1 to f25 pass through testCls.fmtDouble, with "0" for any
     * missing or empty value. Returns true when the summed row ids are positive. An exception
     * rolls back every row and returns false.
     */
    public Boolean addAppDSum(ArrayList<HashMap<String, String>> arrayList) {
        // df writes the dd-MM-yyyy form that getSummary later parses.
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        SQLiteDatabase db = this.getWritableDatabase();
        int c = 0;
        db.beginTransaction();
        try {
            // A null or empty list never marks the transaction successful, and c stays 0, so the
            // result is false.
            if (arrayList != null && arrayList.size() > 0) {
                for (int i = 0; i < arrayList.size(); i++) {
                    ContentValues values = new ContentValues();

                    double kc;
                    if (arrayList.get(i).get("KeyCode") != null && !arrayList.get(i).get("KeyCode").isEmpty()) {
                        kc = Double.parseDouble(arrayList.get(i).get("KeyCode"));
                    } else {
                        kc = 0.0;
                    }
                    values.put("KeyCode", Double.valueOf(kc));

                    String dt;
                    if (arrayList.get(i).get("dat") != null && !arrayList.get(i).get("dat").isEmpty()) {
                        dt = arrayList.get(i).get("dat");
                    } else {
                        dt = "";
                    }
                    // Incoming dates are yyyy-MM-dd, stored as dd-MM-yyyy
                    if (!dt.isEmpty()) {
                        // DateFormat.parse stops at the end of the pattern and ignores trailing
                        // text, such as a time part after the day. Text it cannot parse throws
                        // ParseException and rolls back the batch.
                        Date dat = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(dt);
                        values.put("dat", df.format(dat));
                    } else {
                        // An empty date is stored as empty text, which getSummary shows as a
                        // blank.
                        values.put("dat", dt);
                    }

                    // j runs from 1 to 25 inclusive, building the keys f1 to f25, which match both
                    // the map entries and the column names.
                    for (int j = 1; j <= 25; j++) {
                        String ff;
                        if (arrayList.get(i).get("f" + j) != null && !arrayList.get(i).get("f" + j).isEmpty()) {
                            ff = testCls.fmtDouble(arrayList.get(i).get("f" + j));
                        } else {
                            ff = "0";
                        }
                        values.put("f" + j, ff);
                    }

                    // c sums the long row ids into an int, as in addInfo.
                    c += db.insert("AppDSum", null, values);
                }
                db.setTransactionSuccessful();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            c = 0;
        } finally {
            db.endTransaction();
            db.close();
        }
        return c > 0;
    }

    /**
     * Loads AppHeader rows in one transaction. Every header that is missing or empty is written as
     * an empty string, so getSummary hides its value. KeyCode is parsed from text to a double, and
     * is 0 when missing or empty.
     */
    public Boolean addAppHeader(ArrayList<HashMap<String, String>> AppHeaderlist) {
        int i = 0;
        // Sum of the row ids returned by insert (-1 for a failed row)
        int count = 0;
        SQLiteDatabase Sqdb = this.getWritableDatabase();
        Sqdb.beginTransaction();

        try {
            if (AppHeaderlist != null && AppHeaderlist.size() > 0) {

                for (i = 0; i < AppHeaderlist.size(); i++) {

                    ContentValues ctVal = new ContentValues();

                    // A KeyCode that is not a number throws NumberFormatException, which rolls
                    // back every header row.
                    ctVal.put("KeyCode", (AppHeaderlist.get(i).get("KeyCode") != null && !(AppHeaderlist.get(i).get("KeyCode").isEmpty()))? Double.parseDouble(AppHeaderlist.get(i).get("KeyCode")): 0D);

                    ctVal.put("h1", (AppHeaderlist.get(i).get("h1") != null && !(AppHeaderlist.get(i).get("h1").isEmpty()))? AppHeaderlist.get(i).get("h1") : "");
                    ctVal.put("h2", (AppHeaderlist.get(i).get("h2") != null && !(AppHeaderlist.get(i).get("h2").isEmpty()))? AppHeaderlist.get(i).get("h2") : "");
                    ctVal.put("h3", (AppHeaderlist.get(i).get("h3") != null && !(AppHeaderlist.get(i).get("h3").isEmpty()))? AppHeaderlist.get(i).get("h3") : "");
                    ctVal.put("h4", (AppHeaderlist.get(i).get("h4") != null && !(AppHeaderlist.get(i).get("h4").isEmpty()))? AppHeaderlist.get(i).get("h4") : "");
                    ctVal.put("h5", (AppHeaderlist.get(i).get("h5") != null && !(AppHeaderlist.get(i).get("h5").isEmpty()))? AppHeaderlist.get(i).get("h5") : "");
                    ctVal.put("h6", (AppHeaderlist.get(i).get("h6") != null && !(AppHeaderlist.get(i).get("h6").isEmpty()))? AppHeaderlist.get(i).get("h6") : "");
                    ctVal.put("h7", (AppHeaderlist.get(i).get("h7") != null && !(AppHeaderlist.get(i).get("h7").isEmpty()))? AppHeaderlist.get(i).get("h7") : "");
                    ctVal.put("h8", (AppHeaderlist.get(i).get("h8") != null && !(AppHeaderlist.get(i).get("h8").isEmpty()))? AppHeaderlist.get(i).get("h8") : "");
                    ctVal.put("h9", (AppHeaderlist.get(i).get("h9") != null && !(AppHeaderlist.get(i).get("h9").isEmpty()))? AppHeaderlist.get(i).get("h9") : "");
                    ctVal.put("h10", (AppHeaderlist.get(i).get("h10") != null && !(AppHeaderlist.get(i).get("h10").isEmpty()))? AppHeaderlist.get(i).get("h10") : "");
                    ctVal.put("h11", (AppHeaderlist.get(i).get("h11") != null && !(AppHeaderlist.get(i).get("h11").isEmpty()))? AppHeaderlist.get(i).get("h11") : "");
                    ctVal.put("h12", (AppHeaderlist.get(i).get("h12") != null && !(AppHeaderlist.get(i).get("h12").isEmpty()))? AppHeaderlist.get(i).get("h12") : "");
                    ctVal.put("h13", (AppHeaderlist.get(i).get("h13") != null && !(AppHeaderlist.get(i).get("h13").isEmpty()))? AppHeaderlist.get(i).get("h13") : "");
                    ctVal.put("h14", (AppHeaderlist.get(i).get("h14") != null && !(AppHeaderlist.get(i).get("h14").isEmpty()))? AppHeaderlist.get(i).get("h14") : "");
                    ctVal.put("h15", (AppHeaderlist.get(i).get("h15") != null && !(AppHeaderlist.get(i).get("h15").isEmpty()))? AppHeaderlist.get(i).get("h15") : "");
                    ctVal.put("h16", (AppHeaderlist.get(i).get("h16") != null && !(AppHeaderlist.get(i).get("h16").isEmpty()))? AppHeaderlist.get(i).get("h16") : "");
                    ctVal.put("h17", (AppHeaderlist.get(i).get("h17") != null && !(AppHeaderlist.get(i).get("h17").isEmpty()))? AppHeaderlist.get(i).get("h17") : "");
                    ctVal.put("h18", (AppHeaderlist.get(i).get("h18") != null && !(AppHeaderlist.get(i).get("h18").isEmpty()))? AppHeaderlist.get(i).get("h18") : "");
                    ctVal.put("h19", (AppHeaderlist.get(i).get("h19") != null && !(AppHeaderlist.get(i).get("h19").isEmpty()))? AppHeaderlist.get(i).get("h19") : "");
                    ctVal.put("h20", (AppHeaderlist.get(i).get("h20") != null && !(AppHeaderlist.get(i).get("h20").isEmpty()))? AppHeaderlist.get(i).get("h20") : "");
                    ctVal.put("h21", (AppHeaderlist.get(i).get("h21") != null && !(AppHeaderlist.get(i).get("h21").isEmpty()))? AppHeaderlist.get(i).get("h21") : "");
                    ctVal.put("h22", (AppHeaderlist.get(i).get("h22") != null && !(AppHeaderlist.get(i).get("h22").isEmpty()))? AppHeaderlist.get(i).get("h22") : "");
                    ctVal.put("h23", (AppHeaderlist.get(i).get("h23") != null && !(AppHeaderlist.get(i).get("h23").isEmpty()))? AppHeaderlist.get(i).get("h23") : "");
                    ctVal.put("h24", (AppHeaderlist.get(i).get("h24") != null && !(AppHeaderlist.get(i).get("h24").isEmpty()))? AppHeaderlist.get(i).get("h24") : "");
                    ctVal.put("h25", (AppHeaderlist.get(i).get("h25") != null && !(AppHeaderlist.get(i).get("h25").isEmpty()))? AppHeaderlist.get(i).get("h25") : "");

                    // The cast keeps the running sum in an int. The return uses the same count > 0
                    // test as the other loaders.
                    count = (int) (count + Sqdb.insert("AppHeader", null, ctVal));
                }

                Sqdb.setTransactionSuccessful();
            }
        } catch (Exception er) {
            er.printStackTrace();
            // A failure reports false, matching the rollback that endTransaction performs.
            count = 0;
        } finally {
            Sqdb.endTransaction();
            Sqdb.close();
        }
        return count > 0;
    }

    /**
     * Returns the Cold rows of one village for the current key code, sorted by PartyName, as maps
     * with NAME, CODE, TYPE and PHONE. The argument is trimmed before binding, so padding in the
     * argument is ignored, but stored names with padding do not match. A null argument throws
     * NullPointerException.
     */
    public ArrayList<HashMap<String, String>> getAllPartyName(String vlgCode) {
        ArrayList<HashMap<String, String>> itmname_list = new ArrayList<HashMap<String, String>>();
        itmname_list.clear();
        // Only the key code is written into the SQL text; the village goes through the ?
        // placeholder.
        String selectQuery = "SELECT " + "PartyName".trim() + " , " + "PartyCode".trim() + " , " + "PartyType".trim() + " , " + "Phone".trim() + " FROM " + "Cold".trim() + " WHERE " + "Village".trim() + " =? AND KeyCode="+ ((testCls.getStKeyCode()!= null && !testCls.getStKeyCode().isEmpty())? Integer.parseInt(testCls.getStKeyCode()): 0) + " ORDER BY "+ "PartyName".trim();

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{vlgCode.trim()});
        if (cursor.moveToFirst()) {
            do {

                HashMap<String, String> pn = new HashMap<String, String>();
                pn.put("NAME", cursor.getString(0));
                // CODE is read as text. A PartyCode stored as 12 under NUMERIC affinity comes back
                // as 12, which getPartyDetails can parse.
                pn.put("CODE", cursor.getString(1));
                pn.put("TYPE", cursor.getString(2));
                pn.put("PHONE", cursor.getString(3));
                itmname_list.add(pn);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return itmname_list;
    }

    /**
     * Returns the open cursor over the Cold rows with this PartyCode and the current key code. The
     * caller must close it, and the database stays open. code must be integer text: 12 works,
     * while 12.0 or an empty string throws NumberFormatException to the caller.
     */
    public Cursor getPartyDetails(String code){
        SQLiteDatabase db = getReadableDatabase();
        String comm = "SELECT * FROM Cold WHERE PartyCode="+Integer.parseInt(code)+" AND KeyCode="+((testCls.getStKeyCode()!= null && !testCls.getStKeyCode().isEmpty())? Integer.parseInt(testCls.getStKeyCode()): 0);
        return db.rawQuery(comm,null);
    }

    /**
     * Lists Cold rows of the current key code whose Amad casts to 0 and whose AccBal casts below
     * 0, leaving out PartyType V, with the most negative balance first. CAST keeps only the
     * integer part, so an AccBal of -0.5 counts as 0 and is not listed. Empty or non-numeric text
     * also casts to 0. Rows with NULL Amad or NULL PartyType fail the test.
     */
    public ArrayList<HashMap<String, String>> getDefaulter() {
        ArrayList<HashMap<String, String>> itmname_list = new ArrayList<HashMap<String, String>>();
        itmname_list.clear();
        String selectQuery = "SELECT * FROM " + "Cold".trim() + " WHERE CAST(Amad AS INTEGER)=0 AND CAST(AccBal AS INTEGER)<0 AND PartyType<>'V' AND KeyCode="+ ((testCls.getStKeyCode()!= null && !testCls.getStKeyCode().isEmpty())? Integer.parseInt(testCls.getStKeyCode()): 0) +" ORDER BY CAST(AccBal AS INTEGER) ";

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {

                HashMap<String, String> pn = new HashMap<String, String>();
                // Positions follow Cold's column order: 3 is PartyName, 1 is PartyCode and 0 is
                // PartyType.
                pn.put("NAME", cursor.getString(3));
                pn.put("CODE", cursor.getString(1));
                pn.put("TYPE", cursor.getString(0));
                itmname_list.add(pn);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return itmname_list;
    }

    /**
     * Returns at most 20 Cold rows of the current key code, PartyType V excluded, ordered by
     * AccBal cast to an integer, lowest first. Fewer matching rows give a shorter list. Rows tied
     * on the cast value come in no set order.
     */
    public ArrayList<HashMap<String, String>> getTop20() {
        ArrayList<HashMap<String, String>> itmname_list = new ArrayList<HashMap<String, String>>();
        itmname_list.clear();
        String selectQuery = "SELECT * FROM " + "Cold".trim() + " WHERE PartyType<>'V' AND KeyCode="+ ((testCls.getStKeyCode()!= null && !testCls.getStKeyCode().isEmpty())? Integer.parseInt(testCls.getStKeyCode()): 0) +" ORDER BY CAST(AccBal AS INTEGER) LIMIT 20";

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {

                HashMap<String, String> pn = new HashMap<String, String>();
                pn.put("NAME", cursor.getString(3));
                pn.put("CODE", cursor.getString(1));
                pn.put("TYPE", cursor.getString(0));
                itmname_list.add(pn);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return itmname_list;
    }

    /**
     * Runs the caller's query and maps positions 3, 1 and 0 to NAME, CODE and TYPE, which fits a
     * SELECT * on Cold. A query with fewer than four columns makes getString(3) throw, and nothing
     * here catches that.
     */
    public ArrayList<HashMap<String, String>> getFilterList(String selectQuery) {
        ArrayList<HashMap<String, String>> itmname_list = new ArrayList<HashMap<String, String>>();
        itmname_list.clear();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                HashMap<String, String> pn = new HashMap<String, String>();
                pn.put("NAME", cursor.getString(3));
                pn.put("CODE", cursor.getString(1));
                pn.put("TYPE", cursor.getString(0));
                itmname_list.add(pn);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return itmname_list;
    }

    /**
     * Loads every KeyInfo row, across all key codes, as maps of trimmed KeyCode, ColdName, Address
     * and CityName, passes the list to testCls.setKeyInfoList and returns true. With no rows it
     * returns false and leaves the list held in testCls unchanged.
     */
    public boolean isKeyPresent(){
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("Select * from KeyInfo", null);

        ArrayList<HashMap<String, String>> KeyInfoList = new ArrayList<HashMap<String, String>>();
        if (cursor != null && cursor.getCount() > 0) {
            // The cursor starts before the first row, so moveToNext visits every row from the
            // first.
            while (cursor.moveToNext()) {
                HashMap<String, String> pn = new HashMap<String, String>();

                // trim on a NULL column throws. saveKeyInfo fills all four columns from non-null
                // text, so rows it stored can be read.
                pn.put("KeyCode",cursor.getString(0).trim());
                pn.put("ColdName",cursor.getString(1).trim());
                pn.put("Address",cursor.getString(2).trim());
                pn.put("CityName",cursor.getString(3).trim());
                KeyInfoList.add(pn);

            }
            cursor.close();
            db.close();
            testCls.setKeyInfoList(KeyInfoList);
            return true;
        } else{
            cursor.close();
            db.close();
            return false;
        }
    }

    /**
     * Appends each map as a KeyInfo row, then reloads testCls's list through isKeyPresent. There
     * is no transaction and no delete first, so saving the same list twice stores each row twice.
     * If an entry lacks one of the four keys, trim throws and the method returns false, but the
     * rows inserted before that entry stay.
     */
    public boolean saveKeyInfo(ArrayList<HashMap<String, String>> keyinfoList) {
        try {
            SQLiteDatabase sqdb = getWritableDatabase();

            for (int i=0; i<keyinfoList.size(); i++) {

                ContentValues values = new ContentValues();

                // An empty KeyCode stores 0. Text such as 17 is stored as 17.0, which NUMERIC
                // affinity keeps as 17. A missing KeyCode key throws before this check.
                values.put("KeyCode", (!keyinfoList.get(i).get("KeyCode").trim().equals("")) ? Double.parseDouble(keyinfoList.get(i).get("KeyCode").trim()) : 0D);
                values.put("ColdName", keyinfoList.get(i).get("ColdName").trim());
                values.put("Address", keyinfoList.get(i).get("Address").trim());
                values.put("CityName", keyinfoList.get(i).get("CityName").trim());

                //Insert key info row
                sqdb.insert("KeyInfo", null, values);
            }
                // The database is closed before isKeyPresent opens it again for the reload.
                sqdb.close();

                isKeyPresent();
                return true;

        }catch(Exception p){
            p.printStackTrace();
            return false;
        }
    }

    /**
     * Maps each row of the caller's query onto a testCls, reading positions 1 to 10 in Amad's
     * column order and skipping KeyCode at 0. The query therefore has to be a SELECT * on Amad.
     * The list is empty when nothing matches.
     */
    public List<testCls> getLot(String selectQuery) {
        List<testCls> mclist = new ArrayList<testCls>();
        mclist.clear();

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                testCls mcGetSet = new testCls();
                mcGetSet.setAmadNo(cursor.getInt(1));
                mcGetSet.setMARKA(cursor.getString(2));
                mcGetSet.setPartyCode(cursor.getInt(3));
                mcGetSet.setPartyName(cursor.getString(4));
                mcGetSet.setVillage(cursor.getString(5));
                mcGetSet.setLOC(cursor.getString(6));
                // A PKTS that is NULL or empty text becomes 0; any other value is read with
                // getInt.
                mcGetSet.setPKTS((cursor.getString(7)!= null && !cursor.getString(7).isEmpty())?cursor.getInt(7): 0);
                mcGetSet.setITEM(cursor.getString(8));
                mcGetSet.setKISM(cursor.getString(9));
                mcGetSet.setGRADE(cursor.getString(10));

                mclist.add(mcGetSet);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return mclist;
    }

    /**
     * Works like getLot but fills only AmadNo, MARKA, PKTS, KISM, GRADE and LOC, leaving the party
     * fields of each testCls unset.
     */
    public List<testCls> getAmadList(String selectQuery) {
        List<testCls> mclist = new ArrayList<testCls>();
        mclist.clear();

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                testCls mcGetSet = new testCls();
                mcGetSet.setAmadNo(cursor.getInt(1));
                mcGetSet.setMARKA(cursor.getString(2));
                mcGetSet.setPKTS((cursor.getString(7)!= null && !cursor.getString(7).isEmpty())?cursor.getInt(7): 0);
                mcGetSet.setKISM(cursor.getString(9));
                mcGetSet.setGRADE(cursor.getString(10));
                mcGetSet.setLOC(cursor.getString(6));

                mclist.add(mcGetSet);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return mclist;
    }

    /**
     * Inserts one Tatpati row from the object's serial number, weight and AmadNo. KeyCode comes
     * from testCls, not from the object. There is no transaction and the insert result is not
     * read, so true means only that no exception occurred.
     */
    public boolean saveTatpati(testCls tclObj) {
        try {
            int keycode = (testCls.getStKeyCode() != null && !testCls.getStKeyCode().isEmpty()) ? Integer.parseInt(testCls.getStKeyCode()) : 0;
            SQLiteDatabase sqdb = getWritableDatabase();

                ContentValues values = new ContentValues();
                values.put("SNo", tclObj.getSno());
                values.put("Wt", tclObj.getWt());
                values.put("AmadNo", tclObj.getAmadNo());
                values.put("KeyCode", keycode);

                //Insert Tatpati data
                sqdb.insert("Tatpati", null, values);
                sqdb.close();

            return true;

        }catch(Exception p){
            p.printStackTrace();
            return false;
        }
    }

    /**
     * Serial numbers are read from column 0, the SNo that updateTatpati and delTatpati match.
     */
    public List<testCls> getTatpati(String selectQuery) {
        // The caller's query must return Tatpati's columns in table order, SNo, Wt, AmadNo,
        // KeyCode, as a SELECT * does.
        List<testCls> mclist = new ArrayList<testCls>();
        mclist.clear();

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        testCls mcGetSet;
        if (cursor.moveToFirst()) {
            do {
                mcGetSet = new testCls();
                mcGetSet.setSno(cursor.getInt(0));
                mcGetSet.setWt(cursor.getString(1));
                mcGetSet.setAmadNo(cursor.getInt(2));
                mcGetSet.setIntKeyCode(cursor.getInt(3));

                mclist.add(mcGetSet);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return mclist;
    }

    /**
     * Runs q, which should return one number at position 0, for example SELECT MAX(SNo) FROM
     * Tatpati, and returns that number plus 1. A maximum of 7 gives 8. MAX over no rows yields one
     * NULL, which Android's cursor reads as 0, so the result is 1. A query that returns no row
     * leaves -1, and any exception returns -1.
     */
    public int getAutoID(String q) {
        int sno = -1;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            cursor = db.rawQuery(q, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    sno = cursor.getInt(0);
                    sno = sno + 1;
                }
            } else {
                sno = 1;
            }
            cursor.close();
            db.close();
        } catch (Exception ex) {
            return -1;
        }
        return sno;
    }

    /**
     * Returns the RoomName of the first Room row with this RoomNo under the given keycode; here
     * the key code is a parameter, not testCls's value. No match, or an exception, gives an empty
     * string, and a stored NULL name gives null.
     */
    public String getRoomName(int RoomNo, int keycode){
        String rname = "";
        StringBuilder str = new StringBuilder();
        str.append("SELECT RoomName from Room where KeyCode="+keycode+" and "+
                "RoomNo"+"="+RoomNo);
        Cursor cursor;

        try{
            SQLiteDatabase db = this.getWritableDatabase();
            cursor = db.rawQuery(str.toString(),null);
            if (cursor != null) {
                if(cursor.moveToFirst()){
                    rname = cursor.getString(0);
                }
                cursor.close();
            }
            db.close();
        } catch (Exception ex){
            ex.printStackTrace();
        }
        return rname;
    }

    ////// Database Handler

    public int getGatePassNo(String Rname,int KeyCode) {
        // Works out the next GPNo for a room. The room's Room.AmadNo is the floor, and the result
        // is MAX(GPNo)+1 over that room's indents at or above the floor. With floor 500 and
        // indents 500 and 501 the answer is 502. With no such indent, getAutoID gives 1 and a
        // nonzero floor is returned instead, so the first indent gets 500. An unknown room name
        // leaves the floor at 0.
        int LstGpno=0;int amdno=0;
        // quotes in the room name are doubled so they stay inside the SQL literal
        String safeName = Rname != null ? Rname.replace("'", "''") : null;
        // A null Rname places the word null between the quotes, so only a room stored under that
        // exact name would match.
        String Query = "Select AmadNo from Room where KeyCode=" + KeyCode + " and RoomName='" + safeName + "'";
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(Query, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    amdno = cursor.getInt(0);
                }
                cursor.close();
            }
            // getAutoID opens and closes the database on its own. A -1 from it, meaning no row or
            // an error, passes straight through to the caller.
            LstGpno=getAutoID("Select MAX(GPNo) from AmadIndent where KeyCode="+KeyCode +" and RoomName='"+safeName+"' and GPNo>="+amdno+"");
            // A result of 1 means no indent at or above the floor, or a maximum of 0, which is
            // only possible with floor 0; with floor 0 the 1 is kept.
            if(LstGpno==1) {
                if(amdno==0) {
                    LstGpno=LstGpno;
                }else{
                    LstGpno=amdno;
                }
            }else{
                LstGpno=LstGpno;
            }
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return LstGpno;
    }


    /**
     * Deletes the Tatpati rows that match the current key code, this serial and this AmadNo; every
     * row with that combination goes. True means no exception, including when nothing matched.
     */
    public boolean delTatpati(int sno, int amadNo) {
        boolean flag = false;
        int keycode = 0;
        try {
            keycode = (testCls.getStKeyCode() != null && !testCls.getStKeyCode().isEmpty()) ? Integer.parseInt(testCls.getStKeyCode()) : 0;
            SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
            String delQuerry = "DELETE FROM Tatpati where KeyCode=" + keycode + " and SNo=" + sno + " and AmadNo=" + amadNo + "";
            sqLiteDatabase.execSQL(delQuerry);
            sqLiteDatabase.close();
            flag = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return flag;
    }

    /**
     * Writes the new Wt, bound as a parameter, to every Tatpati row matching the current key code,
     * the object's SNo and its AmadNo. True means no exception, whether or not a row matched.
     */
    public boolean updateTatpati(testCls obj) {
        boolean flag = false;int keycode = 0;
        try {
            keycode = (testCls.getStKeyCode() != null && !testCls.getStKeyCode().isEmpty()) ? Integer.parseInt(testCls.getStKeyCode()) : 0;
            SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
            String upQuerry = "UPDATE Tatpati set Wt=? where KeyCode=" + keycode + " and SNo=" +obj.getSno()+ " and AmadNo=" +obj.getAmadNo()+ "";
            sqLiteDatabase.execSQL(upQuerry, new Object[]{String.valueOf(obj.getWt())});
            sqLiteDatabase.close();
            flag = true;
        } catch (Exception ex) {

            ex.printStackTrace();
        }
        return flag;

    }

    /**
     * Copies the first colno columns of each row of the caller's query into col1 to col4 of a
     * testCls, trimmed. colno 2, 3 or 4 copies that many columns; any other value, 1 or 5 alike,
     * copies only col1. Slots not filled stay empty strings.
     */
    public List<testCls> getData (String Querry,int colno) {
        SQLiteDatabase db = null;
        List<testCls> cList = new ArrayList<>();
        try {
            cList.clear();
            db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(Querry, null);
            if (cursor.moveToFirst()) {
                do {
                    testCls cmd = new testCls();String col1 ="",col2 ="",col3 ="",col4 ="";
                    switch (colno){
                        case 2:
                            // trim on a NULL column throws. The catch then returns the rows
                            // gathered so far, which can be an empty list because the No Content
                            // step below is skipped.
                            col1= cursor.getString(0).trim();
                            col2= cursor.getString(1).trim();
                            break;
                        case 3:
                            col1= cursor.getString(0).trim();
                            col2= cursor.getString(1).trim();
                            col3= cursor.getString(2).trim();
                            break;
                        case 4:
                            col1= cursor.getString(0).trim();
                            col2= cursor.getString(1).trim();
                            col3= cursor.getString(2).trim();
                            col4= cursor.getString(3).trim();
                            break;
                        default:
                            col1= cursor.getString(0).trim();
                            break;

                    }
                    cmd.setCol1( col1);
                    cmd.setCol2( col2);
                    cmd.setCol3( col3);
                    cmd.setCol4( col4);
                    cList.add(cmd);
                } while (cursor.moveToNext());
            }
            cursor.close();
            // A query with no rows returns one placeholder whose col1 is No Content, so a
            // successful run never yields an empty list.
            if (cList.size() <= 0) {
                testCls cmd = new testCls();
                cmd.setCol1("No Content");
                cmd.setCol2("");
                cmd.setCol3( "");
                cmd.setCol4( "");
                cList.add(cmd);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            // db is still null if getReadableDatabase itself failed, hence the check before
            // closing.
            if (db != null) {
                db.close();
            }
        }
        return cList;
    }

    /**
     * Loads Room rows in one transaction, parsing RoomID, RoomNo, KeyCode, AmadNo and TakpatiNo
     * from text to doubles, with 0 for missing or empty values. Returns true when the summed row
     * ids are positive. An exception rolls back every row and returns false.
     */
    public Boolean addRoom(ArrayList<HashMap<String, String>> lstRoom) {
        int flag = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction(); //Start the transaction.
        try {
            if (lstRoom != null) {
                if (lstRoom.size() > 0) {
                    for (int i = 0; i < lstRoom.size(); i++) {
                        double roomid, roomno, amadno, tatpatino;
                        ContentValues values = new ContentValues();
                        roomid = (lstRoom.get(i).get("RoomID") != null && !lstRoom.get(i).get("RoomID").isEmpty()) ? Double.parseDouble(lstRoom.get(i).get("RoomID")) : 0;
                        values.put("RoomID", roomid);
                        roomno = (lstRoom.get(i).get("RoomNo") != null && !lstRoom.get(i).get("RoomNo").isEmpty()) ? Double.parseDouble(lstRoom.get(i).get("RoomNo")) : 0;
                        values.put("RoomNo",roomno);
                        values.put("RoomName", lstRoom.get(i).get("RoomName"));
                        double keycode = (lstRoom.get(i).get("KeyCode") != null && !lstRoom.get(i).get("KeyCode").isEmpty()) ? Double.parseDouble(lstRoom.get(i).get("KeyCode")) : 0;
                        values.put("KeyCode", keycode);
                        values.put("LoadingCont", lstRoom.get(i).get("LoadingCont"));
                        values.put("KataiCont", lstRoom.get(i).get("KataiCont"));
                        values.put("InsPolNo", lstRoom.get(i).get("InsPolNo"));
                        values.put("DefItem", lstRoom.get(i).get("DefItem"));
                        amadno = (lstRoom.get(i).get("AmadNo") != null && !lstRoom.get(i).get("AmadNo").isEmpty()) ? Double.parseDouble(lstRoom.get(i).get("AmadNo")) : 0;
                        values.put("AmadNo", amadno);
                        // The map key is TakpatiNo, spelled the same as the column.
                        tatpatino = (lstRoom.get(i).get("TakpatiNo") != null && !lstRoom.get(i).get("TakpatiNo").isEmpty()) ? Double.parseDouble(lstRoom.get(i).get("TakpatiNo")) : 0;
                        values.put("TakpatiNo", tatpatino);
                        flag += db.insert("Room", null, values);

                    }
                    db.setTransactionSuccessful();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            flag = 0;
        } finally {
            db.endTransaction();
            db.close();
        }
        return flag > 0;
    }

    /**
     * Loads Kism rows from testCls objects in one transaction, storing 0 as KismRate for each. A
     * null or empty list returns false.
     */
    public Boolean addKism(List<testCls> cList) {
        int flag = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction(); //Start the transaction.
        try {
            if (cList != null) {
                if (cList.size() > 0) {
                    for (int i = 0; i < cList.size(); i++) {
                        ContentValues values = new ContentValues();
                        // KismCode and KeyCode come from each object's own getters, not from
                        // testCls's static key code.
                        values.put("KismCode", cList.get(i).getKismCode());
                        values.put("KeyCode", cList.get(i).getIntKeyCode());
                        values.put("KismName", cList.get(i).getKISM());
                        values.put("KismRate", 0);
                        flag += db.insert("Kism", null, values);

                    }
                    db.setTransactionSuccessful();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
        return flag > 0;
    }

    /**
     * Loads Grading rows from testCls objects in one transaction: KeyCode, GradingID, and the
     * grade text from getGRADE.
     */
    public Boolean addGrading(List<testCls> cList) {
        int flag = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction(); //Start the transaction.
        try {
            if (cList != null) {
                if (cList.size() > 0) {
                    for (int i = 0; i < cList.size(); i++) {
                        ContentValues values = new ContentValues();
                        values.put("KeyCode", cList.get(i).getIntKeyCode());
                        values.put("GradingID", cList.get(i).getGradingID());
                        values.put("Grading", cList.get(i).getGRADE());
                        flag += db.insert("Grading", null, values);

                    }
                    db.setTransactionSuccessful();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
        return flag > 0;
    }

    /**
     * Loads Item rows from testCls objects in one transaction: KeyCode, Code and Descrip.
     */
    public Boolean addItem(List<testCls> cList) {
        int flag = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction(); //Start the transaction.
        try {
            if (cList != null) {
                if (cList.size() > 0) {
                    for (int i = 0; i < cList.size(); i++) {
                        ContentValues values = new ContentValues();
                        values.put("KeyCode", cList.get(i).getIntKeyCode());
                        values.put("Code", cList.get(i).getCode());
                        values.put("Descrip", cList.get(i).getDescrip());
                        flag += db.insert("Item", null, values);

                    }
                    db.setTransactionSuccessful();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
        return flag > 0;
    }

    /**
     * Inserts indent rows in one transaction. Each row is marked IsUpload N, so getAmadIndent()
     * returns it as pending, and gets Uid from testCls.getUniqueID(). GPNo is filled from
     * getAmadNo and PAccName from getPartyName, and getAmadIndent reads them back into the same
     * fields.
     */
    public Boolean saveAI(List<testCls> lst) {
        int flag = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction(); //Start the transaction.
        try {
            if (lst != null) {
                if (lst.size() > 0) {
                    for (int i = 0; i < lst.size(); i++) {
                        ContentValues values = new ContentValues();
                        // Numeric fields go in as doubles. NUMERIC affinity stores an integral
                        // double such as 5.0 as the integer 5, so getInt reads it back unchanged.
                        values.put("KeyCode", Double.valueOf(lst.get(i).getIntKeyCode()));
                        values.put("AICode", Double.valueOf(lst.get(i).getAicode()));
                        // AIDt is stored as the object's date text without conversion.
                        // getAmadIndent() passes it through yyyyMMdd on the way out, while the
                        // three-argument overload returns it as stored.
                        values.put("AIDt", lst.get(i).getDat());
                        values.put("RoomNo", Double.valueOf(lst.get(i).getRoomNo()));
                        values.put("GPNo", Double.valueOf(lst.get(i).getAmadNo()));
                        values.put("PAccNo", lst.get(i).getPAccNo());
                        values.put("PAccName", lst.get(i).getPartyName());
                        values.put("VName",lst.get(i).getVillage());
                        values.put("Phone",lst.get(i).getPhone());
                        values.put("Pkts",lst.get(i).getPKTS());
                        values.put("Grading",lst.get(i).getGRADE());
                        values.put("Commodity",lst.get(i).getITEM());
                        values.put("KismName",lst.get(i).getKISM());
                        values.put("Marka",lst.get(i).getMARKA());
                        values.put("Vehicle",lst.get(i).getVehicle());
                        values.put("PktInWords",lst.get(i).getPktinWords());
                        values.put("IsCancel", lst.get(i).getIsCancel());
                        values.put("RoomName", lst.get(i).getRoomName());
                        values.put("IUntName", lst.get(i).getiUntName());
                        values.put("IsUpload", "N");
                        values.put("PartyCode", lst.get(i).getPartyCode());
                        values.put("Uid", testCls.getUniqueID());
                        flag += db.insert("AmadIndent", null, values);

                    }
                    db.setTransactionSuccessful();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
        return flag > 0;
    }



    /**
     * Rewrites existing AmadIndent rows, matched by AICode, in one transaction. It writes the same
     * fields as saveAI except IsUpload and Uid, which keep their stored values. Returns true when
     * at least one row changed. An exception rolls back all updates and returns false.
     */
    public Boolean modAI(List<testCls> lst) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        int Cnt = 0;
        try {
            if (lst != null) {
                if (lst.size() > 0) {
                    for (int i = 0; i < lst.size(); i++) {
                        ContentValues values = new ContentValues();
                        values.put("KeyCode", Double.valueOf(lst.get(i).getIntKeyCode()));
                        values.put("AICode", Double.valueOf(lst.get(i).getAicode()));
                        values.put("AIDt", lst.get(i).getDat());
                        values.put("RoomNo", Double.valueOf(lst.get(i).getRoomNo()));
                        values.put("GPNo", Double.valueOf(lst.get(i).getAmadNo()));
                        values.put("PAccNo", lst.get(i).getPAccNo());
                        values.put("PAccName", lst.get(i).getPartyName());
                        values.put("VName", lst.get(i).getVillage());
                        values.put("Phone", lst.get(i).getPhone());
                        values.put("Pkts", lst.get(i).getPKTS());
                        values.put("Grading", lst.get(i).getGRADE());
                        values.put("Commodity", lst.get(i).getITEM());
                        values.put("KismName", lst.get(i).getKISM());
                        values.put("Marka", lst.get(i).getMARKA());
                        values.put("Vehicle", lst.get(i).getVehicle());
                        values.put("PktInWords", lst.get(i).getPktinWords());
                        values.put("IsCancel", lst.get(i).getIsCancel());
                        values.put("RoomName", lst.get(i).getRoomName());
                        values.put("IUntName", lst.get(i).getiUntName());
                        values.put("PartyCode", lst.get(i).getPartyCode());

                        // updating row
                        int x = db.update("AmadIndent", values, "aicode=?", new String[]{String.valueOf((double) lst.get(i).getAicode())});
                        // The AICode argument is passed as text such as 5.0; comparing it with the
                        // NUMERIC column turns it into the number 5, so it matches. The WHERE
                        // clause names only AICode, so matching rows under every key code are
                        // updated, and x counts them all.
                        Cnt += x;
                    }
                    db.setTransactionSuccessful();
                }
            }
        }catch(Exception ex){
            ex.printStackTrace();
            Cnt = 0;
        }finally {
            db.endTransaction();
            db.close(); // Closing database connection
        }
        return Cnt > 0 ? true : false;
    }

    /**
     * Returns the current key code's AmadIndent rows still marked IsUpload N, read by position 0
     * to 21. IsUpload at 19 is not copied. The date goes through obj.yyyyMMdd before setDat.
     */
    public List<testCls> getAmadIndent() {
        int keycode = 0;
        if (testCls.getStKeyCode() != null && !testCls.getStKeyCode().isEmpty()) {
            keycode = Integer.parseInt(testCls.getStKeyCode());
        }
        List<testCls> lstOrg = new ArrayList<>();
        lstOrg.clear();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "Select * from AmadIndent where IsUpload='N' and KeyCode=" + keycode;
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                testCls obj = new testCls();
                int aiCode = cursor.getInt(0);
                int KeyCode = cursor.getInt(1);
                String aiDate = cursor.getString(2);
                int RNo = cursor.getInt(3);
                int GRnNo = cursor.getInt(4);
                String PAcNo = cursor.getString(5);
                String PAcname = cursor.getString(6);
                String VName = cursor.getString(7);
                String phone = cursor.getString(8);
                int pkts = cursor.getInt(9);
                String grading = cursor.getString(10);
                String commodity = cursor.getString(11);
                String kismName = cursor.getString(12);
                String marka = cursor.getString(13);
                String vehicle = cursor.getString(14);
                String pktinwords = cursor.getString(15);
                String cancel = cursor.getString(16);
                String RNAME = cursor.getString(17);
                String iUNT = cursor.getString(18);
                int PARTYCODE = cursor.getInt(20);
                String uID = cursor.getString(21);

                obj.setIntKeyCode(KeyCode);
                obj.setAicode(aiCode);
                obj.setDat(obj.yyyyMMdd(aiDate));
                obj.setRoomNo(RNo);
                obj.setAmadNo(GRnNo);
                obj.setPartyCode(PARTYCODE);
                obj.setPAccNo(PAcNo);
                obj.setPartyName(PAcname);
                obj.setVillage(VName);
                obj.setPhone(phone);
                obj.setPKTS(pkts);
                obj.setGRADE(grading);
                obj.setITEM(commodity);
                obj.setKISM(kismName);
                obj.setMARKA(marka);
                obj.setVehicle(vehicle);
                obj.setPktinWords(pktinwords);
                obj.setIsCancel(cancel);
                obj.setRoomName(RNAME);
                obj.setiUntName(iUNT);
                obj.setUid(uID);
                lstOrg.add(obj);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return lstOrg;
    }

    /**
     * Steps through AmadIndent for the current key code. whereC N (either case) with LastNextFrmt
     * - gives the row with the highest AICode; N with any other LastNextFrmt adds AICode=-1, which
     * matches only a row stored with code -1. Any other whereC moves from ID: - looks for ID-1 and
     * anything else for ID+1, so from 10 it looks for 9 or 11 and returns an empty list when that
     * code is absent. A null argument throws.
     */
    public List<testCls> getAmadIndent(String whereC,String LastNextFrmt, int ID) {
        int keycode = 0;
        if (testCls.getStKeyCode() != null && !testCls.getStKeyCode().isEmpty()) {
            keycode = Integer.parseInt(testCls.getStKeyCode());
        }
        List<testCls> lstOrg = new ArrayList<>();
        lstOrg.clear();
        String selectQuery = "Select * from AmadIndent "+"" +
                "WHERE KeyCode="+keycode;
        if(whereC.toUpperCase().equals("N")){
            if(LastNextFrmt.trim().equals("-")){
                // MAX(AICode) in the subquery is taken over the rows of the same KeyCode.
                selectQuery+=" AND AICode= (SELECT MAX(AICode)  FROM AmadIndent WHERE KeyCode="+keycode+")";
            }else{
                selectQuery+=" AND AICode=-1";
            }
        }else{
            if(LastNextFrmt.trim().equals("-")){
                selectQuery+=" AND AICode="+(ID-1);
            }else{
                selectQuery+=" AND AICode="+(ID+1);
            }
        }

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                testCls obj = new testCls();
                int aiCode = cursor.getInt(0);
                int KeyCode = cursor.getInt(1);
                String aiDate = cursor.getString(2);
                int RNo = cursor.getInt(3);
                int GRnNo = cursor.getInt(4);
                String PAcNo = cursor.getString(5);
                String PAcname = cursor.getString(6);
                String VName = cursor.getString(7);
                String phone = cursor.getString(8);
                int pkts = cursor.getInt(9);
                String grading = cursor.getString(10);
                String commodity = cursor.getString(11);
                String kismName = cursor.getString(12);
                String marka = cursor.getString(13);
                String vehicle = cursor.getString(14);
                String pktinwords = cursor.getString(15);
                String cancel = cursor.getString(16);
                String RNAME = cursor.getString(17);
                String iUNT = cursor.getString(18);
                String isUpload = cursor.getString(19);
                int PARTYCODE = cursor.getInt(20);
                String uID = cursor.getString(21);

                obj.setIntKeyCode(KeyCode);
                obj.setAicode(aiCode);
                // Unlike the other overload, this one hands the date back as stored and also fills
                // IsUpload.
                obj.setDat(aiDate);
                obj.setRoomNo(RNo);
                obj.setAmadNo(GRnNo);
                obj.setPartyCode(PARTYCODE);
                obj.setPAccNo(PAcNo);
                obj.setPartyName(PAcname);
                obj.setVillage(VName);
                obj.setPhone(phone);
                obj.setPKTS(pkts);
                obj.setGRADE(grading);
                obj.setITEM(commodity);
                obj.setKISM(kismName);
                obj.setMARKA(marka);
                obj.setVehicle(vehicle);
                obj.setPktinWords(pktinwords);
                obj.setIsCancel(cancel);
                obj.setRoomName(RNAME);
                obj.setiUntName(iUNT);
                obj.setUid(uID);
                obj.setIsUpload(isUpload);
                lstOrg.add(obj);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return lstOrg;
    }



    /**
     * Inserts one Sauda row inside a transaction, marked IsUpload N, with Uid from
     * testCls.getUniqueID(). A null object commits nothing and returns false.
     */
    public Boolean saveSauda(testCls obj) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        int Cnt = 0;
        try {
            if (obj != null) {
                    ContentValues values = new ContentValues();
                    values.put("KeyCode", obj.getIntKeyCode());
                    values.put("SaudaNo", obj.getSaudaNo());
                    values.put("AmadNo", obj.getAmadNo());
                    values.put("PartyCode", obj.getPartyCode());
                    values.put("Qty", obj.getQty());
                    values.put("Rate", obj.getRate());
                    values.put("AvgWt", obj.getAvgWt());
                    values.put("Grading", obj.getGRADE());
                    values.put("Uid", testCls.getUniqueID());
                    values.put("IsUpload", "N");
                    // The row id goes into an int counter. Any id above 0 makes the call return
                    // true, while -1 from a failed insert gives false.
                    long x = db.insert("Sauda", null, values); // key/value -> keys = column names/ values = column values
                    Cnt += x;
                db.setTransactionSuccessful();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            db.endTransaction();
            db.close(); // Closing database connection
        }
        return Cnt > 0 ? true : false;
    }

    /**
     * Removes every Sauda row of the current key code, pending or not. True means the statement
     * ran without an exception.
     */
    public boolean delSauda(){
        try{
            int keycode = 0;
            if (testCls.getStKeyCode() != null && !testCls.getStKeyCode().isEmpty()) {
                keycode = Integer.parseInt(testCls.getStKeyCode());
            }
            SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
            String delQuerry = "DELETE FROM Sauda where KeyCode="+keycode;
            sqLiteDatabase.execSQL(delQuerry);
            sqLiteDatabase.close();
            return true;
        }catch(Exception p){
            p.printStackTrace();
        }
        return false;
    }

    /**
     * Works like delSauda, for AmadIndent.
     */
    public boolean delAmadIndent(){
        try{
            int keycode = 0;
            if (testCls.getStKeyCode() != null && !testCls.getStKeyCode().isEmpty()) {
                keycode = Integer.parseInt(testCls.getStKeyCode());
            }
            SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
            String delQuerry = "DELETE FROM AmadIndent where KeyCode="+keycode;
            sqLiteDatabase.execSQL(delQuerry);
            sqLiteDatabase.close();
            return true;
        }catch(Exception p){
            p.printStackTrace();
        }
        return false;
    }

    /**
     * Removes every Tatpati row of the current key code. The two-argument overload deletes a
     * single serial instead.
     */
    public boolean delTatpati(){
        try{
            int keycode = 0;
            if (testCls.getStKeyCode() != null && !testCls.getStKeyCode().isEmpty()) {
                keycode = Integer.parseInt(testCls.getStKeyCode());
            }
            SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
            String delQuerry = "DELETE FROM Tatpati where KeyCode="+keycode;
            sqLiteDatabase.execSQL(delQuerry);
            sqLiteDatabase.close();
            return true;
        }catch(Exception p){
            p.printStackTrace();
        }
        return false;
    }

    /**
     * Steps through Sauda by SaudaNo the same way getAmadIndent(String, String, int) steps by
     * AICode, adding fields from Amad. The LEFT JOIN matches on AmadNo alone, so each Amad row
     * with that number, under any key code, yields its own result. A Sauda row with no Amad match
     * comes back once, with those fields NULL.
     */
    public List<testCls> getSauda(String whereC,String LastNextFrmt,int ID) {
        int keycode = 0;
        if (testCls.getStKeyCode() != null && !testCls.getStKeyCode().isEmpty()) {
            keycode = Integer.parseInt(testCls.getStKeyCode());
        }
        List<testCls> lstOrg = new ArrayList<>();
        lstOrg.clear();
        String selectQuery = "Select x.*, y.MARKA,y.PartyCode,y.PartyName,y.Village,y.LOC,y.PKTS,y.ITEM,y.KISM,y.GRADE " +
                "from Sauda as x ";

        // The lowercase amad still names the Amad table, because SQLite matches table names
        // without regard to case. SaudaNo in the conditions below needs no prefix, because only
        // Sauda has that column.
        selectQuery +="left join amad as y on y.AmadNo = x.AmadNo " +
                "WHERE x.KeyCode="+keycode;

        if(whereC.toUpperCase().equals("N")){
            if(LastNextFrmt.trim().equals("-")){
                // As with AICode, the MAX is taken over the Sauda rows of the same KeyCode.
                selectQuery+=" AND SaudaNo= (SELECT MAX(SaudaNo)  FROM Sauda WHERE KeyCode="+keycode+")";
            }else{
                selectQuery+=" AND SaudaNo=-1";
            }
        }else{
            if(LastNextFrmt.trim().equals("-")){
                selectQuery+=" AND SaudaNo="+(ID-1);
            }else{
                selectQuery+=" AND SaudaNo="+(ID+1);
            }
        }


        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                testCls obj = new testCls();
                // Positions 0 to 9 are Sauda's own columns from x.*. From 10 on come MARKA,
                // PartyCode, PartyName, Village, LOC, PKTS, ITEM, KISM and GRADE. Amad's PartyCode
                // at 11 is skipped, so the party code set below is the one stored in Sauda.
                int KeyCode = cursor.getInt(0);
                int saudaNo = cursor.getInt(1);
                int GRnNo = cursor.getInt(2);
                int PartyCode = cursor.getInt(3);
                int SQTY = cursor.getInt(4);
                String SRATE = cursor.getString(5);
                String SAVGWT = cursor.getString(6);
                String SGRADE = cursor.getString(7);
                String SUID = cursor.getString(8);
                String isUpload = cursor.getString(9);

                String marka = cursor.getString(10);
                String partyName = cursor.getString(12);
                String Vill = cursor.getString(13);
                String LOC = cursor.getString(14);
                int Pkts = cursor.getInt(15);
                String ITEM = cursor.getString(16);
                String KISM = cursor.getString(17);
                String GRADING = cursor.getString(18);

                obj.setIntKeyCode(KeyCode);
                obj.setSaudaNo(saudaNo);
                obj.setAmadNo(GRnNo);
                obj.setPartyCode(PartyCode);
                obj.setQty(SQTY);
                obj.setRate(SRATE);
                obj.setAvgWt(SAVGWT);
                // Sauda's own Grading text goes to setGrading, while Amad's GRADE at 18 goes to
                // setGRADE.
                obj.setGrading(SGRADE);
                obj.setUid(SUID);
                obj.setIsUpload(isUpload);

                obj.setMARKA(marka);
                obj.setPartyName(partyName);
                obj.setVillage(Vill);
                obj.setLOC(LOC);
                obj.setPKTS(Pkts);
                obj.setITEM(ITEM);
                obj.setKISM(KISM);
                obj.setGRADE(GRADING);

                lstOrg.add(obj);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return lstOrg;
    }

    /**
     * Returns the current key code's Sauda rows still marked IsUpload N, reading columns 0 to 8;
     * IsUpload itself is not copied.
     */
    public List<testCls> getSauda() {
        int keycode = 0;
        if (testCls.getStKeyCode() != null && !testCls.getStKeyCode().isEmpty()) {
            keycode = Integer.parseInt(testCls.getStKeyCode());
        }
        List<testCls> lstOrg = new ArrayList<>();
        lstOrg.clear();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "Select * from Sauda where IsUpload='N' and KeyCode=" + keycode;
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                testCls obj = new testCls();
                int KeyCode = cursor.getInt(0);
                int saudaNo = cursor.getInt(1);
                int GRnNo = cursor.getInt(2);
                int PartyCode = cursor.getInt(3);
                int SQTY = cursor.getInt(4);
                String SRATE = cursor.getString(5);
                String SAVGWT = cursor.getString(6);
                String SGRADE = cursor.getString(7);
                String SUID = cursor.getString(8);

                obj.setIntKeyCode(KeyCode);
                obj.setSaudaNo(saudaNo);
                obj.setAmadNo(GRnNo);
                obj.setPartyCode(PartyCode);
                obj.setQty(SQTY);
                obj.setRate(SRATE);
                obj.setAvgWt(SAVGWT);
                obj.setGrading(SGRADE);
                obj.setUid(SUID);

                lstOrg.add(obj);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return lstOrg;
    }


    /**
     * Returns every Tatpati row of the current key code. Tatpati has no Uid column, so each object
     * gets testCls.getUniqueID() at read time instead.
     */
    public List<testCls> getFullTakpati() {
        int keycode = 0;
        if (testCls.getStKeyCode() != null && !testCls.getStKeyCode().isEmpty()) {
            keycode = Integer.parseInt(testCls.getStKeyCode());
        }
        List<testCls> lstTak = new ArrayList<>();
        lstTak.clear();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "Select * from Tatpati where KeyCode=" + keycode;
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                testCls obj = new testCls();
                int SNo = cursor.getInt(0);
                String wt = cursor.getString(1);
                int GRnNo = cursor.getInt(2);
                int KeyCode = cursor.getInt(3);

                String UID = testCls.getUniqueID();
                obj.setSno(SNo);
                obj.setWt(wt);
                obj.setAmadNo(GRnNo);
                obj.setIntKeyCode(KeyCode);
                obj.setUid(UID);

                lstTak.add(obj);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return lstTak;
    }



}
