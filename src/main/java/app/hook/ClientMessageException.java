/*
 * A DefaultHook subclass whose constructor ignores its message argument.
 */
package app.hook;

public final class ClientMessageException extends DefaultHook {

   public ClientMessageException(String message) {
   }
}
