// Stand-in for Kotlin Android Extensions' generated accessors of layout activity_unicom_exclusive (the ids UnicomExclusiveActivity uses).
package kotlinx.android.synthetic.main.activity_unicom_exclusive

import android.app.Activity
import android.support.v4.widget.NestedScrollView
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import com.hyphenate.easeui.widget.EaseTitleBar
import com.jalromex.xjpai.R
import com.youth.banner.Banner

/**
 * Each access calls findViewById again, with no cache; the extensions' generated code keeps found
 * views in a per-activity cache, so only the first access searches the layout.
 */
val Activity.unicomExclusive_banner: Banner get() = findViewById(R.id.unicomExclusive_banner)
val Activity.unicomExclusive_img: ImageView get() = findViewById(R.id.unicomExclusive_img)
val Activity.unicomExclusive_recyclerJinRi: RecyclerView get() = findViewById(R.id.unicomExclusive_recyclerJinRi)
val Activity.unicomExclusive_recyclerJinRiMore: TextView get() = findViewById(R.id.unicomExclusive_recyclerJinRiMore)
val Activity.unicomExclusive_recyclerTeJia: RecyclerView get() = findViewById(R.id.unicomExclusive_recyclerTeJia)
val Activity.unicomExclusive_recyclerTeJiaMore: TextView get() = findViewById(R.id.unicomExclusive_recyclerTeJiaMore)
val Activity.unicomExclusive_refresh: SwipeRefreshLayout get() = findViewById(R.id.unicomExclusive_refresh)
val Activity.unicomExclusive_scrollView: NestedScrollView get() = findViewById(R.id.unicomExclusive_scrollView)
val Activity.unicomExclusive_teJiaBtn: TextView get() = findViewById(R.id.unicomExclusive_teJiaBtn)
val Activity.unicomExclusive_teJiaZheKouImg: ImageView get() = findViewById(R.id.unicomExclusive_teJiaZheKouImg)
val Activity.unicomExclusive_title: EaseTitleBar get() = findViewById(R.id.unicomExclusive_title)
