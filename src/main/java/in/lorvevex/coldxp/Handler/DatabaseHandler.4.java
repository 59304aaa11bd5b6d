package in.lorvevex.coldxp.Handler;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import java.util.ArrayList;
import java.util.HashMap;

public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Inserts the given rows into the Cold table inside one transaction.
     * Returns true when the summed insert results are positive.
     */
    public Boolean addInfo(ArrayList<HashMap<String, String>> contentArray)
    {
        Boolean val = false;
        SQLiteDatabase db = this.getWritableDatabase();

        int result = 0;
        // The transaction is opened before the null check, so both branches below must end it and
        // close the connection.
        db.beginTransaction();

        if (contentArray != null) {
            try {

                if (contentArray.size() > 0) {

                    for (int i = 0; i < contentArray.size(); i++) {

                        ContentValues cv = new ContentValues();
                        cv.put("PartyType", contentArray.get(i).get("PartyType"));

                        double pcode = 0.0;
                        // A missing or empty PartyCode is stored as 0.0, and "15" is stored as
                        // 15.0. Non-numeric text throws NumberFormatException, which abandons the
                        // whole batch.
                        if (contentArray.get(i).get("PartyCode") != null && !contentArray.get(i).get("PartyCode").isEmpty())
                            pcode = Double.parseDouble(contentArray.get(i).get("PartyCode"));
                        cv.put("PartyCode", pcode);

                        // The remaining fields are stored as the given strings, and a missing key
                        // stores null.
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
                        double keycode = 0.0;
                        if (contentArray.get(i).get("KeyCode") != null && !contentArray.get(i).get("KeyCode").isEmpty())
                            keycode = Double.parseDouble(contentArray.get(i).get("KeyCode"));
                        cv.put("KeyCode", keycode);

                        // insert returns the new row id, or -1 when the row is rejected without an
                        // exception.
                        result += db.insert("Cold", null, cv);
                    }
                    // This is reached only after every row ran without an exception. An empty list
                    // never marks success and returns false.
                    db.setTransactionSuccessful();
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Unless success was marked above, this rolls back every row inserted in this
                // call.
                db.endTransaction();
                db.close();
            }

        } else {
            // This ends the transaction opened above. A null list inserts nothing and returns
            // false.
            db.endTransaction();
            db.close();
        }

        // True means the sum of the returned ids is positive, not that every row was kept.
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

                        // KeyCode, AmadNo, PartyCode and PKTS are parsed the same way as in
                        // addInfo. Missing or empty becomes 0.0, and non-numeric text aborts and
                        // rolls back the batch.
                        double keycode = 0.0;
                        if (contentArray.get(i).get("KeyCode") != null && !contentArray.get(i).get("KeyCode").isEmpty())
                            keycode = Double.parseDouble(contentArray.get(i).get("KeyCode"));
                        cv.put("KeyCode", keycode);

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
                    // This is skipped for an empty list or after any exception, so endTransaction
                    // then discards the inserts.
                    db.setTransactionSuccessful();
                }

            } catch (Exception e) {
                e.printStackTrace();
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

}
