// Stands in for the MoEngage SDK's where clause (core module, not served): a selection with its
// arguments, for the database adapter's queries, updates and deletes.
package db.query

class QueryClause(val selection: String, val selectionArgs: Array<String>?)
