/*
 * Keeps a copy of the current section header painted over the top of a RecyclerView. On each draw,
 * the listener maps the topmost visible row to its header position, and a freshly inflated, bound
 * and measured header is painted at the top. If the row under the header's bottom edge is itself a
 * header, the copy is shifted up by the overlap. The height of the last drawn header also decides
 * which touches are intercepted.
 */
package com.garvatro.citibike.ui.menu

import android.graphics.Canvas
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Keeps the header of the section at the top of the list drawn over it; the next header pushes it
 * up as it arrives.
 */
class HeaderItemDecoration(recyclerView: RecyclerView, private val listener: StickyHeaderInterface) : RecyclerView.ItemDecoration() {

    /**
     * Height in pixels of the most recently drawn header; it stays 0 until the first draw, which
     * leaves touch interception off.
     */
    private var stickyHeaderHeight = 0

    init {
        // Touches on the drawn header stop there instead of reaching the row beneath it.
        recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: android.view.MotionEvent): Boolean =
                    stickyHeaderHeight > 0 && e.y <= stickyHeaderHeight
        })
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val topChild = parent.getChildAt(0) ?: return
        val topChildPosition = parent.getChildAdapterPosition(topChild)
        if (topChildPosition == RecyclerView.NO_POSITION) return

        val headerPosition = listener.getHeaderPositionForItem(topChildPosition)
        // A new view is inflated and bound on every frame, so no state carries over from one draw
        // to the next.
        val header = LayoutInflater.from(parent.context).inflate(listener.getHeaderLayout(headerPosition), parent, false)
        listener.bindHeaderData(header, headerPosition)
        fixLayoutSize(parent, header)
        stickyHeaderHeight = header.height

        val contactChild = childInContact(parent, header.bottom)
        c.save()
        if (contactChild != null && listener.isHeader(parent.getChildAdapterPosition(contactChild))) {
            // Example: with a header 48 px tall and the next header row's top at 30, the
            // translation is 30 - 48 = -18, so 18 px of the old header slide off the top.
            c.translate(0f, (contactChild.top - header.height).toFloat())
        }
        header.draw(c)
        c.restore()
    }

    private fun childInContact(parent: RecyclerView, contactPoint: Int): View? {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // The top edge is inclusive and the bottom exclusive, so a row whose bottom lies
            // exactly on the contact point is not picked.
            if (child.bottom > contactPoint && child.top <= contactPoint) return child
        }
        return null
    }

    private fun fixLayoutSize(parent: ViewGroup, view: View) {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, view.layoutParams.width)
        val childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, view.layoutParams.height)
        view.measure(childWidth, childHeight)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    interface StickyHeaderInterface {
        fun getHeaderPositionForItem(i: Int): Int
        fun getHeaderLayout(i: Int): Int
        fun bindHeaderData(header: View, i: Int)
        fun isHeader(i: Int): Boolean
    }
}
