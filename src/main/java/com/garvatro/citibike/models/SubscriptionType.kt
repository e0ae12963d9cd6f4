package com.garvatro.citibike.models

import com.garvatro.citibike.api.model.AdditionalField
import com.garvatro.citibike.extensions.emptyString
import com.garvatro.citibike.ui.registration.selectproduct.Configuration

/**
 * An object representing a subscription type.
 */
data class SubscriptionType(
    /** The unique identifier of the subscription type. */
    val id: String = emptyString(),

    /** The external id of the subscription type. */
    val externalId: String = emptyString(),

    /** The name of the subscription type. */
    val name: String = emptyString(),

    /** The subscription type description. */
    val description: String = emptyString(),

    /** Whether the first bike key of the subscription type is free. */
    val firstBikeKeyFree: Boolean = false,

    /** The fields required for the subscription type. */
    val requiredMemberFields: List<String> = emptyList(),

    /** The configurable elements of the subscription type */
    val configurations: List<Configuration> = emptyList(),

    /** The additional fields required for the subscription type */
    val additionalFields: List<AdditionalField> = emptyList(),

    /** The maximum number of concurrent bikes */
    val maximumNumberOfConcurrentBikes: Int = 1
)
