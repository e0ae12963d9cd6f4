package com.garvatro.citibike.ui.main

/**
 * Marks the screen that hosts the station details sheet.
 */
interface StationDetailsInteractor
