/*
 * Read-only value that can be converted to a long, double, string, boolean or int.
 */
package app.fetch;

public interface ConfigValue {
    public long asLong();
    public double asDouble();
    public String asString();
    public boolean asBoolean();
    public int asInt();
}
