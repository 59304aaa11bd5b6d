package in.lorvevex.coldxp.Handler;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the single SQLite file "LorveVex" and creates or extends its tables. No table declares a
 * primary key or unique constraint, so inserting the same row twice stores two rows. Keeping one
 * row per key is left to the callers.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 5;

    // Database Name
    private static final String DATABASE_NAME = "LorveVex";

    // Table Names
    private static final String TABLE_COLD = "Cold";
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
    private static final String KEY_PWD = "Pwd";

    // KeyInfo Table - column names
    private static final String KEY_COLDNAME = "ColdName";
    private static final String KEY_ADD = "Address";
    private static final String KEY_CITYNAME = "CityName";

    // Room Table - column names
    private static final String ROOMID = "RoomID";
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
     * PartyCode is NUMERIC here and in Amad, AmadIndent and Sauda. Text such as "0042" is stored
     * as the integer 42, so leading zeros are lost.
     */
    private static final String KEY_PC = "PartyCode";
    private static final String KEY_VILL = "Village";
    private static final String KEY_PN = "PartyName";
    private static final String KEY_PH = "Phone";
    /**
     * The Cold table has a column "Amad", the same name as the Amad table. The amount columns from
     * here to DueAmt are declared TEXT, so SQLite compares and sorts them as strings: "100" sorts
     * before "20". SUM still converts numeric-looking text to numbers.
     */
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
    private static final String KEY_LOC = "LOC";
    private static final String KEY_PKTS = "PKTS";
    private static final String KEY_ITEM = "ITEM";
    private static final String KEY_KISM = "KISM";
    private static final String KEY_GRADE = "GRADE";

    // Tatpati Table
    private static final String KEY_SNO = "SNo";
    private static final String KEY_WT = "Wt";

    // AppDS Table
    private static final String DATE = "dat";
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
    private static final String AIDT = "AIDt";
    private static final String GPNO = "GPNo";
    private static final String PACCNO = "PAccNo";
    private static final String PACCNAME = "PAccName";
    private static final String VNAME = "VName";
    /**
     * This is the same column name as KEY_PH in the Cold table.
     */
    private static final String PHONE = "Phone";
    private static final String PKTS = "Pkts";
    /**
     * "Grading" is a column here and in Sauda, and also the name of the Grading table.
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
     * IsUpload and IsCancel are TEXT, so their flag values are compared as strings and never as
     * integers.
     */
    private static final String ISUPLOAD = "IsUpload";
    private static final String UID = "Uid";

    // Kism Table
    private static final String KISMCODE = "KismCode";
    private static final String KISMRATE = "KismRate";

    // Grading Table
    private static final String GRADINGID = "GradingID";
    // Item Table
    private static final String CODE = "Code";
    private static final String DESCRIP = "Descrip";

    // Sauda Table
    private static final String SAUDANO = "SaudaNo";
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

    private static final String CREATE_KEYINFO_TABLE = "CREATE TABLE IF NOT EXISTS "
            + TABLE_KEYINFO + "(" + KEY_KEYCODE + " NUMERIC, " + KEY_COLDNAME
            + " TEXT, " + KEY_ADD + " TEXT, " + KEY_CITYNAME + " TEXT" + ");";

    private static final String CREATE_USER_TABLE = "CREATE TABLE IF NOT EXISTS "
            + TABLE_USER + "(" + KEY_KEYCODE + " NUMERIC, " + KEY_USERID
            + " TEXT, " + KEY_PWD + " TEXT" + ");";

    /**
     * AmadNo and PKTS are NUMERIC, so numeric text is stored as numbers and sorts by value. MARKA,
     * LOC and the item fields keep whatever text is written.
     */
    private static final String CREATE_AMAD_TABLE = "CREATE TABLE IF NOT EXISTS "
            + TABLE_AMAD + "(" + KEY_KEYCODE + " NUMERIC, " + KEY_AMADNO + " NUMERIC, "
            + KEY_MARKA + " TEXT, " + KEY_PC + " NUMERIC, " + KEY_PN + " TEXT, "
            + KEY_VILL + " TEXT, " + KEY_LOC + " TEXT, " + KEY_PKTS + " NUMERIC, "
            + KEY_ITEM + " TEXT, " + KEY_KISM + " TEXT, " + KEY_GRADE + " TEXT" + ");";

    /**
     * Wt is TEXT while SNo and AmadNo are NUMERIC. Ordering rows by weight sorts them as strings.
     */
    private static final String CREATE_TATPATI_TABLE = "CREATE TABLE IF NOT EXISTS "
            + TABLE_TATPATI + "(" + KEY_SNO + " NUMERIC, " + KEY_WT + " TEXT, "
            + KEY_AMADNO + " NUMERIC, " + KEY_KEYCODE + " NUMERIC" + ");";

    private static final String CREATE_APPDSUM_TABLE = "CREATE TABLE IF NOT EXISTS "
            + TABLE_APPDSUM + "(" + KEY_KEYCODE + " NUMERIC, " + DATE + " TEXT, "
            + F1 + " TEXT, " + F2 + " TEXT, " + F3 + " TEXT, " + F4 + " TEXT, "
            + F5 + " TEXT, " + F6 + " TEXT, " + F7 + " TEXT, " + F8 + " TEXT, "
            + F9 + " TEXT, " + F10 + " TEXT, " + F11 + " TEXT, " + F12 + " TEXT, "
            + F13 + " TEXT, " + F14 + " TEXT, " + F15 + " TEXT, " + F16 + " TEXT, "
            + F17 + " TEXT, " + F18 + " TEXT, " + F19 + " TEXT, " + F20 + " TEXT, "
            + F21 + " TEXT, " + F22 + " TEXT, " + F23 + " TEXT, " + F24 + " TEXT, "
            + F25 + " TEXT" + ");";

    private static final String CREATE_APPHEADER_TABLE = "CREATE TABLE IF NOT EXISTS "
            + TABLE_APPHEADER + "(" + KEY_KEYCODE + " NUMERIC, " + H1 + " TEXT, "
            + H2 + " TEXT, " + H3 + " TEXT, " + H4 + " TEXT, " + H5 + " TEXT, "
            + H6 + " TEXT, " + H7 + " TEXT, " + H8 + " TEXT, " + H9 + " TEXT, "
            + H10 + " TEXT, " + H11 + " TEXT, " + H12 + " TEXT, " + H13 + " TEXT, "
            + H14 + " TEXT, " + H15 + " TEXT, " + H16 + " TEXT, " + H17 + " TEXT, "
            + H18 + " TEXT, " + H19 + " TEXT, " + H20 + " TEXT, " + H21 + " TEXT, "
            + H22 + " TEXT, " + H23 + " TEXT, " + H24 + " TEXT, " + H25 + " TEXT"
            + ");";

    private static final String CREATE_ROOM_TABLE = "CREATE TABLE IF NOT EXISTS "
            + TABLE_ROOM + "(" + ROOMID + " NUMERIC, " + ROOMNO + " NUMERIC, " + ROOMNAME + " TEXT, "
            + KEY_KEYCODE + " NUMERIC, " + LOADINGCONT + " TEXT, " + KATAICONT
            + " TEXT, " + INSPOLNO + " TEXT, " + DEFITEM + " TEXT, " + KEY_AMADNO
            + " NUMERIC, " + TAKPATINO + " NUMERIC" + ");";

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

    private static final String CREATE_KISM_TABLE = "CREATE TABLE IF NOT EXISTS "
            + TABLE_KISM + "(" + KISMCODE + " NUMERIC, " + KEY_KEYCODE + " NUMERIC, "
            + KISMNAME + " TEXT, " + KISMRATE + " TEXT" + ");";

    private static final String CREATE_GRADING_TABLE = "CREATE TABLE IF NOT EXISTS "
            + TABLE_GRADING + "(" + KEY_KEYCODE + " NUMERIC, " + GRADINGID
            + " NUMERIC, " + GRADING + " TEXT" + ");";

    private static final String CREATE_ITEM_TABLE = "CREATE TABLE IF NOT EXISTS "
            + TABLE_ITEM + "(" + KEY_KEYCODE + " NUMERIC, " + CODE
            + " NUMERIC, " + DESCRIP + " TEXT" + ");";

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

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs when the file does not exist yet, and again from onUpgrade. Every statement uses
        // CREATE TABLE IF NOT EXISTS, so a second run skips tables already present and keeps their
        // rows. The order is free because no table references another.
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

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // SQLiteOpenHelper calls onUpgrade only when the stored version is lower, so this check
        // always holds for framework calls. A direct call with equal versions does nothing.
        if (newVersion > oldVersion) {
            // Going through onCreate adds only the tables missing from older files. A column added
            // to an existing CREATE statement never reaches an upgraded install this way, because
            // IF NOT EXISTS skips the whole table.
            onCreate(db);
            // Runs after onCreate, so every table listed there exists when updDB runs.
            updDB(db);
        }
    }

}
