/*
 * A bottom-anchored dialog that rates an order with stars, tags and text. The constructor binds
 * the views and stores the order number and tag list, then init sizes the window, wires the star
 * listener and shows the tags in a three-column grid. Submit runs commentOrder. commentOrder
 * checks that text is entered and a star is chosen, builds a parameter map and sends it with the
 * commentOrder business code. On success it reports and closes, and on failure it shows the error
 * and stays open.
 */
package com.jalromex.xjpai.dialog;

import android.app.Dialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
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

/*
评价页
 */

public class CarEvaluateDialog extends Dialog {
    private BasicActivity basicActivity;
    private CarEvaluateTagAdapter carEvaluateTagAdapter;
    private String orderNo;
    private List<SaleAttributeVo> types;
    /**
     * Starts at -1 so commentOrder can tell that no star was picked; any value the listener
     * reports, including 0, passes the check.
     */
    private int star = -1;
    @BindView(R.id.carEvaluate_star)
    StarLinearLayout carEvaluateStar;
    @BindView(R.id.carEvaluate_tag)
    RecyclerView carEvaluateTag;
    @BindView(R.id.carEvaluate_content)
    EditText carEvaluateContent;

    /**
     * setContentView has to come before ButterKnife.bind so the bound views exist; init then
     * relies on those bound fields.
     */
    public CarEvaluateDialog(@NotNull BasicActivity basicActivity, @NotNull String orderNo, @NotNull List<SaleAttributeVo> data){
        super(basicActivity, R.style.popup_dialog_style);
        setContentView(R.layout.dialog_car_evaluate);
        ButterKnife.bind(this);
        this.basicActivity = basicActivity;
        this.orderNo = orderNo;
        this.types = data;

        init();
    }

    private void init() {
        WindowManager.LayoutParams p = getWindow().getAttributes(); //获取对话框当前的参数值
        // For a 1080-pixel-wide screen, 1080 × 0.936 = 1010.88, which the int cast truncates to
        // 1010.
        p.width = (int) (basicActivity.getResources().getDisplayMetrics()
                .widthPixels * 0.936); //宽度设置为屏幕宽度的0.936
        getWindow().getAttributes().gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        setCanceledOnTouchOutside(true);
        carEvaluateStar.setScore(0f);
        carEvaluateStar.setChangeListener(new StarLinearLayout.ChangeListener() {
            @Override
            public void Change(int i) {
                star = i;
            }
        });

        // Tags are laid out three per row.
        carEvaluateTag.setLayoutManager(new GridLayoutManager(basicActivity, 3));
        // The adapter gets the same list that commentOrder later scans with isSelect, so
        // selections are read from those shared objects.
        carEvaluateTagAdapter = new CarEvaluateTagAdapter(types);
        carEvaluateTag.setAdapter(carEvaluateTagAdapter);
    }

    @OnClick({R.id.carEvaluate_submit, R.id.carEvaluate_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.carEvaluate_close:
                dismiss();
                break;
            case R.id.carEvaluate_submit:
                commentOrder();
                break;
        }
    }

    /**
     * 提交评价
     */
    private void commentOrder() {
        // Text is checked before the star, so with both missing only the content message is shown.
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
        // The type is always sent as 3 from this dialog.
        map.put("type", 3);
        // Selected ids are joined with a leading comma, then the leading comma is stripped; ids 5
        // and 9 give ",5,9", sent as "5,9". With no selection the tags key is left out of the map.
        String tagStr = "";
        for (SaleAttributeVo vo : types) {
            if (vo.isSelect()) {
                tagStr = tagStr + "," + vo.getId();
            }
        }
        if (!TextUtils.isEmpty(tagStr)) {
            map.put("tags", tagStr.startsWith(",") ? tagStr.substring(1, tagStr.length()) : tagStr);
        }

        // Shown before the request; both the success and failure paths hide it again.
        basicActivity.showLoadingDialog();
        Http.http.createApi(ScenicspotApi.class).commentOrder(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.commentOrder, map))
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        basicActivity.dismissLoadingDialog();
                        basicActivity.showMessage("评价成功");
                        dismiss();
                    }

                    @Override
                    public void fail(int errorCode, String errorMsg) {
                        basicActivity.dismissLoadingDialog();
                        basicActivity.showMessage(errorMsg);
                    }
                });
    }
}
