/*
 * Sets up the launcher and sends each of its buttons to a job. On create it checks whether a cold
 * store key is kept locally. If it is, start() loads the key code and store name into testCls's
 * static fields and runs CheckPerm. If it is not, FindCold fetches the store list from the server
 * in the background and shows a searchable pick dialog; the pick is saved, askUser saves a user id
 * and password, and only then does start() run. Download and upload results come back through
 * callbacks and are shown as toasts. List buttons fill lvMain, and a row that carries a party code
 * opens DetailActivity.
 */
package in.lorvevex.coldxp.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import in.lorvevex.coldxp.Adapter.dialogAdapter;
import in.lorvevex.coldxp.Dialog.lotDialog;
import in.lorvevex.coldxp.Handler.DatabaseHandler;
import in.lorvevex.coldxp.Handler.SqlHandler;
import in.lorvevex.coldxp.Model.testCls;
import in.lorvevex.coldxp.R;
import in.lorvevex.coldxp.Utility.CheckPerm;
import in.lorvevex.coldxp.Utility.downloadDataFromServer;
import in.lorvevex.coldxp.Utility.downloadingDataFromServer;
import in.lorvevex.coldxp.Utility.uploadedDataToServer;
import in.lorvevex.coldxp.Utility.uploadingDataToServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Launcher: keeps the cold store and user on the first start, then sets the app's jobs going from
 * its buttons. One list shows the current party list or the summary.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Local database behind every list button and behind saving the key and the user; it is
     * created in onCreate before anything reads it.
     */
    private DatabaseHandler handler;
    private ListView lvMain;
    private TextView txtTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        handler = new DatabaseHandler(this);
        // One list serves the summary and every party list; its click listener depends on
        // showList's rows being HashMaps.
        lvMain = findViewById(R.id.lvMain);
        txtTitle = findViewById(R.id.txtTitle);
        // Every button shares this activity as its listener, and onClick tells them apart by view
        // id, so a new button must be added both here and there.
        int[] ids = {R.id.btnDownload, R.id.btnUpload, R.id.btnSummary, R.id.btnVillages, R.id.btnAll,
                R.id.btnDefaulters, R.id.btnTop20, R.id.btnLot, R.id.btnAmadIndent, R.id.btnSauda, R.id.btnReport};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
        lvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The items are the HashMap rows that showList handed to the SimpleAdapter, which
                // is what makes this cast hold.
                @SuppressWarnings("unchecked")
                HashMap<String, String> row = (HashMap<String, String>) parent.getItemAtPosition(position);
                // Summary rows have no party code and open nothing.
                if (row.get("CODE") != null) {
                    // The row's CODE and TYPE go out as the txtCode and txtType extras; for a
                    // party of type P with code 15, ScreensTest expects "15" and "P".
                    Intent intent = new Intent(MainActivity.this, DetailActivity.class);
                    intent.putExtra("txtCode", row.get("CODE"));
                    intent.putExtra("txtType", row.get("TYPE"));
                    startActivity(intent);
                }
            }
        });
        // A kept key means the store and user were already chosen on an earlier start, so the
        // server pick is skipped.
        if (handler.isKeyPresent()) {
            start();
        } else {
            // The server list is read off the main thread; start() only runs after a store is
            // picked and the sign-in dialog is confirmed.
            new FindCold().execute();
        }
    }

    /**
     * Must run before the All button is used, because that button's query reads the key code this
     * method stores in testCls.
     */
    private void start() {
        // Uses the first kept key row; it is reached only when isKeyPresent was true or
        // saveKeyInfo has just succeeded.
        HashMap<String, String> key = testCls.getKeyInfoList().get(0);
        testCls.setStKeyCode(key.get("KeyCode"));
        testCls.setStColdName(key.get("ColdName"));
        txtTitle.setText(key.get("ColdName"));
        // CheckPerm runs after the key code and store name are set in testCls.
        new CheckPerm(this).execute();
    }

    /**
     * The first key fills text1, the upper line, and the second fills text2; for example "NAME",
     * "PHONE" shows the party name over the phone number.
     */
    private void showList(ArrayList<HashMap<String, String>> list, String... keys) {
        lvMain.setAdapter(new SimpleAdapter(this, list, android.R.layout.simple_list_item_2, keys,
                new int[]{android.R.id.text1, android.R.id.text2}));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnDownload) {
            // The callback receives the names of the tables that failed; an empty string means no
            // table failed, and the success toast is shown.
            new downloadDataFromServer(this, new downloadingDataFromServer() {
                @Override
                public void onDownloadingData(String failedTables) {
                    Toast.makeText(MainActivity.this, failedTables.isEmpty() ? "Data downloaded successfully.."
                            : "Failed to download: " + failedTables, Toast.LENGTH_LONG).show();
                }
            }).execute();
        } else if (id == R.id.btnUpload) {
            new uploadingDataToServer(this, new uploadedDataToServer() {
                @Override
                public void onUploadedData(String result) {
                    Toast.makeText(MainActivity.this, result, Toast.LENGTH_LONG).show();
                }
            }).execute();
        } else if (id == R.id.btnSummary) {
            // Summary rows have no CODE, so tapping them opens nothing.
            showList(handler.getSummary(), "col1", "col2");
        } else if (id == R.id.btnVillages) {
            // Kept as a final array so the dialog's listener can turn the tapped index back into
            // the village name.
            final String[] vills = handler.getAllVillages().toArray(new String[0]);
            new AlertDialog.Builder(this).setTitle("Village").setItems(vills, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    showList(handler.getAllPartyName(vills[which]), "NAME", "PHONE");
                }
            }).show();
        } else if (id == R.id.btnAll) {
            // Lists the parties of the current key code, sorted by name and shown as name over
            // code; the key code is the one start() stored.
            showList(handler.getFilterList("SELECT * FROM Cold WHERE KeyCode=" + testCls.getStKeyCode() + " ORDER BY PartyName"), "NAME", "CODE");
        } else if (id == R.id.btnDefaulters) {
            showList(handler.getDefaulter(), "NAME", "CODE");
        } else if (id == R.id.btnTop20) {
            showList(handler.getTop20(), "NAME", "CODE");
        } else if (id == R.id.btnLot) {
            // lotDialog is shown through getFragmentManager, the platform fragment manager, not
            // the support one.
            lotDialog dialog = lotDialog.newInstance();
            dialog.setTitle("Lot Search");
            dialog.show(getFragmentManager(), "lot");
        } else if (id == R.id.btnAmadIndent) {
            startActivity(new Intent(this, AmadIndentActivity.class));
        } else if (id == R.id.btnSauda) {
            startActivity(new Intent(this, SaudaActivity.class));
        } else if (id == R.id.btnReport) {
            startActivity(new Intent(this, PrintReport.class));
        }
    }

    /**
     * Lists the cold stores from the server off the main thread, then lets the user pick one.
     */
    private class FindCold extends AsyncTask<Void, Void, ArrayList<HashMap<String, String>>> {
        /**
         * Runs on a background thread; the server query goes out from here.
         */
        @Override
        protected ArrayList<HashMap<String, String>> doInBackground(Void... voids) {
            try {
                return new SqlHandler().findCold("Select ColdName, Address, CityName, KeyCode from ColdList order by ColdName");
            } catch (Exception e) {
                e.printStackTrace();
                return new ArrayList<>();
            }
        }

        @Override
        protected void onPostExecute(ArrayList<HashMap<String, String>> list) {
            // The adapter's filter is driven by the search box, so each edit narrows the stores
            // shown.
            final dialogAdapter adapter = new dialogAdapter(MainActivity.this, list);
            EditText etxtSearch = new EditText(MainActivity.this);
            etxtSearch.setHint("Search");
            etxtSearch.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                public void onTextChanged(CharSequence s, int start, int before, int count) {}
                public void afterTextChanged(Editable s) {
                    adapter.getFilter().filter(s);
                }
            });
            ListView lvCold = new ListView(MainActivity.this);
            lvCold.setAdapter(adapter);
            // Not cancelable, so the user has to pick a store; the dialog is dismissed only after
            // the pick is saved.
            final AlertDialog dialog = new AlertDialog.Builder(MainActivity.this).setTitle("Select Cold Store")
                    .setView(column(etxtSearch, lvCold)).setCancelable(false).show();
            lvCold.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // saveKeyInfo takes a list, so the single picked row is wrapped in one; if
                    // saving fails the dialog stays open for another pick.
                    ArrayList<HashMap<String, String>> picked = new ArrayList<>();
                    picked.add(adapter.getItem(position));
                    if (handler.saveKeyInfo(picked)) {
                        dialog.dismiss();
                        // KeyCode comes as text and is parsed to int for saveUserInfo; a
                        // non-numeric value would throw NumberFormatException here.
                        askUser(Integer.parseInt(picked.get(0).get("KeyCode")));
                    }
                }
            });
        }
    }

    private void askUser(final int keycode) {
        final EditText etxtUid = new EditText(this);
        etxtUid.setHint("User ID");
        final EditText etxtPwd = new EditText(this);
        etxtPwd.setHint("Password");
        // The dialog has no cancel, so OK is the only way on; the user id is trimmed but the
        // password is saved exactly as typed.
        new AlertDialog.Builder(this).setTitle("Sign in").setView(column(etxtUid, etxtPwd)).setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.saveUserInfo(etxtUid.getText().toString().trim(), etxtPwd.getText().toString(), keycode);
                        start();
                    }
                }).show();
    }

    /**
     * Stacks the given views top to bottom in one layout, to serve as a dialog's custom view.
     */
    private LinearLayout column(View... views) {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (View view : views) {
            layout.addView(view);
        }
        return layout;
    }
}
