/*
 * Base for RecyclerView adapters that end with a footer row: subclasses supply dataCount(),
 * getItemCount adds one, and the last position is TYPE_FOOTER. Callers set the load state with
 * changeMoreStatus, which redraws. The subclass creates the footer holder with getFooterView and
 * fills it with changStarus when it binds the footer position.
 */
package com.jalromex.xjpai.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.base.baseholder.FooterHolder;

/**
 * Base of the app's list adapters: dataCount() rows followed by one footer row that shows the
 * load-more state (0 pull up for more, 1 loading, 2 all loaded).
 */
public abstract class BaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_FOOTER = 2;

    protected Context mContext;
    protected OnItemClickListener onItemClickListener;
    /**
     * The starting value -1 hides the footer; 0, 1 and 2 each choose a text in changStarus.
     */
    protected int loadMoreStatus = -1;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The default of 0 leaves only the footer row; subclasses override it with their data size.
     */
    public int dataCount() {
        return 0;
    }

    @Override
    public int getItemCount() {
        return dataCount() + 1;
    }

    /**
     * With 5 data rows, positions 0 to 4 are items and position 5 is the footer.
     */
    public boolean isFooter(int position) {
        return position == dataCount();
    }

    @Override
    public int getItemViewType(int position) {
        return isFooter(position) ? TYPE_FOOTER : TYPE_ITEM;
    }

    /**
     * Redraws every row, so the footer's text matches the new status.
     */
    public void changeMoreStatus(int status) {
        loadMoreStatus = status;
        notifyDataSetChanged();
    }

    /**
     * The footer is a full-width TextView built in code, with the id tv_footer and 24 px of
     * padding above and below.
     */
    public RecyclerView.ViewHolder getFooterView(Context context) {
        TextView footer = new TextView(context);
        footer.setId(R.id.tv_footer);
        footer.setPadding(0, 24, 0, 24);
        footer.setGravity(android.view.Gravity.CENTER);
        footer.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new FooterHolder(footer);
    }

    /**
     * Shows the load-more state in the footer row.
     */
    public void changStarus(RecyclerView.ViewHolder holder) {
        // The holder must be the FooterHolder from getFooterView, or the cast fails.
        TextView footer = ((FooterHolder) holder).tvFooter;
        footer.setVisibility(View.VISIBLE);
        switch (loadMoreStatus) {
            case 0:
                footer.setText("上拉加载更多...");
                break;
            case 1:
                footer.setText("正在加载数据...");
                break;
            case 2:
                footer.setText("只有这么多了~");
                break;
            default:
                footer.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Uses mContext, which this base never assigns; a subclass must set it before calling this.
     */
    public void startActivity(Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(mContext, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        mContext.startActivity(intent);
    }
}
