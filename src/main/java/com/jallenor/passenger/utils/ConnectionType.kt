/*
 * Names two network connection kinds, Wi-Fi and cellular.
 */
package com.jallenor.passenger.utils

enum class ConnectionType {
    Wifi, Cellular
}
