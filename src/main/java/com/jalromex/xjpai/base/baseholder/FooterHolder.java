/*
 * Holds a list's footer row and exposes the TextView that the adapter writes the load-more state
 * into.
 */
package com.jalromex.xjpai.base.baseholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalromex.xjpai.R;

/**
 * The footer row of a BaseAdapter list; its text (id tv_footer, or the view itself) shows the
 * load-more state.
 */
public class FooterHolder extends RecyclerView.ViewHolder {
    public TextView tvFooter;

    public FooterHolder(View itemView) {
        super(itemView);
        View text = itemView.findViewById(R.id.tv_footer);
        // Falls back to the row itself when there is no tv_footer child, so the cast then requires
        // the row to be a TextView.
        tvFooter = (TextView) (text != null ? text : itemView);
    }
}
