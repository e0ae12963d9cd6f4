/*
 * Holds a map from product id strings to Boolean flags, with a getter, a setter and a toString
 * that prints the map.
 */
package com.garvatro.citibike.ui.registration.selectproduct;

import java.util.Collections;
import java.util.Map;

public class RenewableProductsIds {

  /**
   * Starts as an immutable empty map, so reads before any set see no entries rather than null; the
   * setter stores whatever map it receives.
   */
  private Map<String, Boolean> renewableProductIds = Collections.emptyMap();

  public RenewableProductsIds() {
  }

  public Map<String, Boolean> getRenewableProductIds() {
    return renewableProductIds;
  }

  public void setRenewableProductIds(Map<String, Boolean> renewableProductIds) {
    this.renewableProductIds = renewableProductIds;
  }

  @Override
  public String toString() {
    return "RenewableProductsIds{" +
        "renewableProductIds=" + renewableProductIds +
        '}';
  }
}
