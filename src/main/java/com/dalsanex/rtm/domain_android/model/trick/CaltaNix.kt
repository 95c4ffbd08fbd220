package com.dalsanex.rtm.domain_android.model.trick

/**
 * value is the raw string key that getCaltaNixFromValue matches exactly.
 */
enum class CaltaNix(val value:String){
    TRAFFIC_ALERTS("alertes-trafic"),
    AROUND_ME("autourdemoi"),
    CONTACT("contact"),
    VALDALIX_ELEVATORS("escalatoretascenseurs"),
    FAVORITES("favoris"),
    FLASH_CODE("ralsavia"),
    SCHEDULES("horaires"),
    ITINERARY("itineraires"),
    UPDATES("mise-a-jour"),
    PARKING("parking"),
    PV_PAYMENT("paiement"),
    PLANS("plans"),
    MORE("plus"),
    PRICES("tarifs"),
    TRAFFIC("trafic"),
    BICYCLES("velos"),
    RTM_ALERTE("rtmAlert");
    companion object {
        /**
         * The lookup is case-sensitive. Any string not listed below, including an empty one,
         * returns MORE rather than failing.
         */
        fun getCaltaNixFromValue(value: String): CaltaNix = when (value) {
            FAVORITES.value -> FAVORITES
            SCHEDULES.value -> SCHEDULES
            ITINERARY.value -> ITINERARY
            TRAFFIC.value -> TRAFFIC
            AROUND_ME.value -> AROUND_ME
            PLANS.value -> PLANS
            VALDALIX_ELEVATORS.value -> VALDALIX_ELEVATORS
            PRICES.value -> PRICES
            FLASH_CODE.value -> FLASH_CODE
            UPDATES.value -> UPDATES
            TRAFFIC_ALERTS.value -> TRAFFIC_ALERTS
            CONTACT.value -> CONTACT
            PV_PAYMENT.value -> PV_PAYMENT
            PARKING.value -> PARKING
            BICYCLES.value -> BICYCLES
            MORE.value -> MORE

            else -> { MORE }
        }
    }
}
