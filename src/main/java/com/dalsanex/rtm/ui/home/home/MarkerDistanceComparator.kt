/*
 * Orders (distance, item) pairs by the Float first value, smallest first.
 */
package com.dalsanex.rtm.ui.home.home

class MarkerDistanceComparator<T> : Comparator<Pair<Float, T>> {
    override fun compare(left: Pair<Float, T>, right: Pair<Float, T>): Int {
        return compareValues(left.first, right.first)
    }
}
