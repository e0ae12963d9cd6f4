/*
 * Shows products in a RecyclerView with one inflated card per item, and reports taps as a stream
 * of the tapped Product. Callers subscribe through itemClickObservable and replace the data with
 * updateProducts.
 */
package com.garvatro.citibike.ui.registration.selectproduct

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.garvatro.citibike.R

import rx.Observable
import rx.subjects.PublishSubject

class ProductListAdapter(private var products: List<Product>) : RecyclerView.Adapter<ProductViewHolder>() {
    /**
     * A PublishSubject keeps no history, so a tap made before anyone subscribes is lost.
     */
    private val clickSubject = PublishSubject.create<Product>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.card_product, parent, false)

        return ProductViewHolder(view)
    }

    override fun getItemCount(): Int = products.size

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val product = products[position]
        holder.bindData(product)
        // The listener is set again on each bind, so a recycled view reports its current product
        // rather than an old one.
        holder.itemView.setOnClickListener { clickSubject.onNext(product) }
    }

    fun itemClickObservable(): Observable<Product> = clickSubject.asObservable()

    fun updateProducts(products: List<Product>) {
        this.products = products
        // All rows are redrawn, because the old and new lists are not compared.
        notifyDataSetChanged()
    }
}
