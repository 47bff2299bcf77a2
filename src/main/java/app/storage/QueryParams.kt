/*
 * Bundles the parts of a database query, with null clauses and a limit of -1 by default.
 */
package app.storage

import db.query.QueryClause

class QueryParams(
    val projection: Array<String>,
    val queryUri: QueryClause? = null,
    val groupBy: String? = null,
    val having: String? = null,
    val sortOrder: String? = null,
    val limit: Int = -1
)
