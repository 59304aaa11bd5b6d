/*
 * Shows one party's details from the local database. onCreate reads a party code and type from the
 * launching Intent, builds a three-tab pager, then calls FillPartyDetail. That method reads the
 * party code back from txtPC, so the code must be set before the call. It turns the first row of
 * handler.getPartyDetails into three lists of display strings and passes them, with a list of amad
 * records, to the tab objects. Tapping the phone field offers each number in it in a dialog, and
 * CALL dials the chosen one only if the CALL_PHONE permission is already granted.
 */
package in.lorvevex.coldxp.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import in.lorvevex.coldxp.Adapter.PagerAdapter;
import in.lorvevex.coldxp.Fragment.TabAcc;
import in.lorvevex.coldxp.Fragment.TabBikri;
import in.lorvevex.coldxp.Fragment.TabStock;
import in.lorvevex.coldxp.Handler.DatabaseHandler;
import in.lorvevex.coldxp.Model.testCls;
import in.lorvevex.coldxp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DetailActivity extends AppCompatActivity {
    /**
     * Filled by position in FillPartyDetail: accData holds nine entries, stockInfo three and
     * bikriData six. They stay empty when no party row is found, and the tabs then receive empty
     * lists.
     */
    private final ArrayList<String> accData = new ArrayList<>();
    private final ArrayList<String> stockInfo = new ArrayList<>();
    private final ArrayList<String> bikriData = new ArrayList<>();
    /**
     * Stored so the anonymous dialog listeners and the permission check can reach the activity
     * without writing DetailActivity.this.
     */
    private final Context context = this;
    private TextView txtPC, txtPh;
    /**
     * Set just before showMsg is called, because showMsg reads the message from this field instead
     * of taking a parameter.
     */
    private String msg = "";
    /**
     * Created with the activity and handed data directly by FillPartyDetail through StockDetail,
     * AmadList, AccDetail and BikriDetail.
     */
    private final TabStock tabStock = new TabStock();
    private final TabAcc tabAcc = new TabAcc();
    private final TabBikri tabBikri = new TabBikri();
    /**
     * Holds the number last chosen in the call dialog.
     */
    private String phone_no;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        PagerAdapter adapter;
        Intent intent = getIntent();
        // Both extras must be supplied by the launcher, because each one is trimmed straight away.
        String pc = intent.getStringExtra("txtCode");
        String ptype = intent.getStringExtra("txtType");
        TextView txtT;
        txtPC = findViewById(R.id.txtPC);
        txtT = findViewById(R.id.txtT);
        // The trimmed code shown here is the lookup key that FillPartyDetail reads back, so this
        // line must run before that call.
        txtPC.setText(pc.trim());
        // Disabled so the code and type are shown for display only and cannot be edited.
        txtPC.setEnabled(false);
        txtT.setText(ptype.trim());
        txtT.setEnabled(false);
        final TabLayout tabLayout;

        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("Stock"));
        tabLayout.addTab(tabLayout.newTab().setText("Account"));
        tabLayout.addTab(tabLayout.newTab().setText("Bikri"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        final ViewPager viewPager = findViewById(R.id.pager);
        // Creating TabPagerAdapter adapter
        adapter = new PagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Runs after the header fields are set, because it reads the party code from txtPC.
        FillPartyDetail();
        // Keep the selected tab and the visible page in sync
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        // Together with the page-change listener above, this makes the link two-way: choosing a
        // tab moves the pager to the page at the same position.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Same view id as txtPhone in FillPartyDetail, so its text is the phone value taken from
        // the party row.
        txtPh = findViewById(R.id.txtPhone);
        txtPh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Dashes are removed first so "98765-43210" stays one number. Any other run of
                    // non-digits separates numbers. For example, "98765-43210, 91234 56789" gives
                    // ["9876543210", "91234", "56789"]. Non-digits before the first number, such
                    // as a leading "+", are dropped so the first entry is a number.
                    String[] items = txtPh.getText().toString().replaceAll("-", "").replaceFirst("^\\D+", "").split("\\D+");
                    // An empty phone field still opens the dialog. Splitting an empty string gives
                    // one empty entry.
                    showCallDialog(items);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Item 0 is preselected and the item listener does nothing. The choice is read from the list
     * view only when CALL is pressed.
     */
    private void showCallDialog(final String[] items) {
        AlertDialog alert = new AlertDialog.Builder(DetailActivity.this)
                .setTitle("Dial a Number")
                .setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogBox, int id) {
                    }
                }).setPositiveButton("CALL", new DialogInterface.OnClickListener() {
                    //call the selected num using intent
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        ListView lw = ((AlertDialog) dialog).getListView();
                        // Because item 0 starts checked and the items array holds at least one
                        // entry, a position is checked whenever CALL is pressed.
                        phone_no = lw.getAdapter().getItem(lw.getCheckedItemPosition()).toString().trim();
                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                        callIntent.setData(Uri.parse("tel:" + phone_no));
                        // Permission is only checked here and not requested. Without it, the user
                        // gets a message and no call is made.
                        if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            startActivity(callIntent);
                        } else {
                            msg = "User dont have permission to call.";
                            showMsg();
                        }
                    }
                }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogBox, int id) {
                        dialogBox.cancel();
                    }
                }).create();
        alert.show();
    }

    /**
     * Shows the current msg in a dialog with no buttons.
     */
    private void showMsg() {
        AlertDialog.Builder adb = new AlertDialog.Builder(context);
        AlertDialog ad = adb.create();
        ad.setMessage(msg);
        ad.show();
    }

    private void FillPartyDetail() {
        try {
            String cmm;
            int keycode;
            double rnt, op, ln, othrs, dueAmt, interst, bard, debit, credit, bikriPkts, amd, nik, totBal, aBal;
            String amad, nikasi, opn, loan, rent, bardana, oth, intrest, db, cr, accbal, bikripkts, totbikri, rcpt, bal, duepkts, dueamt;
            // The stored key code is parsed as an int, and a null or empty value gives 0. A
            // non-numeric value throws, and the outer catch then ends the method before any tab is
            // filled.
            if (testCls.getStKeyCode() != null && testCls.getStKeyCode().isEmpty() == false) {
                keycode = Integer.parseInt(testCls.getStKeyCode());
            } else {
                keycode = 0;
            }
            DatabaseHandler handler = new DatabaseHandler(getApplicationContext());
            // The party row is looked up only for a non-empty code. Otherwise the three lists stay
            // empty.
            if (!txtPC.getText().toString().trim().equals("")) {
                final Cursor cursor = handler.getPartyDetails(txtPC.getText().toString().trim());
                final TextView txtTitle = findViewById(R.id.txtTitle);
                final TextView txtVill = findViewById(R.id.txtVill);
                final TextView txtPhone = findViewById(R.id.txtPhone);
                // Only the first row is used, and values are read by column index. Columns 2 to 4
                // fill the header views, 5 to 15 and 18 to 23 feed the lists, and 16 and 17 are
                // not read.
                if (cursor != null && cursor.moveToFirst()) {
                    txtTitle.setText(cursor.getString(3).trim());
                    txtVill.setText(cursor.getString(2).trim());
                    txtPhone.setText(cursor.getString(4).trim());
                    amad = cursor.getString(5).trim();
                    nikasi = cursor.getString(6).trim();
                    opn = cursor.getString(7).trim();
                    loan = cursor.getString(8).trim();
                    rent = cursor.getString(9).trim();
                    bardana = cursor.getString(10).trim();
                    oth = cursor.getString(11).trim();
                    intrest = cursor.getString(12).trim();
                    db = cursor.getString(13).trim();
                    cr = cursor.getString(14).trim();
                    accbal = cursor.getString(15).trim();
                    bikripkts = cursor.getString(18).trim();
                    totbikri = cursor.getString(19).trim();
                    rcpt = cursor.getString(20).trim();
                    bal = cursor.getString(21).trim();
                    duepkts = cursor.getString(22).trim();
                    dueamt = cursor.getString(23).trim();

                    //code for calculating balance for stock
                    if (amad.trim().equals("") == false) {
                        amd = Integer.parseInt(amad.trim());
                    } else {
                        amd = 0;
                    }
                    if (nikasi.trim().equals("") == false) {
                        nik = Integer.parseInt(nikasi.trim());
                    } else {
                        nik = 0;
                    }
                    totBal = amd - nik;
                    // add(i, ...) appends here only because each index equals the list's current
                    // size. The lists start empty, and this method runs once, from onCreate.
                    stockInfo.add(0, amad);
                    stockInfo.add(1, nikasi);
                    stockInfo.add(2, Integer.toString((int) totBal));

                    // code for calculating account balance
                    if (opn.trim().equals("") == false) {
                        op = Double.parseDouble(opn);
                    } else {
                        op = 0;
                    }
                    // A value such as "0.00" also parses to 0, so it shows as "0" rather than with
                    // a suffix.
                    if (op == 0) {
                        accData.add(0, "0");
                    } else if (op < 0) {
                        op = 0 - op;
                        accData.add(0, String.format(Locale.UK, "%.2f", op).trim() + ", Dr");
                    } else {
                        accData.add(0, String.format(Locale.UK, "%.2f", op).trim() + ", Cr");
                    }
                    if (loan.trim().equals("") == false) {
                        ln = Double.parseDouble(loan);
                    } else {
                        ln = 0;
                    }
                    if (ln == 0) {
                        accData.add(1, "0");
                    } else if (ln < 0) {
                        ln = 0 - ln;
                        accData.add(1, String.format(Locale.UK, "%.2f", ln).trim() + ", Dr");
                    } else {
                        accData.add(1, String.format(Locale.UK, "%.2f", ln).trim() + ", Cr");
                    }
                    if (rent.trim().equals("") == false) {
                        rnt = Double.parseDouble(rent);
                    } else {
                        rnt = 0;
                    }
                    if (rnt == 0) {
                        accData.add(2, "0");
                    } else if (rnt < 0) {
                        rnt = 0 - rnt;
                        accData.add(2, String.format(Locale.UK, "%.2f", rnt).trim() + ", Dr");
                    } else {
                        accData.add(2, String.format(Locale.UK, "%.2f", rnt).trim() + ", Cr");
                    }
                    if (bardana.trim().equals("") == false) {
                        bard = Double.parseDouble(bardana);
                    } else {
                        bard = 0;
                    }
                    if (bard == 0) {
                        accData.add(3, "0");
                    } else if (bard < 0) {
                        bard = 0 - bard;
                        accData.add(3, String.format(Locale.UK, "%.2f", bard).trim() + ", Dr");
                    } else {
                        accData.add(3, String.format(Locale.UK, "%.2f", bard).trim() + ", Cr");
                    }
                    if (oth.trim().equals("") == false) {
                        othrs = Double.parseDouble(oth);
                    } else {
                        othrs = 0;
                    }
                    if (othrs == 0) {
                        accData.add(4, "0");
                    } else if (othrs < 0) {
                        othrs = 0 - othrs;
                        accData.add(4, String.format(Locale.UK, "%.2f", othrs).trim() + ", Dr");
                    } else {
                        accData.add(4, String.format(Locale.UK, "%.2f", othrs).trim() + ", Cr");
                    }
                    if (intrest.trim().equals("") == false) {
                        interst = Double.parseDouble(intrest);
                    } else {
                        interst = 0;
                    }
                    if (interst == 0) {
                        accData.add(5, "0");
                    } else if (interst < 0) {
                        interst = 0 - interst;
                        accData.add(5, String.format(Locale.UK, "%.2f", interst).trim() + ", Dr");
                    } else {
                        accData.add(5, String.format(Locale.UK, "%.2f", interst).trim() + ", Cr");
                    }
                    if (db.trim().equals("") == false) {
                        debit = Double.parseDouble(db);
                    } else {
                        debit = 0;
                    }
                    if (debit == 0) {
                        // The sign alone decides the suffix, in this column as in every other
                        // account column.
                        accData.add(6, "0");
                    } else if (debit < 0) {
                        debit = 0 - debit;
                        accData.add(6, String.format(Locale.UK, "%.2f", debit).trim() + ", Dr");
                    } else {
                        accData.add(6, String.format(Locale.UK, "%.2f", debit).trim() + ", Cr");
                    }
                    if (cr.trim().equals("") == false) {
                        credit = Double.parseDouble(cr);
                    } else {
                        credit = 0;
                    }
                    if (credit == 0) {
                        accData.add(7, "0");
                    } else if (credit < 0) {
                        credit = 0 - credit;
                        accData.add(7, String.format(Locale.UK, "%.2f", credit).trim() + ", Dr");
                    } else {
                        accData.add(7, String.format(Locale.UK, "%.2f", credit).trim() + ", Cr");
                    }
                    if (accbal.trim().equals("") == false) {
                        aBal = Double.parseDouble(accbal);
                    } else {
                        aBal = 0;
                    }
                    if (aBal == 0) {
                        accData.add(8, "0");
                    } else if (aBal < 0) {
                        aBal = 0 - aBal;
                        accData.add(8, String.format(Locale.UK, "%.2f", aBal).trim() + ", Dr");
                    } else {
                        accData.add(8, String.format(Locale.UK, "%.2f", aBal).trim() + ", Cr");
                    }

                    // code for calculating for Bikri
                    if (bikripkts.trim().equals("") == false) {
                        bikriPkts = Double.parseDouble(bikripkts);
                    } else {
                        bikriPkts = 0;
                    }
                    if (bikriPkts == 0) {
                        bikriData.add(0, "0");
                    } else {
                        bikriData.add(0, String.format(Locale.UK, "%.0f", bikriPkts).trim());
                    }

                    // These four entries are copied as trimmed text without parsing, so they
                    // appear exactly as stored.
                    bikriData.add(1, totbikri.trim());
                    bikriData.add(2, rcpt.trim());
                    bikriData.add(3, bal.trim());
                    bikriData.add(4, duepkts.trim());
                    if (dueamt.trim().equals("") == false) {
                        dueAmt = Double.parseDouble(dueamt);
                    } else {
                        dueAmt = 0;
                    }
                    // The due amount is shown to two decimals with no Dr or Cr suffix, and its
                    // sign is kept. Example: "-40" gives "-40.00".
                    if (dueAmt == 0) {
                        bikriData.add(5, "0");
                    } else {
                        bikriData.add(5, String.format(Locale.UK, "%.2f", dueAmt).trim());
                    }
                }
            }
            // The party code is parsed as a double before being put into the query, so "101"
            // appears as "101.0" in the SQL text. An empty code leaves the query string empty.
            if (!txtPC.getText().toString().trim().equals("")) {
                cmm = "Select * from Amad where PartyCode=" + Double.parseDouble(txtPC.getText().toString().trim()) + " " +
                        "and KeyCode=" + keycode;
            } else {
                cmm = "";
            }
            final List<testCls> amadList = handler.getAmadList(cmm);

            // The tabs are filled even when no row was found, in which case the three lists are
            // empty.
            tabStock.StockDetail(stockInfo);
            tabStock.AmadList(amadList);
            tabAcc.AccDetail(accData);
            tabBikri.BikriDetail(bikriData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Action bar section
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // action_settings is reported as handled without any further action. Every other item goes
        // to the default handling.
        return id == R.id.action_settings || super.onOptionsItemSelected(item);
    }
}
