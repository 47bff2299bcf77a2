// Stands in for the MoEngage SDK's user attribute row (core module, not served): the name, value,
// last tracked time and data type that EntityMapper reads from and writes to the attribute table.
package storage

class AttributeEntity(val name: String, val value: String, val lastTrackedTime: Long, val datatype: String)
