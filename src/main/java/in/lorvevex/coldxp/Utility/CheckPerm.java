/*
 * Refreshes the current user's permissions in the background, but only after a connectivity check
 * reports a connection. It takes the key code and user id from static testCls getters, so they
 * must be set before the task executes. It then sends an AppUser query for that pair through
 * SqlHandler.setPerm and calls DatabaseHandler.DeleteData with the trimmed AccYN and AmadYN flags.
 * The task itself always returns null, so callers get no result from it.
 */
package in.lorvevex.coldxp.Utility;

import android.content.Context;
import android.os.AsyncTask;

import in.lorvevex.coldxp.Handler.DatabaseHandler;
import in.lorvevex.coldxp.Handler.SqlHandler;
import in.lorvevex.coldxp.Model.testCls;

public class CheckPerm extends AsyncTask<Void, Void, Void> {

    /**
     * Held so that InternetCheck and DatabaseHandler can be built on the background thread.
     */
    private Context context;

    public CheckPerm(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... voids) {

        InternetCheck internetCheck = new InternetCheck(context);
        // All real work sits in this listener; doInBackground only hands it over and then returns
        // null.
        internetCheck.isInternetConnectionAvailable(new InternetCheck.InternetCheckListener() {
            @Override
            public void onComplete(boolean connected) {
                // Offline, neither the permission query nor the deletion runs.
                if (!connected) {
                    return;
                }
                try {
                    // The key code stays 0 when none is stored. A non-numeric value such as "A1"
                    // makes parseInt throw, and the catch below logs it and skips everything else.
                    int keycode = 0;
                    if (testCls.getStKeyCode() != null && !testCls.getStKeyCode().isEmpty()) {
                        keycode = Integer.parseInt(testCls.getStKeyCode());
                    }

                    DatabaseHandler db = new DatabaseHandler(context);
                    db.getUserInfo(keycode);

                    SqlHandler dbSplite = new SqlHandler();
                    String userid;

                    if (testCls.getUserID() != null && !testCls.getUserID().isEmpty()) {
                        userid = testCls.getUserID();
                    } else {
                        userid = "";
                    }

                    // A user id that is empty or only whitespace, e.g. "  ", skips both the
                    // permission query and the deletion.
                    if (!userid.trim().equals("")) {
                        // Quotes are doubled so the user id stays inside the SQL string literal
                        String query = "Select * from AppUser where KeyCode=" + keycode + " And UserID='" + userid.replace("'", "''") + "'";
                        dbSplite.setPerm(query);
                        // Each flag falls back to "" when unset, so DeleteData never receives null
                        // from here.
                        String AccYN = "";
                        if (testCls.getAccYN() != null && !testCls.getAccYN().isEmpty()) {
                            AccYN = testCls.getAccYN().trim();
                        }
                        String AmadYN = "";
                        if (testCls.getAmadYN() != null && !testCls.getAmadYN().isEmpty()) {
                            AmadYN = testCls.getAmadYN().trim();
                        }
                        db.DeleteData(AccYN, AmadYN);
                    }
                } catch (Exception e) {
                    // Failures are only logged; nothing is reported back to the caller.
                    e.printStackTrace();
                }
            }
        });
        return null;
    }
}
