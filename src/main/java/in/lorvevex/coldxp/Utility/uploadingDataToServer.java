/*
 * Uploads locally stored Amad indent, Sauda and Takpati records to the server in the background
 * while a non-cancelable progress dialog is shown. uploadAI reads all three local lists first,
 * sends each non-empty one through SqlHandler, and deletes the local copy only after that save
 * succeeds. It returns one status message, which onPostExecute passes to the uploadedDataToServer
 * callback after dismissing the dialog.
 */
package in.lorvevex.coldxp.Utility;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import in.lorvevex.coldxp.Handler.DatabaseHandler;
import in.lorvevex.coldxp.Handler.SqlHandler;
import in.lorvevex.coldxp.Model.testCls;
import in.lorvevex.coldxp.R;

import java.util.List;

public class uploadingDataToServer extends AsyncTask<Void, Void, String> {
    private final uploadedDataToServer uploadedDataToServer;
    private final DatabaseHandler manager;
    private final LayoutInflater layoutInflater;
    /**
     * Stays null until onPreExecute creates it from the builder; onPostExecute and onCancelled
     * dismiss it only when it is showing.
     */
    private AlertDialog alertDialog;
    private final AlertDialog.Builder builder;

    public uploadingDataToServer(Context context, uploadedDataToServer uploadedDataToServer) {
        this.uploadedDataToServer = uploadedDataToServer;
        manager = new DatabaseHandler(context);
        layoutInflater = LayoutInflater.from(context);
        // Wrapping the context in the AppCompat light alert theme gives the progress dialog that
        // theme's styling.
        builder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.Theme_AppCompat_Light_Dialog_Alert));
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {
            String msg = "Please Wait..";
            String title = "Uploading Data to Server";
            View mView = layoutInflater.inflate(R.layout.progdialog, null, false);
            TextView txtpdHead = mView.findViewById(R.id.txtPDHead);
            TextView txtMsg = mView.findViewById(R.id.txtMsg);
            txtpdHead.setText(title);
            txtMsg.setText(msg);
            builder.setView(mView);
            // Without cancel, the dialog stays up until the task finishes or is cancelled.
            builder.setCancelable(false);
            alertDialog = builder.create();
            if (alertDialog.getWindow() != null) {
                // A transparent window background lets only the progdialog layout show.
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            alertDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // The isShowing check skips dismissal when the dialog was built but never shown.
        if (alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        uploadedDataToServer.onUploadedData(result);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        // Android skips onPostExecute for a cancelled task, so the callback is never told about a
        // cancellation.
        if (alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    @Override
    protected String doInBackground(Void... voids) {
        return uploadAI();
    }

    private String uploadAI() {
        String res = "";
        // Each flag becomes true only when its list was both saved to the server and deleted
        // locally.
        boolean ai = false, sauda = false, takpati;
        try {
            SqlHandler handler = new SqlHandler();
            if (manager != null) {
                // All three lists are read before any upload starts, so rows added during the
                // upload are left for the next run.
                List<testCls> lst = manager.getAmadIndent();
                List<testCls> slst = manager.getSauda();
                List<testCls> tak = manager.getFullTakpati();

                // When all three lists are empty, no server call is made and only the "already
                // uploaded" message is returned.
                if (lst.size() == 0 && slst.size() == 0 && tak.size() == 0) {
                    res += "Whether the data is already uploaded or there is no data to upload..";
                } else {
                    ai = false;
                    if (lst.size() > 0) {
                        // If the save succeeds but the local delete returns false, the flag stays
                        // false and the rows remain local, so the next upload reads them again.
                        boolean result = handler.saveAI(lst);
                        if (result) {
                            boolean delResp = manager.delAmadIndent();
                            if (delResp) {
                                ai = true;
                            }
                        }
                    }
                    sauda = false;
                    if (slst.size() > 0) {

                        boolean result = handler.saveSauda(slst);
                        if (result) {
                            boolean delResp = manager.delSauda();
                            if (delResp) {
                                sauda = true;
                            }
                        }
                    }

                    takpati = false;
                    if (tak.size() > 0) {
                        boolean result = handler.saveTakpati(tak);
                        if (result) {
                            boolean delResp = manager.delTatpati();
                            if (delResp) {
                                takpati = true;
                            }
                        }
                    }

                    // The upload counts as a success when any one list went through. For example,
                    // if Sauda is saved and deleted but the Amad indent save fails, the result is
                    // still "Data Uploaded Successfully..".
                    if (!ai && !sauda && !takpati) {
                        res += "Failed to upload data.. Please try later..";
                    } else {
                        res += "Data Uploaded Successfully..";
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // An exception partway through reports failure even if an earlier list was already
            // saved and deleted; that earlier work is not undone.
            res += "Failed to upload data.. Please try later..";
        } finally {
            if (manager != null) {
                // The handler is closed on every path, including after an exception, before the
                // message is returned.
                manager.close();
            }
        }
        return res;
    }
}
