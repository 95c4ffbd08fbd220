package traffic.ui

/** A screen (an Activity or a Fragment) that a presenter drives and a router navigates from. */
interface BaseView
