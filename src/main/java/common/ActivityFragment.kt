package common

import traffic.ui.LocationFragment

/** A screen fragment whose presenter follows its life cycle: LocationFragment's, with its toolbar and back handling. */
abstract class ActivityFragment : LocationFragment()
