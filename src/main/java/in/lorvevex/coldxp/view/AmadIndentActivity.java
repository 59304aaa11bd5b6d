/*
 * Runs a form for entering, browsing, editing and printing AmadIndent records, with every database
 * call going through DatabaseHandler. onCreate binds the widgets and fills the lookup lists
 * through loadList, with each query limited to the current key code. Typing a room number fills in
 * its name and amad number, and choosing a village reloads the farmer list. The txtSt label holds
 * "N" for a new record and "M" for one loaded by next/prev, and the save button inserts or
 * modifies to match. After a successful write the form is cleared and a slip can be printed over a
 * Bluetooth socket taken from DeviceList, which onDestroy closes.
 */
package in.lorvevex.coldxp.view;

import android.app.AlertDialog;
import android.bluetooth.BluetoothSocket;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import in.lorvevex.coldxp.Adapter.autoCompleteAdapter;
import in.lorvevex.coldxp.Dialog.datePickerDialog;
import in.lorvevex.coldxp.Handler.DatabaseHandler;
import in.lorvevex.coldxp.Model.testCls;
import in.lorvevex.coldxp.R;
import in.lorvevex.coldxp.Utility.PrinterCommands;
import in.lorvevex.coldxp.Utility.printerUtility;

import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class AmadIndentActivity extends AppCompatActivity {
    /**
     * Null until onActivityResult stores the socket picked in DeviceList; printBill treats null as
     * the cue to open that picker instead of printing, and onDestroy closes it and sets it back to
     * null.
     */
    private BluetoothSocket btsocket;
    /**
     * Replaced from the socket on every print; printNewLine and printCustom read this field rather
     * than taking a stream, so printBill must set it before calling them.
     */
    private OutputStream outputStream;

    private EditText etxtDt, etxtRoomNo, etxtAmdNo, etxtPhone, etxtPkts, etxtVehicle;
    private AutoCompleteTextView etxtVill, etxtFarmer, etxtItem, etxtKism, etxtGrading;
    /**
     * txtSt holds the mode flag ("N" new, "M" loaded record) that the save button reads; txtUID
     * holds the AICode of the loaded record and is blank for a new one.
     */
    private TextView txtRoomName, txtPartyCode, txtSt, txtUID;
    /**
     * Shared by the room-number watcher, saveAmadIndent and modAmadIndent; each of them makes a
     * new handler and closes it when done.
     */
    private DatabaseHandler handler;
    private Button btnSave;

    private OutputStream getOutputStream() {
        return outputStream;
    }

    private void setOutputStream(OutputStream outputStream) {
        this.outputStream = outputStream;
    }

    private BluetoothSocket getBtsocket() {
        return btsocket;
    }

    private void setBtsocket(BluetoothSocket btsocket) {
        this.btsocket = btsocket;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.amadindent);

        // Key code of the current company, taken from testCls.getStKeyCode(); it stays 0 when that
        // value is null or blank, and it is spliced into every lookup query below.
        int compid = 0;
        if (testCls.getStKeyCode()!=null) {
            if(!testCls.getStKeyCode().isEmpty()) {
                compid = Integer.parseInt(testCls.getStKeyCode().trim());
            }
        }

        etxtDt = findViewById(R.id.etxtDt);
        etxtRoomNo = findViewById(R.id.etxtRoomNo);
        etxtAmdNo = findViewById(R.id.etxtAmdNo);
        etxtPhone = findViewById(R.id.etxtPhone);
        etxtVill = findViewById(R.id.etxtVill);
        etxtFarmer = findViewById(R.id.etxtFarmer);
        etxtItem = findViewById(R.id.etxtItem);
        etxtKism = findViewById(R.id.etxtKism);
        etxtGrading = findViewById(R.id.etxtGrading);
        etxtPkts = findViewById(R.id.etxtPkts);
        etxtVehicle = findViewById(R.id.etxtVehicle);
        txtRoomName = findViewById(R.id.txtRoomName);
        txtPartyCode = findViewById(R.id.txtPartyCode);
        txtSt = findViewById(R.id.txtSt);
        txtSt.setText("N");
        txtUID = findViewById(R.id.txtUID);
        btnSave = findViewById(R.id.btnSave);
        Button btnCancel = findViewById(R.id.btnCancel);

        // The form always opens on today's date, with focus and the soft keyboard on the room
        // number.
        etxtDt.setText(getCurrentDate());
        etxtRoomNo.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        etxtDt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is given etxtDt so it can write the chosen date into that field
                // itself.
                datePickerDialog dialog = new datePickerDialog();
                dialog.setEditText(etxtDt);
                dialog.show(getFragmentManager(), "TAG");

                // show() returns before the user picks a date, so focus moves to the room number
                // right away, not after the pick.
                etxtRoomNo.requestFocus();
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
        });

        // Final copy of compid, because compid is reassigned above and the anonymous listeners can
        // only capture a final or effectively final local.
        final int keyCode = compid;
        etxtRoomNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke in the room number, opening and closing its own handler
                // each time.
                handler = new DatabaseHandler(getApplicationContext());

                // A blank room number is looked up as room 0 rather than skipped.
                int roomno = 0;
                if (!etxtRoomNo.getText().toString().trim().isEmpty()) {
                    roomno = Integer.parseInt(etxtRoomNo.getText().toString().trim());
                }

                // The room name shown in txtRoomName is also the key used for the amad number
                // lookup: typing 12 fetches room 12's name, then the amad number for that name.
                String rname = handler.getRoomName(roomno, keyCode);
                txtRoomName.setText(rname);

                int amadno = handler.getGatePassNo(rname, keyCode);
                // A result of 0 leaves the amad number empty instead of showing "0".
                etxtAmdNo.setText(amadno!=0 ? Integer.toString(amadno) : "");

                handler.close();

                // After a room is entered, focus jumps straight to village.
                etxtVill.requestFocus();
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });

        // The union lists villages from both Cold and earlier AmadIndent rows, so a village typed
        // into an earlier indent is offered again; union also drops duplicates.
        String strQuery = "Select trim(Village) from Cold where KeyCode=" + compid + " union Select trim(VName) from AmadIndent where KeyCode=" + compid;
        // The second loadList argument matches the number of selected columns: 1 here, 3 for the
        // farmer query.
        etxtVill.setAdapter(loadList(strQuery, 1));
        etxtVill.setThreshold(1);
        etxtVill.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Adapter items are testCls rows; getCol1 holds the first selected column.
                testCls label = (testCls) parent.getItemAtPosition(position);
                etxtVill.setText(label.getCol1().trim());

                etxtFarmer.requestFocus();
            }
        });

        // Opening the list on focus shows the suggestions without waiting for typed input; the
        // same pattern is used for farmer, item, kism and grading.
        etxtVill.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    etxtVill.showDropDown();
                }
            }
        });

        etxtVill.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // A blank village leaves the farmer list as it was.
                if (!etxtVill.getText().toString().trim().equals("")) {
                    // escape quotes so the village name stays a SQL literal
                    String vill = etxtVill.getText().toString().trim().replace("'", "''");
                    // Farmer suggestions come from Cold and earlier AmadIndent rows for the typed
                    // village and carry name, party code and phone as col1..col3.
                    String strQuery = "Select trim(PartyName), PartyCode, Phone from Cold where KeyCode=" + keyCode +
                            " AND Village='" + vill + "'";
                    strQuery = strQuery + " Union Select trim(PAccName), PartyCode, Phone from AmadIndent where KeyCode=" + keyCode +
                            " AND VName='" + vill + "'";
                    // Adapter and click listener are rebuilt on each village edit, so the farmer
                    // list always matches the current village text.
                    etxtFarmer.setAdapter(loadList(strQuery, 3));
                    etxtFarmer.setThreshold(0);
                    etxtFarmer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            testCls label = (testCls) parent.getItemAtPosition(position);
                            // Choosing a farmer fills name, hidden party code and phone together
                            // from the same row.
                            etxtFarmer.setText(label.getCol1().trim());
                            txtPartyCode.setText(label.getCol2().trim());
                            etxtPhone.setText(label.getCol3().trim());

                            // Focus goes to phone only when the chosen row has no phone stored;
                            // otherwise it skips ahead to item.
                            if (label.getCol3().trim().equals("")) {
                                etxtPhone.requestFocus();
                            } else {
                                etxtItem.requestFocus();
                            }
                        }
                    });
                }
            }
        });

        etxtFarmer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    etxtFarmer.showDropDown();
                }
            }
        });

        // Item, kism and grading each use a one-column list sorted by name and move focus to the
        // next field on selection, so the form can be filled in order.
        strQuery = "Select trim(Descrip) from Item where KeyCode=" + compid + " order by Descrip";
        etxtItem.setAdapter(loadList(strQuery, 1));
        etxtItem.setThreshold(0);
        etxtItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                testCls label = (testCls) parent.getItemAtPosition(position);
                etxtItem.setText(label.getCol1().trim());

                etxtKism.requestFocus();
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
        });

        etxtItem.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    etxtItem.showDropDown();
                }
            }
        });

        strQuery = "Select trim(KismName) from Kism where KeyCode=" + compid + " order by KismName";
        etxtKism.setAdapter(loadList(strQuery, 1));
        etxtKism.setThreshold(0);
        etxtKism.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                testCls label = (testCls) parent.getItemAtPosition(position);
                etxtKism.setText(label.getCol1().trim());

                etxtGrading.requestFocus();
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
        });

        etxtKism.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    etxtKism.showDropDown();
                }
            }
        });

        strQuery = "Select trim(Grading) from Grading where KeyCode=" + compid + " order by Grading";
        etxtGrading.setAdapter(loadList(strQuery, 1));
        etxtGrading.setThreshold(0);
        etxtGrading.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                testCls label = (testCls) parent.getItemAtPosition(position);
                etxtGrading.setText(label.getCol1().trim());

                etxtPkts.requestFocus();
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
        });

        etxtGrading.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    etxtGrading.showDropDown();
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                freshCntrls();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "N" (any case) inserts a new row; any other flag, such as the "M" set by
                // navigation, modifies the row whose id is in txtUID.
                if (txtSt.getText().toString().toUpperCase().trim().equals("N")) {
                    saveAmadIndent();
                } else {
                    modAmadIndent();
                }
            }
        });

        ImageButton imgNext = findViewById(R.id.btnNext);
        imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAmadIndent("+"); //+ for next; - for prev
            }
        });

        ImageButton imgPrev = findViewById(R.id.btnPrev);
        imgPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAmadIndent("-"); //+ for next; - for prev
            }
        });
    }

    /**
     * Resets the form to an empty new record: mode back to "N", no AICode, save enabled again,
     * since navigation may have disabled it.
     */
    private void freshCntrls() {
        etxtDt.setText(getCurrentDate());
        // Clearing the room number fires its watcher, which looks up room 0 and moves focus to
        // village; the lines after it then blank the amad number and room name again, and the
        // final requestFocus brings focus back to room.
        etxtRoomNo.setText("");
        etxtAmdNo.setText("");
        etxtPhone.setText("");
        etxtGrading.setText("");
        etxtPkts.setText("");
        etxtVehicle.setText("");

        etxtVill.setText("");
        etxtFarmer.setText("");
        etxtItem.setText("");
        etxtKism.setText("");

        txtRoomName.setText("");
        txtPartyCode.setText("");
        txtUID.setText("");
        // Putting back "N" makes the next save an insert rather than a modify.
        txtSt.setText("N");

        etxtRoomNo.requestFocus();
        btnSave.setEnabled(true);
    }

    /**
     * Returns today's date as two-digit day and month and four-digit year separated by slashes, in
     * the same format the date field uses everywhere.
     */
    private String getCurrentDate() {
        Calendar calendar = Calendar.getInstance();

        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdformat = new SimpleDateFormat(myFormat, Locale.US);

        return sdformat.format(calendar.getTime());
    }

    /**
     * Runs the query, closes the handler and wraps the rows in an autoCompleteAdapter; if anything
     * throws, the stack trace is printed and null is returned, which the callers pass straight to
     * setAdapter.
     */
    private autoCompleteAdapter loadList(String query, int no) {
        autoCompleteAdapter adapter = null;
        try {
            DatabaseHandler db = new DatabaseHandler(getApplicationContext());
            List<testCls> lst = db.getData(query, no);
            db.close();

            adapter = new autoCompleteAdapter(this, 0, lst);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return adapter;
    }

    /**
     * Asks the database for the record before ("-") or after ("+") the current AICode, passing the
     * current mode flag too, and loads the result into the form in modify mode.
     */
    private void getAmadIndent(String nxtPrev) {
        try {
            // On a new form txtUID is blank; getInteger turns that text into the starting id.
            String code = txtUID.getText().toString().trim();
            int aicode = testCls.getInteger(code);
            String status = txtSt.getText().toString().toUpperCase().trim();

            DatabaseHandler db = new DatabaseHandler(getApplicationContext());
            List<testCls> lst = db.getAmadIndent(status, nxtPrev, aicode);

            if (lst.size() > 0) {
                // Every row overwrites the same widgets, so when several rows come back the form
                // ends up showing the last one.
                for (int i = 0; i < lst.size(); i++) {
                    String aic = Integer.toString(lst.get(i).getAicode());
                    txtUID.setText(aic);
                    etxtDt.setText(lst.get(i).getDat());
                    String roomno = Integer.toString(lst.get(i).getRoomNo());
                    // Setting the room number fires its watcher, which rewrites room name and amad
                    // number from the database; the two lines after it put back the stored values,
                    // so they must stay after this one.
                    etxtRoomNo.setText(roomno);
                    txtRoomName.setText(lst.get(i).getRoomName());
                    String amdno = Integer.toString(lst.get(i).getAmadNo());
                    etxtAmdNo.setText(amdno);

                    // Setting the village fires its watcher, which rebuilds the farmer list for
                    // this village before the farmer name is filled in.
                    etxtVill.setText(lst.get(i).getVillage());
                    etxtFarmer.setText(lst.get(i).getPartyName());
                    String pc = Integer.toString(lst.get(i).getPartyCode());
                    txtPartyCode.setText(pc);
                    etxtPhone.setText(lst.get(i).getPhone());

                    etxtItem.setText(lst.get(i).getITEM());
                    etxtKism.setText(lst.get(i).getKISM());
                    etxtGrading.setText(lst.get(i).getGRADE());
                    String pkts = Integer.toString(lst.get(i).getPKTS());
                    etxtPkts.setText(pkts);
                    etxtVehicle.setText(lst.get(i).getVehicle());
                    // Switches the save button to modify for this record.
                    txtSt.setText("M");

                    // Placed after the room watcher has moved focus to village, so the loaded
                    // record ends with focus on vehicle.
                    etxtVehicle.requestFocus();

                    // A record whose IsUpload flag is "Y" (any case) can be viewed but not saved;
                    // any other value re-enables save.
                    if (lst.get(i).getIsUpload().toUpperCase().trim().equals("Y")) {
                        btnSave.setEnabled(false);
                    } else {
                        btnSave.setEnabled(true);
                    }
                }
            } else {
                // An empty result leaves the form as it was and only shows a toast.
                Toast.makeText(this, "No data left to show..", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds one testCls from the form and inserts it through handler.saveAI; on success the form
     * is cleared and a slip is offered for the saved values.
     */
    private void saveAmadIndent() {
        try {
            handler = new DatabaseHandler(getApplicationContext());

            List<testCls> list = new ArrayList<testCls>();
            testCls obj = new testCls();
            // The key code is read again from testCls rather than from compid, and converted
            // through StringToInt.
            int kc = obj.StringToInt(testCls.getStKeyCode());

            // The AICode comes from getAutoID using the largest AICode stored so far for this key
            // code.
            String query = "Select MAX(AICode) from AmadIndent where KeyCode=" + kc;
            int aicode = handler.getAutoID(query);
            String dt = etxtDt.getText().toString().trim();
            int rno = obj.StringToInt(etxtRoomNo.getText().toString().trim());
            String amadno = etxtAmdNo.getText().toString().trim();
            int gpno = obj.StringToInt(amadno);

            String vill = etxtVill.getText().toString().trim();
            String farmer = etxtFarmer.getText().toString().trim();
            String Phone = etxtPhone.getText().toString().trim();
            String pc = txtPartyCode.getText().toString().trim();
            int partycode = obj.StringToInt(pc);
            String item = etxtItem.getText().toString().trim();
            String kism = etxtKism.getText().toString().trim();
            String grading = etxtGrading.getText().toString().trim();
            String pkts = etxtPkts.getText().toString().trim();
            int packet = obj.StringToInt(pkts);
            String vehicle = etxtVehicle.getText().toString().trim();
            String roomname = txtRoomName.getText().toString().trim();

            // Marka joins amad number and packet count with a slash, e.g. amad 57 with 120 packets
            // gives "57/120".
            String marka = Integer.toString(gpno) + "/" + Integer.toString(packet);

            obj.setIntKeyCode(kc);
            obj.setAicode(aicode);
            obj.setDat(dt);
            obj.setRoomNo(rno);
            obj.setAmadNo(gpno);
            obj.setVillage(vill);
            obj.setPAccNo("");
            obj.setPartyName(farmer);
            obj.setPhone(Phone);
            obj.setPartyCode(partycode);
            obj.setITEM(item);
            obj.setKISM(kism);
            obj.setGRADE(grading);
            obj.setPKTS(packet);
            obj.setMARKA(marka);
            obj.setVehicle(vehicle);
            // The packet count in words is stored with the record and later printed on the slip.
            obj.setPktinWords(obj.NumberToWords(packet));
            obj.setIsCancel("N");
            obj.setRoomName(roomname);
            obj.setiUntName("");

            list.add(obj);

            // saveAI takes a list, here holding just this one record.
            if (handler.saveAI(list)) {
                Toast.makeText(this, "Saved", Toast.LENGTH_SHORT).show();

                // obj was filled before the widgets are cleared and holds its own copies, so the
                // slip still prints the saved values.
                freshCntrls();

                // Sleeps for one second on the calling thread before the print prompt is shown.
                Thread.sleep(1000);

                PrintSlip(obj);
            } else {
                Toast.makeText(this, "Try again later", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if(handler!=null)
                handler.close();
        }
    }

    /**
     * Builds the record from the form in the same way as saveAIndent, but keeps the AICode of the
     * loaded record and writes it through handler.modAI.
     */
    private void modAmadIndent() {
        try {
            handler = new DatabaseHandler(getApplicationContext());

            List<testCls> list = new ArrayList<testCls>();
            testCls obj = new testCls();
            int kc = obj.StringToInt(testCls.getStKeyCode());
            // The row to update is found by the AICode that getAmadIndent put in txtUID.
            int aicode = testCls.getInteger(txtUID.getText().toString().trim());
            String dt = etxtDt.getText().toString().trim();
            int rno = obj.StringToInt(etxtRoomNo.getText().toString().trim());
            String amadno = etxtAmdNo.getText().toString().trim();
            int gpno = obj.StringToInt(amadno);

            String vill = etxtVill.getText().toString().trim();
            String farmer = etxtFarmer.getText().toString().trim();
            String Phone = etxtPhone.getText().toString().trim();
            String pc = txtPartyCode.getText().toString().trim();
            int partycode = obj.StringToInt(pc);
            String item = etxtItem.getText().toString().trim();
            String kism = etxtKism.getText().toString().trim();
            String grading = etxtGrading.getText().toString().trim();
            String pkts = etxtPkts.getText().toString().trim();
            int packet = obj.StringToInt(pkts);
            String vehicle = etxtVehicle.getText().toString().trim();
            String roomname = txtRoomName.getText().toString().trim();

            String marka = Integer.toString(gpno) + "/" + Integer.toString(packet);

            obj.setIntKeyCode(kc);
            obj.setAicode(aicode);
            obj.setDat(dt);
            obj.setRoomNo(rno);
            obj.setAmadNo(gpno);
            obj.setVillage(vill);
            obj.setPAccNo("");
            obj.setPartyName(farmer);
            obj.setPhone(Phone);
            obj.setPartyCode(partycode);
            obj.setITEM(item);
            obj.setKISM(kism);
            obj.setGRADE(grading);
            obj.setPKTS(packet);
            obj.setMARKA(marka);
            obj.setVehicle(vehicle);
            obj.setPktinWords(obj.NumberToWords(packet));
            obj.setIsCancel("N");
            obj.setRoomName(roomname);
            obj.setiUntName("");

            list.add(obj);

            // After a modify the form is also cleared, which puts the mode back to "N".
            if (handler.modAI(list)) {
                Toast.makeText(this, "Modified", Toast.LENGTH_SHORT).show();

                freshCntrls();

                Thread.sleep(1000);

                PrintSlip(obj);
            } else {
                Toast.makeText(this, "Try again later", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if(handler!=null)
                handler.close();
        }
    }

    /**
     * Asks for confirmation before printing; YES calls printBill with the record just written, NO
     * only closes the dialog.
     */
    private void PrintSlip(final testCls obj) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Print slip");
        builder.setMessage("Are you sure?");

        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // The dialog is dismissed only after printBill returns without an exception.
                    printBill(obj);
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Prints the slip for obj over the stored Bluetooth socket, or opens the printer picker when
     * no socket is stored yet.
     */
    private void printBill(testCls obj) {
        if (getBtsocket() == null) {
            // With no socket, DeviceList is started with request code 1 and nothing is printed on
            // this call; the socket comes back through onActivityResult.
            Intent BTIntent = new Intent(getApplicationContext(), DeviceList.class);
            startActivityForResult(BTIntent, 1);
        } else {
            OutputStream opstream = null;
            try {
                // A fresh stream is taken from the socket and stored in the field before any
                // write, because the print helpers read that field.
                opstream = getBtsocket().getOutputStream();

                setOutputStream(opstream);

                try {
                    try {
                        // One-second pause on this thread after getting the stream and before the
                        // first write.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    if(obj!=null) {
                        //print command
                        byte[] cc = new byte[]{0x1B, 0x21, 0x03};  // 0- normal size text

                        getOutputStream().write(cc);

                        //print title
                        String title = testCls.getStColdName();

                        // The title is the cold store name from testCls, sent with size code 2 and
                        // align code 1, followed by a feed line.
                        String msg = title + "\n";
                        printCustom(msg, 2, 1);
                        outputStream.write(PrinterCommands.FEED_LINE);

                        //print content
                        String dt = obj.getDat().trim();
                        // Each detail line is a 15-character left-aligned label and a 23-character
                        // right-aligned value between bars: 1 + 15 + 2 + 23 + 1 = 42 characters
                        // plus a newline, the same width as the dotted rules; a longer value
                        // widens the line, since format does not cut it short.
                        String fmt = "|%1$-15s| %2$23s|\n";
                        printCustom(String.format(fmt, "Date", dt), 0, 0);
                        printCustom(String.format(fmt, "Amad No", obj.getAmadNo()), 0, 0);
                        printCustom(String.format(fmt, "Village", obj.getVillage().trim()), 0, 0);
                        printCustom(String.format(fmt, "Farmer", obj.getPartyName().trim()), 0, 0);
                        printCustom(String.format(fmt, "Phone", obj.getPhone().trim()), 0, 0);
                        printCustom(String.format(fmt, "Item", obj.getITEM().trim()), 0, 0);
                        printCustom(String.format(fmt, "Kism", obj.getKISM().trim()), 0, 0);
                        printCustom(String.format(fmt, "Grading", obj.getGRADE().trim()), 0, 0);
                        printCustom(String.format(fmt, "Marka", obj.getMARKA().trim()), 0, 0);
                        printCustom(String.format(fmt, "Pkts", obj.getPKTS()), 0, 0);

                        // A char array starts as 42 NUL characters, and replacing each with a dot
                        // gives a 42-dot rule.
                        printCustom(new String(new char[42]).replace("\0", "."), 0, 1);
                        // The packet count in words, stored at save time, is printed between the
                        // two rules.
                        printCustom("\n"+obj.getPktinWords().trim()+"\n", 0, 0);
                        printCustom(new String(new char[42]).replace("\0", "."), 0, 1);

                        printNewLine();
                        printCustom("Thank you \n", 0, 1);
                        printNewLine();

                        //footer part
                        printNewLine();
                        printNewLine();
                        printNewLine();

                        // Flushing sends all buffered bytes to the printer; the stream stays open
                        // for the next slip and is closed in onDestroy.
                        getOutputStream().flush();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates a printerUtility on the stored stream for each call, so it writes wherever printBill
     * last pointed outputStream.
     */
    private void printNewLine() {
        new printerUtility(outputStream).printNewLine();
    }

    /**
     * Passes the text with its size and alignment codes to printerUtility, with the last argument
     * always false.
     */
    private void printCustom(String msg, int size, int align) {
        new printerUtility(outputStream).printCustom(msg, size, align, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            // The stream is closed before the socket, and the socket is then set to null.
            if (getBtsocket() != null) {
                // No stream is open when no slip was printed since the printer was picked.
                if (getOutputStream() != null) {
                    getOutputStream().close();
                }
                getBtsocket().close();
                setBtsocket(null);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            setBtsocket(DeviceList.getSocket());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
