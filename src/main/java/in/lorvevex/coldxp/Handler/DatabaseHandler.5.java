package in.lorvevex.coldxp.Handler;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import in.lorvevex.coldxp.Model.testCls;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Inserts every map as one AppDSum row inside a single transaction, returning whether the
     * summed insert results are positive.
     */
    public Boolean addAppDSum(ArrayList<HashMap<String, String>> arrayList) {
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        SQLiteDatabase db = this.getWritableDatabase();
        int c = 0;
        // Rows are committed only if the whole list is processed without an exception; any failure
        // rolls back every row.
        db.beginTransaction();
        try {
            // A null or empty list never marks the transaction successful, so nothing is written
            // and false is returned.
            if (arrayList != null && arrayList.size() > 0) {
                for (int i = 0; i < arrayList.size(); i++) {
                    ContentValues values = new ContentValues();

                    double kc;
                    // A missing or empty KeyCode is stored as 0.0; a non-numeric one throws and
                    // aborts the batch.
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
                        Date dat = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(dt);
                        values.put("dat", df.format(dat));
                    } else {
                        values.put("dat", dt);
                    }

                    // Columns f1 to f25 are always written, with "0" for missing or empty values.
                    for (int j = 1; j <= 25; j++) {
                        String ff;
                        if (arrayList.get(i).get("f" + j) != null && !arrayList.get(i).get("f" + j).isEmpty()) {
                            ff = testCls.fmtDouble(arrayList.get(i).get("f" + j));
                        } else {
                            ff = "0";
                        }
                        values.put("f" + j, ff);
                    }

                    // insert returns the new row id, or -1 when that row fails.
                    c += db.insert("AppDSum", null, values);
                }
                db.setTransactionSuccessful();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
        return c > 0;
    }
}
