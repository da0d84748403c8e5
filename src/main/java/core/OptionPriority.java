/*
 * Enum type for option priorities.
 */
package core;

public enum OptionPriority {
}
