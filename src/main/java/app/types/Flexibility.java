/*
 * Declares three constants, FLEXIBLE_LOWER, FLEXIBLE_UPPER and INFLEXIBLE, with no other members.
 */
package app.types;

public enum Flexibility {
  FLEXIBLE_LOWER,
  FLEXIBLE_UPPER,
  INFLEXIBLE
}
