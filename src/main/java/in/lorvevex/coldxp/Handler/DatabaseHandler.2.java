package in.lorvevex.coldxp.Handler;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import java.util.HashMap;

/**
 * Schema helper on top of SQLiteOpenHelper. The part shown brings an existing database up to the
 * tables and columns listed in updDB. It only creates tables and appends columns. It never drops,
 * renames or retypes anything, so rows already stored survive each run.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    // Checks the existing database tables and columns and adds any missing ones.
    private void updDB(SQLiteDatabase db) {

        // Keys are table names and values are the full CREATE statements. IF NOT EXISTS keeps a
        // statement harmless if it runs against a table that is already there.
        HashMap<String, String> tn = new HashMap<>();
        // Money and count fields such as Loan, Rent, Debit and DuePkts have TEXT affinity, so
        // SQLite stores them as text. Sorting or comparing them in SQL is then by characters, not
        // value: "900" sorts after "1000".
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

        // Each column map must list the same names and types as the matching CREATE statement in
        // tn. A freshly created table then already has every column and the ALTER pass adds
        // nothing. A name listed here but missing from the CREATE is added as a column right after
        // creation.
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

        // The f1 to f25 names must match the AppDSum CREATE statement one for one. A number
        // present here but absent there is added as a new column on every database that lacks it.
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

        // The h1 to h25 names must match the AppHeader CREATE statement one for one, with the same
        // rule as the f-columns of AppDSum.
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

        // TakpatiNo here and in the Room CREATE statement must agree letter for letter. Only an
        // exact match stops a new column from being appended.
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

        // These keys must match the AmadIndent CREATE statement exactly, including the IUntName
        // spelling. A different spelling here would add a second, separate column.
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

        // This map holds the columns checked against the Grading table below.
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
        // android_metadata is the table Android keeps for the database locale. Leaving it out
        // means the check sees only tables of this schema.
        Cursor cursor = db.rawQuery("SELECT * FROM SQLITE_MASTER WHERE type='table' AND name<>'android_metadata' ORDER BY name", null);
        if(cursor.getCount() > 0) {
            for (HashMap.Entry<String, String> map1 : tn.entrySet()) {
                int flag = 0;
                String key = map1.getKey().toLowerCase().trim();
                // The one cursor is rewound for each table name instead of being queried again.
                // Each name appears in tn once, so a table created during this loop is never
                // looked up a second time.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    // Column 1 of a sqlite_master row is the table name. Both sides are lowercased
                    // because SQLite matches table names without regard to case, so "cold" and
                    // "Cold" count as the same table here.
                    String name = cursor.getString(1).toLowerCase().trim();
                    if (key.equals(name)) {
                        flag = 1;
                        break;
                    }
                    cursor.moveToNext();
                }
                // A flag of 1 means the name matched an existing table. Otherwise the CREATE
                // statement runs.
                if (flag != 1) {
                    String val = map1.getValue().trim();
                    db.execSQL(val.trim());
                }
            }
        }
        cursor.close();

        // This runs after table creation, so a table just created above is read here with all its
        // columns present and needs no ALTER.
        query = "PRAGMA table_info(Cold)";
        cursor = db.rawQuery(query, null);
        if(cursor.getCount() > 0){
            for (HashMap.Entry<String, String> map1 : cold.entrySet()) {
                String key = map1.getKey().trim();
                // Reset for every key. It is set to 1 only when a column with exactly this name
                // already exists.
                int flag = 0;
                // The same table_info result is rescanned from its first row for every key. The
                // cost is the number of keys times the number of columns, which stays small at
                // these table sizes.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    // Column 1 of a table_info row is the column name. Unlike the table check
                    // above, this comparison keeps case, so each key must be spelled exactly as
                    // the column was created.
                    String name = cursor.getString(1).trim();
                    if (key.equals(name.trim())) {
                        flag = 1;
                        break;
                    }
                    cursor.moveToNext();
                }

                if (flag != 1) {
                    String val = map1.getValue().trim();
                    // ADD COLUMN appends to the end of the table and leaves every existing row
                    // null in the new column, since no default is given. HashMap iteration order
                    // is not fixed, so several missing columns may be appended in any order. Reads
                    // should therefore go by column name, not position.
                    String upQuery = "ALTER TABLE Cold ADD COLUMN " + key.trim() + " " + val.trim();
                    // Column names and types come only from the fixed maps above, which is why
                    // they can be joined straight into the statement text.
                    db.execSQL(upQuery);
                }
            }
        }
        cursor.close();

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

        // Grading has no entry in tn, so this block never creates the table. It only adds columns
        // once the table exists.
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

        // Item has no entry in tn either. Its columns are added only once the table exists.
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

        // Sauda has no entry in tn either. Its columns are added only once the table exists.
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
}
