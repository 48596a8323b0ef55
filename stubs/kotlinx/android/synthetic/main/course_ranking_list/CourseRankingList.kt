// Stand-in for kotlin-android-extensions' synthetic views of layout course_ranking_list.
package kotlinx.android.synthetic.main.course_ranking_list

import android.app.Activity
import androidx.viewpager.widget.ViewPager
import com.lorvelix.fit.fitmoudle.widget.CustomTabLayout
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar
import com.lorvelix.fit.fitmoudle8.R

/**
 * Throws on a missing view; the plugin's property gives null.
 */
val Activity.view_pager: ViewPager get() = findViewById(R.id.view_pager)!!
val Activity.custom_tab_layout: CustomTabLayout get() = findViewById(R.id.custom_tab_layout)!!
val Activity.toolbar: CustomToolBar get() = findViewById(R.id.toolbar)!!
