// Stand-in for Kotlin Android Extensions' generated accessors of layout activity_lian_tong (the ids LianTongActivity uses).
package kotlinx.android.synthetic.main.activity_lian_tong

import android.app.Activity
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import com.hyphenate.easeui.widget.EaseTitleBar
import com.jalromex.xjpai.R

/**
 * Looked up on every read; the plugin's accessors cache found views.
 */
val Activity.liantong_recycler: RecyclerView get() = findViewById(R.id.liantong_recycler)
val Activity.liantong_refresh: SwipeRefreshLayout get() = findViewById(R.id.liantong_refresh)
val Activity.liantong_title: EaseTitleBar get() = findViewById(R.id.liantong_title)
