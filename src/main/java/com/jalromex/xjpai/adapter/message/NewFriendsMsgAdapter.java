/*
 * Lists InviteMessage rows with the sender's avatar and name, a message line, and either
 * agree/refuse buttons or a status label. Only status BEINVITEED shows the buttons. A tap runs
 * answer on a new thread, which calls the chat server's contact manager, stores the new status
 * through InviteMessgeDao and then refreshes the list on the UI thread. The adapter's context must
 * be an Activity, because answer casts it in order to post UI work and toasts.
 */
package com.jalromex.xjpai.adapter.message;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.exceptions.HyphenateException;
import com.jalromex.xjpai.R;
import com.jalromex.xjpai.easemob.EaseMobHelper;
import com.jalromex.xjpai.model.UserDao;
import com.jalromex.xjpai.model.message.InviteMessage;
import com.jalromex.xjpai.model.message.InviteMessage.InviteMessageStatus;
import com.jalromex.xjpai.model.message.InviteMessgeDao;

import java.util.List;

/**
 * Friend requests and their answers. A request not yet answered offers agree / refuse; the answer
 * goes to the chat server and is kept in InviteMessgeDao.
 */
public class NewFriendsMsgAdapter extends ArrayAdapter<InviteMessage> {
    /**
     * One DAO built from the constructor's context and shared by every answer.
     */
    private final InviteMessgeDao dao;

    public NewFriendsMsgAdapter(Context context, int resource, List<InviteMessage> objects) {
        super(context, resource, objects);
        dao = new InviteMessgeDao(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.em_row_invite_msg, parent, false);
        final InviteMessage msg = getItem(position);
        EaseUserUtils.showUserData(getContext(), msg.getFrom(), (ImageView) view.findViewById(R.id.avatar),
                (TextView) view.findViewById(R.id.name));
        TextView message = (TextView) view.findViewById(R.id.message);
        TextView status = (TextView) view.findViewById(R.id.status);
        View agree = view.findViewById(R.id.agree);
        View refuse = view.findViewById(R.id.refuse);
        InviteMessageStatus s = msg.getStatus();
        // open means the request still awaits our answer: the buttons show and the status label
        // hides; any other status shows the reverse.
        boolean open = s == InviteMessageStatus.BEINVITEED;
        agree.setVisibility(open ? View.VISIBLE : View.GONE);
        refuse.setVisibility(open ? View.VISIBLE : View.GONE);
        status.setVisibility(open ? View.GONE : View.VISIBLE);
        // The text follows the status: BEAGREED and BEREFUSED get fixed sentences; any other
        // status shows the request's reason, or "请求加你为好友" when the reason is null.
        message.setText(s == InviteMessageStatus.BEAGREED ? "同意了你的好友申请"
                : s == InviteMessageStatus.BEREFUSED ? "拒绝了你的好友申请"
                : msg.getReason() == null ? "请求加你为好友" : msg.getReason());
        // Only our own answers, AGREED and REFUSED, get a label; for other non-open statuses the
        // label is visible but empty.
        status.setText(s == InviteMessageStatus.AGREED ? "已同意" : s == InviteMessageStatus.REFUSED ? "已拒绝" : "");
        // Listeners are set on every bind because a recycled row still carries the listener of the
        // message it showed before.
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(msg, true);
            }
        });
        refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(msg, false);
            }
        });
        return view;
    }

    /**
     * The blocking server calls run off the UI thread. On accept, the sender is also saved as a
     * contact in UserDao and added to the in-memory contact list. The status and the DAO change
     * only when the server call does not throw HyphenateException. If it throws, the error text is
     * toasted and the message keeps BEINVITEED, so its buttons stay.
     */
    private void answer(final InviteMessage msg, final boolean accept) {
        // Throws ClassCastException if the adapter was created with a context that is not an
        // Activity.
        final Activity activity = (Activity) getContext();
        new Thread() {
            @Override
            public void run() {
                try {
                    if (accept) {
                        EMClient.getInstance().contactManager().acceptInvitation(msg.getFrom());
                        new UserDao(activity).saveContact(msg.getFrom());
                        EaseMobHelper.getInstance().getContactList().put(msg.getFrom(), new EaseUser(msg.getFrom()));
                    } else {
                        EMClient.getInstance().contactManager().declineInvitation(msg.getFrom());
                    }
                    msg.setStatus(accept ? InviteMessageStatus.AGREED : InviteMessageStatus.REFUSED);
                    dao.updateMessage(msg);
                    // notifyDataSetChanged must run on the UI thread; the rebind shows the new
                    // status because msg is the same object held by the adapter's list.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            notifyDataSetChanged();
                        }
                    });
                } catch (final HyphenateException e) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }.start();
    }
}
