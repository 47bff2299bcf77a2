// Stands in for the MoEngage SDK's device attribute (core module, not served): a name and its
// value, as EntityMapper reads and writes them.
package model

class DeviceAttribute(val name: String, val value: String)
