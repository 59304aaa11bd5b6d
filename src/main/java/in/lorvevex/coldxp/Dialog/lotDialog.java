/*
 * Shows a lot-lookup dialog pinned to the top of the screen, with the keyboard hidden at first, a
 * search box, a result list and a title. Pressing Go reads the lot number from the search box and
 * queries the Amad table through DatabaseHandler. The query filters on that number and on the key
 * code from the static getter on testCls. It then shows the matching rows through lotAdapter. When
 * there is no match, the list shows a single placeholder row instead. setTitle must be called
 * before the dialog is created, because the title is read only while the view is built.
 */
package in.lorvevex.coldxp.Dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import in.lorvevex.coldxp.Adapter.lotAdapter;
import in.lorvevex.coldxp.Handler.DatabaseHandler;
import in.lorvevex.coldxp.Model.testCls;
import in.lorvevex.coldxp.R;

import java.util.List;

public class lotDialog extends DialogFragment {

    /**
     * Replaced on each Go press with that search's rows.
     */
    private List<testCls> list;
    private ListView listView;
    /**
     * When still null at creation, the dialog shows "Select Item".
     */
    private String title;
    private final AdapterView.OnItemClickListener itemClickListener = null;
    /**
     * Lot number from the most recent Go press, also copied into the placeholder row.
     */
    private int amadno;

    /**
     * Starts with an empty arguments bundle, so nothing set through setTitle survives the
     * framework recreating the fragment.
     */
    public static lotDialog newInstance() {
        Bundle args = new Bundle();
        lotDialog fragment = new lotDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated without a parent because the AlertDialog becomes its container through setView.
        @SuppressLint("InflateParams") final View rootView = inflater.inflate(R.layout.lotdialog, null, false);
        setData(rootView);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity(), R.style.MyDialogTheme);
        alertDialog.setView(rootView);
        AlertDialog dialog = alertDialog.create();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialog.getWindow().setGravity(Gravity.TOP);
        return dialog;
    }

    private void setData(View rootView) {
        listView = rootView.findViewById(R.id.lvMain);
        // Lets the list filter its rows by typed text when the adapter supports filtering.
        listView.setTextFilterEnabled(true);
        listView.setOnItemClickListener(itemClickListener);

        final EditText etxtSearch = rootView.findViewById(R.id.etxtLotSearch);
        Button btnClose = rootView.findViewById(R.id.btnLotClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        Button btnGo = rootView.findViewById(R.id.btnlotGo);
        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input does nothing; text that is not an integer makes
                // parseInt throw.
                if(!etxtSearch.getText().toString().trim().isEmpty()) {
                    amadno = Integer.parseInt(etxtSearch.getText().toString().trim());
                    int keycode=0;
                    // The key code falls back to 0 when the static value is null or empty; for
                    // example lot 120 with key code "3" gives "Select * from Amad where AmadNo=120
                    // and KeyCode=3".
                    if (testCls.getStKeyCode() != null && !testCls.getStKeyCode().isEmpty()) {
                        keycode =Integer.parseInt(testCls.getStKeyCode());
                    }
                    String query = "Select * from Amad where AmadNo=" + amadno+ " and KeyCode="+keycode;
                    DatabaseHandler handler = new DatabaseHandler(getActivity().getApplicationContext());
                    list = handler.getLot(query);
                    // Show a placeholder row when the lot is not found
                    if (list.size() == 0){
                        // The row keeps the searched number and fills every text field with "N/A"
                        // and the packet count with 0.
                        testCls obj=new testCls();
                        obj.setAmadNo(amadno);
                        obj.setMARKA("N/A");
                        obj.setPartyName("N/A");
                        obj.setVillage("N/A");
                        obj.setLOC("N/A");
                        obj.setPKTS(0);
                        obj.setITEM("N/A");
                        obj.setKISM("N/A");
                        obj.setGRADE("N/A");
                        list.add(obj);
                    }
                    // A new adapter on each press replaces whatever the previous search showed.
                    lotAdapter lotAdapter1 = new lotAdapter(getActivity().getApplicationContext(), list);
                    listView.setAdapter(lotAdapter1);
                }
            }
        });

        String strTitle;
        if (title == null) {
            strTitle = "Select Item";
        } else {
            strTitle = title;
        }
        TextView txtTitle = rootView.findViewById(R.id.txtLotDialogTiltle);
        txtTitle.setText(strTitle);
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
