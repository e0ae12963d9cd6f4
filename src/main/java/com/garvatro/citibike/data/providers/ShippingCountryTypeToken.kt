/*
 * Gson type token for ArrayList<Country>, used when reading stored shipping countries.
 */
package com.garvatro.citibike.data.providers

import com.garvatro.citibike.api.model.country.Country
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class ShippingCountryTypeToken: TypeToken<ArrayList<Country>>()
