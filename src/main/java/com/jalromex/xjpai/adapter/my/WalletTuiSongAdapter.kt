/*
 * Binds a pushed-user wallet row with the avatar, nickname, registration time, package name and
 * purchase time. It also registers the details button as a child click target, so taps on it reach
 * the adapter's item-child click listener. The package label is then resolved again with a
 * fallback and may be hidden.
 */
package com.jalromex.xjpai.adapter.my

import android.support.annotation.LayoutRes
import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalromex.xjpai.R
import com.jalromex.xjpai.model.WalletDto
import com.hyphenate.easeui.utils.ImageLoadUtil

class WalletTuiSongAdapter(@LayoutRes layoutResId: Int, data: MutableList<WalletDto.hasPush>) : BaseQuickAdapter<WalletDto.hasPush, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: WalletDto.hasPush?) {
        ImageLoadUtil.displayImage(mContext, item!!.avatar, helper!!.getView(R.id.itemWallet_head))

        helper.setText(R.id.itemWallet_name, item.nickName)
                .setText(R.id.itemWallet_time,"注册时间："+item.registeredTime)
                .setText(R.id.itemWallet_packageName,item.packageName)
                .setText(R.id.itemWallet_packageTime,"购买时间："+item.payTime)
                .addOnClickListener(R.id.itemWallet_packageDet)


        // Visibility is reset to true first, because a recycled holder may have been hidden by the
        // final else during an earlier bind.
        helper.setVisible(R.id.itemWallet_packageName,true)
        // The label uses packageName first. If that is empty, it uses the first activity's
        // activityName when the list is non-null and non-empty and that name is non-empty;
        // otherwise the label is hidden. For example, an empty packageName with one activity named
        // X shows X.
        if (!TextUtils.isEmpty(item.packageName)){
            helper.setText(R.id.itemWallet_packageName,item.packageName)
        }else if(item.activity != null && item.activity.size > 0 && !TextUtils.isEmpty(item.activity[0].activityName)){
            helper.setText(R.id.itemWallet_packageName,item.activity[0].activityName)
        }else{
            helper.setVisible(R.id.itemWallet_packageName,false)
        }
    }
}
