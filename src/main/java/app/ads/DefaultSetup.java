/*
 * A single shared instance of a BaseRecord subclass that adds no members.
 */
package app.ads;

public final class DefaultSetup extends BaseRecord 
{
    public static final DefaultSetup INSTANCE = new DefaultSetup();
}
