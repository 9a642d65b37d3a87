// Stand-in for Kotlin Android Extensions' generated accessors of layout fragment_activity_list (on a View; Fragment.getView() is nullable here).
package kotlinx.android.synthetic.main.fragment_activity_list.view

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import com.jalromex.xjpai.R

val View?.activity_rv: RecyclerView get() = this!!.findViewById(R.id.activity_rv)
val View?.activity_refresh: SwipeRefreshLayout get() = this!!.findViewById(R.id.activity_refresh)
