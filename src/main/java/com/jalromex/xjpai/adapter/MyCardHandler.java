/*
 * Builds the views for banner cards in a sliding card list. onBind inflates a fresh card each
 * time, loads the banner image and sets its tap behaviour. Banners tagged 景点, 农庄 or 旅居 that have a
 * non-empty link open ScenicSpotDetailActivity with the spot id, groupId and link. The same tags
 * with an empty link show a toast. Every other tag opens WebViewActivity with the banner id, tag
 * and price. groupId comes from the constructor and is shared by every card.
 */
package com.jalromex.xjpai.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crazysunj.cardslideview.CardHandler;
import com.crazysunj.cardslideview.ElasticCardView;
import com.jalromex.xjpai.R;
import com.jalromex.xjpai.activity.scenicspot.ScenicSpotDetailActivity;
import com.jalromex.xjpai.activity.scenicspot.WebViewActivity;
import com.jalromex.xjpai.model.scenicspot.BannerListDto;
import com.hyphenate.easeui.utils.ImageLoadUtil;

public class MyCardHandler  implements CardHandler<BannerListDto> {

    private static final String TAG = "MyCardHandler";
    private String groupId;
    public MyCardHandler(String groupId){
        this.groupId=groupId;
    }
    @Override
    public View onBind(final Context context, final BannerListDto data, final int position, final int currentIndex) {
        // A new view is inflated with no parent on every call, so card views are never reused.
        View view = View.inflate(context, R.layout.item_party_list_card, null);
        ViewHolder viewHolder = new ViewHolder(view);
        // Corner-overlap prevention and compat padding are turned on only when currentIndex is 0;
        // otherwise both are turned off.
        viewHolder.cardview.setPreventCornerOverlap(currentIndex == 0);
        viewHolder.cardview.setUseCompatPadding(currentIndex == 0);
        ImageLoadUtil.displayImage(context,data.getImage(),viewHolder.partyCardImg);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "onClick: data:"+data+"position:"+position);
                if (data != null) {
                    // The constant is placed first, so a null tag matches none of the three and
                    // goes to the WebViewActivity branch.
                    if ("景点".equals(data.getTag()) ||"农庄".equals(data.getTag())||"旅居".equals(data.getTag())){
                         // When the link is empty, only the toast is shown and nothing is started.
                         if (data.getLinkUrl().isEmpty()){
                             Toast.makeText(context, "该模板数据有误", Toast.LENGTH_SHORT).show();
                         }else {
                             Bundle bundle = new Bundle();
                             bundle.putString("scenicSpotId", data.getToId());
                             bundle.putString("groupId",groupId);
                             bundle.putString("h5", data.getLinkUrl());
                             Intent intent = new Intent(context, ScenicSpotDetailActivity.class);
                             intent.putExtras(bundle);
                             context.startActivity(intent);
                         }

                    }else {
                        // Reached for every other tag, including null.
                        Intent intent = new Intent(context, WebViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("bannerId", data.getId());
                        bundle.putString("bannerTag", data.getTag());
                        bundle.putString("Price", data.getPrice());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }

                }
            }
        });
        return view;
    }

    class ViewHolder {
        @BindView(R.id.partylist_card_img)
        ImageView partyCardImg;
        @BindView(R.id.cardview)
        ElasticCardView cardview;

        ViewHolder(View view) {
            // ButterKnife fills the two annotated fields through the matching binding class.
            ButterKnife.bind(this, view);
        }
    }
}
