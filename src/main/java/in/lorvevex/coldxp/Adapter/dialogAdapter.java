/*
 * Shows cold-store entries in the four-column listrow layout and filters them by name. Each entry
 * is a HashMap with ColdName, KeyCode, Address and CityName keys. list is what the rows show and
 * filterList is the full set the adapter was built with; both start as the same object. ItemFilter
 * builds its result from filterList on a worker thread. publishResults then replaces list on the
 * UI thread, so getCount, getItem and getView follow the latest filter.
 */
package in.lorvevex.coldxp.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import in.lorvevex.coldxp.R;

import java.util.ArrayList;
import java.util.HashMap;

public class dialogAdapter extends BaseAdapter implements Filterable {
    private ArrayList<HashMap<String, String>> list;
    private final Activity activity;
    private final ArrayList<HashMap<String, String>> filterList;
    private ItemFilter mFilter = new ItemFilter();

    public dialogAdapter(Activity activity, ArrayList<HashMap<String, String>> list) {
        super();
        this.activity = activity;
        this.list = list;
        this.filterList = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public HashMap<String, String> getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new ItemFilter();
        }
        return mFilter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater inflater = activity.getLayoutInflater();

        if (convertView == null) {

            // Inflated without a parent; recycled rows skip inflation and view lookups by reading
            // the ViewHolder back from the tag.
            convertView = inflater.inflate(R.layout.listrow, null);

            holder = new ViewHolder();
            holder.txtCol1 = convertView.findViewById(R.id.txtCol1);
            holder.txtCol2 = convertView.findViewById(R.id.txtCol2);
            holder.txtCol3 = convertView.findViewById(R.id.txtCol3);
            holder.txtCol4 = convertView.findViewById(R.id.txtCol4);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Rows read from list, the currently published set, never from filterList directly.
        HashMap<String, String> map = list.get(position);
        holder.txtCol1.setText(map.get("ColdName"));
        holder.txtCol2.setText(map.get("KeyCode"));
        holder.txtCol3.setText(map.get("Address"));
        holder.txtCol4.setText(map.get("CityName"));
        return convertView;
    }

    @SuppressWarnings("unchecked")
    private <T extends ArrayList<?>> T cast(Object obj){
        return (T)obj;
    }

    private class ViewHolder {
        TextView txtCol1;
        TextView txtCol2;
        TextView txtCol3;
        TextView txtCol4;
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null or empty constraint publishes filterList itself, so list becomes the original
            // object again rather than a copy.
            if (constraint == null || constraint.length() == 0) {
                results.values = filterList;
                results.count = filterList.size();
            } else {
                String filterString = constraint.toString().toLowerCase();
                ArrayList<HashMap<String, String>> nlist = new ArrayList<>();
                for(int i = 0; i<filterList.size();i++){
                    // Matching is a case-insensitive substring test on the trimmed ColdName:
                    // typing " COLD" becomes "cold" and matches "North Cold Store".
                    String filterableString = filterList.get(i).get("ColdName").trim();
                    if (filterableString.toLowerCase().trim().contains(filterString.trim())) {
                        // Matches are copied into new maps with all four values trimmed. Filtered
                        // rows therefore never share map objects with filterList and show trimmed
                        // text, while unfiltered rows show the values as stored.
                        HashMap<String,String> hs = new HashMap<>();
                        hs.put("ColdName",filterList.get(i).get("ColdName").trim());
                        hs.put("KeyCode",filterList.get(i).get("KeyCode").trim());
                        hs.put("Address",filterList.get(i).get("Address").trim());
                        hs.put("CityName",filterList.get(i).get("CityName").trim());
                        nlist.add(hs);
                    }
                }
                results.values = nlist;
                results.count = nlist.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            list = cast(results.values);
            // An empty result invalidates the adapter instead of reporting a change.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
