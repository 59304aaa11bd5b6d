package in.lorvevex.coldxp.Handler;

import android.content.ContentValues;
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

public class DatabaseHandler extends SQLiteOpenHelper {

    public boolean DeleteInfo(String tn) {
        try {
            SQLiteDatabase sqLiteDatabase = getWritableDatabase();
            int keycode = 0;
            if (testCls.getStKeyCode() != null && !testCls.getStKeyCode().isEmpty()) {
                keycode = Integer.parseInt(testCls.getStKeyCode());
            }

            sqLiteDatabase.execSQL("Delete from " + tn + " WHERE KeyCode=" + keycode );
            sqLiteDatabase.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void getUserInfo(int keycode) {
        try {
            SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
            String selectQuery = "Select * from User WHERE KeyCode=" + keycode;
            Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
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

    public boolean saveUserInfo(String uid, String pwd, int keycode) {
        boolean res = false;
        try {
            this. DeleteInfo("User");
            SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("KeyCode", keycode);
            values.put("UserID", uid );
            values.put("Pwd", pwd);

            sqLiteDatabase.insert("User", null, values);
            sqLiteDatabase.close();
            res = true;
        } catch (Exception e) {e.printStackTrace();}

        return res;
    }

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
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy",Locale.US);
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        list.clear();

        int keycode = 0;
        if (testCls.getStKeyCode() != null && !testCls.getStKeyCode().isEmpty()) {
            keycode = Integer.parseInt(testCls.getStKeyCode());
        }
        String selectQuery = "SELECT * FROM AppHeader AS x LEFT JOIN AppDSum AS y ON x.KeyCode=y.KeyCode WHERE x.KeyCode=" + keycode;

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                do {
                    String no, strno, header, dt;
                    HashMap<String, String> map = new HashMap<>();
                    dt = cursor.getString(cursor.getColumnIndex("dat"));
                    map.put("col1", "DATE");
                    if (dt != null && !dt.isEmpty()) {
                        SimpleDateFormat spf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                        Date c = spf.parse(dt);
                        map.put("col2", df.format(c));
                    } else {map.put("col2", "");}
                    list.add(map);

                    map = new HashMap<>();
                    no = cursor.getString(cursor.getColumnIndex("f1"));
                    header = cursor.getString(cursor.getColumnIndex("h1"));
                    if (testCls.fmtDouble(no).equals("0")) {strno = "";} else {strno = testCls.fmtDouble(no);}

                    map.put("col1", header);
                    map.put("col2", strno);
                    if (!header.equals("")) {list.add(map);}

                    map = new HashMap<>();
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

        return list;
    }
    //endregion

}
