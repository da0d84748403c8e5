/*
 * An empty class with no members.
 */
package handles;

public class TaskHandle {
}
