/*
 * Three constants, declared in the order SYNCHRONIZED, PUBLICATION, NONE, with no fields.
 */
package kotlin.lazy;

public enum LazyMode
{
    SYNCHRONIZED,
    PUBLICATION,
    NONE;
}
