package com.garvatro.citibike.data.providers;

import com.garvatro.citibike.api.model.country.Country;

import java.util.List;

import rx.Observable;

public interface CountryDataProvider {
    Observable<List<Country>> fetchCountries();

    /**
     * The cached list, or null when nothing has been loaded yet.
     */
    List<Country> getCountries();

    boolean isSupported(String countryCode);
}
