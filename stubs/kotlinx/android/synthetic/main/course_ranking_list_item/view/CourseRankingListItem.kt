// Stand-in for kotlin-android-extensions' synthetic views of layout course_ranking_list_item, on a View.
package kotlinx.android.synthetic.main.course_ranking_list_item.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.SwipeToLoadLayout
import com.lorvelix.fit.fitmoudle8.R

/**
 * Throws on a missing id, where the plugin's property gives null.
 */
val View.loader_icon: LottieAnimationView get() = findViewById(R.id.loader_icon)!!
val View.swipe_target: RecyclerView get() = findViewById(R.id.swipe_target)!!
val View.swipeToLoadLayout: SwipeToLoadLayout get() = findViewById(R.id.swipeToLoadLayout)!!
