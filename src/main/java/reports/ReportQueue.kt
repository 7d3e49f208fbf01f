/*
 * Wraps a transport whose type is not checked, so any object is accepted.
 */
package reports

class ReportQueue(val transport: Any?)
