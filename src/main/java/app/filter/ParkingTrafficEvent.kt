/*
 * Links a parking name to a traffic id; as a plain class, it compares by identity.
 */
package app.filter

class ParkingTrafficEvent(val parkingName: String, val trafficId: String)
