package com.garvatro.citibike.ui.menu

import android.graphics.Canvas
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

/**
 * Keeps the header of the section at the top of the list drawn over the list, and lets the next
 * section's header push it up as it arrives. Taps on the drawn header are kept from the rows below.
 */
class HeaderItemDecoration(recyclerView: RecyclerView, private val listener: StickyHeaderInterface) : RecyclerView.ItemDecoration() {

    private var stickyHeaderHeight = 0

    init {
        recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean = e.y <= stickyHeaderHeight
        })
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val topChild = parent.getChildAt(0) ?: return
        val topPosition = parent.getChildAdapterPosition(topChild)
        if (topPosition == RecyclerView.NO_POSITION) return

        val headerPosition = listener.getHeaderPositionForItem(topPosition)
        val header = LayoutInflater.from(parent.context).inflate(listener.getHeaderLayout(headerPosition), parent, false)
        listener.bindHeaderData(header, headerPosition)
        fixLayoutSize(parent, header)
        stickyHeaderHeight = header.height

        val contactChild = childInContact(parent, header.bottom)
        val offset = if (contactChild != null && listener.isHeader(parent.getChildAdapterPosition(contactChild))) {
            (contactChild.top - header.height).toFloat()
        } else 0f
        c.save()
        c.translate(0f, offset)
        header.draw(c)
        c.restore()
    }

    private fun childInContact(parent: RecyclerView, contactPoint: Int): View? =
            (0 until parent.childCount).map { parent.getChildAt(it) }
                    .firstOrNull { it.bottom > contactPoint && it.top <= contactPoint }

    private fun fixLayoutSize(parent: ViewGroup, view: View) {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, view.layoutParams.width)
        val childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, view.layoutParams.height)
        view.measure(childWidth, childHeight)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    interface StickyHeaderInterface {
        /**
         * Position of the header of the section that holds the item at this position.
         */
        fun getHeaderPositionForItem(i: Int): Int
        fun getHeaderLayout(i: Int): Int
        fun bindHeaderData(header: View, i: Int)
        fun isHeader(i: Int): Boolean
    }
}
