/*
 * Declares three constants, FORCE_FLEXIBILITY, NULLABLE and NOT_NULL, with no other members.
 */
package app.types;

public enum NullabilityQualifier {
  FORCE_FLEXIBILITY,
  NULLABLE,
  NOT_NULL
}
