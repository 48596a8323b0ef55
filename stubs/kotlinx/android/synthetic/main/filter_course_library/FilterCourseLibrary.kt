// Stand-in for kotlin-android-extensions' synthetic views of layout filter_course_library
// (the compiler plugin can't be loaded by Maven): each view looked up by its id.
package kotlinx.android.synthetic.main.filter_course_library

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.lorvelix.fit.fitmoudle8.R

/**
 * Each read here calls findViewById and throws on a missing id, while the plugin's Activity
 * properties cache found views and give null for a missing one.
 */
val Activity.popup_filter_base_relative: RelativeLayout get() = findViewById(R.id.popup_filter_base_relative)!!
val Activity.loader_icon: LottieAnimationView get() = findViewById(R.id.loader_icon)!!
val Activity.popup_relative: RelativeLayout get() = findViewById(R.id.popup_relative)!!
val Activity.load_anim_bg: View get() = findViewById(R.id.load_anim_bg)!!
val Activity.drop_view_bg: View get() = findViewById(R.id.drop_view_bg)!!
val Activity.recycler_view: RecyclerView get() = findViewById(R.id.recycler_view)!!
val Activity.popup_filter_title_linear: LinearLayout get() = findViewById(R.id.popup_filter_title_linear)!!
val Activity.popup_filter_num: TextView get() = findViewById(R.id.popup_filter_num)!!
val Activity.popup_filter_linear: LinearLayout get() = findViewById(R.id.popup_filter_linear)!!
val Activity.title_name: TextView get() = findViewById(R.id.title_name)!!
val Activity.title_layout: RelativeLayout get() = findViewById(R.id.title_layout)!!
val Activity.search_icon: ImageView get() = findViewById(R.id.search_icon)!!
val Activity.popup_clear_icon: ImageView get() = findViewById(R.id.popup_clear_icon)!!
val Activity.confirm_btn: TextView get() = findViewById(R.id.confirm_btn)!!
val Activity.back_icon: ImageView get() = findViewById(R.id.back_icon)!!
