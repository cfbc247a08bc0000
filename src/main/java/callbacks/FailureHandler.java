/*
 * Marker interface with no methods, so implementing it needs no code.
 */
package callbacks;

public interface FailureHandler {
}
