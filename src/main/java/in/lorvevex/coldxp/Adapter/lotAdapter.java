/*
 * Lists lot records (testCls) in the lotitems layout, one detailed row per record plus a button.
 * Each row shows the amad number, marka, party, village, location, packets, item, kism and grade.
 * The constructor's list is the only data source, and recycled rows keep their views in a
 * ViewHolder tag. Pressing a row's button passes that row's record to testCls.setObj and opens
 * TatpatiActivity.
 */
package in.lorvevex.coldxp.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.lorvevex.coldxp.Model.testCls;
import in.lorvevex.coldxp.R;
import in.lorvevex.coldxp.view.TatpatiActivity;

import java.util.List;

public class lotAdapter extends ArrayAdapter<testCls> {
    private final List<testCls> list;
    private final Context context;

    public lotAdapter(@NonNull Context context, List<testCls> list) {
        // Resource 0 and no list reach the superclass; getCount and getItem read the field list
        // instead, so rows appear only through these overrides.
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
        // A new row is inflated and all eleven views found once, then cached in the tag so later
        // binds of the recycled row skip the lookups.
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            convertView = layoutInflater.inflate(R.layout.lotitems, parent, false);
            holder = new ViewHolder();
            holder.txtamadno = convertView.findViewById(R.id.txtAmadNo);
            holder.txtmarka = convertView.findViewById(R.id.txtMarka);
            holder.txtpn = convertView.findViewById(R.id.txtPN);
            holder.txtvill = convertView.findViewById(R.id.txtlotVill);
            holder.txtloc = convertView.findViewById(R.id.txtLoc);
            holder.txtpkts = convertView.findViewById(R.id.txtPkts);
            holder.txtitem = convertView.findViewById(R.id.txtItem);
            holder.txtkism = convertView.findViewById(R.id.txtKism);
            holder.txtgrade = convertView.findViewById(R.id.txtGrade);
            holder.btnLI = convertView.findViewById(R.id.btnLI);
            holder.llbtnLI = convertView.findViewById(R.id.llbtnLI);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }

        String amadno = String.valueOf(obj.getAmadNo());
        holder.txtamadno.setText(amadno);
        holder.txtmarka.setText(obj.getMARKA());
        holder.txtpn.setText(obj.getPartyName());
        holder.txtvill.setText(obj.getVillage());
        holder.txtloc.setText(obj.getLOC());
        String pkt = String.valueOf(obj.getPKTS());
        holder.txtpkts.setText(pkt);
        holder.txtitem.setText(obj.getITEM());
        holder.txtkism.setText(obj.getKISM());
        holder.txtgrade.setText(obj.getGRADE());

        // The button container is made visible on every bind, so a recycled row always shows the
        // button whatever its earlier state.
        holder.llbtnLI.setVisibility(View.VISIBLE);
        // A new listener is set on each bind so a recycled button acts on this position's obj, not
        // on the record the view first showed.
        holder.btnLI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The record is stored through the static setter before startActivity, so it is
                // already set when TatpatiActivity is launched.
                testCls.setObj(obj);
                Intent intent = new Intent(context,TatpatiActivity.class);
                // NEW_TASK is set because context may be any Context, and starting an activity
                // from a non-Activity context requires that flag.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        return convertView;
    }
    private class ViewHolder {
        TextView txtamadno;
        TextView txtmarka;
        TextView txtpn;
        TextView txtvill;
        TextView txtloc;
        TextView txtpkts;
        TextView txtitem;
        TextView txtkism;
        TextView txtgrade;
        Button btnLI;
        LinearLayout llbtnLI;
    }
}
