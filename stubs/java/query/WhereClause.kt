// Stands in for the MoEngage SDK's where clause under the name the inbox's local repository
// imports: the same type as db.query.QueryClause, which QueryParams takes.
package query

typealias WhereClause = db.query.QueryClause
