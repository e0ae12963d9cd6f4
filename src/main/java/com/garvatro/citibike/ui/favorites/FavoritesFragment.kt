/*
 * Shows the user's favorite stations as a list, or an empty-state message when logged out or when
 * none are saved. A Dagger component built from the host activity's component injects the
 * presenter. The presenter is attached on resume and detached on pause. A tapped row's index goes
 * to the presenter, whose reply intent becomes the activity's result.
 */
package com.garvatro.citibike.ui.favorites

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.garvatro.citibike.BaseListFragment
import com.garvatro.citibike.R
import com.garvatro.citibike.adapters.StationAdapter
import com.garvatro.citibike.dagger.BaseActivityComponent
import com.garvatro.citibike.dagger.FragmentModule
import com.garvatro.citibike.extensions.visible
import com.garvatro.citibike.models.Station
import com.garvatro.citibike.ui.favorites.mvp.FavoritesFragmentMVP
import com.garvatro.citibike.ui.stations.DaggerStationsFragmentComponent
import com.garvatro.citibike.ui.stations.dagger.StationsListComponent
import java.util.ArrayList
import javax.inject.Inject

/*
 * List of favorites
 */
class FavoritesFragment : BaseListFragment(), FavoritesFragmentMVP.View {
    @Inject lateinit var presenter: FavoritesFragmentMVP.Presenter
    @BindView(R.id.favorites_empty) lateinit var emptyFavoritesView: View
    @BindView(R.id.favorites_instructions_textview) lateinit var instructionTextView: TextView
    /**
     * Backing list handed to the adapter at creation; later contents arrive through
     * favoritesAdapter.replace.
     */
    private var favoriteStations: MutableList<Station> = ArrayList()
    private lateinit var favoritesAdapter: StationAdapter

    override fun injectComponent(baseActivityComponent: BaseActivityComponent,
                                 fragmentModule: FragmentModule,
                                 savedInstanceState: Bundle?) {
        // The host activity's component must implement StationsListComponent, otherwise this cast
        // throws ClassCastException.
        DaggerStationsFragmentComponent.builder()
            .stationsListComponent(baseActivityComponent as StationsListComponent)
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // A new adapter is built each time the view is created and is set as listAdapter before
        // the view is returned.
        favoritesAdapter = StationAdapter(requireContext(), R.layout.stations_row, favoriteStations)
        listAdapter = favoritesAdapter

        return inflater.inflate(R.layout.favorites, container, false)
    }

    override fun onResume() {
        super.onResume()
        // The presenter is attached on every resume and detached on every pause, so it follows
        // visibility rather than the view's lifetime.
        presenter.onCreateView(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.onDestroyView()
    }

    @OnClick(R.id.favorites_backarrow)
    fun onClick() {
        activity?.onBackPressed()
    }

    override fun showLoggedOut() {
        // The logged-out and empty states share one layout and differ only in the instruction
        // text.
        listView.visible(false)
        emptyFavoritesView.visible(true)
        instructionTextView.text = getString(R.string.favorites_label_log_in)
    }

    override fun showNoFavoritesSaved() {
        listView.visible(false)
        emptyFavoritesView.visible(true)
        instructionTextView.text = getString(R.string.favorites_label_empty)
    }

    override fun showFavorites(favorites: List<Station>) {
        listView.visible(true)
        emptyFavoritesView.visible(false)
        // A copy is passed so the adapter does not share the caller's list.
        favoritesAdapter.replace(favorites.toMutableList())
    }

    override fun onListItemClick(l: ListView?, v: View?, position: Int, id: Long) {
        // Only the row index is forwarded; the presenter maps it back to a station.
        presenter.onClickFavorite(position)
    }

    override fun showStationOnMapIntent(intent: Intent) {
        activity?.run {
            // Hands the presenter's intent back to whoever started this activity for a result,
            // then finishes; nothing happens if the fragment is detached.
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    companion object {
        val TAG: String = FavoritesFragment::class.java.simpleName

        fun newInstance() : FavoritesFragment {
            return FavoritesFragment()
        }
    }
}
