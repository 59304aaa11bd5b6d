/*
 * Fills six text views from the shared bikriData list, trimming each entry, and shows nothing
 * beyond those values.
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

/**
 * Sales tab. bikriData is static, shared by all instances, and must be set through BikriDetail
 * before the view is created.
 */
public class TabBikri extends Fragment {


    private static ArrayList<String> bikriData;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View myInflatedView = inflater.inflate(R.layout.tabbikri, container, false);

        // With no data set, the layout keeps its defaults.
        if (bikriData!=null) {

            TextView txtBikriPkts = myInflatedView.findViewById(R.id.etxtBikriPkts);
            // Entries are read by position, 0 to 5, in the order BikriPkts, TotBikri, Rcpt,
            // BikBal, DuePkts, DueAmt, so the list needs at least six.
            txtBikriPkts.setText(bikriData.get(0).trim());

            TextView txtTotBikri = myInflatedView.findViewById(R.id.etxtTotBikri);
            txtTotBikri.setText(bikriData.get(1).trim());

            TextView txtRcpt = myInflatedView.findViewById(R.id.etxtRcpt);
            txtRcpt.setText(bikriData.get(2).trim());

            TextView txtBal = myInflatedView.findViewById(R.id.etxtBikBal);
            txtBal.setText(bikriData.get(3).trim());

            TextView txtDuePkts = myInflatedView.findViewById(R.id.etxtDuePkts);
            txtDuePkts.setText(bikriData.get(4).trim());

            TextView txtDueAmt = myInflatedView.findViewById(R.id.etxtDueAmt);
            txtDueAmt.setText(bikriData.get(5).trim());
        }

        return myInflatedView;
    }

    /**
     * Only the next onCreateView sees the new list; a view that is already shown keeps its old
     * text.
     */
    public void BikriDetail(ArrayList<String> bikriData) {
        TabBikri.bikriData =bikriData;
    }
}
