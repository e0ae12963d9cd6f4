package com.garvatro.citibike.ui.registration.selectproduct;

import java.util.Collections;
import java.util.Set;

public class ProductsIds {

  /**
   * Ids of products the member bought before; starts as an immutable empty set.
   */
  private Set<String> productIds = Collections.emptySet();

  public ProductsIds() {
  }

  public Set<String> getProductIds() {
    return productIds;
  }

  public void setProductIds(Set<String> productIds) {
    this.productIds = productIds;
  }
}
