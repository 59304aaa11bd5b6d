/*
 * Renders a supplied list of testCls records as five-column rows from the amadlist layout.
 * Recycled row views are reused through a ViewHolder stored as the view's tag. The list passed to
 * the constructor is the only data source: count and item lookups read it directly rather than
 * ArrayAdapter's own storage. Each row shows the amad number, the trimmed marka, the packet count,
 * a combined kism/grade label and the location.
 */
package in.lorvevex.coldxp.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import in.lorvevex.coldxp.Model.testCls;
import in.lorvevex.coldxp.R;

import java.util.List;

public class amadAdapter extends ArrayAdapter<testCls> {
    private final List<testCls> list;
    private final Context context;

    /**
     * The superclass gets no list and resource 0, so its internal array stays empty; the
     * overridden getCount and getItem are what make rows appear.
     */
    public amadAdapter(@NonNull Context context, List<testCls> list) {
        super(context, 0);

        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Nullable
    @Override
    public testCls getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final testCls obj = getItem(position);

        ViewHolder holder = null;
        // A fresh row is inflated and its five TextViews looked up once; later binds of a recycled
        // row take them from the tag instead.
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            convertView = layoutInflater.inflate(R.layout.amadlist, parent, false);
            holder = new ViewHolder();
            holder.alCol1 = convertView.findViewById(R.id.alCol1);
            holder.alCol2 = convertView.findViewById(R.id.alCol2);
            holder.alCol3 = convertView.findViewById(R.id.alCol3);
            holder.alCol4 = convertView.findViewById(R.id.alCol4);
            holder.alCol5 = convertView.findViewById(R.id.alCol5);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String amadno = String.valueOf(obj.getAmadNo());
        holder.alCol1.setText(amadno);
        holder.alCol2.setText(obj.getMARKA().trim());
        String pkt = String.valueOf(obj.getPKTS());
        holder.alCol3.setText(pkt);
        // The label joins kism and grade. "A" and "B" give "A / B", and "" and "B" give "B". "A"
        // and "" give "A / ", whose trailing slash is then stripped, leaving "A" plus spaces. Two
        // blanks give "NA".
        String grkism = "";
        if (!obj.getKISM().trim().equals("")) {
            grkism = grkism + obj.getKISM().trim() + " / ";
        }
        if (!obj.getGRADE().trim().equals("")) {
            grkism = grkism + obj.getGRADE().trim();
        }
        if (grkism.trim().endsWith("/")) {
            // replace drops every slash in the text, so a slash inside the kism value itself is
            // removed too.
            grkism = grkism.replace("/", "");
        }
        if (grkism.trim().equals("")) {
            grkism = "NA";
        }

        holder.alCol4.setText(grkism);
        holder.alCol5.setText(obj.getLOC());

        return convertView;
    }

    private class ViewHolder {
        TextView alCol1;
        TextView alCol2;
        TextView alCol3;
        TextView alCol4;
        TextView alCol5;
    }
}
