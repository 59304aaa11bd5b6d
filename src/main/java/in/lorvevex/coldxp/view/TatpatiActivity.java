/*
 * Shows one lot's details from testCls.obj, lists its weighings from the Tatpati table for the
 * stored key code and amad number, and lets the user add, edit and delete weighings. After each
 * change it reloads the rows and recomputes the average weight and the lot total. A long press
 * puts a row into edit mode by writing its serial number into txtsno, and OK reads that field to
 * choose between insert and update. Printing confirms first, then writes a slip over a static
 * Bluetooth socket, and opens DeviceList to pick a printer when no socket is held yet.
 */
package in.lorvevex.coldxp.view;

import android.app.AlertDialog;
import android.bluetooth.BluetoothSocket;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import in.lorvevex.coldxp.Adapter.tatpatiAdapter;
import in.lorvevex.coldxp.Handler.DatabaseHandler;
import in.lorvevex.coldxp.Model.testCls;
import in.lorvevex.coldxp.R;
import in.lorvevex.coldxp.Utility.printerUtility;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Locale;

public class TatpatiActivity extends AppCompatActivity {

    /**
     * Built in a field initializer with the activity as its context; every query, save, update and
     * delete on this screen goes through it.
     */
    private final DatabaseHandler handler = new DatabaseHandler(this);
    /**
     * Holds the rows from the last query and is replaced after each successful save, update or
     * delete; the PT button hands it to testCls.setLst.
     */
    private List<testCls> list;

    /**
     * Both fields are static, so a connected socket and its stream outlive this activity instance
     * and are reused by later ones until onDestroy closes them and clears btsocket.
     */
    private static OutputStream outputStream;
    private static BluetoothSocket btsocket;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tatpati);

        // Any exception during setup, such as a non-numeric key code, is only printed, and the
        // listeners after the failing line are never attached.
        try {


            TextView txtamadno = findViewById(R.id.txtTAmadNo);
            final TextView txtmarka = findViewById(R.id.txtTMarka);
            final TextView txtpn = findViewById(R.id.txtTPN);
            final TextView txtvill = findViewById(R.id.txtTVill);
            final TextView txtpkts = findViewById(R.id.txtTPkts);
            final TextView txtkism = findViewById(R.id.txtTKism);
            final TextView txtgrade = findViewById(R.id.txtTGrade);
            final TextView txtavgwt = findViewById(R.id.txtAvgWt);
            final TextView txttotavgwt = findViewById(R.id.txtTotAvgWt);
            final TextView txtsno = findViewById(R.id.txtTSNo);
            final ListView lvTatpati = findViewById(R.id.lvTatpati);
            final Button btnOK = findViewById(R.id.btnOk);
            final Button btnPT = findViewById(R.id.btnPT);
            final Button btnBack = findViewById(R.id.btnBack);
            final Button btnDel = findViewById(R.id.btnDel);
            final EditText etxtWtPPkt = findViewById(R.id.etxtWtPPkt);

            // The amad number is kept as text because it is joined into the SQL and parsed back to
            // an int for save, update and delete.
            final String amadno = String.valueOf(testCls.obj.getAmadNo());
            txtamadno.setText(amadno);
            txtmarka.setText(testCls.obj.getMARKA());
            txtpn.setText(testCls.obj.getPartyName());
            txtvill.setText(testCls.obj.getVillage());
            final String pkt = String.valueOf(testCls.obj.getPKTS());
            txtpkts.setText(pkt);
            txtkism.setText(testCls.obj.getKISM());
            txtgrade.setText(testCls.obj.getGRADE());


            LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
            View header = inflater.inflate(R.layout.tatpatiheader, lvTatpati, false);
            lvTatpati.addHeaderView(header);

            // A null or empty key code becomes 0, so the query then matches rows stored with key
            // code 0.
            int keycode = (testCls.getStKeyCode() != null && !testCls.getStKeyCode().isEmpty()) ? Integer.parseInt(testCls.getStKeyCode()) : 0;

            // Built once and reused by every refresh, so the list always shows the same key code
            // and amad number; unlike the print query, it has no ORDER BY.
            final String selectTatpati = "Select * from Tatpati where KeyCode=" + keycode + " and AmadNo=" + amadno;

            list = handler.getTatpati(selectTatpati);

            if (list.size() > 0) {
                double totwt = 0d, curwt, avgwt, totavgwt;
                int noOfWt = 0;
                tatpatiAdapter tatpatiAdapter1 = new tatpatiAdapter(getApplicationContext(), list);
                lvTatpati.setAdapter(null);
                lvTatpati.setAdapter(tatpatiAdapter1);

                for (int i = 0; i < list.size(); i++) {
                    // Weights are stored as text and parsed back for each row on every refresh.
                    curwt = Double.parseDouble(list.get(i).getWt());
                    totwt += curwt;
                    if (curwt != 0) {
                        noOfWt += 1;
                    }
                }

                String pkts = !pkt.isEmpty() ? pkt : "0";

                // The average counts only non-zero weights, while zero weights still go into the
                // total. For example, weights 10, 0 and 12 give a total of 22 over 2 weighings, so
                // the average is 11. With 50 packets, the lot total is 550. With no non-zero
                // weight, both are 0.
                avgwt = noOfWt > 0 ? totwt / noOfWt : 0;
                totavgwt = Integer.parseInt(pkts) * avgwt;

                // fmt shows whole results without decimals, so an average of 11.0 displays as
                // "11".
                txtavgwt.setText(fmt(avgwt).trim());
                txttotavgwt.setText(fmt(totavgwt).trim());
            } else {
                // With no rows, a single styled "No Content" row replaces the list, and both
                // totals are shown as 0.
                final String[] values = new String[]{"No Content"};
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, values) {

                    @Override
                    @NonNull
                    public View getView(int position, View convertView, @NonNull ViewGroup parent) {

                        View view = super.getView(position, convertView, parent);
                        TextView text = view.findViewById(android.R.id.text1);
                        text.setTextColor(getResources().getColor(R.color.text_color_default));
                        text.setTypeface(text.getTypeface(), Typeface.BOLD);
                        text.setMinHeight(0);
                        text.setMinimumHeight(0);
                        // setHeight takes pixels, so this row is 30 pixels high whatever the
                        // screen density.
                        text.setHeight(30);

                        return view;
                    }
                };

                lvTatpati.setAdapter(null);
                lvTatpati.setAdapter(adapter);

                txtavgwt.setText("0");
                txttotavgwt.setText("0");
            }

            // Focus goes to the weight field so the first weighing can be typed at once.
            etxtWtPPkt.requestFocus();

            lvTatpati.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, final long l) {

                    // adapterView.getAdapter() is the adapter that wraps the header, so position i
                    // is used as is, without subtracting the header row. The header and the
                    // "No Content" row hold no weighing and are not edited.
                    if (!(adapterView.getAdapter().getItem(i) instanceof testCls)) {
                        return false;
                    }
                    // The serial number is the key for later update and delete calls; writing it
                    // into txtsno is what switches OK from insert to update.
                    int sno = ((testCls) adapterView.getAdapter().getItem(i)).getSno();
                    String strWt = ((testCls) adapterView.getAdapter().getItem(i)).getWt().trim();

                    final String sNo = Integer.toString(sno);

                    txtsno.setText(sNo);
                    etxtWtPPkt.setText(strWt);

                    // Delete is shown only while a row is being edited.
                    btnDel.setVisibility(View.VISIBLE);

                    RelativeLayout.LayoutParams params =
                            (RelativeLayout.LayoutParams) btnOK.getLayoutParams();

                    // A rule value of 0 removes the align-to-parent-end rule from OK, so it no
                    // longer sits at the right edge while Delete is visible. The update branch of
                    // OK and Delete put the rule back.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        params.addRule(RelativeLayout.ALIGN_PARENT_END, 0);
                    } else {
                        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                    }

                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });

            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            btnDel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    // Delete uses the serial number set by the last long press, together with this
                    // lot's amad number.
                    String sno = txtsno.getText().toString().trim();

                    // On failure only a toast appears; the list, the totals and the edit mode stay
                    // as they were.
                    if (handler.delTatpati(Integer.parseInt(sno), Integer.parseInt(amadno))) {

                        double totwt = 0d, curwt, avgwt, totavgwt;
                        int noOfWt = 0;

                        // The rows are reloaded from the database, so the totals match what is
                        // stored and not an in-memory copy.
                        list = handler.getTatpati(selectTatpati);
                        tatpatiAdapter tatpatiAdapter = new tatpatiAdapter(getApplicationContext(), list);
                        lvTatpati.setAdapter(null);
                        lvTatpati.setAdapter(tatpatiAdapter);

                        for (int i = 0; i < list.size(); i++) {
                            curwt = Double.parseDouble(list.get(i).getWt());
                            totwt += curwt;

                            if (curwt != 0) {
                                noOfWt += 1;
                            }
                        }

                        String pkts = !pkt.isEmpty() ? pkt : "0";

                        avgwt = noOfWt > 0 ? totwt / noOfWt : 0;
                        totavgwt = Integer.parseInt(pkts) * avgwt;

                        txtavgwt.setText(fmt(avgwt).trim());
                        txttotavgwt.setText(fmt(totavgwt).trim());

                        // After a delete, the screen goes back to new-entry mode: serial number
                        // "0", Delete hidden, OK back at the end and an empty weight field.
                        btnDel.setVisibility(View.GONE);
                        ((RelativeLayout.LayoutParams) btnOK.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
                        txtsno.setText("0");
                        etxtWtPPkt.setText("");
                        etxtWtPPkt.requestFocus();

                        Toast.makeText(getApplicationContext(), "Deleted.", Toast.LENGTH_LONG).show();

                    } else {
                        Toast.makeText(getApplicationContext(), "Not Deleted.", Toast.LENGTH_LONG).show();
                    }
                }
            });

            btnOK.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    // The typed text is trimmed, so surrounding spaces never reach the parse or
                    // the saved value.
                    String wt = etxtWtPPkt.getText().toString().trim();
                    // A weight that is not a number, such as a lone ".", counts as no weight.
                    try {
                        Double.parseDouble(wt);
                    } catch (NumberFormatException e) {
                        wt = "";
                    }

                    if (wt.isEmpty()) {
                        Toast.makeText(getApplicationContext(), "Please Enter Weight Per Packets", Toast.LENGTH_LONG).show();
                    } else {

                        double totwt = 0d, curwt, avgwt, totavgwt;
                        int noOfWt = 0;

                        // The text "0" means insert; any other value is taken as the serial number
                        // of the row being edited.
                        if (txtsno.getText().toString().trim().equals("0")) {
                            // The new serial comes from getAutoID run on a MAX(SNo) query over the
                            // whole table, not only this lot; a result of 0 or less skips the save
                            // with no message.
                            int sno = handler.getAutoID("Select MAX(SNo) from Tatpati");

                            if (sno > 0) {

                                testCls obj = new testCls();

                                obj.setSno(sno);
                                double dwt = Double.parseDouble(wt.trim());
                                // The weight is stored in fmt's form, so 12.0 is saved as "12" and
                                // 7.5 as "7.50".
                                obj.setWt(fmt(dwt));
                                // Only the serial number, weight and amad number are set on this
                                // object before it is saved.
                                obj.setAmadNo(Integer.parseInt(amadno));

                                boolean res = handler.saveTatpati(obj);

                                if (res) {

                                    // Same refresh and recomputation as in onCreate, run only when
                                    // the save reports success.
                                    list = handler.getTatpati(selectTatpati);
                                    tatpatiAdapter tatpatiAdapter = new tatpatiAdapter(getApplicationContext(), list);
                                    lvTatpati.setAdapter(null);
                                    lvTatpati.setAdapter(tatpatiAdapter);

                                    for (int i = 0; i < list.size(); i++) {
                                        curwt = Double.parseDouble(list.get(i).getWt());
                                        totwt += curwt;

                                        if (curwt != 0) {
                                            noOfWt += 1;
                                        }
                                    }

                                    String pkts = !pkt.isEmpty() ? pkt : "0";

                                    avgwt = noOfWt > 0 ? totwt / noOfWt : 0;
                                    totavgwt = Integer.parseInt(pkts) * avgwt;

                                    txtavgwt.setText(fmt(avgwt).trim());
                                    txttotavgwt.setText(fmt(totavgwt).trim());

                                    // txtsno stays "0", so the next OK press inserts another
                                    // weighing.
                                    etxtWtPPkt.setText("");
                                    etxtWtPPkt.requestFocus();
                                }
                            }
                        } else {
                            // The serial number of the row under edit, as set by the long press.
                            int sno = Integer.parseInt(txtsno.getText().toString().trim());

                            if (sno > 0) {

                                testCls obj = new testCls();

                                obj.setSno(sno);
                                double dwt = Double.parseDouble(wt.trim());
                                obj.setWt(fmt(dwt));
                                obj.setAmadNo(Integer.parseInt(amadno));

                                boolean res = handler.updateTatpati(obj);

                                if (res) {

                                    list = handler.getTatpati(selectTatpati);
                                    tatpatiAdapter tatpatiAdapter = new tatpatiAdapter(getApplicationContext(), list);
                                    lvTatpati.setAdapter(null);
                                    lvTatpati.setAdapter(tatpatiAdapter);

                                    for (int i = 0; i < list.size(); i++) {
                                        curwt = Double.parseDouble(list.get(i).getWt());
                                        totwt += curwt;

                                        if (curwt != 0) {
                                            noOfWt += 1;
                                        }
                                    }

                                    String pkts = !pkt.isEmpty() ? pkt : "0";

                                    avgwt = noOfWt > 0 ? totwt / noOfWt : 0;
                                    totavgwt = Integer.parseInt(pkts) * avgwt;

                                    txtavgwt.setText(fmt(avgwt).trim());
                                    txttotavgwt.setText(fmt(totavgwt).trim());

                                    // After a successful update, the screen goes back to new-entry
                                    // mode the same way as after a delete.
                                    btnDel.setVisibility(View.GONE);
                                    RelativeLayout.LayoutParams params =
                                            (RelativeLayout.LayoutParams) btnOK.getLayoutParams();

                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                        params.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
                                    } else {
                                        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                                    }

                                    txtsno.setText("0");
                                    etxtWtPPkt.setText("");
                                    etxtWtPPkt.requestFocus();
                                }
                            }
                        }
                    }
                }
            });

            btnPT.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The figures are copied as displayed text, already formatted, so the printed
                    // slip shows the same average and total as the screen.
                    testCls.obj.setAvgwt(txtavgwt.getText().toString().trim());
                    testCls.obj.setTotLotWt(txttotavgwt.getText().toString().trim());
                    testCls.setLst(list);

                    // Nothing is printed until the user confirms in the dialog.
                    printSlip();
                }
            });

        } catch (Exception p) {
            p.printStackTrace();
        }
    }

    /**
     * YES goes on to printTatpatiSlip; NO only closes the dialog.
     */
    private void printSlip() {

        AlertDialog.Builder builder = new AlertDialog.Builder(TatpatiActivity.this);

        builder.setTitle("Print slip");
        builder.setMessage("Are you sure?");

        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                printTatpatiSlip();
            }
        });

        //handling of negative click
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // initializing the alert dialog object
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * With no socket, DeviceList is started with request code 1, and onActivityResult calls back
     * here once a socket exists; otherwise the slip is written straight away.
     */
    private void printTatpatiSlip() {
        if (btsocket == null) {
            Intent BTIntent = new Intent(getApplicationContext(), DeviceList.class);
            startActivityForResult(BTIntent, 1);
        } else {
            OutputStream opstream = null;
            try {
                opstream = btsocket.getOutputStream();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Kept in the static field so that onDestroy can close it along with the socket.
            outputStream = opstream;

            //print command
            try {
                try {
                    // Sleeps for one second on the calling thread, which here is the UI thread,
                    // before anything is written.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Same key-code rule as in onCreate, so the printed rows come from the same lot
                // the screen shows.
                int keycode = (testCls.getStKeyCode() != null && !testCls.getStKeyCode().isEmpty()) ? Integer.parseInt(testCls.getStKeyCode()) : 0;

                if (testCls.obj != null) {
                    outputStream = btsocket.getOutputStream();
                    byte[] printformat = {0x1B, 0x21, 0x00};
                    outputStream.write(printformat);

                    printerUtility printer = new printerUtility(outputStream);

                    // Cold Name
                    String title = testCls.getStColdName().trim() + "\n";
                    printer.printCustom(title, 1, 1, false);

                    // Title of slip
                    printer.printCustom("TATPATI", 0, 1, true);

                    // Labels are left-justified in 11 columns and values in 28, giving 40
                    // characters per line; in tfmt the serial column is 7 wide and the weight
                    // column 32, also 40 in all.
                    String fmt = "%1$-11s %2$-28s\n";
                    String tfmt = "%1$-7s %2$-32s\n";

                    printer.printText(String.format(fmt, "PARTY NAME", testCls.obj.getPartyName().trim()));
                    printer.printText(String.format(fmt, "VILLAGE", testCls.obj.getVillage().trim()));
                    printer.printText(String.format(fmt, "AMAD NO", Integer.toString(testCls.obj.getAmadNo()).trim()));
                    printer.printText(String.format(fmt, "MARKA", testCls.obj.getMARKA().trim()));
                    printer.printText(String.format(fmt, "PACKET", Integer.toString(testCls.obj.getPKTS()).trim()));
                    printer.printText(String.format(fmt, "ITEM", testCls.obj.getITEM().trim()));
                    printer.printText(String.format(fmt, "KISM", testCls.obj.getKISM().trim()));
                    printer.printText(String.format(fmt, "GRADING", testCls.obj.getGRADE().trim()));

                    // Forty-two NUL characters, each replaced by a dot, make a dotted rule line.
                    printer.printCustom(new String(new char[42]).replace("\0", "."), 0, 1, false);
                    printer.printCustom(String.format(tfmt, "SN0", "WEIGHT"), 1, 0, false);

                    // The rows are read again from the database, this time ordered by serial
                    // number, instead of reusing the screen's list.
                    String selectTatpati = "Select * from Tatpati where KeyCode=" + keycode + " and AmadNo=" + testCls.obj.getAmadNo() + " order by SNo";

                    printer.printCustom(new String(new char[42]).replace("\0", "."), 0, 1, false);

                    List<testCls> list = handler.getTatpati(selectTatpati);

                    if ((list != null) && (list.size() > 0)) {

                        for (int i = 0; i < list.size(); i++) {
                            // getSno is an int passed to %s, so it prints as plain decimal digits.
                            printer.printText(String.format(tfmt, list.get(i).getSno(), list.get(i).getWt()));
                        }

                    } else {
                        printer.printText("No Data \n");
                    }

                    // These are the values that the PT click stored from the screen just before
                    // printing.
                    printer.printText(String.format(fmt, "AVERAGE WT.", testCls.obj.getAvgwt()));
                    printer.printText(String.format(fmt, "TOTAL WT.", testCls.obj.getTotLotWt()));

                    // Three blank lines follow the last printed line.
                    printer.printNewLine();
                    printer.printNewLine();
                    printer.printNewLine();

                    // The socket is left open after the flush, so later prints reuse it without
                    // picking a device again.
                    outputStream.flush();

                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Closing and clearing the static socket here means the next instance has to pick a device
        // again before it can print.
        super.onDestroy();
        try {
            if (btsocket != null) {
                outputStream.close();
                btsocket.close();
                btsocket = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            btsocket = DeviceList.getSocket();
            if (btsocket != null) {
                printTatpatiSlip();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Whole values are formatted with no decimals and all others with two, such as 22 / 2 giving
     * "11" and 10 / 3 giving "3.33"; Locale.US keeps the decimal point a dot on every device.
     */
    private static String fmt(double d) {

        if (d % 1 == 0) {
            return String.format(Locale.US, "%.0f", d);
        } else {
            return String.format(Locale.US, "%.2f", d);
        }
    }

}
