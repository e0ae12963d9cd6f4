/*
 * Supplies the rows of the terms list: one row per Type value, in the enum's declaration order,
 * each titled from a string resource read once at construction. A host reads clicks through
 * itemClickObservable. Each bound row pushes its model into a shared subject, so only subscribers
 * present at the moment of a click receive it.
 */
package com.garvatro.citibike.ui.map.settings

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.garvatro.citibike.R
import rx.Observable
import rx.subjects.PublishSubject

class TermsAndConditionsAdapter(private val context: Context) : RecyclerView.Adapter<TermsAndConditionsViewHolder>() {
    private val items = ArrayList<TermsAndConditionsItemModel>()
    /**
     * A PublishSubject keeps no history, so clicks made while nobody is subscribed are dropped
     * rather than replayed.
     */
    private val clickSubject: PublishSubject<TermsAndConditionsItemModel> = PublishSubject.create()


    init {

        // The when must name every Type constant, so a new enum value will not compile until it
        // gets a title here.
        items.addAll(Type.values().map { type ->
            when (type) {
                TermsAndConditionsAdapter.Type.RENTAL_AGREEMENT -> TermsAndConditionsItemModel(type, context.getString(R.string.terms_agreement_title))
                TermsAndConditionsAdapter.Type.LIABILITY_WAIVER -> TermsAndConditionsItemModel(type, context.getString(R.string.terms_waiver_title))
                TermsAndConditionsAdapter.Type.PRIVACY_POLICY -> TermsAndConditionsItemModel(type, context.getString(R.string.privacy_policy_title))
            }
        })
    }


    fun itemClickObservable(): Observable<TermsAndConditionsItemModel> = clickSubject.asObservable()

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): TermsAndConditionsViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        val view = layoutInflater.inflate(R.layout.terms_and_conditions_row, viewGroup, false);
        return TermsAndConditionsViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: TermsAndConditionsViewHolder, position: Int) {
        val model = items.get(position)
        // The divider shows on every row except the last. With three items, positions 0 and 1 give
        // 3 > 1 and 3 > 2, both true; position 2 gives 3 > 3, which is false.
        holder.bindData(model, items.size > position + 1)
        holder.itemView.setOnClickListener { clickSubject.onNext(model) }
    }

    override fun getItemViewType(position: Int): Int {
        // Each Type's ordinal serves as the row's view type.
        return items.get(position).itemType.ordinal
    }

    data class TermsAndConditionsItemModel(
            val itemType: Type,
            val itemName: String)

    enum class Type {
        RENTAL_AGREEMENT,
        LIABILITY_WAIVER,
        PRIVACY_POLICY
    }

}
