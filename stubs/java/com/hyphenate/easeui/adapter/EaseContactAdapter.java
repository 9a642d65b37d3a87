// Stand-in for EaseUI (app-modified): rows of users (avatar + nickname, a letter header at each new initial) in the
// given row layout (0 = ease_row_contact); its filter keeps users whose nickname or username contains the text.
package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.jalromex.xjpai.R;

import java.util.ArrayList;
import java.util.List;

public class EaseContactAdapter extends ArrayAdapter<EaseUser> {
    private final int res;
    private final List<EaseUser> all;
    private Filter filter;

    public EaseContactAdapter(Context context, int resource, List<EaseUser> objects) {
        super(context, resource, objects);
        res = resource == 0 ? R.layout.ease_row_contact : resource;
        all = new ArrayList<>(objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(res, parent, false);
        EaseUser user = getItem(position);
        TextView header = view.findViewById(R.id.header);
        if (header != null) {
            String letter = user.getInitialLetter();
            boolean first = position == 0 || !letter.equals(getItem(position - 1).getInitialLetter());
            header.setVisibility(first ? View.VISIBLE : View.GONE);
            header.setText(letter);
        }
        EaseUserUtils.showUser(getContext(), user, (ImageView) view.findViewById(R.id.avatar),
                (TextView) view.findViewById(R.id.name));
        return view;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence prefix) {
                    String q = prefix == null ? "" : prefix.toString().trim();
                    List<EaseUser> kept = new ArrayList<>();
                    for (EaseUser u : all) {
                        if (u.getNickname().contains(q) || String.valueOf(u.getUsername()).contains(q)) kept.add(u);
                    }
                    FilterResults r = new FilterResults();
                    r.values = kept;
                    r.count = kept.size();
                    return r;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    setNotifyOnChange(false);
                    clear();
                    addAll((List<EaseUser>) results.values);
                    notifyDataSetChanged();
                }
            };
        }
        return filter;
    }
}
