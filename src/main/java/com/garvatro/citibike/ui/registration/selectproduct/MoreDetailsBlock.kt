package com.garvatro.citibike.ui.registration.selectproduct

/**
 * One "more details" row of a pass: an icon name, a title and a description; any may be absent.
 */
data class MoreDetailsBlock(var icon: String? = null,
                            var title: String? = null,
                            var desc: String? = null)
