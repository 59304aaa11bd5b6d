package in.lorvevex.coldxp.Handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import in.lorvevex.coldxp.Model.testCls;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes AmadIndent, Sauda and Tatpati rows for the market key given by
 * testCls.getStKeyCode(). Each method opens the database itself and closes it on its normal path.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    public Boolean modAI(List<testCls> lst) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        int Cnt = 0;
        try {
            if (lst != null) {
                if (lst.size() > 0) {
                    for (int i = 0; i < lst.size(); i++) {
                        ContentValues values = new ContentValues();
                        // Numeric keys are stored as Double values; the update match below uses
                        // the same double form.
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
                        // The match argument above is the key rendered as a double, so an AICode
                        // of 12 is sent as "12.0". x is how many rows matched it, and 0 means no
                        // row had that key.
                        Cnt += x;
                    }
                    // The commit is marked only after every row has been updated. An exception in
                    // the loop skips this, so endTransaction rolls back every update made so far.
                    db.setTransactionSuccessful();
                }
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }finally {
            db.endTransaction();
            db.close(); // Closing database connection
        }
        // A null or empty list never marks the commit and returns false.
        return Cnt > 0 ? true : false;
    }

    /**
     * Returns AmadIndent rows of the current KeyCode still marked IsUpload='N', or an empty list
     * when none match.
     */
    public List<testCls> getAmadIndent() {
        int marketCode = 0;
        // A missing or empty key code selects KeyCode 0. A non-numeric one makes Integer.parseInt
        // throw NumberFormatException, which is not caught here.
        if (testCls.getStKeyCode() != null && !testCls.getStKeyCode().isEmpty()) {
            marketCode = Integer.parseInt(testCls.getStKeyCode());
        }
        List<testCls> lstOrg = new ArrayList<>();
        lstOrg.clear();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "Select * from AmadIndent where IsUpload='N' and KeyCode=" + marketCode;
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
                // Indices are positional and follow the column order of AmadIndent, so adding or
                // moving a column shifts them. Index 19 (IsUpload) is not read; every row here
                // already has IsUpload 'N'.
                int PARTYCODE = cursor.getInt(20);
                String uID = cursor.getString(21);

                obj.setIntKeyCode(KeyCode);
                obj.setAicode(aiCode);
                // Dates from this query go through yyyyMMdd before being stored. The navigation
                // overload keeps the raw column text instead.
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
     * Fetches the AmadIndent record of the current KeyCode chosen by whereC and LastNextFrmt
     * relative to ID, for stepping through records.
     */
    public List<testCls> getAmadIndent(String whereC,String LastNextFrmt, int ID) {
        int marketCode = 0;
        if (testCls.getStKeyCode() != null && !testCls.getStKeyCode().isEmpty()) {
            marketCode = Integer.parseInt(testCls.getStKeyCode());
        }
        List<testCls> lstOrg = new ArrayList<>();
        lstOrg.clear();
        String selectQuery = "Select * from AmadIndent "+"" +
                "WHERE KeyCode="+marketCode;
        // whereC is compared case-insensitively, and LastNextFrmt is compared after trimming. A
        // null in either throws NullPointerException.
        if(whereC.toUpperCase().equals("N")){
            if(LastNextFrmt.trim().equals("-")){
                // MAX(AICode) in the subquery is taken over the whole table. When that row belongs
                // to another KeyCode, the outer KeyCode filter drops it and the list comes back
                // empty.
                selectQuery+=" AND AICode= (SELECT MAX(AICode)  FROM AmadIndent)";
            }else{
                // Asks for AICode -1, which yields an empty list unless a row carries that code.
                selectQuery+=" AND AICode=-1";
            }
        }else{
            if(LastNextFrmt.trim().equals("-")){
                // Steps by exactly one from ID: with ID 7, "-" asks for 6 and anything else asks
                // for 8. A gap in the codes gives an empty list rather than moving on to the next
                // existing row.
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
                    // Uid comes from testCls.getUniqueID(), not from obj.
                    values.put("Uid", testCls.getUniqueID());
                    // Rows start as 'N', which is the state getSauda() selects as pending upload.
                    values.put("IsUpload", "N");
                    long x = db.insert("Sauda", null, values); // key/value -> keys = column names/ values = column values
                    // insert returns the new row ID, or -1 on failure, so Cnt ends positive only
                    // when the row was written.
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
     * Deletes every Sauda row of the current KeyCode. Returns true even when no row matched, and
     * false only if an exception was thrown.
     */
    public boolean delSauda(){
        try{
            int marketCode = 0;
            if (testCls.getStKeyCode() != null && !testCls.getStKeyCode().isEmpty()) {
                marketCode = Integer.parseInt(testCls.getStKeyCode());
            }
            SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
            String delQuerry = "DELETE FROM Sauda where KeyCode="+marketCode;
            sqLiteDatabase.execSQL(delQuerry);
            sqLiteDatabase.close();
            return true;
        }catch(Exception p){
            p.printStackTrace();
        }
        return false;
    }

    /**
     * Same rule as delSauda, applied to AmadIndent.
     */
    public boolean delAmadIndent(){
        try{
            int marketCode = 0;
            if (testCls.getStKeyCode() != null && !testCls.getStKeyCode().isEmpty()) {
                marketCode = Integer.parseInt(testCls.getStKeyCode());
            }
            SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
            String delQuerry = "DELETE FROM AmadIndent where KeyCode="+marketCode;
            sqLiteDatabase.execSQL(delQuerry);
            sqLiteDatabase.close();
            return true;
        }catch(Exception p){
            p.printStackTrace();
        }
        return false;
    }

    /**
     * Same rule as delSauda, applied to Tatpati.
     */
    public boolean delTatpati(){
        try{
            int marketCode = 0;
            if (testCls.getStKeyCode() != null && !testCls.getStKeyCode().isEmpty()) {
                marketCode = Integer.parseInt(testCls.getStKeyCode());
            }
            SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
            String delQuerry = "DELETE FROM Tatpati where KeyCode="+marketCode;
            sqLiteDatabase.execSQL(delQuerry);
            sqLiteDatabase.close();
            return true;
        }catch(Exception p){
            p.printStackTrace();
        }
        return false;
    }

    public List<testCls> getSauda(String whereC,String LastNextFrmt,int ID) {
        int marketCode = 0;
        if (testCls.getStKeyCode() != null && !testCls.getStKeyCode().isEmpty()) {
            marketCode = Integer.parseInt(testCls.getStKeyCode());
        }
        List<testCls> lstOrg = new ArrayList<>();
        lstOrg.clear();
        String selectQuery = "Select x.*, y.MARKA,y.PartyCode,y.PartyName,y.Village,y.LOC,y.PKTS,y.ITEM,y.KISM,y.GRADE " +
                "from Sauda as x ";

        // The left join keeps Sauda rows with no matching amad row; their amad columns then come
        // back NULL. The join matches on AmadNo alone.
        selectQuery +="left join amad as y on y.AmadNo = x.AmadNo " +
                "WHERE x.KeyCode="+marketCode;

        if(whereC.toUpperCase().equals("N")){
            if(LastNextFrmt.trim().equals("-")){
                // As with AICode, the MAX is taken over all Sauda rows, so a highest SaudaNo under
                // another KeyCode gives an empty list.
                selectQuery+=" AND SaudaNo= (SELECT MAX(SaudaNo)  FROM Sauda)";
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
                // Index 11 (y.PartyCode) is not read; the PartyCode kept is Sauda's own at index
                // 3. Indices 0–9 are Sauda's columns in table order, so a column added to Sauda
                // shifts every index after it.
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
                // Sauda's Grading goes to setGrading, while amad's GRADE at index 18 goes to
                // setGRADE. The two values are kept apart.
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
     * Returns Sauda rows of the current KeyCode with IsUpload='N', such as those saveSauda writes.
     */
    public List<testCls> getSauda() {
        int marketCode = 0;
        if (testCls.getStKeyCode() != null && !testCls.getStKeyCode().isEmpty()) {
            marketCode = Integer.parseInt(testCls.getStKeyCode());
        }
        List<testCls> lstOrg = new ArrayList<>();
        lstOrg.clear();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "Select * from Sauda where IsUpload='N' and KeyCode=" + marketCode;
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
     * Reads every Tatpati row of the current KeyCode, whatever its upload state.
     */
    public List<testCls> getFullTakpati() {
        int marketCode = 0;
        if (testCls.getStKeyCode() != null && !testCls.getStKeyCode().isEmpty()) {
            marketCode = Integer.parseInt(testCls.getStKeyCode());
        }
        List<testCls> lstTak = new ArrayList<>();
        lstTak.clear();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "Select * from Tatpati where KeyCode=" + marketCode;
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                testCls obj = new testCls();
                int SNo = cursor.getInt(0);
                String wt = cursor.getString(1);
                int GRnNo = cursor.getInt(2);
                int KeyCode = cursor.getInt(3);

                // A new UID is taken from testCls.getUniqueID() for each row rather than read from
                // Tatpati.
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
