/*
 * Unchecked exception with only the default constructor and no message.
 */
package kotlin.lazy;

public final class SafeFailureException extends RuntimeException
{
}
