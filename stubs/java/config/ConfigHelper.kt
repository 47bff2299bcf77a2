// Stands in for the MoEngage push module's configuration helper (not served): the push SDK holder
// makes one; none of its members is called.
package config

class ConfigHelper
