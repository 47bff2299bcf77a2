// Stands in for the MoEngage SDK's database adapter under the name the inbox migration imports:
// the one adapter, storage.database.DbAdapter.
package db

typealias DbAdapter = storage.database.DbAdapter
