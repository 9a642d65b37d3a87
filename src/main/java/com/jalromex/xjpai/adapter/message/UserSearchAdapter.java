/*
 * Feeds a search result list to a RecyclerView, drawing each row from either a user list or a
 * party card list, with a shared footer view that reports load-more state. The user list is
 * checked first in both binding and counting, so cards are drawn only while the user list is null.
 * isFooter decides which positions become footer holders through getItemViewType, and
 * changeMoreStatus stores a status code that onBindViewHolder turns into footer text. Row taps go
 * to the inherited onItemClickListener with the bound position.
 */
package com.jalromex.xjpai.adapter.message;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.base.BaseAdapter;
import com.jalromex.xjpai.base.BasicActivity;
import com.jalromex.xjpai.base.baseholder.FooterHolder;
import com.jalromex.xjpai.model.PartyCardDto;
import com.jalromex.xjpai.model.auth.UserInfoDto;
import com.hyphenate.easeui.utils.ImageLoadUtil;

import java.util.List;

/**
 * 搜索adapter
 */
public class UserSearchAdapter extends BaseAdapter {

    public static final String TAG = "HomeHotAdapter";

    private static final int ITEM_VIEW_TYPE_ITEM = 1;
    private static final int ITEM_VIEW_TYPE_FOOTER = 2;

    /**
     * Only one of these two lists is drawn at a time; a non-null user list wins even when cards
     * are also set.
     */
    private List<UserInfoDto> userInfos;
    private List<PartyCardDto> cardDtos;

    public static final int PULLUP_LOAD_MORE = 0;//上拉加载更多
    public static final int LOADING_MORE = 1;//正在加载中
    public static final int LOADING_FINISH = 2;//加载完成了
    /**
     * -1 matches none of the three status codes, so the footer text stays hidden until
     * changeMoreStatus is called.
     */
    public int load_more_status = -1;

    /**
     * 底部View
     */
    private View footer;


    private BasicActivity mContext;


    /**
     * Either list may be null; footer is the single view wrapped by every footer holder this
     * adapter creates.
     */
    public UserSearchAdapter(BasicActivity mContext, View footer, List<UserInfoDto> userInfos, List<PartyCardDto> cardDtos) {
        this.mContext = mContext;
        this.footer = footer;
        this.userInfos = userInfos;
        this.cardDtos = cardDtos;
    }


    /**
     * Only swaps the reference; rows are redrawn by a later notify call such as the one in
     * changeMoreStatus.
     */
    public void setCardDtos(List<PartyCardDto> cardDtos) {
        this.cardDtos = cardDtos;
    }

    public void setUserInfos(List<UserInfoDto> userInfos) {
        this.userInfos = userInfos;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_VIEW_TYPE_FOOTER) {
            return new FooterHolder(footer);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            if (userInfos != null) {
                UserInfoDto userInfoDto = userInfos.get(position);
                if (TextUtils.isEmpty(userInfoDto.getAvatar())) {
                    viewHolder.itemSearchAvatar.setImageResource(R.mipmap.morentouxiang);
                } else {
                    ImageLoadUtil.displayImage(mContext, userInfoDto.getAvatar(), viewHolder.itemSearchAvatar);
                }
                // Visibility is restored here because holders are recycled and a card row sets
                // this view to GONE.
                viewHolder.itemSearchAutograph.setVisibility(View.VISIBLE);
                viewHolder.itemSearchAutograph.setText(userInfoDto.getSignature());
                viewHolder.itemSearchName.setText(userInfoDto.getNickName());
            } else if (cardDtos != null) {
                PartyCardDto cardDto = cardDtos.get(position);
                if (TextUtils.isEmpty(cardDto.getCover())) {
                    viewHolder.itemSearchAvatar.setImageResource(R.mipmap.morentouxiang);
                } else {
                    ImageLoadUtil.displayImage(mContext, cardDto.getCover(), viewHolder.itemSearchAvatar);
                }
                viewHolder.itemSearchAutograph.setVisibility(View.GONE);
                viewHolder.itemSearchName.setText(cardDto.getTitle());
            }

            // The listener is replaced on each bind and reports the position captured at that
            // bind.
            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(viewHolder.rootView, position);
                    }
                }
            });
        } else if (holder instanceof FooterHolder) {
            // Maps status codes to footer text: 0 is the pull-up hint, 1 is loading, 2 is all
            // loaded; any other value hides the text.
            switch (load_more_status) {
                case PULLUP_LOAD_MORE:
                    ((FooterHolder) holder).tvFooter.setVisibility(View.VISIBLE);
                    ((FooterHolder) holder).tvFooter.setText("上拉加载更多...");
                    break;
                case LOADING_MORE:
                    ((FooterHolder) holder).tvFooter.setVisibility(View.VISIBLE);
                    ((FooterHolder) holder).tvFooter.setText("正在加载数据...");
                    break;

                case LOADING_FINISH:
                    ((FooterHolder) holder).tvFooter.setVisibility(View.VISIBLE);
                    ((FooterHolder) holder).tvFooter.setText("只有这么多了~");
                    break;
                default:
                    ((FooterHolder) holder).tvFooter.setVisibility(View.GONE);
                    break;
            }
        }


    }


    @Override
    public void changeMoreStatus(int status) {
        load_more_status = status;
        // Redraws every row, not only the footer, so the new status text appears.
        notifyDataSetChanged();
    }

    @Override
    public int dataCount() {
        // Counts the same list that onBindViewHolder reads: users if set, otherwise cards,
        // otherwise 0.
        return userInfos != null ? userInfos.size() : cardDtos != null ? cardDtos.size() : 0;
    }


    /**
     * itemSearchTag and itemSearchNumber are bound but never filled by this adapter.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_search_avatar)
        ImageView itemSearchAvatar;
        @BindView(R.id.item_search_name)
        TextView itemSearchName;
        @BindView(R.id.item_search_autograph)
        TextView itemSearchAutograph;
        @BindView(R.id.item_search_tag)
        TextView itemSearchTag;
        @BindView(R.id.item_search_number)
        TextView itemSearchNumber;

        View rootView;

        ViewHolder(View view) {
            super(view);
            rootView=view;
            ButterKnife.bind(this, view);
        }
    }


    @Override
    public int getItemViewType(int position) {
        if (isFooter(position)) {
            return ITEM_VIEW_TYPE_FOOTER;
        } else {
            return ITEM_VIEW_TYPE_ITEM;
        }
    }

    @Override
    public boolean isFooter(int position) {
        // With no data at all, every position is a footer, so an empty search shows only the
        // footer.
        if ((cardDtos == null || cardDtos.size() == 0) && (userInfos == null || userInfos.size() == 0)) {
            return true;
        }

        if (footer != null) {
            // The footer sits one past the last user row; with 5 users, position 5 is the footer.
            if (userInfos != null && userInfos.size() > 0 &&
                    position == userInfos.size()) {
                return true;
            }
        }
        if (footer != null) {
            // Card footers are used only when the user list is null, not merely empty; with 4
            // cards and no user list, position 4 is the footer.
            if (userInfos == null && cardDtos != null && cardDtos.size() > 0 &&
                    position == cardDtos.size()) {
                return true;
            }
        }
        return false;
    }


}
