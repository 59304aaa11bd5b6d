/*
 * Shows nine account figures from a static list of strings that AccDetail fills. Each entry is
 * either "0" or "amount,Dr/Cr". getData splits each entry, and the two parts fill a value view and
 * the view beside it. The field is static, so every TabAcc shares the last list given, and that
 * list must be set before onCreateView. When no list has been set, the layout is shown as
 * inflated, with nothing filled in.
 */
package in.lorvevex.coldxp.Fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.lorvevex.coldxp.R;

import java.util.ArrayList;

public class TabAcc extends Fragment {

    /**
     * Index order must match the rows: Open, Loan, Rent, Bardana, Oth, Int, TotDr, TotCr, AccBal,
     * so the list needs at least nine entries.
     */
    private static ArrayList<String> accData;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View myInflatedView = inflater.inflate(R.layout.tabacc, container, false);

        // With no data yet, every view keeps its layout default.
        if (accData!=null) {

            TextView txtOpen = myInflatedView.findViewById(R.id.etxtOpen);
            TextView txtDC1 = myInflatedView.findViewById(R.id.txtDC1);
            // An entry of "1500.00, Dr" splits into "1500.00" and " Dr", and the trims remove the
            // stray space before display.
            String[] open=getData(accData.get(0).trim());
            txtOpen.setText(open[0].trim());
            txtDC1.setText(open[1].trim());

            TextView txtLoan = myInflatedView.findViewById(R.id.etxtLoan);
            TextView txtDC2 = myInflatedView.findViewById(R.id.txtDC2);
            String[] loan=getData(accData.get(1).trim());
            txtLoan.setText(loan[0].trim());
            txtDC2.setText(loan[1].trim());

            TextView txtRent = myInflatedView.findViewById(R.id.etxtRent);
            TextView txtDC3 = myInflatedView.findViewById(R.id.txtDC3);
            String[] rent=getData(accData.get(2).trim());
            txtRent.setText(rent[0].trim());
            txtDC3.setText(rent[1].trim());

            TextView txtBardana = myInflatedView.findViewById(R.id.etxtBardana);
            TextView txtDC4 = myInflatedView.findViewById(R.id.txtDC4);
            String[] bardana=getData(accData.get(3).trim());
            txtBardana.setText(bardana[0].trim());
            txtDC4.setText(bardana[1].trim());

            TextView txtOth = myInflatedView.findViewById(R.id.etxtOth);
            TextView txtDC5 = myInflatedView.findViewById(R.id.txtDC5);
            String[] oth=getData(accData.get(4).trim());
            txtOth.setText(oth[0].trim());
            txtDC5.setText(oth[1].trim());

            TextView txtInt = myInflatedView.findViewById(R.id.etxtInt);
            TextView txtDC6 = myInflatedView.findViewById(R.id.txtDC6);
            String[] inter=getData(accData.get(5).trim());
            txtInt.setText(inter[0].trim());
            txtDC6.setText(inter[1].trim());

            TextView txtTotDr = myInflatedView.findViewById(R.id.etxtTotDr);
            TextView txtDC7 = myInflatedView.findViewById(R.id.txtDC7);
            String[] totdr=getData(accData.get(6).trim());
            txtTotDr.setText(totdr[0].trim());
            txtDC7.setText(totdr[1].trim());

            TextView txtTotCr = myInflatedView.findViewById(R.id.etxtTotCr);
            TextView txtDC8 = myInflatedView.findViewById(R.id.txtDC8);
            String[] totcr=getData(accData.get(7).trim());
            txtTotCr.setText(totcr[0].trim());
            txtDC8.setText(totcr[1].trim());

            TextView txtAccBal = myInflatedView.findViewById(R.id.etxtAccBal);
            TextView txtDC9 = myInflatedView.findViewById(R.id.txtDC9);
            String[] accbal=getData(accData.get(8).trim());
            txtAccBal.setText(accbal[0].trim());
            txtDC9.setText(accbal[1].trim());
        }

        return myInflatedView;
    }

    // Splits "amount,Dr/Cr" into its parts; "0" has no Dr/Cr part
    private String[] getData(String str){
        // Any other value must contain a comma, because the caller always reads index 1 of the
        // result.
        if(str.equals("0")){
            return new String[]{"0",""};
        }
        // A value with extra commas yields more than two parts, and the caller shows only the
        // first two.
        return str.split(",");
    }

    /**
     * Writes the shared static field, so it affects every TabAcc; a view that already exists is
     * not refreshed by a later call.
     */
    public void AccDetail(ArrayList<String> accData) {
        TabAcc.accData =accData;
    }
}
