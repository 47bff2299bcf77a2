// Stands in for the MoEngage SDK's database adapter (core module, not served): the inbox migration
// helper only holds one for each of its two SDK instances and calls nothing on it.
package database

class DbAdapter
