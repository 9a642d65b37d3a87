/*
 * Fills the screen from two sources: the chat group and the party detail from the app's own API.
 * The cached copy of the group is shown first, then a fresh copy fetched from the server on a
 * background thread. show and the detail callback both end in showPartyRows, because the edit row
 * needs both the group's owner and the detail, and either may arrive last. Row taps go through
 * onViewClicked or openOrders with the groupId attached. Renaming returns through onActivityResult
 * (request 1), and the two switches are saved in Hawk under their key plus the groupId.
 */
package com.jalromex.xjpai.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.exceptions.HyphenateException;
import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.carrental.PartyCarRentalActivity;
import com.jalromex.xjpai.activity.party.ActivityMoreActivity;
import com.jalromex.xjpai.activity.party.CreatePartyActivity;
import com.jalromex.xjpai.activity.party.GroupMemberActivity;
import com.jalromex.xjpai.activity.party.GuideActivity;
import com.jalromex.xjpai.activity.party.PartyDestinationActivity;
import com.jalromex.xjpai.api.PartyApi;
import com.jalromex.xjpai.base.BasicActivity;
import com.jalromex.xjpai.constants.BusicodeContants;
import com.jalromex.xjpai.easemob.EaseMobHelper;
import com.jalromex.xjpai.http.CallBack;
import com.jalromex.xjpai.http.Http;
import com.jalromex.xjpai.http.JsonCreatUtils;
import com.jalromex.xjpai.model.party.PartyDetail;
import com.jalromex.xjpai.utils.hawk.Hawk;

/**
 * A party's chat group: name (the owner may rename it) and member count, its notices, members and
 * payment requests, the party's services (edit it: owner only; book a guide, pick a destination,
 * an activity or a car for a collection), and two switches kept on this device (pin the chat, mute it).
 */
public class GroupDetailsActivity extends BasicActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.group_details_name)
    TextView groupName;
    @BindView(R.id.group_details_num)
    TextView groutNum;
    @BindView(R.id.group_details_messageReminding_switch)
    EaseSwitchButton messageRemindingSwithc;
    @BindView(R.id.group_details_topChat_switch)
    EaseSwitchButton groupDetailsTopChatSwitch;
    @BindView(R.id.layout_group_setPurpose)
    RelativeLayout setPurpose;

    /**
     * Taken from the intent and empty when missing; every request and storage key below uses it.
     */
    private String groupId;
    /**
     * Null until a cached or server copy arrives; isOwner returns false until then.
     */
    private EMGroup group;
    /**
     * Null until the party detail request succeeds, and it stays null if that request fails.
     */
    private PartyDetail partyDetail;

    @Override
    protected int getViewId() {
        return R.layout.em_activity_group_details;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        groupId = bundle.getString("groupId", "");
    }

    @Override
    protected void init() {
        titleBar.setTitle("派对详情").setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        groupName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "派对名称");
                bundle.putString("data", groupName.getText().toString());
                // Ownership is judged at tap time, so a tap before the group loads opens the name
                // read-only.
                bundle.putBoolean("editable", isOwner());
                readyGoForResult(EditActivity.class, 1, bundle);
            }
        });
        // A group missing from the local cache comes back null and show skips it, so the fields
        // stay empty until the server copy arrives.
        show(EMClient.getInstance().groupManager().getGroup(groupId));
        // Both switches default to off when nothing was saved for this group.
        setSwitch(groupDetailsTopChatSwitch, Hawk.get("topChat" + groupId, false));
        setSwitch(messageRemindingSwithc, Hawk.get("noRemind" + groupId, false));
        new Thread() {
            @Override
            public void run() {
                try {
                    // This is a blocking network call, hence the separate thread; the result
                    // reaches the views through runOnUiThread.
                    final EMGroup g = EMClient.getInstance().groupManager().getGroupFromServer(groupId);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            show(g);
                        }
                    });
                } catch (HyphenateException e) {
                    // On failure the cached group stays on screen.
                    e.printStackTrace();
                }
            }
        }.start();
        Http.http.createApi(PartyApi.class).partyDetail(JsonCreatUtils.getInstance().jsonParamOne(BusicodeContants.partyDetail, "groupId", groupId))
                .enqueue(new CallBack<PartyDetail>() {
                    @Override
                    public void success(PartyDetail detail) {
                        partyDetail = detail;
                        showPartyRows();
                    }

                    @Override
                    public void fail(int code, String msg) {
                    }
                });
    }

    @Override
    protected void initListener() {
    }

    private void show(EMGroup g) {
        if (g == null) {
            return;
        }
        group = g;
        groupName.setText(g.getGroupName());
        groutNum.setText(g.getMemberCount() + "人");
        // Re-run here because the owner check in showPartyRows depends on the group just set.
        showPartyRows();
    }

    /**
     * The rows that need the party's detail show once it is loaded; editing is the owner's.
     */
    private void showPartyRows() {
        findViewById(R.id.group_details_activity).setVisibility(partyDetail != null ? View.VISIBLE : View.GONE);
        findViewById(R.id.group_details_editParty).setVisibility(partyDetail != null && isOwner() ? View.VISIBLE : View.GONE);
    }

    private boolean isOwner() {
        // Compares the logged-in chat user with the group's owner.
        return group != null && EaseMobHelper.getInstance().getCurrentUsernName().equals(group.getOwner());
    }

    /**
     * The owner renamed the group in EditActivity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the rename request (code 1, sent from the name tap) with an accepted result is
        // handled.
        if (requestCode != 1 || resultCode != RESULT_OK) {
            return;
        }
        final String name = data.getStringExtra("data");
        // The new name appears only after the server accepts it. Each callback switches to the UI
        // thread before touching views.
        EMClient.getInstance().groupManager().asyncChangeGroupName(groupId, name, new EMCallBack() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        groupName.setText(name);
                    }
                });
            }

            @Override
            public void onError(int code, final String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showMessage(error);
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    private static void setSwitch(EaseSwitchButton button, boolean open) {
        if (open) {
            button.openSwitch();
        } else {
            button.closeSwitch();
        }
    }

    private void toggle(EaseSwitchButton button, String key) {
        // Flips the visible state and saves it at once. The key must match the prefixes init reads
        // ("topChat", "noRemind"), or the choice is lost on the next visit.
        boolean open = !button.isSwitchOpen();
        setSwitch(button, open);
        Hawk.put(key + groupId, open);
    }

    /**
     * The party's payment requests of one kind (the row's tag: package, car, guide, activity).
     */
    public void openOrders(View view) {
        Bundle bundle = new Bundle();
        // The row's tag must be a String, or the cast throws.
        bundle.putString("type", (String) view.getTag());
        bundle.putString("groupId", groupId);
        readyGo(PartyOrderListActivity.class, bundle);
    }

    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("groupId", groupId);
        switch (view.getId()) {
            case R.id.layout_group_setPurpose:
                // The notice screen learns ownership at tap time; it gets false if the group has
                // not loaded yet.
                bundle.putBoolean("isOwner", isOwner());
                readyGo(PartyNoticeActivity.class, bundle);
                break;
            case R.id.group_details_memberListTitle:
                readyGo(GroupMemberActivity.class, bundle);
                break;
            case R.id.group_details_topChat:
                toggle(groupDetailsTopChatSwitch, "topChat");
                break;
            case R.id.group_details_messageReminding:
                toggle(messageRemindingSwithc, "noRemind");
                break;
            case R.id.group_details_guide:
                readyGo(GuideActivity.class, bundle);
                break;
            case R.id.group_details_destination:
                readyGo(PartyDestinationActivity.class, bundle);
                break;
            case R.id.group_details_carRental:
                readyGo(PartyCarRentalActivity.class, bundle);
                break;
            case R.id.group_details_activity:
                // This row and the edit row are shown only once partyDetail has loaded, which
                // keeps these two cases from reading null.
                bundle.putString("tag", partyDetail.getTag());
                readyGo(ActivityMoreActivity.class, bundle);
                break;
            case R.id.group_details_editParty:
                // The whole detail goes to the edit form as a Serializable.
                bundle.putSerializable("data", partyDetail);
                readyGo(CreatePartyActivity.class, bundle);
                break;
        }
    }
}
