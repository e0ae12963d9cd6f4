package com.garvatro.citibike.ui.main

/**
 * Marks the screen that hosts the station detail sheet; it declares no members of its own.
 */
interface StationDetailsInteractor
