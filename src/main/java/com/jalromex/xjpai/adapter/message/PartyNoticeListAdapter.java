/*
 * Lists group notices with title, time plus creator name, and content. For group owners each row
 * shows an action label whose meaning follows the shared isEdit flag. In edit mode it reads 删除 in
 * red and hands the notice to the CallBack. Otherwise it reads 编辑 and opens the edit screen for a
 * result, carrying the notice and the group id. setEdit flips the flag and redraws every row, and
 * non-owners never see the label.
 */
package com.jalromex.xjpai.adapter.message;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.message.EditNoticeActivity;
import com.jalromex.xjpai.base.BaseAdapter;
import com.jalromex.xjpai.base.BasicActivity;
import com.jalromex.xjpai.model.message.NoticeDto;

import java.util.List;

public class PartyNoticeListAdapter extends BaseAdapter {

    private static final String TAG = "PartyNoticeListAdapter";
    private List<NoticeDto> noticeDtos;
    /**
     * Shared by all rows and switched only through setEdit.
     */
    private boolean isEdit = false;
    /**
     * Fixed at construction; decides whether the action label appears at all.
     */
    private boolean isOwner = false;
    private CallBack callBack;
    private String groupId;


    public PartyNoticeListAdapter(List<NoticeDto> noticeDtos, CallBack callBack, boolean isOwner, String groupId) {
        this.noticeDtos = noticeDtos;
        this.isOwner = isOwner;
        this.callBack = callBack;
        this.groupId = groupId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // onBindViewHolder reads mContext for colors and navigation, and it is set here when the
        // first holder is created.
        mContext = parent.getContext();
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice_list, null));
    }





    public void setEdit(boolean edit) {
        isEdit = edit;
        // A full redraw makes every visible row switch its label text and color together.
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Positions past the end of the list are skipped.
        if (viewHolder != null && position < noticeDtos.size()) {
            final NoticeDto dto = noticeDtos.get(position);
            viewHolder.noticeListCont.setText(dto.getContent());
            // Two spaces join the time and the name. Example: createTime "10:00" and creator "A"
            // give "10:00  A".
            viewHolder.noticeListTimeName.setText(dto.getCreateTime() + "  " + dto.getCreatorName());
            viewHolder.noticeListTitle.setText(dto.getTitle());

            if (isOwner) {
                viewHolder.noticeListEdit.setVisibility(View.VISIBLE);
                if (isEdit) {
                    viewHolder.noticeListEdit.setText("删除");
                    viewHolder.noticeListEdit.setTextColor(mContext.getResources().getColor(R.color.red));
                } else {
                    viewHolder.noticeListEdit.setText("编辑");
                    viewHolder.noticeListEdit.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                }
                // The listener reads isEdit when tapped, not when bound, so a tap follows the
                // current mode.
                viewHolder.noticeListEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isEdit) {
                            // Without a callback, delete taps do nothing; the adapter never
                            // removes the notice from its own list.
                            if (callBack != null) {
                                callBack.delete(dto);
                            }
                        } else {
                            // mContext must be a BasicActivity for the cast; request code 1 comes
                            // back to that activity's result handling.
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", dto);
                            bundle.putString("groupId", groupId);
                            ((BasicActivity) mContext).readyGoForResult(EditNoticeActivity.class, 1, bundle);
                        }
                    }
                });
            } else {
                // Hiding the label for non-owners also resets recycled rows.
                viewHolder.noticeListEdit.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The notice list must not be null, because its size is read directly.
        return noticeDtos.size();
    }

    @Override
    public int dataCount() {
        return 0;
    }


    static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.noticeList_title)
        TextView noticeListTitle;
        @BindView(R.id.noticeList_time_name)
        TextView noticeListTimeName;
        @BindView(R.id.noticeList_cont)
        TextView noticeListCont;
        @BindView(R.id.noticeList_edit)
        TextView noticeListEdit;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Implemented by the hosting screen, which performs the actual removal when a delete label is
     * tapped.
     */
    public interface CallBack {
        void delete(NoticeDto noticeDto);
    }
}
