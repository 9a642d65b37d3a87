/*
 * Shows the add-contact screen, whose title depends on the "from" value in the launch bundle;
 * tapping the search field opens MessageSearchActivity with that same bundle. The base class
 * supplies the bundle through onGetBundle before init reads "from", and the generated view binding
 * fills the annotated fields and routes the search click.
 */
package com.jalromex.xjpai.activity.message;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.base.BasicActivity;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class AddContactActivity extends BasicActivity {

    private static final String TAG = "AddContactActivity";
    @BindView(R.id.addContact_title)
    EaseTitleBar addContactTitle;
    @BindView(R.id.recommend_party)
    RecyclerView recommendParty;
    @BindView(R.id.recommend_user)
    RecyclerView recommendUser;
    private Bundle bundle;
    private String from = "";

    @Override
    protected void onGetBundle(Bundle data) {
        bundle = data;
        // Keeps the whole bundle so it can be handed on to the search screen unchanged.
        from = bundle.getString("from");
    }

    @Override
    protected int getViewId() {
        return R.layout.em_activity_add_contact;
    }

    @Override
    protected void init() {
        // Any other value, including null, leaves the title bar with its layout default.
        if ("addUser".equals(from)) {
            addContactTitle.setTitle("添加派友");
        } else if ("addParty".equals(from)) {
            addContactTitle.setTitle("添加派对");
        }

        addContactTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.edit_search)
    public void onViewClicked() {
        // Forwarding the same bundle lets the search screen see the same "from" value, such as
        // "addParty".
        readyGo(MessageSearchActivity.class, bundle);
    }
}
