// Stands in for the MoEngage SDK's value holder (core module, not served): one value set later.
package holders

class ValueHolder<T> {
    var value: T? = null
}
