/*
 * Reuses the no-checkbox contact picker to choose who receives a forwarded message. On a tap it
 * asks for confirmation by the contact's nickname. If confirmed, it finishes any existing
 * ChatActivity, opens a new chat with that user carrying "forward_msg_id", and closes itself.
 */
package com.jalromex.xjpai.activity.message;

import android.content.Intent;
import android.os.Bundle;

import com.jalromex.xjpai.R;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseAlertDialog;

public class ForwardMessageActivity extends PickContactNoCheckboxActivity{

    private EaseUser selectUser;
    private String forward_msg_id;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read after super.onCreate and only passed on to ChatActivity unchanged.
        forward_msg_id=getIntent().getStringExtra("forward_msg_id");
    }

    @Override
    protected void onListItemClick(int position) {
        // The chosen user is kept in a field so the dialog callback can read it after the dialog
        // closes.
        selectUser=((EaseUser)contactAdapter.getItem(position));
        new EaseAlertDialog(ForwardMessageActivity.this, null, getString(R.string.confirm_forward_to, selectUser.getNickname()), null, new EaseAlertDialog.AlertDialogUser() {
            
            @Override
            public void onResult(boolean confirmed, Bundle bundle) {
                if (confirmed) {
                    if (selectUser==null) {
                        return;
                    }
                    // The static instance may be null or already finished; any exception is
                    // swallowed so that forwarding still goes ahead.
                    try {
                        ChatActivity.activityInstance.finish();
                    } catch (Exception e) {
                    }
                    
                    Intent intent = new Intent(ForwardMessageActivity.this, ChatActivity.class);
                    intent.putExtra("userId", selectUser.getUsername());
                    intent.putExtra("forward_msg_id",forward_msg_id);
                    startActivity(intent);
                    // The picker closes once the chat is launched, so going back from the chat
                    // does not return here.
                    finish();
                    
                    
                }
                
            }
        }, true).show();
    }

}
