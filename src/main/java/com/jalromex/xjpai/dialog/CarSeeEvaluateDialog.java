/*
 * Bottom-anchored dialog that collects a star score, optional tags and required text for an order
 * and posts them to the comment API. The constructor sets the layout, binds views and then calls
 * init, which sizes the window and wires the star listener and the three-column tag grid. A tap on
 * submit runs commentOrder, which checks the input, builds the parameter map and closes the dialog
 * only after a successful response.
 */
package com.jalromex.xjpai.dialog;

import android.app.Dialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.adapter.my.CarEvaluateTagAdapter;
import com.jalromex.xjpai.api.ScenicspotApi;
import com.jalromex.xjpai.base.BasicActivity;
import com.jalromex.xjpai.constants.BusicodeContants;
import com.jalromex.xjpai.http.CallBack;
import com.jalromex.xjpai.http.Http;
import com.jalromex.xjpai.http.JsonCreatUtils;
import com.jalromex.xjpai.model.auth.login.EmptyDto;
import com.jalromex.xjpai.view.Label.StarLinearLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

//看车评价
public class CarSeeEvaluateDialog extends Dialog {
    private BasicActivity basicActivity;
    private List<SaleAttributeVo> types;
    private String orderNo;
    /**
     * -1 means no score has been picked yet; it changes only when the star widget reports a
     * change, so the setScore(0) in init still leaves submission blocked.
     */
    private int star = -1;
    private CarEvaluateTagAdapter carEvaluateTagAdapter;
    @BindView(R.id.carEvaluate_star)
    StarLinearLayout carEvaluateStar;
    @BindView(R.id.carEvaluate_tag)
    RecyclerView carEvaluateTag;
    @BindView(R.id.carEvaluate_content)
    EditText carEvaluateContent;

    public CarSeeEvaluateDialog(@NotNull BasicActivity basicActivity, @NotNull String orderNo, @NotNull List<SaleAttributeVo> types) {
        super(basicActivity, R.style.popup_dialog_style);
        setContentView(R.layout.dialog_car_see_evaluate);
        // Binding has to follow setContentView so the annotated views exist, and has to come
        // before init, which uses them.
        ButterKnife.bind(this);
        this.basicActivity = basicActivity;
        this.orderNo = orderNo;
        this.types = types;
        init();
    }

    private void init() {
        // Width is 93.6% of the screen width, truncated to an int: a 1080px-wide display gives
        // 1010px.
        getWindow().getAttributes().width = (int) (basicActivity.getResources().getDisplayMetrics().widthPixels * 0.936);
        getWindow().getAttributes().gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        setCanceledOnTouchOutside(true);
        carEvaluateStar.setScore(0);
        carEvaluateStar.setChangeListener(new StarLinearLayout.ChangeListener() {
            @Override
            public void Change(int score) {
                star = score;
            }
        });
        carEvaluateTag.setLayoutManager(new GridLayoutManager(basicActivity, 3));
        // commentOrder reads isSelect from this same list, so a tag counts only if its choice is
        // recorded on these objects.
        carEvaluateTagAdapter = new CarEvaluateTagAdapter(types);
        carEvaluateTag.setAdapter(carEvaluateTagAdapter);
    }

    @OnClick({R.id.carEvaluate_submit, R.id.carEvaluate_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.carEvaluate_submit://提交评价
                commentOrder();
                break;
            case R.id.carEvaluate_close://关闭窗口
                dismiss();
                break;
        }
    }

    private void commentOrder() {
        // The text is trimmed first, so input made only of spaces counts as empty.
        String content = carEvaluateContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            basicActivity.showMessage("请输入评价内容");
            return;
        }
        if (star < 0) {
            basicActivity.showMessage("请选择星级");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        map.put("content", content);
        map.put("star", star);
        // Selected tag ids are joined with a leading comma that is then stripped: ids 3 and 7 give
        // ",3,7" and then "3,7". With none selected, the tags key is left out of the map.
        String str = "";
        for (SaleAttributeVo vo : types) {
            if (vo.isSelect()) {
                str += "," + vo.getId();
            }
        }
        if (!TextUtils.isEmpty(str)) {
            str = str.startsWith(",") ? str.substring(1, str.length()) : str;
            map.put("tags", str);
        }
        // The loading indicator is cleared in both callbacks. The dialog closes only on success,
        // so after a failure the entered text stays and can be submitted again.
        basicActivity.showLoadingDialog();
        Http.http.createApi(ScenicspotApi.class).commentOrder(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.commentOrder, map)).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void success(EmptyDto emptyDto) {
                basicActivity.dismissLoadingDialog();
                basicActivity.showMessage("评价成功");
                dismiss();
            }

            @Override
            public void fail(int code, String message) {
                basicActivity.dismissLoadingDialog();
                basicActivity.showMessage(message);
            }
        });
    }
}
