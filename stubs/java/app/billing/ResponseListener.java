// Stands in for Play Billing's internal listener type (package-private in the served library): what a
// client's call answers; purchase.ResponseHandler is the kind that takes a result.
package app.billing;

public interface ResponseListener {
}
