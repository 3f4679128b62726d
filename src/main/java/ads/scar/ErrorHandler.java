/*
 * Receives errors of one AdError subtype, fixed by the type parameter.
 */
package ads.scar;

public interface ErrorHandler<T extends AdError> {
    void handleError(T error);
}
