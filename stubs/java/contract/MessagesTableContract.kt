// Stands in for the MoEngage inbox's MESSAGES table contract under the name the inbox migration
// imports: the one schema, schema.InboxColumns.
package contract

typealias MessagesTableContract = schema.InboxColumns
