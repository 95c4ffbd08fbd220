/*
 * Declares an empty final class with no fields or methods.
 */
package com.veldalia.utils;

public final class PlaceholderUtilsA {}
