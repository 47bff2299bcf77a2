// Stands in for the MoEngage SDK's database adapter under the name the inbox migration helper
// imports: the one adapter, storage.database.DbAdapter.
package database

typealias DbAdapter = storage.database.DbAdapter
