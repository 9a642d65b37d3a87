/*
 * Shows the members of one party group as a searchable contact list with a letter sidebar, and
 * opens a chat or a profile when a member is tapped. onGetBundle supplies groupId, and init() uses
 * it to request the member list through PartyApi. On success showData turns each member into an
 * EaseUser, caches it and builds the adapter that the search box later filters. Typing therefore
 * has no effect until the list has loaded. The loading dialog that getData shows is dismissed on
 * each outcome: an empty list, a failure, or after showData.
 */
package com.jalromex.xjpai.activity.party;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.message.ChatActivity;
import com.jalromex.xjpai.activity.message.UserProfileActivity;
import com.jalromex.xjpai.api.PartyApi;
import com.jalromex.xjpai.base.BasicActivity;
import com.jalromex.xjpai.constants.BusicodeContants;
import com.jalromex.xjpai.easemob.EaseMobHelper;
import com.jalromex.xjpai.http.CallBack;
import com.jalromex.xjpai.http.Http;
import com.jalromex.xjpai.http.JsonCreatUtils;
import com.jalromex.xjpai.model.party.PartyDetail;
import com.hyphenate.easeui.adapter.EaseContactAdapter;
import com.hyphenate.easeui.cache.UserCacheManager;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.EaseSidebar;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberActivity extends BasicActivity {
  @BindView(R.id.title_bar)
  EaseTitleBar titleBar;
  @BindView(R.id.query)
  EditText query;
  @BindView(R.id.search_clear)
  ImageButton searchClear;
  @BindView(R.id.list)
  ListView listView;
  @BindView(R.id.sidebar)
  EaseSidebar sidebar;
  /**
   * Read from the "groupId" extra, and init() treats null or empty as unusable.
   */
  private String groupId;
  protected List<EaseUser> contactList;
  protected EaseContactAdapter adapter;

  @Override
  protected void onGetBundle(Bundle bundle) {
    groupId = bundle.getString("groupId");
  }

  @Override
  protected void init() {
    // A missing or empty groupId shows a message and finishes the activity.
    if (TextUtils.isEmpty(groupId)) {
      showMessage("么么哒(づ￣ 3￣)づ");
      finish();
    }
    titleBar.setTitle("派对成员")
        .setLeftClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            finish();
          }
        });
    getData();
  }

  private void getData() {
    showLoadingDialog();
    // The request body is built from the partyUserList code with groupId as its only parameter.
    Http.http.createApi(PartyApi.class)
        .partyUserList(JsonCreatUtils.getInstance().jsonParamOne(BusicodeContants.partyUserList,"groupId", groupId))
        .enqueue(new CallBack<List<PartyDetail.Users>>() {
          @Override
          public void success(List<PartyDetail.Users> data) {
            // A null or empty list is treated as an empty group, and the dialog is closed here
            // because showData, which normally closes it, is skipped.
            if (data != null && data.size() > 0) {
              showData(data);
            } else {
              dismissLoadingDialog();
              showMessage("空空哒(づ￣ 3￣)づ");
            }
          }

          @Override
          public void fail(int code, String message) {
            // A failure only closes the dialog; no message is shown and any list already shown
            // stays as it was.
            dismissLoadingDialog();
          }
        });
  }

  private void showData(List<PartyDetail.Users> users) {
    // Each call rebuilds contactList from scratch, so a later response replaces the members
    // instead of adding to them.
    contactList = new ArrayList<>();
    for (PartyDetail.Users u : users) {
      // The Hyphenate account becomes the username, which the item click uses as the chat id;
      // setUserInitialLetter fills in the initial that the letter sidebar groups by.
      EaseUser easeUser = new EaseUser(u.getHuanAcc());
      easeUser.setAvatar(u.getAvatar());
      easeUser.setNickname(u.getNickName());
      EaseCommonUtils.setUserInitialLetter(easeUser);
      // Caching lets other screens look up this member's avatar and nickname by account.
      UserCacheManager.save(easeUser);
      contactList.add(easeUser);
    }
    // The adapter gets its own copy of contactList, so filtering it leaves contactList unchanged.
    adapter = new EaseContactAdapter(mContent, 0, new ArrayList<EaseUser>(contactList));
    listView.setAdapter(adapter);
    sidebar.setListView(listView);
    dismissLoadingDialog();
  }

  @Override
  protected void initListener() {
    query.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Filtering needs the adapter from showData(). Text typed before the member list loads
        // is not filtered.
        if (adapter != null) {
          adapter.getFilter().filter(s);
        }
        // The clear button shows only while the box has text; INVISIBLE keeps its layout space.
        if (s.length() > 0) {
          searchClear.setVisibility(View.VISIBLE);
        } else {
          searchClear.setVisibility(View.INVISIBLE);
        }
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });

    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EaseUser user = (EaseUser) listView.getItemAtPosition(position);
        // Entries without a username are ignored; existing contacts open ChatActivity with
        // "userId", and anyone else opens UserProfileActivity with "username".
        if (user != null) {
          if (!TextUtils.isEmpty(user.getUsername())) {
            if (EaseMobHelper.getInstance().isContact(user.getUsername())) {
              startActivity(new Intent(GroupMemberActivity.this, ChatActivity.class)
                  .putExtra("userId", user.getUsername())
              );
            } else {
              Bundle bundle= new Bundle();
              bundle.putString("username", user.getUsername());
              readyGo(UserProfileActivity.class, bundle);
            }
          }

        }
      }
    });
  }


  @Override
  protected int getViewId() {
    return R.layout.activity_group_member;
  }

  @OnClick(R.id.search_clear)
  public void onViewClicked() {
    // Clearing the text fires onTextChanged, which resets the filter and hides the clear button.
    query.setText("");
    hideSoftKeyboard();
  }

  @Override
  protected void hideSoftKeyboard() {
    // The keyboard is hidden only when the window's soft input mode isn't SOFT_INPUT_STATE_HIDDEN
    // and some view has focus, because the window token comes from the focused view.
    if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
      if (getCurrentFocus() != null)
        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }
}
