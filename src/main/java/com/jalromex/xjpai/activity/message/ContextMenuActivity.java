/*
 * Shows a pop-up menu for one chat message, passed in the "message" extra, and reports the chosen
 * action back to the launching activity as a result code. onCreate picks a layout by message type
 * and message attributes, then init() hides items that do not apply. Each action handler sets one
 * RESULT_CODE_* value and finishes. A touch that reaches the activity closes it without setting a
 * result. The activity is registered with AppManager while alive.
 */
package com.jalromex.xjpai.activity.message;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.utils.app.AppManager;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessage.Type;
import com.hyphenate.easeui.EaseUI;

public class ContextMenuActivity extends Activity {
    private EMMessage message;
    private boolean isChatroom;
    
    /**
     * Result codes returned through setResult, one per menu action; the caller tells the action
     * apart by these values.
     */
    public static final int RESULT_CODE_COPY = 1;
    public static final int RESULT_CODE_DELETE = 2;
    public static final int RESULT_CODE_FORWARD = 3;
    public static final int RESULT_CODE_RECALL = 4;
    public static final int RESULT_CODE_setSettingMsgSpeaker=5;
    
    public static final int RESULT_CODE_SAVAIMG = 6;
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "message" extra is required, because it is dereferenced right away at the type check
        // below.
        message = getIntent().<EMMessage>getParcelableExtra("message");
        isChatroom = getIntent().getBooleanExtra("ischatroom", false);
        // A message type not matched by any branch below leaves resId at 0.
        int resId=0;
        // For text messages the call flags are checked first: a text flagged both as a voice call
        // and as a big expression gets the location layout, not the image one.
        if(message.getType()==Type.TXT) {
            // call records reuse the location menu layout
            if (message.getBooleanAttribute("is_video_call", false) ||
                    message.getBooleanAttribute("is_voice_call", false)
                    ) {
                resId=R.layout.em_context_menu_for_location;
            } else if (message.getBooleanAttribute("em_is_big_expression", false)) {
                resId=R.layout.em_context_menu_for_image;
            } else {
                resId=R.layout.em_context_menu_for_text;
            }
        }else if(message.getType()==Type.LOCATION){
            resId=R.layout.em_context_menu_for_location;
        }else if(message.getType()==Type.IMAGE){
            resId=R.layout.em_context_menu_for_image;
        }else if(message.getType()==Type.VOICE){
            resId=R.layout.em_context_menu_for_voice;
        }else if(message.getType()==Type.VIDEO){
            resId=R.layout.em_context_menu_for_video;
        }else if(message.getType()==Type.FILE){
            // File messages share the location layout rather than having their own.
            resId=R.layout.em_context_menu_for_location;
        }
        setContentView(resId);

        // Paired with removeActivity in onDestroy, so AppManager only holds this activity while it
        // exists.
        AppManager.get().addActivity(this);

        init();
    }
    
    @Override
    protected void onDestroy() {
        AppManager.get().removeActivity(this);
        super.onDestroy();
    }
    
    protected void init() {
        // The forward item is null-checked because not every layout above need contain it.
        if (isChatroom) {
            View forward = findViewById(R.id.forward);
            if (forward != null) {
                forward.setVisibility(View.GONE);
            }
        }
        // Recall is hidden for received messages; its view is used without a null check, so each
        // layout chosen for a received message must contain R.id.recall.
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            findViewById(R.id.recall).setVisibility(View.GONE);
        }
        // The label names the mode it switches to, the opposite of the current speaker setting.
        if (message.getType() ==Type.VOICE) {
            voice=(TextView) findViewById(R.id.voice_text);
            
            if (EaseUI.getInstance().getSettingsProvider().isSpeakerOpened()) {
                voice.setText("切换到听筒模式");
            }else {
                voice.setText("切换到扬声器模式");
            }
            
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // No setResult call here, so the caller gets the default cancelled result and performs no
        // action.
        finish();
        return true;
    }


    public void savaImg(View v) {
        setResult(RESULT_CODE_SAVAIMG);
        finish();
    }

    
    public void copy(View v) {
        setResult(RESULT_CODE_COPY);
        finish();
    }
    
    public void delete(View v) {
        setResult(RESULT_CODE_DELETE);
        finish();
    }
    
    public void forward(View v) {
        setResult(RESULT_CODE_FORWARD);
        finish();
    }
    
    public void recall(View v) {
        setResult(RESULT_CODE_RECALL);
        finish();
    }
    /**
     * Only assigned in init() for voice messages; stays null for all other types.
     */
    private TextView voice;

    public void setSettingMsgSpeaker(View view){
        setResult(RESULT_CODE_setSettingMsgSpeaker);
        finish();
    }

    
}
