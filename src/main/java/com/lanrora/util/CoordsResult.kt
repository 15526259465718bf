/*
 * Holds a latitude and longitude pair as two double values.
 */
package com.lanrora.util

data class CoordsResult(val lat: Double, val lng: Double)
