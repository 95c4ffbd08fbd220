/*
 * Declares a single method mapping four doubles to a float distance.
 */
package app.format;

public interface DistanceCalculator {
    float computeDistance(double d, double d2, double d3, double d4);
}
