/*
 * Runs a screen that creates a new party or, when the launching bundle holds a PartyDetail under
 * "data", edits that party. onGetBundle seeds shared form state: cover, tag id and name, travel
 * mode and package id. Dialogs, the city picker and image results then update that state. The
 * title bar's right button runs done(), which asks for confirmation. Creating posts a request and
 * opens the new group chat. Editing renames the chat group, posts an edit request, caches the new
 * avatar and nickname, sends a CMD message to the group and opens the chat.
 */
package com.jalromex.xjpai.activity.party;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.google.gson.Gson;
import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.message.ChatActivity;
import com.jalromex.xjpai.api.PartyApi;
import com.jalromex.xjpai.base.BasicActivity;
import com.jalromex.xjpai.constants.BusicodeContants;
import com.jalromex.xjpai.dialog.NormalDialog;
import com.jalromex.xjpai.dialog.PartyTagDialog;
import com.jalromex.xjpai.dialog.PopupDialog;
import com.jalromex.xjpai.dialog.SaleAttributeVo;
import com.jalromex.xjpai.http.CallBack;
import com.jalromex.xjpai.http.Http;
import com.jalromex.xjpai.http.JsonCreatUtils;
import com.jalromex.xjpai.interfaces.OnBtnClickL;
import com.jalromex.xjpai.model.auth.login.EmptyDto;
import com.jalromex.xjpai.model.party.PartyDetail;
import com.jalromex.xjpai.utils.ButtonUtils;
import com.jalromex.xjpai.utils.GalleryUtils;
import com.jalromex.xjpai.utils.file.FilePut;
import com.jalromex.xjpai.utils.file.SdCardUtil;
import com.jalromex.xjpai.utils.hawk.Hawk;
import com.jalromex.xjpai.widget.anim.BounceTopEnter;
import com.jalromex.xjpai.widget.anim.SlideBottomExit;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.cache.UserCacheManager;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.ImageLoadUtil;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.lljjcoder.bean.CityListBean;
import com.lljjcoder.style.citylist.CityListSelectActivity;
import com.lljjcoder.style.citylist.bean.CityInfoBean;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements PopupDialog.OnItemClickListener so the single shared popup reports its choices back
 * to onItemClick.
 */
public class CreatePartyActivity extends BasicActivity implements PopupDialog.OnItemClickListener {
    private static final String TAG = CreatePartyActivity.class.getSimpleName();
    @BindView(R.id.createparty_title)
    EaseTitleBar createpartyTitle;
    @BindView(R.id.party_headImg)
    ImageView partyHeadImg;
    @BindView(R.id.party_nameTv)
    TextView partyNameTv;
    @BindView(R.id.party_name)
    EditText partyName;
    @BindView(R.id.party_tagTv)
    TextView partyTagTv;
    @BindView(R.id.party_ttravelModeTv)
    TextView partyTtravelModeTv;
    @BindView(R.id.party_ttravelMode)
    TextView partyTtravelMode;
    @BindView(R.id.party_addTv)
    TextView partyAddTv;
    @BindView(R.id.party_add)
    TextView partyAdd;
    @BindView(R.id.party_introductionTv)
    TextView partyIntroductionTv;
    @BindView(R.id.party_introduction)
    EditText partyIntroduction;

    private PartyTagDialog labelPopupWindow;
    private NormalDialog normalDialog;
    /**
     * City picked in CityListSelectActivity under request code 9999; while it is null, createParty
     * takes address and city code from the Hawk cache instead.
     */
    private CityInfoBean infoBean;

    /**
     * Server file name of the uploaded cover, or the existing cover in edit mode; it is set only
     * after a successful FilePut upload, and while empty both done() and createParty stop.
     */
    private String partyCover = "";
    private String partyTag = "";
    /**
     * The id is what gets sent as "tag"; partyTag is only used for display.
     */
    private String partyTagId = "";
    /**
     * "1" means package travel ("套餐出行") and "2" free travel ("自由出行"); empty until the user picks
     * one or edit mode preloads it.
     */
    private String travelMode = "";

    /**
     * Non-null selects edit mode; onGetBundle, done and the confirm button all branch on this.
     */
    private PartyDetail partyDetail = null;
    private PartyApi partyApi = Http.http.createApi(PartyApi.class);
    /**
     * Label list cached after the first successful fetch; null means not fetched yet, so the next
     * tag tap fetches again.
     */
    private List<SaleAttributeVo> saleAttributeNameVos;
    /**
     * Non-empty when creating from a package; it blocks tag changes and is sent with the create
     * request. Edit mode leaves it as "".
     */
    private String packageId = "";
    @Override
    protected int getViewId() {
        return R.layout.activity_create_party;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // In edit mode every field is preloaded from the PartyDetail. A trip mode other than "1"
        // or "2" keeps the value but leaves the label text unchanged.
        partyDetail = (PartyDetail) bundle.getSerializable("data");
        if (partyDetail != null) {
            partyCover = partyDetail.getCover();
            ImageLoadUtil.displayImage(mContent, partyCover, partyHeadImg);
            partyName.setText(partyDetail.getTitle());
            partyTag = partyDetail.getTagName();
            partyTagId = partyDetail.getTag();
            partyTagTv.setText(partyTag);
            partyTagTv.setBackgroundResource(R.drawable.goods_attr_selected_shape);
            travelMode = partyDetail.getTripMode();
            if ("1".equals(travelMode)) {
                partyTtravelMode.setText("套餐出行");
            } else if ("2".equals(travelMode)) {
                partyTtravelMode.setText("自由出行");
            }
            partyAdd.setText(partyDetail.getAddress());
            partyIntroduction.setText(partyDetail.getDescription());
        } else {
            // In create mode these extras may be absent, in which case getString returns null;
            // init only shows the tag when both name and id are non-empty.
            packageId = bundle.getString("packageId");
            partyTagId = bundle.getString("tagId");
            partyTag = bundle.getString("tagName");
        }
    }


    @Override
    protected void init() {
        // The "完成" button calls done() only when ButtonUtils.isFastDoubleClick, given a fixed key,
        // does not flag the tap; the left button simply closes the screen.
        createpartyTitle.setRightText("完成").
                setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ButtonUtils.isFastDoubleClick(2131297523)) {
                            done();
                        }
                    }
                }).setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        createpartyTitle.getRightText().setTextColor(Color.parseColor("#000000"));
        // The address label starts from the cached current city name, falling back to "长沙" when
        // nothing is cached.
        partyAdd.setText(Hawk.get("currCityName", "长沙"));
        partyAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                // The address tap fetches cities for "viewSpotPackage" and passes them to the
                // picker as JSON under "cityList" with request code 9999. A null or empty list
                // shows a failure message and opens nothing.
                partyApi.getCityList(JsonCreatUtils.getInstance().jsonParam("viewSpotPackage")).enqueue(new CallBack<List<CityListBean>>() {
                    @Override
                    public void success(List<CityListBean> cityListBeans) {
                        dismissLoadingDialog();
                        if (cityListBeans != null && cityListBeans.size() > 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString("cityList", new Gson().toJson(cityListBeans));
                            readyGoForResult(CityListSelectActivity.class, 9999, bundle);
                        } else {
                            showMessage("获取城市列表失败");
                        }
                    }

                    @Override
                    public void fail(int code, String msg) {
                        dismissLoadingDialog();
                        showMessage(msg);
                    }
                });

            }
        });
        // mData is shared by reference with the PopupDialog; onViewClicked refills it before
        // showing, and onItemClick reads its first entry to tell which menu is open.
        mData = new ArrayList<>();
        dialog = new PopupDialog(this, mData);
        dialog.setOnItemClickListener(this);

        // Shows a tag preset by the bundle in create mode, the same way onGetBundle shows the tag
        // in edit mode.
        if(null!=partyTag&&!"".equals(partyTag)&&!TextUtils.isEmpty(partyTagId)){
            partyTagTv.setText(partyTag);
            partyTagTv.setBackgroundResource(R.drawable.goods_attr_selected_shape);
        }
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.party_headImgRL, R.id.party_tagTv, R.id.party_ttravelModeRl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Single image pick with camera allowed and no crop or compression here; the picked
            // path comes back under CHOOSE_REQUEST and is then sent through startCropIntent.
            case R.id.party_headImgRL:
                //头像
                PictureSelector.create(CreatePartyActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_white_style)
                        .imageSpanCount(3)
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)
                        .previewVideo(false)
                        .enablePreviewAudio(false)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .enableCrop(false)
                        .compress(false)
                        .synOrAsy(true)
                        .glideOverride(160, 160)
                        .withAspectRatio(1, 1)
                        .hideBottomControls(false)
                        .isGif(false)
                        .openClickSound(false)
                        .previewEggs(true)
                        .minimumCompressSize(100)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            // Tag changes are allowed only when packageId is empty; the first tap fetches labels
            // and later taps reuse the cached list.
            case R.id.party_tagTv:
                //标签
                    if (TextUtils.isEmpty(packageId)) {
                        //打包派对不能修改标签
                        if (null == saleAttributeNameVos) {
                            getLiveLabelList();
                        } else {
                            showLabelList(saleAttributeNameVos);
                        }
                    }

                break;
            case R.id.party_ttravelModeRl:
                // Filling the list in this order makes position 0 map to "1" and position 1 to "2"
                // in onItemClick.
                mData.clear();
                mData.add("套餐出行");
                mData.add("自由出行");
                dialog.setData(mData);
                dialog.show();
                break;
        }
    }

    /**
     * The dialog is built once, with the tag id current at that time as its preselection, so later
     * calls reuse it and ignore the list and id they would pass. The click listener is set again
     * on every call. A selection updates both name and id, while a null result only closes the
     * dialog.
     */
    private void showLabelList(List<SaleAttributeVo> mDatas) {
        if (labelPopupWindow == null) {
            labelPopupWindow = new PartyTagDialog(mContent, mDatas, partyTagId);
        }
        labelPopupWindow.setOnItemClickListener(new PartyTagDialog.OnItemClickListener() {
            @Override
            public void onItemClick(SaleAttributeVo result) {
                labelPopupWindow.dismiss();
                if (result != null) {
                    partyTagTv.setText(result.getName());
                    partyTagTv.setBackgroundResource(R.drawable.goods_attr_selected_shape);
                    partyTag = result.getName();
                    partyTagId = result.getId();
                }
            }
        });
        labelPopupWindow.showBottom(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Only the cover and name are checked before confirming; the full checks run after the user
     * confirms, through checkEditFields when editing or inside createParty when creating.
     */
    private void done() {
        if (TextUtils.isEmpty(partyCover)) {
            showMessage("请选择群头像");
            return;
        }
        final String name = partyName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showMessage("请输入群昵称");
            return;
        }

        // The edit prompt is generic, while the create prompt includes the typed name.
        if (partyDetail != null) {
            normalDialog = new NormalDialog(mContent)
                    .isTitleShow(false)
                    .content("确定修改该派对吗?")
                    .showAnim(new BounceTopEnter())
                    .dismissAnim(new SlideBottomExit())
                    .btnNum(2)
                    .btnText("取消", "确定");
        } else {
            normalDialog = new NormalDialog(mContent)
                    .isTitleShow(false)
                    .content("确定创建派对 " + name + " 吗?")
                    .showAnim(new BounceTopEnter())
                    .dismissAnim(new SlideBottomExit())
                    .btnNum(2)
                    .btnText("取消", "确定");
        }
        // The first listener is the cancel button and only closes the dialog; the second is the
        // confirm button.
        normalDialog.setOnBtnClickL(new OnBtnClickL() {
                                        @Override
                                        public void onBtnClick() {
                                            normalDialog.dismiss();
                                        }
                                    },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // Edit fields are validated before the chat group is renamed, because the
                        // rename happens before the server edit. A successful rename hands over to
                        // changParty on the UI thread. The rename uses the untrimmed name, whereas
                        // changParty sends it trimmed: "  Trip " renames the group to "  Trip "
                        // but sends title "Trip".
                        if (partyDetail != null) {
                            if (!checkEditFields()) {
                                normalDialog.dismiss();
                                return;
                            }
                            showLoadingDialog();
                            EMClient.getInstance().groupManager().

                                    asyncChangeGroupName(partyDetail.getGroupId(), name, new EMCallBack() {
                                        @Override
                                        public void onSuccess() {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    changParty();
                                                }
                                            });
                                        }

                                        @Override
                                        public void onError(int i, final String s) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    dismissLoadingDialog();
                                                    showMessage(s);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onProgress(int i, String s) {
                                            dismissLoadingDialog();
                                        }
                                    });
                        } else {
                            createParty();
                        }
                        // The dialog closes as soon as either path starts; the results arrive
                        // later through callbacks.
                        normalDialog.dismiss();
                    }
                });
        normalDialog.show();
    }

    /**
     * Checks run in the order cover, tag, travel mode, name, description, and the first missing
     * field shows its message and returns before any loading dialog. The name is not trimmed here,
     * so only an empty string is rejected.
     */
    private void createParty() {
        if (TextUtils.isEmpty(partyCover)) {
            showMessage("请选择群头像");
            return;
        }
        if (TextUtils.isEmpty(partyTagId)) {
            showMessage("请选择派对标签");
            return;
        }
        if (TextUtils.isEmpty(travelMode)) {
            showMessage("请选择出行方式");
            return;
        }
        final String name = partyName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showMessage("请输入群昵称");
            return;
        }
        final String introduction = partyIntroduction.getText().toString();
        if (TextUtils.isEmpty(introduction)) {
            showMessage("请输入派对描述");
            return;
        }
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();

        map.put("title", name);
        map.put("cover", partyCover);
        // Coordinates come from the Hawk cache with fixed defaults, never from the city picked on
        // this screen.
        map.put("lat", Hawk.get("currLatitude", 28.21));
        map.put("lng", Hawk.get("currLongitude", 113.00));
        // A picked city supplies the address and code; otherwise the cached city name and code,
        // with their defaults, are sent.
        if (infoBean == null) {
            map.put("address", Hawk.get("currCityName", "长沙"));
            map.put("cityCode", Hawk.get("currCityCode", "430100"));
        } else {
            map.put("address", infoBean.getName());
            map.put("cityCode", infoBean.getCode());
        }
        map.put("description", introduction);
        map.put("tag", partyTagId);
        map.put("tripMode", travelMode);
        map.put("packageId",packageId);

        // A non-empty response is the new group's id, which opens ChatActivity as a group chat
        // (chatType 2) with that id as userId. An empty response counts as a failure.
        partyApi.returnString(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.createParty, map)).enqueue(new CallBack<String>() {
            @Override
            public void success(String data) {
                dismissLoadingDialog();
                if (!TextUtils.isEmpty(data)) {
                    showMessage(name + "创建成功");
                    finish();
                    Intent intent = new Intent(mContent, ChatActivity.class);
                    intent.putExtra("chatType", 2);
                    intent.putExtra("userId", data);
                    startActivity(intent);
                    finish();
                } else {
                    showMessage("创建失败");
                }
            }

            @Override
            public void fail(int code, String msg) {
                dismissLoadingDialog();
                showMessage(msg);
            }
        });
    }

    /**
     * Returns false at the first missing field after showing its message. Only the name is
     * trimmed, so a blank-only name fails here. The cover is not checked; changParty checks it
     * before calling this.
     */
    private boolean checkEditFields() {
        if (TextUtils.isEmpty(partyTagId)) {
            showMessage("请选择派对标签");
            return false;
        }
        if (TextUtils.isEmpty(travelMode)) {
            showMessage("请选择出行方式");
            return false;
        }
        if (TextUtils.isEmpty(partyName.getText().toString().trim())) {
            showMessage("请输入群昵称");
            return false;
        }
        if (TextUtils.isEmpty(partyIntroduction.getText().toString())) {
            showMessage("请输入派对描述");
            return false;
        }
        return true;
    }

    /**
     * Runs after the chat group rename succeeds. The loading dialog is closed by sendCmdMessage on
     * success and by fail on error. The request sends the trimmed title and the partyId, but no
     * address or city.
     */
    private void changParty() {
        if (TextUtils.isEmpty(partyCover)) {
            showMessage("请选择群头像");
            return;
        }
        if (!checkEditFields()) {
            return;
        }
        final String name = partyName.getText().toString().trim();
        final String introduction = partyIntroduction.getText().toString();
        Map<String, Object> map = new HashMap<>();

        map.put("title", name);
        map.put("cover", partyCover);
        map.put("description", introduction);
        map.put("tag", partyTagId);
        map.put("tripMode", travelMode);
        map.put("partyId", partyDetail.getId());

        partyApi.sendRequest(JsonCreatUtils.getInstance().jsonParamMap(BusicodeContants.editParty, map)).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void success(EmptyDto data) {
                // Caches the group id with the new cover and name in UserCacheManager so this
                // device's chat UI shows them straight away.
                EaseUser easeUser = new EaseUser(partyDetail.getGroupId());
                easeUser.setAvatar(partyCover);
                easeUser.setNickname(name);
                UserCacheManager.save(easeUser);
                sendCmdMessage();
            }

            @Override
            public void fail(int code, String msg) {
                dismissLoadingDialog();
                showMessage(msg);
            }
        });
    }

    private void sendCmdMessage() {
        // The CMD action "updatePartyInfo" carries the group id under "username" with the new
        // nickName and avatar, the same fields cached locally, so other members' clients can
        // refresh their entry for the group.
        final EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        //设置扩展属性
        cmdMsg.setAttribute("nickName", partyName.getText().toString().trim());
        cmdMsg.setAttribute("avatar", partyCover);
        cmdMsg.setAttribute("username", partyDetail.getGroupId());
        EMCmdMessageBody body = new EMCmdMessageBody("updatePartyInfo");
        cmdMsg.addBody(body);


        // sendMessage only queues the message, so this runs on the main thread with the toast and
        // navigation that follow.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Targeting the group id with GroupChat type sends the command to the whole group
                // rather than to a single user.
                cmdMsg.setChatType(EMMessage.ChatType.GroupChat);
                cmdMsg.setTo(partyDetail.getGroupId());
                //发送消息
                EMClient.getInstance().chatManager().sendMessage(cmdMsg);
                dismissLoadingDialog();
                showMessage("修改成功");
                Intent intent = new Intent(mContent, ChatActivity.class);
                intent.putExtra("chatType", 2);
                intent.putExtra("userId", partyDetail.getGroupId());
                startActivity(intent);
                finish();
            }
        });


    }

    //获取直播标签列表
    private void getLiveLabelList() {
        showLoadingDialog();
        partyApi.getDynamicLabels(JsonCreatUtils.getInstance().jsonParamOne(BusicodeContants.labelList, "type", "1")).enqueue(new CallBack<List<SaleAttributeVo>>() {
            @Override
            public void success(List<SaleAttributeVo> result) {
                dismissLoadingDialog();
                if (result != null && result.size() > 0) {
                    saleAttributeNameVos = result;
                    showLabelList(saleAttributeNameVos);
                } else {
                    showMessage("获取失败");
                }
            }

            @Override
            public void fail(int code, String msg) {
                dismissLoadingDialog();
                showMessage(msg);
            }
        });
    }

    /**
     * Single popup reused for every list menu; mData is its backing list.
     */
    private PopupDialog dialog;
    private List<String> mData;

    @Override
    public void onItemClick(View view, int position) {
        // A menu whose first item is "套餐出行" is the travel menu: position 0 sets "1" and position 1
        // sets "2". With any other first item, position 0 opens the camera and other positions
        // open GalleryFinal.
        if (position == 0) {
            if ("套餐出行".equals(mData.get(0))) {
                travelMode = "1";
                partyTtravelMode.setText("套餐出行");
            } else {
                showCameraAction();
            }
        } else {
            if ("套餐出行".equals(mData.get(0))) {
                travelMode = "2";
                partyTtravelMode.setText("自由出行");
            } else {
                // GalleryFinal uses request code 2001 with the config from
                // GalleryUtils.getFbdtFunction(1); its result reaches mOnHanlderResultCallback,
                // not onActivityResult.
                functionConfig = GalleryUtils.getFbdtFunction(1);
                // 启动图片选择功能回调
                GalleryFinal.openGalleryMuti(2001,
                        functionConfig, mOnHanlderResultCallback);
            }

        }

    }

    private FunctionConfig functionConfig;

    /**
     * Each non-empty path is sent to startCropIntent, and tempImage keeps only the last returned
     * value. If several photos come back, only the last crop target is uploaded under
     * REQUEST_CROP. Failures are ignored.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (resultList != null) {
                Log.d("msg", "选择图片" + resultList.size());
                for (int i = 0; i < resultList.size(); i++) {
                    if (!TextUtils.isEmpty(resultList.get(i).getPhotoPath())) {
                        tempImage = startCropIntent(resultList.get(i).getPhotoPath());
                    }

                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

        }
    };

    private String tempImage;

    /**
     * tempImage has to hold the camera output path before the camera opens, because case 1001 in
     * onActivityResult reads it back to start the crop.
     */
    private void showCameraAction() {
        tempImage = SdCardUtil.getCacheTempImage(mContent);
        openCamera(tempImage, 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request codes: 1001 is the camera shot, CHOOSE_REQUEST is the PictureSelector
                // pick, REQUEST_CROP uploads tempImage, and 9999 is the city picker. Results other than
                // RESULT_OK are ignored.
                case 1001: {
                    // The camera file is replaced in tempImage by the crop target, which
                    // REQUEST_CROP later uploads.
                    if (!TextUtils.isEmpty(tempImage)) {
                        tempImage = startCropIntent(tempImage);
                    }
                }
                break;
                // 图片选择结果回调
                case PictureConfig.CHOOSE_REQUEST:
                    if (data != null) {
                        // As with GalleryFinal, every selected path goes to startCropIntent, and
                        // only the last returned crop target stays in tempImage.
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        if (selectList != null) {
                            for (LocalMedia media : selectList) {
                                if (!TextUtils.isEmpty(media.getPath())) {
                                    tempImage = startCropIntent(media.getPath());
                                }
                            }
                        }
                    }
                    break;
                case REQUEST_CROP:
                    // Uploads the cropped file. On success the returned file name becomes
                    // partyCover and the preview reloads from it. On error partyCover keeps its
                    // old value and the message is shown.
                    if (!TextUtils.isEmpty(tempImage)) {
                        showLoadingDialog();
                        FilePut.doSubmitImg(mContent, tempImage, new FilePut.CallBack() {
                            @Override
                            public void onProcess(long mCurrentBytes) {
                            }

                            @Override
                            public void onSuccess(String fileName) {
                                dismissLoadingDialog();
                                partyCover = fileName;
                                ImageLoadUtil.displayImage(mContent, partyCover, partyHeadImg);

                            }

                            @Override
                            public void onError(String errorNo, String message) {
                                dismissLoadingDialog();
                                showMessage(message);
                            }
                        });

                    }
                    break;
                case 9999:
                    if (data != null) {
                        // The picked city is shown here and later used by createParty; the edit
                        // request does not send an address.
                        infoBean = data.getParcelableExtra("cityinfo");
                        partyAdd.setText(infoBean.getName());
                    }
                    break;
            }
        }
    }

}
