/*
 * Shows one NoticeDto in a dialog. The constructor keeps the notice, and onCreateView inflates
 * dialog_notice and looks up the three text views. init then fills them with content, a
 * time-and-creator line and the title. A null notice leads to dismiss both in the constructor and
 * in init.
 */
package com.jalromex.xjpai.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.base.BaseAlertDialog;
import com.jalromex.xjpai.model.message.NoticeDto;

public class AnnouncementDialog extends BaseAlertDialog {
    TextView noticeListCont;
    TextView noticeListTimeName;
    TextView noticeListTitle;
    private Context context;
    private NoticeDto noticeDto;

    public AnnouncementDialog(Context context, NoticeDto noticeDto) {
        super(context);
        this.context = context;
        if (noticeDto != null) {
            this.noticeDto = noticeDto;
        } else
            dismiss();
    }

    @Override
    public View onCreateView() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_notice, null);
        noticeListCont = (TextView) view.findViewById(R.id.noticeList_cont);
        noticeListTimeName = (TextView) view.findViewById(R.id.noticeList_time_name);
        noticeListTitle = (TextView) view.findViewById(R.id.noticeList_title);
        // init writes to the three fields just assigned, so it has to run after the lookups.
        init();
        // The click listener does nothing, but setting one makes the root view clickable, so taps
        // on the content are consumed there.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


            }
        });
        return view;
    }

    private void init() {
        if (noticeDto != null) {
            noticeListCont.setText(noticeDto.getContent());
            // Creation time and creator name are joined with two spaces; for a time T and a
            // creator N the line reads "T  N".
            noticeListTimeName.setText(noticeDto.getCreateTime() + "  " + noticeDto.getCreatorName());
            noticeListTitle.setText(noticeDto.getTitle());
        } else {
            dismiss();
        }

    }


}
