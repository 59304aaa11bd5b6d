package in.lorvevex.coldxp.Handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import in.lorvevex.coldxp.Model.testCls;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every method opens its own database handle and closes it before returning, except
 * getPartyDetails, whose returned cursor still needs the handle.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Inserts all rows in one transaction. It commits only if the list is non-empty and no
     * exception is thrown; otherwise endTransaction rolls every row back.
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

                    // A missing or empty KeyCode is stored as 0. A non-numeric KeyCode throws,
                    // which lands in the catch, so nothing is committed.
                    ctVal.put("KeyCode", (AppHeaderlist.get(i).get("KeyCode") != null && !(AppHeaderlist.get(i).get("KeyCode").isEmpty()))? Double.parseDouble(AppHeaderlist.get(i).get("KeyCode")): 0D);

                    // Missing or empty header fields h1 to h25 are stored as "", never null.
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

                    // This adds up row ids rather than counting rows. For example, rows inserted
                    // with ids 3 and 4 make count 7.
                    count = (int) (count + Sqdb.insert("AppHeader", null, ctVal));
                }

                Sqdb.setTransactionSuccessful();
            }
        } catch (Exception er) {
            er.printStackTrace();
        } finally {
            Sqdb.endTransaction();
            Sqdb.close();
        }
        // A null or empty list never commits and returns false, because count stays 0.
        return count > 0;
    }

    /**
     * vlgCode must be non-null because it is trimmed before binding. The village is passed as a
     * bound argument, while KeyCode is built into the SQL text.
     */
    public ArrayList<HashMap<String, String>> getAllPartyName(String vlgCode) {
        ArrayList<HashMap<String, String>> itmname_list = new ArrayList<HashMap<String, String>>();
        itmname_list.clear();
        // The key code comes from the static value in testCls and falls back to 0 when null or
        // empty. It must parse as an int.
        String selectQuery = "SELECT " + "PartyName".trim() + " , " + "PartyCode".trim() + " , " + "PartyType".trim() + " , " + "Phone".trim() + " FROM " + "Cold".trim() + " WHERE " + "Village".trim() + " =? AND KeyCode="+ ((testCls.getStKeyCode()!= null && !testCls.getStKeyCode().isEmpty())? Integer.parseInt(testCls.getStKeyCode()): 0) + " ORDER BY "+ "PartyName".trim();

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{vlgCode.trim()});
        if (cursor.moveToFirst()) {
            do {

                HashMap<String, String> pn = new HashMap<String, String>();
                // The map keys follow the column order of the SELECT list above, from 0 to 3.
                pn.put("NAME", cursor.getString(0));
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
     * The caller owns the returned cursor and must close it. The handle stays open here so the
     * cursor remains readable. code must parse as an int.
     */
    public Cursor getPartyDetails(String code){
        SQLiteDatabase db = getReadableDatabase();
        String comm = "SELECT * FROM Cold WHERE PartyCode="+Integer.parseInt(code)+" AND KeyCode="+((testCls.getStKeyCode()!= null && !testCls.getStKeyCode().isEmpty())? Integer.parseInt(testCls.getStKeyCode()): 0);
        return db.rawQuery(comm,null);
    }

    /**
     * Rows with Amad 0 and a negative AccBal, excluding PartyType 'V'. They are sorted ascending,
     * so -500 comes before -20.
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
                // These are positions in the Cold table's own column order, because the query uses
                // SELECT *. NAME is column 3, CODE is column 1 and TYPE is column 0.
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
     * The 20 lowest balances, excluding PartyType 'V'. Negative balances come first because the
     * sort is ascending.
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
     * selectQuery must return columns laid out like Cold, because values are read by position 0, 1
     * and 3.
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
     * Besides answering whether KeyInfo has rows, this replaces the static key info list in
     * testCls when it finds any.
     */
    public boolean isKeyPresent(){
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("Select * from KeyInfo", null);

        ArrayList<HashMap<String, String>> KeyInfoList = new ArrayList<HashMap<String, String>>();
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                HashMap<String, String> pn = new HashMap<String, String>();

                // The values are trimmed, so each of the first four KeyInfo columns must be
                // non-null.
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
            return false;
        }
    }

    /**
     * Every map must hold non-null KeyCode, ColdName, Address and CityName. A missing key throws
     * on trim and the method returns false.
     */
    public boolean saveKeyInfo(ArrayList<HashMap<String, String>> keyinfoList) {
        try {
            SQLiteDatabase sqdb = getWritableDatabase();

            for (int i=0; i<keyinfoList.size(); i++) {

                ContentValues values = new ContentValues();

                // An empty KeyCode is stored as 0.
                values.put("KeyCode", (!keyinfoList.get(i).get("KeyCode").trim().equals("")) ? Double.parseDouble(keyinfoList.get(i).get("KeyCode").trim()) : 0D);
                values.put("ColdName", keyinfoList.get(i).get("ColdName").trim());
                values.put("Address", keyinfoList.get(i).get("Address").trim());
                values.put("CityName", keyinfoList.get(i).get("CityName").trim());

                //Insert key info row
                sqdb.insert("KeyInfo", null, values);
            }
                // The rows are not in a transaction, so rows inserted before an exception stay
                // saved.
                sqdb.close();

                // Reloads the static key info list from the table that was just written. Its
                // result is not used.
                isKeyPresent();
                // true means no exception was thrown. The row ids returned by insert are not
                // checked.
                return true;

        }catch(Exception p){
            p.printStackTrace();
            return false;
        }
    }

    /**
     * selectQuery must return the lot columns in this positional layout. Column 0 is never read.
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
                // An empty or NULL PKTS becomes 0 instead of depending on how getInt reads it.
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
     * This uses the same column layout as getLot but fills only the fields needed for the list.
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

    public boolean saveTatpati(testCls tclObj) {
        try {
            // The stored KeyCode comes from the static key code, not from tclObj, and is 0 when
            // that is unset.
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
     * Serial numbers are reassigned in cursor order, 1, 2, 3 and so on, instead of being read from
     * column 0. The displayed order therefore depends on the query's ORDER BY.
     */
    public List<testCls> getTatpati(String selectQuery) {
        List<testCls> mclist = new ArrayList<testCls>();
        mclist.clear();

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        testCls mcGetSet;
        int sno = 1;
        if (cursor.moveToFirst()) {
            do {
                mcGetSet = new testCls();
                mcGetSet.setSno(sno);
                mcGetSet.setWt(cursor.getString(1));
                mcGetSet.setAmadNo(cursor.getInt(2));
                mcGetSet.setIntKeyCode(cursor.getInt(3));

                mclist.add(mcGetSet);
                sno++;
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return mclist;
    }

    /**
     * The query is expected to return a current highest id in column 0, and this returns that
     * value plus one, so 7 gives 8. It returns -1 when no row comes back or the query throws.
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
     * Returns "" when no room matches or the query fails. The first match wins if several rows
     * share the key code and room number.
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

}
