/*
 * Downloads server tables for the key code stored in testCls and rebuilds the matching local
 * tables, while a non-cancelable progress dialog is shown. Two testCls flags pick the groups:
 * AccYN "Y" refreshes Cold, Room, Kism, Grading and Item, otherwise those local tables are
 * cleared; AmadYN "Y" refreshes Amad, AppDSum and AppHeader, otherwise those are cleared. Each
 * refreshed table runs a SqlHandler download, then DatabaseHandler.DeleteInfo, then an add call,
 * in a fixed order. onPostExecute dismisses the dialog and hands the failure string to the
 * downloadingDataFromServer callback.
 */
package in.lorvevex.coldxp.Utility;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import in.lorvevex.coldxp.Handler.DatabaseHandler;
import in.lorvevex.coldxp.Handler.SqlHandler;
import in.lorvevex.coldxp.Model.testCls;
import in.lorvevex.coldxp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Replaces local tables with server rows for the stored key code. The result lists labels whose
 * local insert failed, each followed by a comma, e.g. "Room,Item,", and "Server," when an exception
 * stopped the download.
 */
public class downloadDataFromServer extends AsyncTask<Void, Void, String> {
    /**
     * Built in the constructor, shown in onPreExecute, and dismissed in onPostExecute or
     * onCancelled.
     */
    private Dialog dialog;
    private final downloadingDataFromServer downloadingDataFromServer;
    /**
     * One handler serves the whole task and is closed in doInBackground's finally block, so it is
     * not used after the download ends.
     */
    private final DatabaseHandler manager;
    private final LayoutInflater layoutInflater;

    public downloadDataFromServer(Context context, downloadingDataFromServer downloadingDataFromServer) {
        this.downloadingDataFromServer = downloadingDataFromServer;
        manager = new DatabaseHandler(context);
        layoutInflater = LayoutInflater.from(context);
        dialog = new Dialog(context);
    }

    @Override
    protected String doInBackground(Void... voids) {
        SqlHandler handler = new SqlHandler();
        String keycode = testCls.getStKeyCode();
        String res = "";
        try {
            // The flags are trimmed and upper-cased before comparison, so "y" or " Y " also count.
            // Anything else, including an empty value, takes the clearing branch.
            String accYN = "";
            if (testCls.getAccYN() != null && !testCls.getAccYN().isEmpty()) {
                accYN = testCls.getAccYN().trim();
            }
            String amadYN = "";
            if (testCls.getAmadYN() != null && !testCls.getAmadYN().isEmpty()) {
                amadYN = testCls.getAmadYN().trim();
            }

            if (accYN.toUpperCase().trim().equals("Y")) {
                // parseInt throws on a null or non-numeric key code. The catch then stops all
                // later tables, and res ends with "Server,".
                String query = "Select * from AppData where KeyCode=" + Integer.parseInt(keycode);
                ArrayList<HashMap<String, String>> arrayList = handler.downloadFromServer(query);
                // A table is replaced only when the server returned at least one row; an empty
                // download leaves the local table as it was. If DeleteInfo returns false, the add
                // is skipped and nothing is added to res.
                if (arrayList.size() > 0) {
                    if (manager.DeleteInfo("Cold")) {
                        // The add runs only after DeleteInfo returned true, so a label in res
                        // marks a table whose delete went through but whose insert did not.
                        boolean result = manager.addInfo(arrayList);
                        if (!result) {
                            res += "Cold,";
                        }
                    }
                }
                // Room, Kism, Grading and Item filter on CompID rather than KeyCode, using the
                // same numeric key code. An exception in any table skips every later table, while
                // tables already replaced stay replaced.
                query = "Select * from Room where CompID=" + Integer.parseInt(keycode);
                arrayList = handler.downloadRoom(query);
                if (arrayList.size() > 0) {
                    if (manager.DeleteInfo("Room")) {
                        boolean result = manager.addRoom(arrayList);
                        if (!result) {
                            res += "Room,";
                        }
                    }
                }

                query = "Select * from Kism where CompID=" + Integer.parseInt(keycode);
                List<testCls> objKism = handler.downloadKism(query);
                if (objKism.size() > 0) {
                    if (manager.DeleteInfo("Kism")) {
                        boolean result = manager.addKism(objKism);
                        if (!result) {
                            res += "Kism,";
                        }
                    }
                }

                query = "Select * from Grading where CompID=" + Integer.parseInt(keycode);
                List<testCls> objGrading = handler.dlGrading(query);
                if (objGrading.size() > 0) {
                    if (manager.DeleteInfo("Grading")) {
                        boolean result = manager.addGrading(objGrading);
                        if (!result) {
                            res += "Grading,";
                        }
                    }
                }

                query = "Select * from Item where CompID=" + Integer.parseInt(keycode);
                List<testCls> objItem = handler.downloadItem(query);
                if (objItem.size() > 0) {
                    if (manager.DeleteInfo("Item")) {
                        boolean result = manager.addItem(objItem);
                        if (!result) {
                            res += "Item,";
                        }
                    }
                }

            } else {
                // Without the account flag there is no server call; the DeleteInfo results are
                // ignored, so this branch never adds anything to res.
                manager.DeleteInfo("Cold");
                manager.DeleteInfo("Room");
                manager.DeleteInfo("Kism");
                manager.DeleteInfo("Grading");
                manager.DeleteInfo("Item");
            }
            // This check is independent of the one above, so both groups, either group or neither
            // can be refreshed in one run.
            if (amadYN.toUpperCase().trim().equals("Y")) {
                String query = "Select * from AppAmad where KeyCode=" + Integer.parseInt(keycode);
                ArrayList<HashMap<String, String>> objAMAD = handler.downloadAmad(query);
                if (objAMAD.size() > 0) {
                    if (manager.DeleteInfo("Amad")) {
                        boolean result = manager.addAmad(objAMAD);
                        if (!result) {
                            res += "Amad,";
                        }
                    }
                }

                // The failure labels for these two tables differ from the table names: AppDSum is
                // reported as "Daily Summary," and AppHeader as "Header,".
                query = "Select * from AppDSum where KeyCode=" + Integer.parseInt(keycode);
                ArrayList<HashMap<String, String>> objAppDSum = handler.dlAppDSum(query);
                if (objAppDSum.size() > 0) {
                    if (manager.DeleteInfo("AppDSum")) {
                        boolean result = manager.addAppDSum(objAppDSum);
                        if (!result) {
                            res += "Daily Summary,";
                        }
                    }
                }

                query = "Select * from AppHeader where KeyCode=" + Integer.parseInt(keycode);
                ArrayList<HashMap<String, String>> objAppHeader = handler.dlAppHeader(query);
                if (objAppHeader.size() > 0) {
                    if (manager.DeleteInfo("AppHeader")) {
                        boolean result = manager.addAppHeader(objAppHeader);
                        if (!result) {
                            res += "Header,";
                        }
                    }
                }

            } else {
                // These deletions ignore their results as well, so clearing never shows up in res.
                manager.DeleteInfo("Amad");
                manager.DeleteInfo("AppDSum");
                manager.DeleteInfo("AppHeader");
            }


        } catch (Exception ex) {
            ex.printStackTrace();
            // A failure on the server's side is reported, not taken for a finished download.
            res += "Server,";
        } finally {
            // Runs on every path, including after an exception, so the handler is closed before
            // the result is returned.
            manager.close();
        }

        return res;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {
            String msg = "Please Wait..";
            String title = "Downloading Data From Server";
            View mView = layoutInflater.inflate(R.layout.progdialog, null, false);
            TextView txtpdHead = mView.findViewById(R.id.txtPDHead);
            TextView txtMsg = mView.findViewById(R.id.txtMsg);
            txtpdHead.setText(title);
            txtMsg.setText(msg);
            // Android requires window features to be requested before content is set, so this call
            // must stay ahead of setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(mView);
            // The dialog cannot be dismissed with back while the tables are being rebuilt; only
            // onPostExecute or onCancelled closes it.
            dialog.setCancelable(false);
            if (dialog.getWindow() != null) {
                // A transparent window background lets only the progdialog layout show.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.show();
        } catch (Exception ex) {
            // If the dialog cannot be built, the error is logged and the download still runs.
            ex.printStackTrace();
        }
    }

    @Override
    protected void onPostExecute(String failedTables) {
        super.onPostExecute(failedTables);
        // The isShowing check covers the case where onPreExecute failed before dialog.show().
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // An empty string means no insert failed and no exception was thrown.
        downloadingDataFromServer.onDownloadingData(failedTables);
    }

    @Override
    protected void onCancelled() {
        // Android skips onPostExecute for a cancelled task, so the callback is never told about a
        // cancellation.
        super.onCancelled();
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
