package store;

/**
 * Stands in for the store's product details that products.BillingRepository.findProduct returns
 * (Play Billing, not in the first commit; billing is a service that is not rebuilt). No line reads
 * a member of it, so it has none; the billing stand-in (xh.f_2) never becomes ready and so never
 * looks up a product.
 */
public final class ProductInfo {
}
