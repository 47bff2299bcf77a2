// Stands in for the MoEngage SDK's network authorization settings (core module, not served):
// NetworkRequestConfig only holds and prints one; nothing in the tree reads a member of it.
package app.config

class NetworkAuthorizationConfig
