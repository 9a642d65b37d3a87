/*
 * Lets the user rate an order with text, a star rating and up to three photos, then posts the
 * review. Photos picked through GalleryFinal are previewed in the three image views, and their
 * local paths are kept in localFile. Tapping the title bar's right-hand text first uploads those
 * paths with FilePut, stores the returned addresses and only then calls commentOrder. commentOrder
 * checks the text and rating, builds the parameter map and sends it; on success it returns
 * RESULT_OK and closes, so the calling screen can reload. init must run after onGetBundle because
 * it rewrites the order type read there.
 */
package com.jalromex.xjpai.activity.my.order;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.api.ScenicspotApi;
import com.jalromex.xjpai.base.BasicActivity;
import com.jalromex.xjpai.constants.BusicodeContants;
import com.jalromex.xjpai.http.CallBack;
import com.jalromex.xjpai.http.Http;
import com.jalromex.xjpai.http.JsonCreatUtils;
import com.jalromex.xjpai.model.auth.login.EmptyDto;
import com.jalromex.xjpai.utils.GalleryUtils;
import com.jalromex.xjpai.utils.file.FilePut;
import com.jalromex.xjpai.view.Label.StarLinearLayout;
import com.hyphenate.easeui.utils.ImageLoadUtil;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderEvaluateActivity extends BasicActivity {
    private static final String TAG = "OrderEvaluateActivity";
    @BindView(R.id.erevaluate_title)
    EaseTitleBar erevaluateTitle;
    @BindView(R.id.erevaluate_content)
    EditText erevaluateContent;
    @BindView(R.id.erevaluate_image1)
    ImageView erevaluateImage1;
    @BindView(R.id.erevaluate_image2)
    ImageView erevaluateImage2;
    @BindView(R.id.erevaluate_image3)
    ImageView erevaluateImage3;
    @BindView(R.id.erevaluate_imgLL)
    LinearLayout erevaluateImgLL;
    @BindView(R.id.erevaluate_star)
    StarLinearLayout erevaluateStar;
    /**
     * Request code passed to GalleryFinal; the result callback below does not look at it, so all
     * three image views share it.
     */
    private final int REQUEST_CODE_GALLERY = 1002;
    private ScenicspotApi scenicspotApi = Http.http.createApi(ScenicspotApi.class);
    /**
     * Replaced as a whole on each successful gallery pick; when it is empty, publishing skips the
     * upload step and posts the review directly.
     */
    private List<String> localFile = new ArrayList<>();//选择的本地图片路径
    /**
     * Upload results, in the same order as localFile. It stays null when no photos were chosen, so
     * commentOrder then sends no img fields.
     */
    private List<String> address;
    /**
     * Stays -1 until the star widget reports a change. commentOrder treats that as no rating
     * because it requires at least 1.
     */
    private int star=-1;//评级
    private String orderNo="";//订单编号
    private String type="";//订单类型
    /**
     * Gallery settings shared by the picker calls from all three image views.
     */
    private FunctionConfig fbdtFunction = GalleryUtils.getFbdtFunction(3);
    @Override
    protected void onGetBundle(Bundle bundle) {
        orderNo=bundle.getString("orderNo");
        type=bundle.getString("type");
    }
    @Override
    protected void init() {
        // Maps the incoming type name to the code sent to the server: "car" becomes "3", "package"
        // becomes "1" and "guide" becomes "2". Any other value, including null, is sent unchanged.
        // For example, OrderGuideDetailsActivity passes "guide", so type "2" is posted.
        if("car".equals(type)){
            type="3";
        }else if("package".equals(type)){
            type="1";
        }else if("guide".equals(type)){
            type="2";
        }
        // The widget starts blank while star stays -1, so a rating has to be picked before
        // commentOrder accepts the review.
        erevaluateStar.setScore(0);
        erevaluateStar.setChangeListener(new StarLinearLayout.ChangeListener() {
            @Override
            public void Change(int i) {
                star=i;
            }
        });
    }

    @Override
    protected void initListener() {
        erevaluateTitle.setRightText("发布").setRightTextColor(Color.parseColor("#5cd3f7"))
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With photos, the review is posted only from the upload's success
                        // callback, so address is set first. If the upload fails, only a message
                        // is shown and nothing is posted.
                        if (localFile != null&&localFile.size()>0) {
                            FilePut.doSubmit(localFile, new FilePut.CallBacks() {
                                @Override
                                public void onSuccess(List<String> datas) {
                                    address = datas;
                                    commentOrder();
                                }

                                @Override
                                public void onProcess(long progress) {

                                }

                                @Override
                                public void onError(String code, String message) {
                                    showMessage("图片上传失败!");
                                }
                            });
                        }else{
                            commentOrder();
                        }
                    }
                });
    }
    //订单评论
    private void commentOrder(){
        // The text and rating are checked here, after any upload has already finished, so a
        // missing rating is reported only once the photos have been sent.
        String content = erevaluateContent.getText().toString().trim();
        if(TextUtils.isEmpty(content)){
            showMessage("请输入评价内容");
            return;
        }
        if(star<1){
            showMessage("请选择星级");
            return;
        }

        Map<String, Object> map=new HashMap<>();
        map.put("orderNo",orderNo);
        map.put("content",content);
        map.put("star",star);
        // Copies at most the first three addresses into img1 to img3; for example, two uploaded
        // photos give img1 and img2 and no img3.
        if(address!=null&&address.size()>0){
            if(address.size()>0){
                map.put("img1",address.get(0));
            }if(address.size()>1){
                map.put("img2",address.get(1));
            }if(address.size()>2){
                map.put("img3",address.get(2));
            }
        }
        map.put("type",type);
        scenicspotApi.commentOrder(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.commentOrder,map)).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void success(EmptyDto result) {
                showMessage("评价成功");
                // OrderGuideDetailsActivity reloads its order when it receives RESULT_OK for its
                // request code.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void fail(int code, String message) {
                dismissLoadingDialog();
                showMessage(message);
            }
        });
    }
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // Shows the first three picked photos, in order, in the three image views. The new
            // selection then replaces localFile entirely, so picking again from any image view
            // discards the earlier choice rather than adding to it.
            if (resultList != null && resultList.size() > 0) {
                if(resultList != null && resultList.size() > 0) {
                    if(resultList != null && resultList.size() > 0){
                        int size = resultList.size();
                        if(size > 0){
                            ImageLoadUtil.displayImage(OrderEvaluateActivity.this,resultList.get(0).getPhotoPath(),erevaluateImage1);
                        }
                    }
                    if(resultList != null && resultList.size() > 1){
                        ImageLoadUtil.displayImage(OrderEvaluateActivity.this,resultList.get(1).getPhotoPath(),erevaluateImage2);
                    }
                    if(resultList != null && resultList.size() > 2){
                        ImageLoadUtil.displayImage(OrderEvaluateActivity.this,resultList.get(2).getPhotoPath(),erevaluateImage3);
                    }
                    // 新的选择替换之前的图片
                    localFile.clear();
                    for(int i=0;i<resultList.size();i++){
                        localFile.add(resultList.get(i).getPhotoPath());
                    }
                }

            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Log.d(TAG, "onHanlderFailure: requestCode=" + requestCode + ";errorMsg" + errorMsg);
        }
    };
    @Override
    protected int getViewId() {
        return R.layout.activity_orderevaluate;
    }

    /**
     * Each of the three image views opens the same multi-select picker with the same callback.
     * Which view is tapped does not decide the slot a photo lands in; slots follow the order of
     * the picked list.
     */
    @OnClick({R.id.erevaluate_image1, R.id.erevaluate_image2, R.id.erevaluate_image3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.erevaluate_image1:
                GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY,fbdtFunction,mOnHanlderResultCallback);
                break;
            case R.id.erevaluate_image2:
                GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY,fbdtFunction,mOnHanlderResultCallback);
                break;
            case R.id.erevaluate_image3:
                GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY,fbdtFunction,mOnHanlderResultCallback);
                break;
        }
    }
}
