/*
 * Lets the user view or edit one piece of text and hands it back to the caller. The title,
 * starting text and an editable flag arrive as intent extras. save() returns the current text
 * under the "data" extra with RESULT_OK, while back() closes without setting a result.
 */
package com.jalromex.xjpai.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.base.BasicActivity;

public class EditActivity extends BasicActivity{

    private EditText editText;

    @Override
    protected int getViewId() {
        return R.layout.em_activity_edit;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init() {
        editText = (EditText) findViewById(R.id.edittext);
        String title = getIntent().getStringExtra("title");
        String data = getIntent().getStringExtra("data");
        // Defaults to false, so unless the caller passes true the text field and the save button
        // are both disabled and the screen is read-only.
        Boolean editable = getIntent().getBooleanExtra("editable", false);
        if (title != null) {
            ((TextView) findViewById(R.id.tv_title)).setText(title);
        }
        if (data != null) {
            editText.setText(data);
        }
        editText.setEnabled(editable);
        // Puts the cursor after the last character of the loaded text.
        editText.setSelection(editText.length());
        findViewById(R.id.btn_save).setEnabled(editable);
    }

    @Override
    protected void initListener() {

    }

    public void save(View view) {
        // The caller reads the edited text from the "data" extra; back() sets no result, so the
        // caller then sees a cancelled result instead.
        setResult(RESULT_OK, new Intent().putExtra("data", editText.getText().toString()));
        finish();
    }

    public void back(View view) {
        finish();
    }

}
