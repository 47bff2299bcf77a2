// Stands in for the MoEngage SDK's key-value row (core module, not served): EntityMapper builds it
// as (id, timestamp, key, value) and writes each field to its own column.
package storage

class KeyValueEntity(val id: Long, val timestamp: Long, val key: String, val value: String)
