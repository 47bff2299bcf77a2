// Stands in for the MoEngage SDK core's name for the inbox module's migration handler (core module,
// not served): the core's DatabaseMigrationHandler.
package inbox.loader

typealias InboxHandler = migration.DatabaseMigrationHandler
