package in.lorvevex.coldxp.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.lorvevex.coldxp.Model.testCls;
import in.lorvevex.coldxp.R;

import java.util.List;

/**
 * Weighing rows of a lot, serial number and weight, shown under the tatpatiheader columns.
 * getItem gives the row's testCls.
 */
public class tatpatiAdapter extends BaseAdapter {
    private final List<testCls> list;
    private final Context context;

    public tatpatiAdapter(Context context, List<testCls> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public testCls getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        testCls obj = getItem(position);

        ViewHolder holder = null;
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            convertView = layoutInflater.inflate(R.layout.tatpatirow, parent, false);
            holder = new ViewHolder();
            holder.txtsno = convertView.findViewById(R.id.txtTRSNo);
            holder.txtwt = convertView.findViewById(R.id.txtTRWt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // String.valueOf avoids setText(int), which would look the number up as a string resource
        // id.
        holder.txtsno.setText(String.valueOf(obj.getSno()));
        holder.txtwt.setText(obj.getWt());

        return convertView;
    }

    private class ViewHolder {
        TextView txtsno;
        TextView txtwt;
    }
}
