/*
 * Binds LianTongDto items to rows whose layout depends on the type string fixed at construction.
 * Every row first gets the image, the name, the introduce text rendered as HTML, and the price in
 * both market-price views with strike-through, and three badge views are hidden. The type then
 * picks which price pair is visible and fills the discount badge, the "今日爆款" badge or the
 * packageGear badge. Rows are reused, so each branch sets visibility explicitly rather than
 * relying on the previous binding.
 */
package com.jalromex.xjpai.adapter.party

import android.graphics.Paint
import android.support.annotation.LayoutRes
import android.text.Html
import android.text.TextUtils
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalromex.xjpai.R
import com.jalromex.xjpai.model.LianTongDto
import com.jalromex.xjpai.utils.CalcUtils
import com.jalromex.xjpai.utils.StringUtil
import com.jalromex.xjpai.view.RoundRectLayout
import com.hyphenate.easeui.utils.ImageLoadUtil

/*
*产品包-联通
 */
class LianTongAdapter(@LayoutRes layoutResId: Int, data: MutableList<LianTongDto>, val type: String) : BaseQuickAdapter<LianTongDto, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: LianTongDto?) {
        ImageLoadUtil.displayImage(mContext, item!!.activityImg, helper!!.getView(R.id.itemLianTong_img))
        // For a type that matches no branch, only these defaults apply. The price and price2 views
        // then keep whatever visibility the layout or an earlier binding gave them.
        helper.setText(R.id.itemLianTong_title, item.activityName)
                .setText(R.id.itemLianTong_dec, Html.fromHtml(item.introduce))
                .setText(R.id.itemLianTong_marketPrice, "￥ ${item.price}")
                .setText(R.id.itemLianTong_marketPrice2, "￥ ${item.price}")
                .setVisible(R.id.itemLianTong_grade, false)
                .setVisible(R.id.itemLianTong_todayBaokuan, false)
                .setVisible(R.id.itemLianTong_zhekou, false)

        // Assigning flags replaces the paint's whole flag set with strike-through only, so both
        // market-price texts render crossed out.
        helper.getView<TextView>(R.id.itemLianTong_marketPrice).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        helper.getView<TextView>(R.id.itemLianTong_marketPrice2).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG

        helper.getView<RoundRectLayout>(R.id.itemLianTong_RRL).setCornerRadius(20)
        when (type) {
            "特价折扣" -> {
                // The badge shows theDiscount times 10 above 折, so a discount of 0.8 gives 8.
                helper.setText(R.id.itemLianTong_zhekou, "${CalcUtils.multiply(item.theDiscount, 10.0)}\n折")
                        .setVisible(R.id.itemLianTong_price, false)
                        .setVisible(R.id.itemLianTong_marketPrice, false)
                        .setVisible(R.id.itemLianTong_price2, true)
                        .setVisible(R.id.itemLianTong_marketPrice2, true)
                        .setVisible(R.id.itemLianTong_zhekou, true)

                val price = item.price
                // The shown price is price times theDiscount, formatted by to2Decimal: a price of
                // 100 at 0.8 gives 80.
                val d = CalcUtils.multiply(price.toDouble(), item.theDiscount)
                helper.setText(R.id.itemLianTong_price2, "￥ ${StringUtil.to2Decimal(d)}")


            }
            "今日爆款" -> {

                helper.setText(R.id.itemLianTong_grade, "今日爆款")
                        .setVisible(R.id.itemLianTong_price, false)
                        .setVisible(R.id.itemLianTong_marketPrice, false)
                        .setVisible(R.id.itemLianTong_price2, true)
                        .setVisible(R.id.itemLianTong_marketPrice2, true)
                        .setVisible(R.id.itemLianTong_todayBaokuan, true)

                // This overwrites the item.price text set earlier, so the struck-through view
                // shows marketPrice, or stays blank when there is none.
                if (TextUtils.isEmpty(item.marketPrice)) {
                    helper.setText(R.id.itemLianTong_marketPrice2, "")
                } else {
                    helper.setText(R.id.itemLianTong_marketPrice2, "￥ ${item.marketPrice}")
                }

                helper.setText(R.id.itemLianTong_price2, "￥ ${item.price}")

            }
            "一元购" -> {
                // In this branch price and marketPrice form the visible pair. price2, which this
                // branch never fills, is hidden.
                helper.setText(R.id.itemLianTong_grade, "${item.packageGear}专享")
                        .setVisible(R.id.itemLianTong_price, true)
                        .setVisible(R.id.itemLianTong_grade, true)
                        .setVisible(R.id.itemLianTong_marketPrice, true)
                        .setVisible(R.id.itemLianTong_price2, false)
                        .setVisible(R.id.itemLianTong_marketPrice2, false)
            }
        }


    }

}
