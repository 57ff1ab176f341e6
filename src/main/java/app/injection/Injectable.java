/*
 * Marker interface with no members, so implementing it adds no methods or state.
 */
package app.injection;

public interface Injectable {
}
