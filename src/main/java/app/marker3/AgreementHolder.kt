/*
 * Declares an empty class with no members, constructor parameters or behavior.
 */
package app.marker3

class AgreementHolder
