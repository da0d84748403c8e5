/*
 * Declares an empty public class with no members.
 */
package work;

public class TaskContext {
}
