/*
 * Empty interface declaring no methods, so any class can implement it.
 */
package callbacks;

public interface SuccessHandler {
}
