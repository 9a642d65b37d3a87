// Stand-in for Kotlin Android Extensions' generated accessors of layout activity_new_web_view (the ids NewWebViewActivity uses).
package kotlinx.android.synthetic.main.activity_new_web_view

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.jalromex.xjpai.R

/**
 * Each of these calls findViewById on every read; the plugin's generated accessors cache views per
 * activity.
 */
val Activity.webview_bt: TextView get() = findViewById(R.id.webview_bt)
val Activity.webview_chengrenPrice: TextView get() = findViewById(R.id.webview_chengrenPrice)
val Activity.webview_ertongPrice: TextView get() = findViewById(R.id.webview_ertongPrice)
val Activity.webview_ertongplus: TextView get() = findViewById(R.id.webview_ertongplus)
val Activity.webview_ertongrebate: TextView get() = findViewById(R.id.webview_ertongrebate)
val Activity.webview_ertongreduce: TextView get() = findViewById(R.id.webview_ertongreduce)
val Activity.webview_ertongtv: TextView get() = findViewById(R.id.webview_ertongtv)
val Activity.webview_goTime: TextView get() = findViewById(R.id.webview_goTime)
val Activity.webview_plus: TextView get() = findViewById(R.id.webview_plus)
val Activity.webview_reduce: TextView get() = findViewById(R.id.webview_reduce)
val Activity.webview_startAdd: TextView get() = findViewById(R.id.webview_startAdd)
val Activity.webview_tv: TextView get() = findViewById(R.id.webview_tv)
val Activity.webwiew_total_price: TextView get() = findViewById(R.id.webwiew_total_price)
val Activity.web_bt: TextView get() = findViewById(R.id.web_bt)
val Activity.webview_ll: LinearLayout get() = findViewById(R.id.webview_ll)
val Activity.webview_blank: View get() = findViewById(R.id.webview_blank)
