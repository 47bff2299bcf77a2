// Stands in for the MoEngage SDK's user attribute (core module, not served): a name and its value.
package model

class Attribute(val name: String, val value: Any?)
