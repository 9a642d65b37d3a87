/*
 * Shows one attraction package. The id passed in the start bundle is sent in a request; on
 * success, the package name fills both a text view and the title bar, and its specification fills
 * a second text view. A failed request only shows a toast. The bottom button and the title bar's
 * left action both close the screen.
 */
package com.jalromex.xjpai.activity.scenicspot;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import okhttp3.RequestBody;

import com.jalromex.xjpai.R;
import com.jalromex.xjpai.api.ScenicspotApi;
import com.jalromex.xjpai.base.BasicActivity;
import com.jalromex.xjpai.constants.BusicodeContants;
import com.jalromex.xjpai.http.CallBack;
import com.jalromex.xjpai.http.Http;
import com.jalromex.xjpai.http.JsonCreatUtils;
import com.jalromex.xjpai.model.scenicspot.PackageDetailDtos;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class AttactionsPackageActivity extends BasicActivity {

    @BindView(R.id.attraction_package_tv_name)
    TextView attractionPackageTvName;
    @BindView(R.id.attraction_package_tv_specification)
    TextView attractionPackageTvSpecification;
    @BindView(R.id.attraction_package_bt)
    Button attraction_package_bt;
    @BindView(R.id.attraction_package_et_title)
    EaseTitleBar attraction_package_et_title;

    private Bundle bundle;
    private String specification;
    private String name;
    private String id;
    /**
     * Built when the activity object is constructed, from the shared Http.http instance.
     */
    private ScenicspotApi scenicspotApi = Http.http.createApi(ScenicspotApi.class);

    /**
     * Copies the extras into fields. getString with a default yields an empty string for a missing
     * key, so id is never null once this has run. The bundle itself must be non-null.
     */
    @Override
    protected void onGetBundle(Bundle bundle) {
      this.bundle=bundle;
      specification=bundle.getString("specification","");
      name=bundle.getString("name","");
      id=bundle.getString("id","");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_attction_package;
    }

    @Override
    protected void initListener() {

    }

    /**
     * Sends the package request, then wires both exit paths to finish.
     */
    @Override
    protected void init() {
           initData();
        attraction_package_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        attraction_package_et_title.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Wraps id in a JSON body under the key "id" with the package-detail business code. If id is
     * empty, the request still goes out with an empty value.
     */
    private void initData() {
        RequestBody body = JsonCreatUtils.getInstance().jsonParamOne(BusicodeContants.fecthPackageDeatil, "id",id);
        scenicspotApi.getAttractionPackage(body).enqueue(new CallBack<PackageDetailDtos>() {
            @Override
            public void success(PackageDetailDtos data) {
                // A null payload leaves the views at their layout defaults.
                if (data!=null){
                    attractionPackageTvName.setText(data.getName());
                    attractionPackageTvSpecification.setText(data.getSpecification());
                    attraction_package_et_title.setTitle(data.getName());
                }
            }

            @Override
            public void fail(int code, String message) {
                // The code and message passed to fail are not shown; the user sees only a fixed
                // text.
                Toast.makeText(AttactionsPackageActivity.this, "加载数据" , Toast.LENGTH_LONG).show();
            }
        });
    }
}
