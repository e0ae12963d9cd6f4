/*
 * Builds the navigation drawer's menu rows. On construction it walks every MenuItem in declaration
 * order, keeps those allowed by feature flags and the stored member, and turns each into an icon
 * and title bundle. Binding fills MenuItemViewHolder rows from these bundles, and row clicks are
 * pushed through a subject that callers observe.
 */
package com.garvatro.citibike.ui.navdrawer

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.garvatro.citibike.R
import com.garvatro.citibike.api.model.Member
import com.garvatro.citibike.prefs.UserPreferences
import com.garvatro.citibike.ui.map.ResProvider

import rx.Observable
import rx.subjects.PublishSubject

class MenuAdapter(private val ctx: Context,
                  private val userPreferences: UserPreferences,
                  private val resProvider: ResProvider,
                  private val isGetAPassBlockShown: Boolean) :
        RecyclerView.Adapter<MenuItemViewHolder>() {

    /**
     * True when the all-bike-types flag is on and a last rental exists, or when the last closed
     * rental was a smart-bike rental; || binds loosest, so the second case alone is enough.
     */
    val isReportBikeEnabled: Boolean by lazy {
        (resProvider.getReportABikeEnabledAllBikeTypes() && userPreferences.hasLastRental()
                || userPreferences.getLastClosedRental().isSmartBikeRental)
    }

    /**
     * Computed once, on first use during init: the entry needs a stored member with a current
     * subscription who may buy one, early renewal enabled, and no get-a-pass block shown.
     */
    private val isRenewInAdvancedEnabled by lazy {
        val member: Member? = userPreferences.getMember()
        (member != null && resProvider.earlyRenewalEnabled()
                && member.currentSubscription != null && member.isCanPurchaseSubscription && !isGetAPassBlockShown)
    }

    data class MenuItemBundle(val itemType: MenuItem, var itemDrawableId: Int = 0, val itemTitleStringId: Int = 0)

    private val menuDrawerItemBundles = ArrayList<MenuItemBundle>()
    private val clickSubject = PublishSubject.create<MenuItem>()

    /**
     * Runs after the fields above exist, so the lazy flags and the list are ready; the list is
     * filled only here.
     */
    init {
        menuDrawerItemBundles.clear()
        MenuItem.values()
                .filter { isItemInMenu(it) }
                .forEach { menuDrawerItemBundles.add(createItemBundle(it)) }
    }

    fun itemClickObservable(): Observable<MenuItem> {
        return clickSubject.asObservable()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuItemViewHolder {
        val rootView = LayoutInflater.from(parent.context).inflate(R.layout.menu_row, parent, false)
        return MenuItemViewHolder(rootView)
    }

    override fun onBindViewHolder(holder: MenuItemViewHolder, position: Int) {
        val itemBundle = menuDrawerItemBundles[position]
        holder.bindData(ctx, itemBundle)
        // Set on every bind so a recycled row emits the item it now shows; only subscribers
        // present at click time receive it.
        holder.itemView.setOnClickListener {
            clickSubject.onNext(itemBundle.itemType)
        }
        // Hides the divider under the last row; with five items, only position 4 gets none.
        holder.showDivider(position != itemCount - 1)
    }

    override fun getItemCount(): Int {
        return menuDrawerItemBundles.size
    }

    private fun isItemInMenu(item: MenuItem): Boolean {
        when (item) {
            MenuItem.RENEW_IN_ADVANCE -> return isRenewInAdvancedEnabled
            MenuItem.FAVORITES -> return resProvider.isFavoritesEnabled()
            else -> return true
        }
    }

    /**
     * Adding a MenuItem constant needs a branch here too, since this when has no else.
     */
    private fun createItemBundle(item: MenuItem): MenuItemBundle {
        when (item) {
            MenuItem.FAVORITES -> return MenuItemBundle(MenuItem.FAVORITES, R.drawable.ic_favorite, R.string.menu_favorites_label)
            MenuItem.SETTINGS -> return MenuItemBundle(MenuItem.SETTINGS, R.drawable.ic_settings, R.string.menu_map_settings_label)
            MenuItem.HELP_CENTER -> return MenuItemBundle(MenuItem.HELP_CENTER, R.drawable.ic_menu_help_center, R.string.menu_help_label)
            MenuItem.TERMS_AND_CONDITIONS -> return MenuItemBundle(MenuItem.TERMS_AND_CONDITIONS, R.drawable.ico_terms_conditions, R.string.menu_terms_label)
            MenuItem.RENEW_IN_ADVANCE -> return MenuItemBundle(MenuItem.RENEW_IN_ADVANCE, R.drawable.ic_advance_renew, R.string.menu_renew_in_advance)
        }
    }
}
