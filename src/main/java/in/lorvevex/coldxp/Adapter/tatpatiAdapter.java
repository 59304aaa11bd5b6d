/*
 * Shows each testCls as a tatpatirow view with its serial number and weight. A recycled row view
 * keeps its ViewHolder as its tag, so the two TextView lookups run only when a row is first
 * inflated.
 */
package in.lorvevex.coldxp.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import in.lorvevex.coldxp.Model.testCls;
import in.lorvevex.coldxp.R;

import java.util.List;

/**
 * Weighing rows of a lot, serial number and weight, shown under the tatpatiheader columns.
 * getItem gives the row's testCls.
 */
public class tatpatiAdapter extends ArrayAdapter<testCls> {
    public tatpatiAdapter(Context context, List<testCls> list) {
        // Resource id 0 is passed because getView inflates tatpatirow itself and never uses
        // ArrayAdapter's own row view.
        super(context, 0, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        testCls obj = getItem(position);

        ViewHolder holder = null;
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            convertView = layoutInflater.inflate(R.layout.tatpatirow, parent, false);
            holder = new ViewHolder();
            holder.txtsno = convertView.findViewById(R.id.txtTRSNo);
            holder.txtwt = convertView.findViewById(R.id.txtTRWt);
            convertView.setTag(holder);
        } else {
            // A recycled view always carries the holder set on its first inflation.
            holder = (ViewHolder) convertView.getTag();
        }

        // String.valueOf turns the serial into text before setText.
        holder.txtsno.setText(String.valueOf(obj.getSno()));
        holder.txtwt.setText(obj.getWt());

        return convertView;
    }

    private class ViewHolder {
        TextView txtsno;
        TextView txtwt;
    }
}
