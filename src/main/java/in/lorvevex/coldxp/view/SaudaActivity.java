/*
 * Android screen for recording a sale (Sauda) against an arrival (Amad) record, and for browsing
 * sales already saved. Searching by Amad number fills the read-only fields from the Amad table.
 * The user then types quantity, rate, average weight and grade, and Save writes a new Sauda row
 * through DatabaseHandler. The next/previous buttons load existing sales into the same views. The
 * number in txtSaudaNo serves as the navigation position, and txtSt holds "N" after a reset or "M"
 * once a sale has been loaded. freshCntrls clears both and re-enables Save.
 */
package in.lorvevex.coldxp.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import in.lorvevex.coldxp.Handler.DatabaseHandler;
import in.lorvevex.coldxp.Model.testCls;
import in.lorvevex.coldxp.R;

import java.util.List;

public class SaudaActivity  extends AppCompatActivity {
    private EditText etxtSearch, etxtRate,etxtQty, etxtSGrade,etxtAvgWt;
    /**
     * txtSaudaNo and txtSt are hidden state as well as display: getSauda reads them as the current
     * position and mode, and freshCntrls resets them to blank and "N".
     */
    private TextView txtAmadNo, txtMarka, txtKisan, txtVill, txtPC, txtLoc, txtPkt, txtItem, txtKism, txtGrading, txtSaudaNo,txtSt;
    /**
     * getAmad and saveSauda each assign a new handler here and close it in their finally block, so
     * the field never stays open between calls.
     */
    private DatabaseHandler handler;
    private Button btnSave;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sauda);

        etxtSearch = findViewById(R.id.etxtSearch);

        Button btnSearch, btnCancel;
        btnSearch = findViewById(R.id.btnSearch);
        btnSave = findViewById(R.id.btnSave);
        btnCancel = findViewById(R.id.btnCancel);
        txtAmadNo = findViewById(R.id.txtSAmadNo);
        txtMarka = findViewById(R.id.txtSMarka);
        txtPC = findViewById(R.id.txtSPC);
        txtKisan = findViewById(R.id.txtKisan);
        txtVill = findViewById(R.id.txtSVill);
        txtPkt = findViewById(R.id.txtSPkt);
        txtLoc = findViewById(R.id.txtSLoc);
        txtItem = findViewById(R.id.txtSItem);
        txtKism = findViewById(R.id.txtSKism);
        txtGrading = findViewById(R.id.txtSGrading);

        etxtRate = findViewById(R.id.etxtRate);
        etxtQty = findViewById(R.id.etxtQty);
        etxtAvgWt = findViewById(R.id.etxtAvgWt);
        etxtSGrade = findViewById(R.id.etxtSGrade);

        txtSaudaNo = findViewById(R.id.txtSaudaNo);

        txtSt = findViewById(R.id.txtSt);
        // Must come after every findViewById above, because freshCntrls writes to all the views
        // and to btnSave; calling it earlier would dereference null fields.
        freshCntrls();

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or whitespace-only search box is rejected before any database work is
                // done.
                if (etxtSearch.getText().toString().trim().equals(""))
                {
                    Toast.makeText(getApplicationContext(), "Amad no is mandatory to search.", Toast.LENGTH_LONG).show();
                }
                else {
                    // The form is cleared first, so a number that matches nothing leaves empty
                    // fields rather than data from the previous search.
                    freshCntrls();
                    getAmad(etxtSearch.getText().toString().trim());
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
                String amadno = txtAmadNo.getText().toString().trim();
                String qty = etxtQty.getText().toString().trim();
                String rate = etxtRate.getText().toString().trim();

                // Validates the Amad number shown in the label, which only a successful search or
                // navigation fills, not the raw search text, so Save needs a record to have been
                // looked up.
                if (amadno.trim().equals(""))
                {
                    Toast.makeText(getApplicationContext(), "Amad no is mandatory.", Toast.LENGTH_LONG).show();
                }
                else if (qty.trim().equals(""))
                {
                    Toast.makeText(getApplicationContext(), "Quantity is mandatory.", Toast.LENGTH_LONG).show();
                }
                else if (rate.trim().equals("")){
                    Toast.makeText(getApplicationContext(), "Rate is mandatory.", Toast.LENGTH_LONG).show();
                }
                else {
                    // Any exception escaping saveSauda is only printed; the user sees whatever
                    // toast saveSauda already showed.
                    try {
                        saveSauda();
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }
            }
        });

        ImageButton imgNext = findViewById(R.id.btnNext);
        imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The direction is passed as a literal "+" or "-" string, together with the
                // current Sauda number and the txtSt mode.
                getSauda("+");
            }
        });

        ImageButton imgPrev = findViewById(R.id.btnPrev);
        imgPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSauda("-");
            }
        });
    }
    private void getAmad(String amadNo)
    {
        try {
            handler = new DatabaseHandler(this);
            int keycode;
            // A missing or empty key code falls back to 0; non-numeric text makes parseInt throw,
            // which the catch below absorbs, so no lookup happens.
            if (testCls.getStKeyCode() == null || testCls.getStKeyCode().isEmpty())
            {
                keycode = 0;
            }
            else{
                keycode = Integer.parseInt(testCls.getStKeyCode());
            }

            int amdno = testCls.getInteger(amadNo);

            // Both values are ints, so the query restricts rows to this Amad number within the
            // current key code.
            String query = "Select * from Amad where AmadNo=" + amdno + " and KeyCode=" + keycode;
            List<testCls> list = handler.getLot(query);
            // Only the first matching row is displayed; any further rows are ignored.
            if (list.size() > 0)
            {

                String no = String.valueOf(list.get(0).getAmadNo());
                txtAmadNo.setText(no);

                txtMarka.setText(list.get(0).getMARKA());
                String pc = String.valueOf(list.get(0).getPartyCode());
                txtPC.setText(pc);
                txtKisan.setText(list.get(0).getPartyName());

                txtVill.setText(list.get(0).getVillage());

                String pkt = String.valueOf(list.get(0).getPKTS());

                txtPkt.setText(pkt);
                txtLoc.setText(list.get(0).getLOC());
                txtItem.setText(list.get(0).getITEM());
                txtKism.setText(list.get(0).getKISM());

                txtGrading.setText(list.get(0).getGRADE());

                // Focus moves to the first field the user must fill before saving.
                etxtQty.requestFocus();
            }
            else{
                Toast.makeText(getApplicationContext(), "No data to show", Toast.LENGTH_LONG).show();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally {
            if (handler != null) {
                handler.close();
            }
        }
    }
    private void saveSauda()
    {
        try {
            handler = new DatabaseHandler(this);

            //Main Details
            int kc = testCls.getInteger(testCls.getStKeyCode());
            // Every value is read back from the views, so Save uses whatever the last search or
            // navigation put on screen.
            String amadno = txtAmadNo.getText().toString().trim();
            String pc = txtPC.getText().toString().trim();
            String packets = txtPkt.getText().toString().trim();
            String qty = etxtQty.getText().toString().trim();
            String rate = etxtRate.getText().toString().trim();
            String avgwt = etxtAvgWt.getText().toString().trim();
            String grading = etxtSGrade.getText().toString().trim();

            // The highest existing SaudaNo for this key code is passed to getAutoID, and its
            // result becomes the number stored on the new sale.
            String query = "SELECT MAX(SaudaNo) FROM Sauda WHERE KeyCode=" + kc;
            int saudano = handler.getAutoID(query);

            int pkts = testCls.getInteger(packets);
            int quantity = testCls.getInteger(qty);

            testCls obj = new testCls();

            obj.setIntKeyCode(kc);
            obj.setSaudaNo(saudano);
            obj.setAmadNo(testCls.getInteger(amadno));
            obj.setPartyCode(testCls.getInteger(pc));

            obj.setQty(quantity);
            obj.setRate(testCls.fmtDouble(rate));
            obj.setAvgWt(testCls.fmtDouble(avgwt));
            obj.setGRADE(grading);

            // The quantity sold may not exceed the packets recorded on the Amad. For example, with
            // 50 packets, a quantity of 50 is saved, while 60 shows "Please check Quantity" and
            // writes nothing.
            if (quantity <= pkts) {
                // The form is reset only after a successful save; on failure the entered values
                // stay on screen so the user can retry.
                if (handler.saveSauda(obj) == true) {
                    Toast.makeText(getApplicationContext(), "Saved", Toast.LENGTH_SHORT).show();
                    freshCntrls();
                }
                else {
                    Toast.makeText(getApplicationContext(), "Try again later", Toast.LENGTH_SHORT).show();
                }
            }
            else{
                Toast.makeText(getApplicationContext(), "Please check Quantity", Toast.LENGTH_SHORT).show();
            }

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            // Any failure, such as an exception from getAutoID, reaches the user as the same
            // generic message used for a failed save.
            Toast.makeText(getApplicationContext(), "Try again later", Toast.LENGTH_SHORT).show();
        }
        finally {
            if (handler != null){
                handler.close();
            }
        }
    }
    private void freshCntrls()
    {
        txtAmadNo.setText("");
        txtMarka.setText("");
        txtPC.setText("");

        txtKisan.setText("");
        txtVill.setText("");

        txtPkt.setText("");
        txtLoc.setText("");
        txtItem.setText("");
        txtKism.setText("");

        txtGrading.setText("");

        etxtQty.setText("");
        etxtRate.setText("");
        etxtAvgWt.setText("");
        etxtSGrade.setText("");
        txtSaudaNo.setText("");
        // "N" marks the form as a fresh entry; getSauda switches it to "M" when it shows a stored
        // sale.
        txtSt.setText("N");
        // Re-enabled because getSauda disables Save for sales whose upload flag is "Y".
        btnSave.setEnabled(true);
        // Focus returns to the search box, where the next entry starts.
        etxtSearch.requestFocus();
    }
    private void getSauda(String nxtPrev)
    {
        try
        {
            // The Sauda number currently on screen is the starting point for moving next or
            // previous.
            String code = txtSaudaNo.getText().toString().trim();
            int saudaNo = testCls.getInteger(code);
            String status = txtSt.getText().toString().toUpperCase().trim();

            // Unlike the other database methods, this one uses a local handler built on the
            // application context rather than the activity field.
            DatabaseHandler db = new DatabaseHandler(getApplicationContext());
            List<testCls> lst = db.getSauda(status, nxtPrev, saudaNo);
            if (lst.size() > 0) {
                // Each row is written into the same views, so when several rows come back, the
                // last one is what stays visible.
                for (int i = 0; i <lst.size(); i++)
                {
                    String scode = Integer.toString(lst.get(i).getSaudaNo());
                    txtSaudaNo.setText(scode);

                    String amdno = Integer.toString(lst.get(i).getAmadNo());
                    txtAmadNo.setText(amdno);
                    txtMarka.setText(lst.get(i).getMARKA());

                    txtKisan.setText(lst.get(i).getPartyName());
                    String pc = Integer.toString(lst.get(i).getPartyCode());
                    txtPC.setText(pc);
                    txtVill.setText(lst.get(i).getVillage());

                    String pkts = Integer.toString(lst.get(i).getPKTS());
                    txtPkt.setText(pkts);

                    txtLoc.setText(lst.get(i).getLOC());
                    txtItem.setText(lst.get(i).getITEM());
                    txtKism.setText(lst.get(i).getKISM());

                    txtGrading.setText(lst.get(i).getGRADE());

                    String qty = Integer.toString(lst.get(i).getQty());
                    etxtQty.setText(qty);

                    // Rate and average weight are shown through fmtDouble, the same helper
                    // saveSauda uses when it reads them back.
                    etxtRate.setText(testCls.fmtDouble(lst.get(i).getRate()));
                    etxtAvgWt.setText(testCls.fmtDouble(lst.get(i).getAvgWt()));
                    // The editable grade comes from getGrading, while the read-only label above
                    // was filled from getGRADE, so the two can differ.
                    etxtSGrade.setText(lst.get(i).getGrading());

                    txtSt.setText("M");
                    etxtQty.requestFocus();

                    // A sale whose upload flag is "Y" is locked by disabling Save; any other value
                    // leaves it editable.
                    if (lst.get(i).getIsUpload().toUpperCase().trim().equals("Y"))
                    {
                        btnSave.setEnabled(false);
                    }
                    else {
                        btnSave.setEnabled(true);
                    }
                }
            }
            else {
                // When nothing is returned, the current form contents and the mode flag are left
                // unchanged.
                Toast.makeText(this, "No data left to show..", Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception ex)
        {
            // Failures while loading are only printed, so the screen keeps its previous contents.
            ex.printStackTrace();
        }
    }
}
