/*
 * Creates or edits a group notice. It first sends the notice to the party server, then stores the
 * server's returned notice as the chat group's announcement through the EaseMob SDK. On full
 * success it caches that JSON locally under "Announcement" plus the group id, broadcasts
 * "action_group_notice", returns RESULT_OK and closes. A non-null noticeDto from the bundle
 * selects edit mode, and it decides which server code is sent and how an announcement failure is
 * handled.
 */
package com.jalromex.xjpai.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.api.PartyApi;
import com.jalromex.xjpai.base.BasicActivity;
import com.jalromex.xjpai.constants.BusicodeContants;
import com.jalromex.xjpai.easemob.EaseMobHelper;
import com.jalromex.xjpai.http.CallBack;
import com.jalromex.xjpai.http.Http;
import com.jalromex.xjpai.http.JsonCreatUtils;
import com.jalromex.xjpai.http.JsonUtil;
import com.jalromex.xjpai.model.auth.login.EmptyDto;
import com.jalromex.xjpai.model.message.NoticeDto;
import com.jalromex.xjpai.utils.hawk.Hawk;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class EditNoticeActivity extends BasicActivity{

    @BindView(R.id.editNotice_title)
    EaseTitleBar editNoticeTitle;
    @BindView(R.id.editNotice_editTitle)
    EditText editNoticeEditTitle;
    @BindView(R.id.editNotice_time_name)
    TextView editNoticeTimeName;
    @BindView(R.id.editNotice_cont)
    EditText editNoticeCont;

    /**
     * Replaced in onGetBundle by the bundle's "groupId", which becomes null if the key is absent.
     */
    private String groupId = "";
    /**
     * Non-null means edit mode (fields prefilled, id sent, editPartyNotice code); null means a new
     * notice is created.
     */
    private NoticeDto noticeDto;
    @Override
    protected int getViewId() {
        return R.layout.activity_edit_notice;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        groupId = bundle.getString("groupId");
        noticeDto = (NoticeDto) bundle.getSerializable("data");
    }

    @Override
    protected void init() {
        editNoticeTitle.setRightText("发布")
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        issue();
                    }
                })
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EditNoticeActivity.this.finish();
                    }
                });
        // The header shows the current time as month, day, hour and minute, then two spaces, then
        // the nickname stored in Hawk.
        editNoticeTimeName.setText(new SimpleDateFormat("MM月dd日 HH:mm")
                .format(new Date(System.currentTimeMillis()))+"  "
                +Hawk.get("nickname")
        );
        if (noticeDto!=null){
            editNoticeEditTitle.setText(noticeDto.getTitle());
            editNoticeCont.setText(noticeDto.getContent());
        }

    }

    @Override
    protected void initListener() {

    }

    private void issue(){
        // Both inputs are trimmed, so whitespace-only input counts as empty and is rejected before
        // any request.
        String title = editNoticeEditTitle.getText().toString().trim();
        String content = editNoticeCont.getText().toString().trim();
        if (TextUtils.isEmpty(title)){
            showMessage("请输入公告标题");
            return;
        }
        if (TextUtils.isEmpty(content)){
            showMessage("请输入公告内容");
            return;
        }
        Map map = new HashMap<>();
        map.put("groupId",groupId);
        map.put("content",content);
        map.put("title",title);
        String code;
        // Edit and create share the createPartyNotice endpoint; only the business code and the
        // presence of "id" in the map differ.
        if (noticeDto!=null){
            map.put("id",noticeDto.getId());
            code = BusicodeContants.editPartyNotice;
        }else {
            code = BusicodeContants.createPartyNotice;
        }
        // Every path below dismisses this dialog: server failure, a null reply, announcement
        // success, and both outcomes of the rollback request.
        showLoadingDialog();
        Http.http.createApi(PartyApi.class)
                .createPartyNotice(JsonCreatUtils.getInstance().jsonParamMap(code,map))
                .enqueue(new CallBack<NoticeDto>() {
                    @Override
                    public void success(NoticeDto dto) {
                        // The server's reply, not the local inputs, is serialized to JSON and
                        // becomes the group announcement, so any fields the server adds are
                        // included.
                        if (dto!=null){
                            EMClient.getInstance().groupManager().asyncUpdateGroupAnnouncement(groupId,
                                    JsonUtil.toJson(dto), new EMCallBack() {
                                        @Override
                                        public void onSuccess() {
                                            dismissLoadingDialog();
                                            if (noticeDto!=null){
                                                showMessage("修改成功");
                                            }else {
                                                showMessage("发布成功");
                                            }
                                            // The cached JSON and the group announcement hold the
                                            // same text; for a group id of "42" the cache key is
                                            // "Announcement42".
                                            setResult(RESULT_OK);
                                            Hawk.put("Announcement"+groupId,JsonUtil.toJson(dto));
                                            EaseMobHelper.getInstance().getBroadcastManager()
                                                    .sendBroadcast(new Intent("action_group_notice"));
                                            finish();
                                        }

                                        @Override
                                        public void onError(int i, String s) {
                                            // In edit mode the server change has already been
                                            // applied, so the screen reports the edit as done and
                                            // closes even though the announcement update failed.
                                            if (noticeDto!=null){
                                                dismissLoadingDialog();
                                                showMessage("修改成功");
                                                setResult(RESULT_OK);
                                                finish();
                                            }else {
                                                // roll back the newly created notice on the server
                                                map.put("id",dto.getId());
                                                // The same map is reused: it still holds groupId,
                                                // content and title, now with the new notice's id,
                                                // and is sent under the delPartyNotice code.
                                                Http.http.createApi(PartyApi.class)
                                                        .sendRequest(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.delPartyNotice,map))
                                                        .enqueue(new CallBack<EmptyDto>() {
                                                            @Override
                                                            public void success(EmptyDto dto) {
                                                                // After the rollback the activity stays open with
                                                                // the user's text, so publishing can be tried again.
                                                                dismissLoadingDialog();
                                                                showMessage("发布失败");
                                                            }

                                                            @Override
                                                            public void fail(int i, String s) {
                                                                dismissLoadingDialog();
                                                                showMessage(s);
                                                            }
                                                        });
                                            }
                                        }

                                        @Override
                                        public void onProgress(int i, String s) {

                                        }
                                    });
                        }else {
                            // A null reply is treated as a failed publish; no announcement is set
                            // and the screen stays open.
                            dismissLoadingDialog();
                            showMessage("发布失败");
                        }
                    }

                    @Override
                    public void fail(int i, String s) {
                        // The server's failure message is shown as is, and the activity stays
                        // open.
                        dismissLoadingDialog();
                        showMessage(s);
                    }
                });
    }
}
