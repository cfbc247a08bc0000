/*
 * Flight details plus an id, all stored as strings that default to empty.
 */
package com.elrenix.commonmodule.bean

data class DailySmsBean(
    var flightDate: String = "",
    var flightTime: String = "",
    var departureAirport: String = "",
    var arrivalAirport: String = "",
    var flightNumber: String = "",
    var startTime: String = "",
    var id: String = ""
)
