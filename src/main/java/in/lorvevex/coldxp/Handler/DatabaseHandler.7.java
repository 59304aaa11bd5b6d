package in.lorvevex.coldxp.Handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import in.lorvevex.coldxp.Model.testCls;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

////// Database Handler
@SuppressWarnings("ConstantConditions")
public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Returns the gate pass number for a room and key code. On any exception it returns 0, or the
     * value reached before the failure.
     */
    public int getGatePassNo(String Rname,int KeyCode) {
        int LstGpno=0;int amdno=0;
        // quotes in the room name are doubled so they stay inside the SQL literal
        String safeName = Rname != null ? Rname.replace("'", "''") : null;
        // The key code is concatenated as an int. Only the room name needs quoting.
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
            // Only gate pass numbers at or above the room's AmadNo are counted, so the starting
            // number recorded on the room acts as a floor.
            LstGpno=getAutoID("Select MAX(GPNo) from AmadIndent where KeyCode="+KeyCode +" and RoomName='"+safeName+"' and GPNo>="+amdno+"");
            // When the lookup yields exactly 1 and the room has a nonzero AmadNo, the room's
            // AmadNo is used instead. Any other result is kept as it is.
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


    public boolean delTatpati(int sno, int amadNo) {
        boolean boo = false;
        int keycode = 0;
        try {
            // The key code comes from the shared static value on testCls, not from the arguments.
            // Null or empty gives 0, and non-numeric text throws and makes the method return
            // false.
            keycode = (testCls.getStKeyCode() != null && !testCls.getStKeyCode().isEmpty()) ? Integer.parseInt(testCls.getStKeyCode()) : 0;
            SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
            String delQuerry = "DELETE FROM Tatpati where KeyCode=" + keycode + " and SNo=" + sno + " and AmadNo=" + amadNo + "";
            sqLiteDatabase.execSQL(delQuerry);
            sqLiteDatabase.close();
            // This is true once the statement runs, even if no row matched the key code, SNo and
            // AmadNo.
            boo = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return boo;
    }

    public boolean updateTatpati(testCls obj) {
        boolean boo = false;int keycode = 0;
        try {
            keycode = (testCls.getStKeyCode() != null && !testCls.getStKeyCode().isEmpty()) ? Integer.parseInt(testCls.getStKeyCode()) : 0;
            SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
            String upQuerry = "UPDATE Tatpati set Wt=? where KeyCode=" + keycode + " and SNo=" +obj.getSno()+ " and AmadNo=" +obj.getAmadNo()+ "";
            // Wt is bound as a string parameter, while the key columns are written into the SQL as
            // numbers.
            sqLiteDatabase.execSQL(upQuerry, new Object[]{String.valueOf(obj.getWt())});
            sqLiteDatabase.close();
            boo = true;
        } catch (Exception ex) {

            ex.printStackTrace();
        }
        return boo;

    }

    /**
     * The query must return at least as many columns as colno asks for, or reading throws and the
     * rows read so far are returned.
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
                    // colno 2, 3 or 4 reads that many columns. Any other value reads only the
                    // first column, and unread columns stay as empty strings.
                    switch (colno){
                        case 2:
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
            // An empty result still gives one row, with col1 set to "No Content" and the other
            // columns empty, so callers get a non-empty list unless an exception cut the read
            // short.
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

            // The database is closed on every path, including after an exception.
            if (db != null) {
                db.close();
            }
        }
        return cList;
    }

    public Boolean addRoom(ArrayList<HashMap<String, String>> lstRoom) {
        int flag = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction(); //Start the transaction.
        try {
            // A null or empty list never marks the transaction successful, so nothing is written
            // and the result is false.
            if (lstRoom != null) {
                if (lstRoom.size() > 0) {
                    for (int i = 0; i < lstRoom.size(); i++) {
                        double roomid, roomno, amadno, tatpatino;
                        ContentValues values = new ContentValues();
                        // Missing or empty numeric fields are stored as 0. Text that does not
                        // parse throws and rolls back every row in the list.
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
                        tatpatino = (lstRoom.get(i).get("TakpatiNo") != null && !lstRoom.get(i).get("TakpatiNo").isEmpty()) ? Double.parseDouble(lstRoom.get(i).get("TakpatiNo")) : 0;
                        values.put("TakpatiNo", tatpatino);
                        // insert returns the new row id, or -1 on failure. The ids are summed, so
                        // the method reports true only when that sum is positive, not when every
                        // row went in.
                        flag += db.insert("Room", null, values);

                    }
                    // This is reached only after every row was inserted without an exception. A
                    // throw in any row rolls back the whole batch at endTransaction.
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
     * Inserts all kisms in one transaction. The result follows the same summed row id rule as
     * addRoom.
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
                        values.put("KismCode", cList.get(i).getKismCode());
                        values.put("KeyCode", cList.get(i).getIntKeyCode());
                        values.put("KismName", cList.get(i).getKISM());
                        // Every kism is stored with a rate of 0.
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

    public Boolean saveAI(List<testCls> lst) {
        int flag = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction(); //Start the transaction.
        try {
            if (lst != null) {
                if (lst.size() > 0) {
                    for (int i = 0; i < lst.size(); i++) {
                        ContentValues values = new ContentValues();
                        values.put("KeyCode", Double.valueOf(lst.get(i).getIntKeyCode()));
                        values.put("AICode", Double.valueOf(lst.get(i).getAicode()));
                        values.put("AIDt", lst.get(i).getDat());
                        values.put("RoomNo", Double.valueOf(lst.get(i).getRoomNo()));
                        // The indent's GPNo is taken from the object's AmadNo.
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
                        // Every saved indent starts with IsUpload set to N.
                        values.put("IsUpload", "N");
                        values.put("PartyCode", lst.get(i).getPartyCode());
                        // The unique id is fetched once for each row, from the shared static value
                        // on testCls.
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


}
