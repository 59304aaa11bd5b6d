/*
 * Shows three stock totals and a list of testCls rows, both taken from static fields that
 * StockDetail and AmadList fill. Because those fields are static, every TabStock shows the data
 * set last. The list is shown under an inflated header through amadAdapter. When the list is
 * empty, it shows one placeholder row with zero numbers and "NA" text instead.
 */
package in.lorvevex.coldxp.Fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import in.lorvevex.coldxp.Adapter.amadAdapter;
import in.lorvevex.coldxp.Model.testCls;
import in.lorvevex.coldxp.R;

import java.util.ArrayList;
import java.util.List;

public class TabStock extends Fragment {

    /**
     * Read by position: 0 Amad, 1 Nikasi, 2 Bal, so at least three entries are needed when set.
     */
    private static ArrayList<String> stockData;
    /**
     * Must be set before onCreateView, since its size is read without a null check.
     */
    private static List<testCls> amadList;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View myInflatedView = inflater.inflate(R.layout.tabstock, container, false);

        if (stockData!=null) {

            TextView txtAmad = myInflatedView.findViewById(R.id.etxtAmad);
            txtAmad.setText(stockData.get(0).trim());

            TextView txtNikasi = myInflatedView.findViewById(R.id.etxtNikasi);
            txtNikasi.setText(stockData.get(1).trim());

            TextView txtBal = myInflatedView.findViewById(R.id.etxtBal);
            txtBal.setText(stockData.get(2).trim());

        }

        ListView lvAmad = myInflatedView.findViewById(R.id.lvAmad);

        // Inflating with lvAmad as parent gives the header list layout parameters without
        // attaching it; addHeaderView attaches it.
        View header = inflater.inflate(R.layout.amadheader, lvAmad, false);

        // The header is added before any adapter is set, an order that older platform versions
        // require.
        lvAmad.addHeaderView(header);
        amadAdapter amadAdapter;
        // An empty list falls through to the placeholder, so the header never sits over a blank
        // list.
        if (amadList.size() > 0) {
            amadAdapter = new amadAdapter(getContext(), amadList);
            lvAmad.setAdapter(amadAdapter);
        }else{
            // Placeholder row when there is no amad entry
            List<testCls> list = new ArrayList<>();
            testCls obj = new testCls();
            // Zero packets and amad number plus "NA" marka and location, with blank kism and
            // grade.
            obj.setAmadNo(0);
            obj.setPKTS(0);
            obj.setMARKA("NA");
            obj.setKISM("");
            obj.setGRADE("");
            obj.setLOC("NA");
            list.add(obj);
            amadAdapter = new amadAdapter(getContext(), list);

        }
        // Sets whichever adapter the branch above built, real rows or the placeholder.
        lvAmad.setAdapter(amadAdapter);

        return myInflatedView;
    }

    public void StockDetail(ArrayList<String> stockInfo) {
        stockData =stockInfo;
    }
    /**
     * Takes the list itself rather than a copy, so later changes the caller makes to it show up in
     * the next view built.
     */
    public void AmadList(List<testCls> amadList) {
        TabStock.amadList =amadList;
    }
}
