/*
 * Checks the pass list against the stub server's passes by binding every adapter row by hand. It
 * then opens the second row's detail and compares its quoted price with that row.
 */
package com.garvatro.citibike.ui.registration.selectproduct

import com.garvatro.citibike.AppTestRunner
import android.support.v7.widget.RecyclerView
import com.garvatro.citibike.R
import com.garvatro.citibike.ui.registration.Funnel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class SelectProductActivityTest {

    @Test
    fun becomeMemberListsTheServersPasses() {
        val passes = Funnel.passList()
        val list = passes.findViewById<RecyclerView>(R.id.recyclerview)!!
        val adapter = list.adapter as ProductListAdapter
        // Each row is created with view type 0 and bound directly through the adapter. Every item
        // is read this way, whatever rows the RecyclerView itself has laid out.
        val rows = (0 until adapter.itemCount).map { i ->
            adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, i) }
                    .let { it.membershipTitle.text.toString() + " " + it.membershipPrice.text }
        }
        // The staff pass is marked not visible.
        assertEquals(listOf("Day Pass A$9", "Monthly Membership A$25", "Annual Membership A$120"), rows)
        // The Monthly Membership's detail quotes the price its row shows, per month.
        val monthly = Funnel.detail(passes, 1)
        // Funnel.detail(passes, 1) opened the second bound row, Monthly Membership. Its A$25
        // appears here as "25" in the dollars label and as the per-month wording in the detail
        // label.
        assertEquals("25", Funnel.text(monthly, R.id.label_price_dollars))
        assertEquals("$25.00 per month", Funnel.text(monthly, R.id.label_price_detail))
    }
}
