/*
 * Three RecyclerView adapters render the rows of a purchase summary: pass lines, gift certificate
 * discounts and taxes. All three inflate the same row layout into the shared ViewHolder, which
 * shows a title and an amount. Each adapter starts with an empty array, and its bindData swaps in
 * new data and calls notifyDataSetChanged so the list redraws. Amounts go through
 * PriceUtils.getPriceStringWithDecimal with the adapter's currency code.
 */
package com.garvatro.citibike.ui.registration.purchase.summary

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.garvatro.citibike.R
import com.garvatro.citibike.api.model.QuotationResponse
import com.garvatro.citibike.utils.PriceUtils

object SummaryAdapters {

  /**
   * Prepended to certificate amounts so that those rows read as deductions from the total.
   */
  const val MINUS = "-"

  class PassSummaryAdapter(private var inflater: LayoutInflater, private var memberShipName: String,
                           private val currencyCode: String) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Empty until bindData is called, so getItemCount returns 0 and no rows are bound before then.
     */
    private var lines: Array<QuotationResponse.Line> = arrayOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

      var view = inflater.inflate(R.layout.purchase_summary_item, parent, false)
      return SummaryAdapters.ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
      // Every pass row shows the same membership name; only the amount changes from one line to
      // the next.
      holder.titleTextView.text = memberShipName
      holder.amountTextView.text = PriceUtils.getPriceStringWithDecimal(lines[position].originalNowAmount, currencyCode)
    }

    override fun getItemCount(): Int {
      return lines.size
    }

    /**
     * The id is just the row position, so an item's id changes if bindData reorders the lines.
     */
    override fun getItemId(position: Int): Long {
      return position.toLong()
    }

    fun bindData(lines: Array<QuotationResponse.Line>) {
      this.lines = lines;
      notifyDataSetChanged()
    }
  }

  class CertificateSummaryAdapter(private var context: Context?, private var inflater: LayoutInflater,
                                  private val currencyCode: String) : RecyclerView.Adapter<ViewHolder>() {

    private var discountsDetails: Array<QuotationResponse.DiscountDetail> = arrayOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

      var view = inflater.inflate(R.layout.purchase_summary_item, parent, false)
      return SummaryAdapters.ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
      // When context is null the safe call yields null, and the title is set to null rather than
      // to the label.
      holder.titleTextView.text = context?.getString(R.string.purchase_summary_gift_certificate)
      // The sign is added to the already formatted string. The formatter therefore receives the
      // discount as stored, and a stored negative value would show two signs.
      holder.amountTextView.text = MINUS + PriceUtils.getPriceStringWithDecimal(discountsDetails[position].nowAmount, currencyCode)
    }

    override fun getItemCount(): Int {
      return discountsDetails.size
    }

    override fun getItemId(position: Int): Long {
      return position.toLong()
    }

    fun bindData(discountDetails: Array<QuotationResponse.DiscountDetail>) {
      discountsDetails = discountDetails;
      notifyDataSetChanged()
    }
  }

  class TaxSummaryAdapter(private var context: Context?, private var inflater: LayoutInflater,
                          private val currencyCode: String) : RecyclerView.Adapter<ViewHolder>() {

    private var taxes: Array<QuotationResponse.Tax> = arrayOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
      var view = inflater.inflate(R.layout.purchase_summary_item, parent, false)
      return SummaryAdapters.ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
      holder.titleTextView.text = context?.getString(R.string.quotation_model_tax)

      holder.amountTextView.text = PriceUtils.getPriceStringWithDecimal(taxes[position].taxNowAmount, currencyCode)
    }

    override fun getItemCount(): Int {
      return taxes.size
    }

    fun bindData(taxes: Array<QuotationResponse.Tax>) {
      this.taxes = taxes;
      notifyDataSetChanged()
    }
  }

  /**
   * Shared by all three adapters, and each instance binds its views once when it is created.
   */
  class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @BindView(R.id.title_textView)
    lateinit var titleTextView: TextView

    @BindView(R.id.amount_textView)
    lateinit var amountTextView: TextView

    /**
     * Both lateinit fields are only assigned by this bind call. Reading them before it runs would
     * throw UninitializedPropertyAccessException.
     */
    init {
      ButterKnife.bind(this, itemView)
    }
  }
}
