// Stand-in for Kotlin Android Extensions' generated accessors of layout fragment_recycler (on a View; Fragment.getView() is nullable here).
package kotlinx.android.synthetic.main.fragment_recycler.view

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import com.jalromex.xjpai.R

val View?.recycler_rv: RecyclerView get() = this!!.findViewById(R.id.recycler_rv)
val View?.recycler_refresh: SwipeRefreshLayout get() = this!!.findViewById(R.id.recycler_refresh)
