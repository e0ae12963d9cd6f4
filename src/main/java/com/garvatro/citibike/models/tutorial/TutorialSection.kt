/*
 * Holds one tutorial step: image resource id, title and description.
 */
package com.garvatro.citibike.models.tutorial

import java.io.Serializable

data class TutorialSection(val imageResource: Int, val title: String, val description: String) : Serializable
