/*
 * Single-method interface through which implementers supply a Loader2 delegate.
 */
package app.ads;

public interface Provider2 
{
    public Loader2 getDelegate();
}
