/*
 * Feeds an auto-complete field with testCls rows drawn in the four-column listrow layout, narrowed
 * by a case-insensitive substring match on column 1. The adapter keeps two references: filterList,
 * the full list it was built with, and olst, whatever the last filter pass published, which starts
 * as that same list. ListFilter reads the full list on a worker thread and builds a fresh result
 * list. On the UI thread it then swaps that result into olst and notifies observers. getCount,
 * getItem and getView all read olst, so they follow the latest result.
 */
package in.lorvevex.coldxp.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import in.lorvevex.coldxp.Model.testCls;
import in.lorvevex.coldxp.R;

import java.util.ArrayList;
import java.util.List;

public class autoCompleteAdapter extends ArrayAdapter<testCls> {
    private List<testCls> olst;
    private final List<testCls> filterList;
    private ListFilter mFilter;

    public autoCompleteAdapter(@NonNull Context context, int resource, List<testCls> lst) {
        super(context, resource, lst);
        olst = lst;
        // Both fields start as the same object; only olst is ever reassigned, so filterList keeps
        // the unfiltered list.
        filterList = lst;
    }

    @Override
    public int getCount() {
        return olst.size();
    }

    @NonNull
    @Override
    public Filter getFilter() {
        // Created once per adapter; each filtering pass fills a new fList.
        if (mFilter == null) {
            mFilter = new ListFilter(this, filterList);
        }
        return mFilter;
    }

    @Override
    public testCls getItem(int position) {
        return this.olst.get(position);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {

        final testCls obj = olst.get(position);
        // Row views are reused when offered, but the four TextViews are looked up again on every
        // bind.
        if (convertView == null) convertView =
                LayoutInflater.from(getContext()).inflate(R.layout.listrow, parent, false);

        TextView tvCol1, tvCol2, tvCol3, tvCol4;
        tvCol1 = convertView.findViewById(R.id.txtCol1);
        tvCol2 = convertView.findViewById(R.id.txtCol2);
        tvCol3 = convertView.findViewById(R.id.txtCol3);
        tvCol4 = convertView.findViewById(R.id.txtCol4);

        tvCol1.setText(obj.getCol1());
        tvCol2.setText(obj.getCol2());
        tvCol3.setText(obj.getCol3());
        tvCol4.setText(obj.getCol4());

        return convertView;
    }

    class ListFilter extends Filter {
        final autoCompleteAdapter adapter;
        final List<testCls> originalList;
        List<testCls> fList;

        ListFilter(autoCompleteAdapter owner, List<testCls> oList) {
            this.adapter = owner;
            this.originalList = oList;
            this.fList = new ArrayList<testCls>();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A new fList on each pass, so the list published before, which olst now is, is
            // never changed by this worker thread.
            fList = new ArrayList<testCls>();
            final FilterResults results = new FilterResults();
            // A null or empty constraint copies every original item into the new list, restoring
            // the full set.
            if (constraint == null || constraint.length() == 0) {
                fList.addAll(originalList);
            } else {
                // The typed text is lower-cased and trimmed once, and each item's column 1 is
                // lower-cased and trimmed as well, so typing " ab" matches "CAB".
                final String filterPattern = constraint.toString().toLowerCase().trim();

                for (final testCls obj : originalList) {
                    if (obj.getCol1().toLowerCase().trim().contains(filterPattern)) {
                        fList.add(obj);
                    }

                }
            }
            results.values = fList;
            results.count = fList.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            adapter.olst = (List<testCls>) results.values;
            // An empty result tells observers the data is invalid rather than merely changed.
            if (results.count > 0) {
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyDataSetInvalidated();
            }
        }
    }
}
