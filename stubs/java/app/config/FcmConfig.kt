// Stands in for the MoEngage SDK's Firebase Cloud Messaging settings (core module, not served):
// PushTokenConfig only holds and prints one; nothing in the tree reads a member of it.
package app.config

class FcmConfig
