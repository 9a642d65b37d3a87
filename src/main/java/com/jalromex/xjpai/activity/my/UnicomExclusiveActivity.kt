/*
 * Shows a header image, a single-image banner and two two-column product grids, all filled from
 * one unicomProduct request. init binds each adapter to a list the activity owns and then calls
 * getData, which clears and refills those lists in place before notifying the adapters;
 * pull-to-refresh runs the same request again. Taps either open LianTongActivity with a section
 * name or, based on an item's category, open package details or a web view.
 */
package com.jalromex.xjpai.activity.my

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.jalromex.xjpai.R
import com.jalromex.xjpai.activity.NewWebViewActivity
import com.jalromex.xjpai.activity.scenicspot.PackageDetailsActivity
import com.jalromex.xjpai.adapter.party.LianTongAdapter
import com.jalromex.xjpai.api.MyAPI
import com.jalromex.xjpai.base.BasicActivity
import com.jalromex.xjpai.http.CallBack
import com.jalromex.xjpai.http.Http
import com.jalromex.xjpai.http.JsonCreatUtils
import com.jalromex.xjpai.model.LianTongDto
import com.jalromex.xjpai.model.UnicomExclusiveDto
import com.jalromex.xjpai.model.scenicspot.BannerListDto
import com.jalromex.xjpai.utils.hawk.Hawk
import com.hyphenate.easeui.utils.ImageLoadUtil
import com.youth.banner.loader.ImageLoader
import kotlinx.android.synthetic.main.activity_unicom_exclusive.*

/**
 * 联通专区
 */
class UnicomExclusiveActivity : BasicActivity() {
    // The API proxy is created once per activity from the shared Http client and reused for every
    // refresh.
    private val myAPi = Http.http.createApi(MyAPI::class.java)
    private lateinit var jinRiAdapter: LianTongAdapter
    private lateinit var teJiaAdapter: LianTongAdapter
    // These same list objects are handed to the adapters in init, so getData must mutate them in
    // place rather than assign new lists.
    private val jinRiModels = mutableListOf<LianTongDto>()
    private val teJiaModels = mutableListOf<LianTongDto>()
    // Holds the banner image paths; it is cleared on every reply, so it never holds more than one
    // entry.
    private val imlist = ArrayList<String>()
    override fun onGetBundle(bundle: Bundle?) {
    }

    override fun getViewId(): Int {
        return R.layout.activity_unicom_exclusive
    }

    override fun init() {
        jinRiAdapter = LianTongAdapter(R.layout.item_liantong, jinRiModels, "今日爆款")
        val manager = GridLayoutManager(this, 2)
        manager.orientation = RecyclerView.VERTICAL
        unicomExclusive_recyclerJinRi.layoutManager = manager
        jinRiAdapter.bindToRecyclerView(unicomExclusive_recyclerJinRi)
        teJiaAdapter = LianTongAdapter(R.layout.item_liantong, teJiaModels, "特价折扣")
        val manager1 = GridLayoutManager(this, 2)
        manager1.orientation = RecyclerView.VERTICAL
        unicomExclusive_recyclerTeJia.layoutManager = manager1
        teJiaAdapter.bindToRecyclerView(unicomExclusive_recyclerTeJia)
        // With nested scrolling off, the grids move along with unicomExclusive_scrollView instead
        // of scrolling on their own.
        unicomExclusive_recyclerJinRi.isNestedScrollingEnabled = false
        unicomExclusive_recyclerTeJia.isNestedScrollingEnabled = false

        // The size check skips a tap whose position is past the current list, for example one that
        // lands after a refresh has cleared it.
        jinRiAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            if (jinRiModels.size>position){
                onItemClick(jinRiModels[position],"今日爆款")
            }
        }
        teJiaAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            if (teJiaModels.size>position){
                onItemClick(teJiaModels[position],"特价折扣")
            }
        }
        unicomExclusive_refresh.setOnRefreshListener { getData() }
        unicomExclusive_teJiaBtn.setOnClickListener {
            // getTop is measured against the image's parent, so the scroll target is right only
            // while that parent is the scroll view's content.
            unicomExclusive_scrollView.smoothScrollTo(0, unicomExclusive_teJiaZheKouImg.getTop())
        }
        getData()
    }

    private fun getData() {
        val map = HashMap<String, Any>()
        // An empty string is sent when no user id is stored.
        val userId = Hawk.get<String>("userid", "")
        map["userId"] = userId
        myAPi.unicomProduct(JsonCreatUtils.getInstance().jsonParamMap("unicomProduct", map))
            .enqueue(object : CallBack<UnicomExclusiveDto>() {
                override fun success(response: UnicomExclusiveDto?) {
                    // The spinner is stopped before anything else, so it ends even when the
                    // response is null.
                    unicomExclusive_refresh.isRefreshing = false
                    // The clearing happens before the null check, so a null response leaves both
                    // grids empty rather than stale.
                    jinRiModels.clear()
                    teJiaModels.clear()
                    imlist.clear()
                    if (response!=null){
                        if (response.shopOne!=null){
                            val shopOne = response.shopOne!!
                            if (!TextUtils.isEmpty(shopOne.unicomBaneer)){
                                ImageLoadUtil.displayImage(this@UnicomExclusiveActivity,shopOne.unicomBaneer,unicomExclusive_img)
                            }
                        }
                        // The discount list feeds the special-price grid, and the top list feeds
                        // today's hot-items grid.
                        if (response.discount!=null){
                            teJiaModels.addAll(response.discount!!)
                        }
                        if (response.top!=null){
                            jinRiModels.addAll(response.top!!)
                        }
                        if (response.banner!=null){
                            val banner=response.banner!!
                            // Only the single banner image is shown, so after a refresh the banner
                            // always has exactly one page.
                            imlist.add(banner.baneer)
                            unicomExclusive_banner.update(imlist)
                            unicomExclusive_banner.setImageLoader(object : ImageLoader() {
                                override fun displayImage(context: Context, path: Any, imageView: ImageView) {
                                    // The cast holds because imlist only ever receives Strings.
                                    ImageLoadUtil.displayImage(context, path as String, imageView)
                                }

                            })
                            unicomExclusive_banner.setIndicatorGravity(7)
                            // The delay is in milliseconds, so pages would rotate every 3 seconds.
                            unicomExclusive_banner.setDelayTime(3000)
                            unicomExclusive_banner.start()
                        }
                    }
                    // The adapters are notified after every success, including a null response, so
                    // the cleared lists take effect.
                    jinRiAdapter.notifyDataSetChanged()
                    teJiaAdapter.notifyDataSetChanged()
                }

                override fun fail(code: Int, message: String) {
                    // A failure leaves the lists untouched, so the previously loaded items stay
                    // visible.
                    unicomExclusive_refresh.isRefreshing = false
                    showMessage(message)
                }

            })
    }
    override fun initListener() {
        unicomExclusive_title.setLeftClickListener {
            finish()
        }
        // The header image, the two "more" links and each section pass a fixed type string that
        // LianTongActivity reads under the key "type".
        unicomExclusive_img.setOnClickListener {
            goLianTong("一元购")
        }
        unicomExclusive_recyclerJinRiMore.setOnClickListener {
            goLianTong("今日爆款")
        }
        unicomExclusive_recyclerTeJiaMore.setOnClickListener {
            goLianTong("特价折扣")
        }
        // A banner tap opens RenRenActivity no matter which image is showing.
        unicomExclusive_banner.setOnBannerListener {
            startActivity(RenRenActivity::class.java)
        }
    }

    private fun goLianTong(bundleString: String) {
        val bundle = Bundle()
        bundle.putString("type", bundleString)
        readyGo(LianTongActivity::class.java, bundle)
    }

    // Every item tap stores the section name and theDiscount first. "套餐" items go to
    // PackageDetailsActivity with their id as packageId, and "活动" items go to NewWebViewActivity.
    private fun onItemClick(item: LianTongDto, type: String) {
        val bundle=Bundle()
        bundle.putString("lianTongType",type)
        bundle.putDouble("theDiscount",item.theDiscount)
        // The constant is compared on the left, so a null category matches neither branch and the
        // tap opens nothing.
        if ("套餐" == item.category) {
            bundle.putString("packageId", item.id)
            bundle.putInt("type", item.type)
            bundle.putString("category", item.category)
            readyGo(PackageDetailsActivity::class.java, bundle)
        } else if ("活动" == item.category){
            // The activity item is copied field by field into a BannerListDto so it can travel in
            // the bundle as a Serializable under "data", with introduce becoming content.
            val dto=BannerListDto()
            dto.activityImg=item.activityImg
            dto.activityName=item.activityName
            dto.content=item.introduce
            dto.id=item.id
            dto.linkSite=item.linkSite
            dto.linkUrl=item.linkSite
            dto.startTime=item.startTime
            dto.gatherAddress=item.gatherAddress
            dto.price=item.price
            dto.childrenPrice=item.childrenPrice
            dto.deductionPrice=item.deductionPrice
            val intent=Intent(this,NewWebViewActivity::class.java)
            bundle.putSerializable("data",dto)
            bundle.putInt("type", item.type)
            bundle.putString("category", item.category)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }
}
