/*
 * Names the map layers and data sources that the app addresses by string ID. Top-level constants
 * cover the station, bike and service-area layers, while the enums pair each directions-preview
 * layer, bike-lane layer and source with its ID string.
 */
package com.garvatro.citibike.constants

object MapLayerConsts {

  const val SMARTBIKE_LAYER = "dockless-bikes"
  const val VIRTUAL_STATION_LAYER = "stations-virtual"
  const val BIKE_LAYER = "stations-bikes"
  const val DOCK_LAYER = "stations-docks"
  const val EBIKE_LAYER = "ebike-badges"
  const val CUSTOM_PLACE_LAYER = "custom-place"
  const val SERVICE_AREA_FILL_LAYER = "service-area-fill"
  const val SERVICE_AREA_BORDER_LAYER = "service-area-line"
  const val BIKE_ANGELS_LAYER = "bike-angels"

  /**
   * Each entry carries its layer ID in layerName, so code can iterate values() to handle every
   * preview layer together.
   */
  enum class DirectionsPreviewLayer(val layerName: String) {
    CYCLING_PREVIEW_LAYER("route-cycling"),
    WALKING_PREVIEW_LAYER("route-walking"),
    BIKE_PREVIEW_LAYER("direction-station-bike"),
    DOCK_PREVIEW_LAYER("direction-station-dock"),
    SMARTBIKE_PREVIEW_LAYER("direction-dockless-bikes"),
    VIRTUAL_STATION_PREVIEW_LAYER("direction-station-virtual"),
    INDICATOR_LAYER("direction-indicator")
  }

  enum class BikeLanesLayer(val layerName: String) {
    BIKE_LANES_PROTECTED_LAYER("bike-lanes-protected"),
    BIKE_LANES_DEDICATED_LAYER("bike-lanes-dedicated"),
    BIKE_LANES_FRIENDLY_LAYER("bike-lanes-bicycle-friendly")
  }

  /**
   * Source IDs live in sourceName rather than layerName.
   */
  enum class Sources(val sourceName: String) {
    MAP_INVENTORY_SOURCE("inventoryData"),
    CUSTOM_SOURCE("customPlace"),
    ROUTE_CYCLING_SOURCE("routeCycling"),
    ROUTE_WALKING_SOURCE("routeWalking")
  }

}
