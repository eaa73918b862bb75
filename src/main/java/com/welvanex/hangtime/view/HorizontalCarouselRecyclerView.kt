/*
 * Hosts a horizontal carousel built from a RecyclerView and a TabLayout of dot indicators, both
 * inflated through data binding into this LinearLayout. initCarousel installs the adapter, a
 * horizontal layout manager, a snap helper that centers items, a scroll listener and one dot tab
 * per adapter item. Each scroll reaches onScrollChanged, which selects the tab of the first fully
 * visible item and queues a pass that fades every visible child by its distance from the carousel
 * center. The fade touches only the view ids passed to setViewsToChangeColor, which are read on
 * each pass.
 */
package com.welvanex.hangtime.view

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.welvanex.hangtime.R
import com.welvanex.hangtime.databinding.HomeScreenCarouselWithIndicatorBinding
import com.welvanex.hangtime.util.AppLog
import com.welvanex.hangtime.util.LayoutUtil
import kotlin.math.pow

class HorizontalCarouselRecyclerView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    var binding: HomeScreenCarouselWithIndicatorBinding
    /**
     * Empty until setViewsToChangeColor is called, and while empty colorView changes nothing.
     */
    private var viewsToChangeColor = emptyList<Int>()

    companion object {
        val TAG: String = "HorizontalCarouselRecyclerView"
    }

    init {
        val inflater = LayoutInflater.from(context)
        // Attaching to this view makes carouselView and indicator available to initCarousel and
        // the scroll callback.
        binding = DataBindingUtil.inflate(inflater, R.layout.home_screen_carousel_with_indicator, this, true)
    }

    fun initCarousel(adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>) {
        binding.carouselView.adapter = adapter
        binding.carouselView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.carouselView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                onScrollChanged()
            }
        })
        // Snapping effect to center the selected item
        LinearSnapHelper().attachToRecyclerView(binding.carouselView)

        // The item count is read once here, so items added to the adapter later get no dot.
        for (i in 0 until adapter.itemCount) {
            var tab: TabLayout.Tab = binding.indicator.newTab()
            var noticeView: View = View(context)
            val width: Int = LayoutUtil.dpToPixel(noticeView.context, 4)
            val height: Int = LayoutUtil.dpToPixel(noticeView.context, 4)

            noticeView.setLayoutParams(ViewGroup.LayoutParams(width, height))
            noticeView.background = ContextCompat.getDrawable(
                noticeView.context,
                R.drawable.home_screen_tab_indicator
            )
            tab.customView = noticeView
            binding.indicator.addTab(tab)
        }
        // Each tab's own view is then set to 12 dp square around the 4 dp dot.
        for (i in 0 until binding.indicator.tabCount) {
            val tab = binding.indicator.getTabAt(i)
            tab?.view?.layoutParams = LinearLayout.LayoutParams(
                LayoutUtil.dpToPixel(context, 12), LayoutUtil.dpToPixel(context, 12)
            )
        }
    }

    fun setViewsToChangeColor(viewIds: List<Int>) {
        viewsToChangeColor = viewIds
    }

    fun onScrollChanged() {
        val layoutManager = binding.carouselView.layoutManager as LinearLayoutManager
        // Gives -1 when no item is fully visible; getTabAt then returns null, so no tab is
        // selected.
        val centerPosition = layoutManager.findFirstCompletelyVisibleItemPosition()

        this.post { // Fade the items by their distance from the center
            for (i in 0 until binding.carouselView.childCount) {
                val child = binding.carouselView.getChildAt(i)
                val childLeft = child.left
                // Child left and right are relative to carouselView, so this center is compared
                // with half its width.
                val childCenterX = (childLeft + child.right) / 2
                // The scale is 0.75 + 1.5 * e^(-d²/(2*300²)), where d is the distance from the
                // carousel's horizontal center. At d = 0 it is 2.25, and at d = 300 it is about 1.66.
                val scaleValue: Float = getGaussianScale(childCenterX, 0.75f, 1.5f, 300.0)

                AppLog.d(TAG, "scaleValue: " + scaleValue)

                colorView(child, scaleValue)
            }
        }
        binding.indicator.getTabAt(centerPosition)?.select()

        binding.carouselView.getChildAt(centerPosition + 1)
    }

    private fun colorView(child: View, scaleValue: Float) {
        // The scale runs from 0.75 to 2.25, so alpha runs from 0.375 to 1.125; at d = 300 a scale
        // of 1.66 gives 0.83 and an image alpha of 211.
        val alphaValue = scaleValue / 2.0F
        AppLog.d(TAG, alphaValue.toString())
        val matrix = ColorMatrix()
        // Saturation 1 is the identity, so the filter keeps the image's colors.
        matrix.setSaturation(1F)
        for (viewId in viewsToChangeColor) {
            val displayImage = child.findViewById<View>(viewId)
            if (displayImage is ImageView) {
                displayImage.colorFilter = ColorMatrixColorFilter(matrix)
                // Alpha reaches 1 once the scale is 2, which holds while a child's center is
                // within about 181 px of the carousel center.
                if (alphaValue >= 1.0f) {
                    displayImage.imageAlpha = 255
                    child.findViewWithTag<TextView>("join_now_tag").alpha = 1f
                } else {
                    displayImage.imageAlpha = (alphaValue * 255).toInt()
                    // The text fades further than the image: alpha 0.83 gives text alpha 0.43.
                    child.findViewWithTag<TextView>("join_now_tag").alpha = alphaValue - 0.40f
                }
            }
        }
    }

    private fun getGaussianScale(
        childCenterX: Int,
        minScaleOffest: Float,
        scaleFactor: Float,
        spreadFactor: Double
    ): Float {
        // Half the width uses integer division, so an odd width rounds the center down.
        return (minScaleOffest + scaleFactor * Math.E.pow(
            -(childCenterX.toDouble() - binding.carouselView.width / 2).pow(2.0) /
                    (2.0 * spreadFactor.pow(2.0))
        )).toFloat()
    }
}
